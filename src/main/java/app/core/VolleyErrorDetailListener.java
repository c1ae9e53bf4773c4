package app.core;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Shared network error callback used for the config request; it only logs.
 */
public final class VolleyErrorDetailListener implements j.a.b.p.a {
    public static final VolleyErrorDetailListener INSTANCE = new VolleyErrorDetailListener();

    @Override
    public final void a(j.a.b.t volleyError) {
        // The read value is not used.
        SharedPreferences preferences = AppUtils.preferences;
        Log.e("VolleyError", String.valueOf(volleyError));
    }
}
