/*
 * Response handler that decrypts and Base64-decodes the remote settings reply, then stores its ad,
 * update and rate settings through AppUtils. Decryption runs outside the try block, so a failure
 * there is thrown out of onResponse instead of being logged.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import app.util.CryptoUtils;

import com.android.volley.Response;

import de.blinkt.openvpn.core.NativeUtils;

import org.json.JSONObject;

public final class ConfigResponseListener implements Response.Listener<String> {
    public static final ConfigResponseListener INSTANCE = new ConfigResponseListener();

    @Override
    public final void onResponse(String response) {
        String data = (String) response;
        SharedPreferences preferences = AppUtils.preferences;
        String configDecrypted = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), data));
        String available_conf = new String(Base64.decode(configDecrypted, 0));

        try {
            // Decoded text shorter than 11 characters is skipped, and nothing is saved.
            if (available_conf.length() >= 11) {
                JSONObject jsonObject = new JSONObject(available_conf);
                // Each get call throws if its key is missing or has the wrong type. The three
                // saves run in order, so if an update key is missing, the ad settings already
                // saved stay saved but the update and rate saves are skipped.
                AppUtils.saveAdmobSettings(jsonObject.getBoolean("admob_after_exit"), jsonObject.getBoolean("admob_on_connect_click"), jsonObject.getBoolean("admob_native_enabled"), jsonObject.getBoolean("admobset_connect_acitivity"), jsonObject.getString("admob_id"), jsonObject.getString("admob_interstitial"), jsonObject.getString("admob_banner"), jsonObject.getString("admob_native"), jsonObject.getInt("admob_version"));
                AppUtils.saveUpdateSettings(jsonObject.getInt("update_version"), jsonObject.getBoolean("update"), jsonObject.getString("title"), jsonObject.getString("message"), jsonObject.getString("link"), jsonObject.getString("pn"), jsonObject.getInt("version"));
                AppUtils.saveRateSettings(jsonObject.getInt("rate_version"), jsonObject.getBoolean("rate_dialog"), jsonObject.getString("title_rate"), jsonObject.getString("message_rate"), jsonObject.getString("rate_btn"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
