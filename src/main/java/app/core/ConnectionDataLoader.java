/*
 * Request-finished callback that picks a free server from the cached server list and stores its
 * connection details in preferences. It reads two JSON strings shared through AppUtils: lastStatus
 * holds a "free" array of servers and lastMessage holds an "ovpn_file" array. A server's "file"
 * field is the index of its row in that array. The chosen server's fields and that row's
 * credentials are saved to "connection_data", then both raw strings, encrypted, are saved to
 * "app_values". Afterwards AppUtils.preferences is left pointing at "app_values".
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

import app.util.CryptoUtils;

import co.soldemex.thpro.ApplicationLoader;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import de.blinkt.openvpn.core.NativeUtils;

import java.util.Random;

import org.json.JSONObject;

public final class ConnectionDataLoader implements RequestQueue.RequestFinishedListener<Object> {
    public static final ConnectionDataLoader INSTANCE = new ConnectionDataLoader();

    @Override
    public final void onRequestFinished(Request<Object> request) {
        SharedPreferences preferences = AppUtils.preferences;
        // nextInt(2) gives 0 or 1, so only the first two "free" entries can be chosen. With only
        // one entry, index 1 fails, file_id stays empty, the file lookup below fails and nothing
        // is saved.
        int index = (new Random()).nextInt(2) + 0;
        Log.e("isEmpty", "2");
        // One non-empty cached string is enough to continue. If the other is empty, parsing it
        // throws, and the catch blocks below handle that.
        if (!AppUtils.lastMessage.isEmpty() || !AppUtils.lastStatus.isEmpty()) {
            Log.e("isEmpty", "3");
            JSONObject jsonObject = null;
            String id = "";
            // All fields start as empty strings, so a failed parse stores empty values rather than
            // null, as long as the server's file row below is found.
            String file_id = id;
            String city = id;
            String country = id;
            String image = id;
            String ip = id;
            String active = id;
            String signal = id;
            String file = id;
            String username = id;
            String password = id;

            try {
                // Fields are read in order, so a missing key keeps the values read before it and
                // leaves the rest empty.
                jsonObject = new JSONObject(AppUtils.lastStatus).getJSONArray("free").getJSONObject(index);
                id = jsonObject.getString("id");
                file_id = jsonObject.getString("file");
                city = jsonObject.getString("city");
                country = jsonObject.getString("country");
                image = jsonObject.getString("image");
                ip = jsonObject.getString("ip");
                active = jsonObject.getString("active");
                signal = jsonObject.getString("signal");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // For example, a server whose file is "3" reads row 3 of "ovpn_file", and file_id
                // then becomes that row's own id. An empty or non-numeric file value makes
                // Integer.valueOf throw, which ends the method here.
                jsonObject = (new JSONObject(AppUtils.lastMessage)).getJSONArray("ovpn_file").getJSONObject(Integer.valueOf(file_id));
                file_id = jsonObject.getString("id");
                file = jsonObject.getString("file");
                username = jsonObject.getString("username");
                password = jsonObject.getString("password");
            } catch (Exception e) {
                e.printStackTrace();
                // Without the file row nothing is stored, so the data saved before is kept.
                return;
            }

            try {
                // This reassigns the shared AppUtils.preferences, so any later reader sees this
                // file until the next reassignment.
                AppUtils.preferences = ApplicationLoader.context.getSharedPreferences("connection_data", 0);
                SharedPreferences.Editor editor = AppUtils.preferences.edit();
                editor.putString("id", id);
                editor.putString("file_id", file_id);
                // Only file, username and password are encrypted before they are stored; the other
                // fields are stored as read.
                editor.putString("file", String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), file)));
                editor.putString("username", String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), username)));
                editor.putString("password", String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), password)));
                editor.putString("city", city);
                editor.putString("country", country);
                editor.putString("image", image);
                editor.putString("ip", ip);
                editor.putString("active", active);
                editor.putString("signal", signal);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                AppUtils.preferences = ApplicationLoader.context.getSharedPreferences("app_values", 0);
                SharedPreferences.Editor editor = AppUtils.preferences.edit();
                editor.putString("app_details", String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.lastStatus)));
                editor.putString("file_details", String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.lastMessage)));
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
