/*
 * Volley error callback that logs the error's string form at error level under the tag
 * "VolleyError". FileDetailsResponseListener uses it for the settings request.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorDetailListener implements Response.ErrorListener {
    public static final VolleyErrorDetailListener INSTANCE = new VolleyErrorDetailListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SharedPreferences preferences = AppUtils.preferences;
        Log.e("VolleyError", String.valueOf(volleyError));
    }
}
