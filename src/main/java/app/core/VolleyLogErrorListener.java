package app.core;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Shared network error callback that only logs the error.
 */
public final class VolleyLogErrorListener implements j.a.b.p.a {
    public static final VolleyLogErrorListener INSTANCE = new VolleyLogErrorListener();

    @Override
    public final void a(j.a.b.t e) {
        // The read value is not used.
        SharedPreferences preferences = AppUtils.preferences;
        Log.e("Volley", String.valueOf(e));
    }
}
