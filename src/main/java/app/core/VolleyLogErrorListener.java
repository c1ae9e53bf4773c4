/*
 * Volley error callback that logs the error's string form at error level under the tag "Volley"
 * and otherwise ignores it. A null error is logged as "null".
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyLogErrorListener implements Response.ErrorListener {
    public static final VolleyLogErrorListener INSTANCE = new VolleyLogErrorListener();

    @Override
    public final void onErrorResponse(VolleyError e) {
        SharedPreferences preferences = AppUtils.preferences;
        Log.e("Volley", String.valueOf(e));
    }
}
