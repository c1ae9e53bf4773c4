package co.soldemex.thpro;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.firebase.messaging.FirebaseMessaging;

public class ApplicationLoader extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * Runs once per process before any activity, so everything set here is in place before the
     * first screen opens.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Only the first assignment sticks; other code reads this static field as the
        // application-wide context.
        if (context == null) {
            context = this;
        }
        // Flurry analytics setup
        // Log off at WARN level, a 10 s continue-session window and uncaught exceptions captured.
        // build checks the key, and on a repeated onCreate it only
        // logs and skips the whole setup.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withLogLevel(Log.WARN)
                .withContinueSessionMillis(10000L)
                .withCaptureUncaughtExceptions(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        //Firebase Notification
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
