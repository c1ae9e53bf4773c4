package app.touch

import android.graphics.Color

/** Defaults shared by the app's custom views. */
object ViewDefaults {
    /** Default border colour of RoundedFrameLayout: opaque black. */
    const val BORDER_COLOR = Color.BLACK
}
