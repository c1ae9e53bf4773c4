/*
 * Volley error callback that ignores the error entirely, with no logging and no state change, so
 * the failed request simply ends.
 */
package app.core;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentErrorListener implements Response.ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        SharedPreferences preferences = AppUtils.preferences;
    }
}
