/*
 * Response handler for the file-list reply, and the start of the next request in the chain. It
 * decrypts and Base64-decodes the reply, falling back to the raw text on any error. If the result
 * parses as a JSON object or array, it becomes AppUtils.lastMessage. Only then is the settings
 * request sent; ConfigResponseListener handles its reply and VolleyErrorDetailListener logs its
 * errors.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import app.util.CryptoUtils;

import co.soldemex.thpro.ApplicationLoader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import de.blinkt.openvpn.core.NativeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileDetailsResponseListener implements Response.Listener<String> {
    public static final FileDetailsResponseListener INSTANCE = new FileDetailsResponseListener();

    @Override
    public final void onResponse(String response) {
        String data = (String) response;
        SharedPreferences preferences = AppUtils.preferences;
        String configDecrypted = null;

        try {
            configDecrypted = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), data));
            String available_conf = new String(Base64.decode(configDecrypted, 0));
            data = available_conf;
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean valid = false;

        try {
            new JSONObject(data);
            valid = true;
        } catch (JSONException e) {
            try {
                new JSONArray(data);
                valid = true;
            } catch (JSONException e1) {
            }
        }

        if (valid) {
            AppUtils.lastMessage = data;
            // The settings address is decrypted from the "localhost3" preference, or from the
            // embedded encrypted default when that preference is empty or missing.
            String url = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.prefs.preferences.getString("localhost3", "").isEmpty() ? "MThiZmJkYzhkMWNiYWIwMW0W+Ujq3aBMv7tj1Nk3WOzjt/u5ftVqVsbZ0KmwAGbP2gtSTWgthiFwjv9wT9j0/OoPXCSYLTe0BCItti6sT8TqylDfSDQFLWWGOmeod9lb" : AppUtils.prefs.preferences.getString("localhost3", "")));
            FormRequest request = new FormRequest(Request.Method.GET, url
                    , ConfigResponseListener.INSTANCE, VolleyErrorDetailListener.INSTANCE);
            // Each call builds a new request queue from the application context.
            Volley.newRequestQueue(ApplicationLoader.context).add(request);
        }

    }
}
