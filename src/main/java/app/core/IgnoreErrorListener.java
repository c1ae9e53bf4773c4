/*
 * Shared Volley error callback that drops every error. Nothing is logged, retried or changed, so
 * the failed request simply ends.
 */
package app.core;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class IgnoreErrorListener implements Response.ErrorListener {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        SharedPreferences preferences = AppUtils.preferences;
    }
}
