/*
 * Response handler that decrypts a server reply and keeps it as AppUtils.lastStatus when it parses
 * as JSON. The reply is decrypted with a key built from NativeUtils.getjniloader() decoded twice
 * by CryptoUtils, then Base64-decoded. If either step throws, the raw reply is checked instead, so
 * a plain JSON reply is accepted as it is.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import app.util.CryptoUtils;

import com.android.volley.Response;

import de.blinkt.openvpn.core.NativeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppDetailsResponseListener implements Response.Listener<String> {
    public static final AppDetailsResponseListener INSTANCE = new AppDetailsResponseListener();

    @Override
    public final void onResponse(String response) {
        String data = (String) response;
        SharedPreferences preferences = AppUtils.preferences;
        boolean valid = false;

        try {
            String decData = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), data));
            data = new String(Base64.decode(decData, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A JSON object and a JSON array both count as valid. Anything else leaves lastStatus
        // unchanged.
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
            AppUtils.lastStatus = data;
        }

    }
}
