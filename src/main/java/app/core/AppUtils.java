/*
 * Holds app-wide static state and helpers. Two config fetches each decrypt a stored host string
 * into a URL and pass the Volley response to shared listener singletons. Ad, rate and update
 * settings are saved into the default SharedPreferences only when their version is not older than
 * the stored one. Small utilities cover streams, time, package version, notifications and
 * connectivity. All preference access goes through the static Prefs instance, created when the
 * class loads, and string settings are stored through CryptoUtils.encode and read back through
 * CryptoUtils.decode.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.util.CryptoUtils;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.blinkt.openvpn.core.NativeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

public class AppUtils {

    public static SharedPreferences preferences;
    /**
     * Built during class initialization from ApplicationLoader.context, so that context has to be
     * set before AppUtils is first touched.
     */
    public static Prefs prefs=new Prefs();

    public static ArrayList<String> names = new ArrayList<>();
    public static InterstitialAdManager connection = null;
    public static boolean connected = false;
    public static String lastStatus = "";
    public static String lastMessage = "";


    public static void requestFirstConfig(){
        // A new queue is created on each call, so the two config fetches never share a queue.
        RequestQueue requestQueue = Volley.newRequestQueue(ApplicationLoader.context);
        // Volley's on-disk cache outlives any single queue, so it is cleared to stop an earlier
        // response from being served again.
        requestQueue.getCache().clear();
        // the key for the stored host comes from the native loader
        String url = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.getHost1()));
        StringRequest stringRequest = new StringRequest(Request.Method.GET,url, AppDetailsResponseListener.INSTANCE, IgnoreErrorListener.INSTANCE);
        requestQueue.add(stringRequest);
        // The finished listener runs once the request ends, whether it succeeded, failed or was
        // cancelled, so it runs even when IgnoreErrorListener handled an error.
        requestQueue.addRequestFinishedListener(ServerRefreshListener.INSTANCE);
    }

    public static void requestSecondConfig(){
        RequestQueue requestQueue = Volley.newRequestQueue(ApplicationLoader.context);
        requestQueue.getCache().clear();
        // Same derivation as in requestFirstConfig, but it decrypts getHost2() and reports to a
        // different pair of listeners.
        String url = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.getHost2()));
        StringRequest stringRequest = new StringRequest(Request.Method.GET,url, FileDetailsResponseListener.INSTANCE, SilentErrorListener.INSTANCE);
        requestQueue.add(stringRequest);
        requestQueue.addRequestFinishedListener(ConnectionDataLoader.INSTANCE);
    }

    public static String getHost1(){
        // Falls back to the built-in string when "localhost1" is missing or stored as empty;
        // either way the value is returned still encrypted, because the callers decrypt it.
        if(prefs.preferences.getString("localhost1","").isEmpty())
            return "ODkwZTFiOWM2Yzc3ODg3M4hKThyel1GcJq6eO4IEjHsaNiPxdhKSNO6NALABF2PjNZaeb83p4pfQ5gtwAqclJIB7eIRKTNWluLQ11OjnzxV2EyHmFjw6/qdgBQbK2NWD";
        return prefs.preferences.getString("localhost1","");
    }



    public static String getHost2(){
        // Same fallback rule as getHost1, keyed on "localhost2".
        if(prefs.preferences.getString("localhost2","").isEmpty())
        return "NWIxNjcwYjU2MTljNzkzMBBLQhf30ZWxngB6BWD+4WtdjGiFDdiaKd3oSAiFavjJin/fOtQ+mZETjdY8D0NFAtizSvWFwjzWTLpG9WvU9u6FPXoLAF7FBJEJ1l9YBgx4";
        return prefs.preferences.getString("localhost2","");
    }


    public static String getAdmobNative(){
        // Reverses the encode that saveAdmobSettings applied when it stored the value.
        return   CryptoUtils.decode(prefs.preferences.getString("admob_native",""));
    }

    public static String getAdmobId(){
        return   CryptoUtils.decode(prefs.preferences.getString("admob_id",""));
    }
    public static String getAdmobInterstitial(){
        return   CryptoUtils.decode(prefs.preferences.getString("admob_interstitial",""));
    }
    public static void saveAdmobSettings(boolean afterExit,boolean onConnect,boolean isNative,boolean fromMainScreen,String app ,String interstitial,String banner,String nati_ve,int version){

        // Only a strictly lower version is dropped; an equal version is applied again. Example:
        // stored 3, incoming 2 returns here, incoming 3 or 4 overwrites everything.
        if(version<prefs.preferences.getInt("admob_version_set",0))
            return;
        Log.e("admobsetting","sets!");
        // Each put opens and applies its own edit, so a reader can briefly see some keys updated
        // and others not.
        prefs.putBoolean("admob_after_exit",afterExit);
        prefs.putBoolean("admob_on_connect_click",onConnect);
        prefs.putBoolean("admob_is_native",isNative);
        prefs.putBoolean("admobset_connect_acitivity",fromMainScreen);
        // admob_version and admob_version_set both get the same value, but only admob_version_set
        // is checked by the gate above.
        prefs.putInt("admob_version",version);
        prefs.putString("admob_id", CryptoUtils.encode(app));
        prefs.putString("admob_interstitial", CryptoUtils.encode(interstitial));
        prefs.putString("admob_banner", CryptoUtils.encode(banner));
        prefs.putString("admob_native", CryptoUtils.encode(nati_ve));
        // The gate key is written last, so if an earlier put throws, the stored version stays old
        // and the same payload is accepted next time.
        prefs.putInt("admob_version_set",version);

    }

    public static void saveRateSettings(int version,boolean show,String title,String message,String button){

        // Rate settings have their own version gate, independent of the ad and update groups.
        if(version<prefs.preferences.getInt("rate_version_set",0))
            return;
        Log.e("rate settings","sets!");
        prefs.putBoolean("rate_dialog",show);
        prefs.putString("rate_dialog_title", CryptoUtils.encode(title));
        prefs.putString("rate_dialog_message",CryptoUtils.encode(message));
        prefs.putString("rate_dialog_button",CryptoUtils.encode(button));
        prefs.putInt("rate_version_set",version);
    }

    public static void saveUpdateSettings(int version,boolean show,String title,String message,String link,String pn,int appver){

        // Update settings are gated by update_version_set, with the same rule that only a lower
        // version is ignored.
        if(version<prefs.preferences.getInt("update_version_set",0))
            return;
        Log.e("Updatesetting","sets!");
        prefs.putBoolean("update_dialog",show);
        // The target app version is stored as a plain int, unlike the encoded text fields.
        prefs.putInt("app_version_update",appver);
        prefs.putString("update_title", CryptoUtils.encode(title));
        prefs.putString("update_message", CryptoUtils.encode(message));
        prefs.putString("update_link", CryptoUtils.encode(link));
        prefs.putString("update_pn", CryptoUtils.encode(pn));
        prefs.putInt("update_version_set",version);
    }
    /**
     * Joins every line with '\n' after each, so original endings such as "\r\n" become "\n" and
     * any non-empty result ends with a newline. If reading fails partway, the text read so far is
     * returned.
     */
    public static String readStream(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed in every case, including after a read error.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    /**
     * Each call builds a fresh Calendar in the default time zone, so calling this and
     * getCurrentSecond one after the other can straddle a minute boundary.
     */
    public static int getCurrentMinute(){
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
    public static int getCurrentSecond(){
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * Returns 0 when the package manager cannot find this app's own package.
     */
    public static int getVersionCode() {
        try {
            PackageInfo info = ApplicationLoader.context.getPackageManager().getPackageInfo(ApplicationLoader.context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * autoHideAllowed picks one of two fixed setups. When true, the notification uses
     * channel-17234 at high importance with ID 714. When false, it uses channel-17233 at minimum
     * importance with ID 741. Posting again with the same flag replaces the previous notification
     * that has the same ID.
     */
    public static void showNotification(boolean autoHideAllowed, String title, String des, Intent intent) {
        NotificationManager mNotificationManager;
        int notiyid;
        mNotificationManager = (NotificationManager) ApplicationLoader.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "channel-17233";
        String NOTIFICATION_CHANNEL_DESCRIPTION = "Nimbus Notification channel #two";

        int importance;
        if (autoHideAllowed) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            NOTIFICATION_CHANNEL_ID = "channel-17234";
            NOTIFICATION_CHANNEL_DESCRIPTION = "Nimbus Notification channel";
            notiyid = 714;

        } else {
            importance = NotificationManager.IMPORTANCE_MIN;
            notiyid = 741;
        }

        // Channels exist only from Android O; on older versions the channel ID passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_DESCRIPTION, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The launcher icon must resolve to a BitmapDrawable, or this cast throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ApplicationLoader.context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ApplicationLoader.context, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.mars_notification);
        mBuilder.setLargeIcon(bitmap);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(des);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ApplicationLoader.context);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras, so tapping an older notification opens the newest intent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        Notification incomingNotification = mBuilder.build();
        mNotificationManager.notify(notiyid, incomingNotification);

    }

    /**
     * Clears the stored server choice ("connection_data") and the stored server lists
     * ("app_values").
     */
    public static void clearData() {
        // apply writes to disk in the background, but readers of the same file see the cleared
        // values at once.
        ApplicationLoader.context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).edit().clear().apply();
        ApplicationLoader.context.getSharedPreferences("app_values", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Drops the fetched server and profile lists held in memory, so the next start fetches anew.
     */
    public static void resetState() {
        // Only the two status strings are reset; names, connection and connected keep their
        // values.
        lastStatus = "";
        lastMessage = "";
    }

    /**
     * A network that is still connecting counts as connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)ApplicationLoader.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnectedOrConnecting();
    }
}
