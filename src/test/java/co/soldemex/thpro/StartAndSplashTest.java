/*
 * Robolectric tests of app start and the launcher's splash, update check and versioned settings.
 * Each test first resets the static state the app keeps between screens; idle advances the paused
 * main looper in one step, and text reads a stored setting, kept Base64-encoded, back as plain
 * text. One test runs a local backend, so it mixes real sleeps with looper idles while the startup
 * fetch completes.
 */
package co.soldemex.thpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;

import app.core.AppUtils;
import app.core.ConnectionDataLoader;
import app.core.Prefs;
import app.ui.listeners.StartupUpdateCheckRunnable;
import app.util.CryptoUtils;
import backend.BackendServer;
import co.soldemex.thpro.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.iammert.tileprogressview.TiledProgressView;
import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartAndSplashTest {
    private Application app;

    @Before
    public void setUp() {
        // Frames must not move the clock on their own, or setup() would already run the first splash steps.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        ApplicationLoader.context = app;
        AppUtils.prefs = new Prefs();
        OpenVPNService.v = "";
        AppUtils.lastStatus = AppUtils.lastMessage = "";
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the view's targetProgress field by reflection, so steps are checked by the value set
     * rather than the pixels drawn.
     */
    private static float progress(TiledProgressView p) throws Exception {
        Field f = TiledProgressView.class.getDeclaredField("targetProgress");
        f.setAccessible(true);
        return f.getFloat(p);
    }

    /**
     * A missing key reads as empty text, which decodes to empty.
     */
    private String text(String key) {
        return CryptoUtils.decode(AppUtils.prefs.preferences.getString(key, ""));
    }

    @Test
    public void appStartKeepsContextAndSubscribesToGlobal() throws Exception {
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        ((Set<?>) topics.get(FirebaseMessaging.getInstance())).clear();
        // Cleared so the assert proves onCreate sets it again.
        ApplicationLoader.context = null;
        app.onCreate();
        assertSame(app, ApplicationLoader.context);
        assertEquals(Collections.singleton("global"), FirebaseMessaging.getInstance().getTopics());
    }

    @Test
    public void splashStepsAndStartupFetchStoreServerAndSettings() throws Exception {
        BackendServer b = new BackendServer();
        // Points the app's fetches at the local backend just started.
        BackendServer.storeHosts(app, b.start(0));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("WELCOME", m.splashText.getText().toString());
        // Splash steps land at 2600 ms (30 percent), 4600 ms (60) and 7600 ms (100).
        idle(2600);
        assertEquals(30, progress(m.splashProgress), 0);
        assertEquals("LOOCKING SERVERS...", m.splashText.getText().toString());
        idle(2000);
        assertEquals(60, progress(m.splashProgress), 0);
        assertEquals("SELECTING OPTIMAL SERVER FOR YOU...", m.splashText.getText().toString());
        idle(3000);
        assertEquals(100, progress(m.splashProgress), 0);
        assertEquals("DONE, OPENING APP...", m.splashText.getText().toString());
        SharedPreferences cd = app.getSharedPreferences("connection_data", 0);
        // Up to 200 rounds of 50 ms, ten seconds at most, until both the profile and the rate
        // settings are stored; sleeping gives the backend real time while idle runs what reaches
        // the main looper.
        for (int i = 0; i < 200 && (!cd.contains("file") || !AppUtils.prefs.preferences.contains("rate_version_set")); i++) {
            Thread.sleep(50);
            idle(50);
        }
        b.stop();
        // A further second lets the splash hand over to the main layout.
        idle(1000);
        String key = CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader()));
        String profile = CryptoUtils.decrypt(key, cd.getString("file", ""));
        assertTrue(profile.contains("remote 127.0.0.1 1194"));
        // The stored city and profile must come from the same server: Tokyo exactly when the
        // profile has proto tcp.
        assertEquals(cd.getString("city", "").equals("Tokyo"), profile.contains("proto tcp"));
        assertTrue(cd.getString("city", "").matches("Frankfurt|Tokyo"));
        assertEquals("stand-in-interstitial", AppUtils.getAdmobInterstitial());
        assertEquals("http://127.0.0.1/", text("update_link"));
        assertEquals("Rate us", text("rate_dialog_title"));
        assertEquals(View.VISIBLE, m.mainLayout.getVisibility());
        // A later finished request without host 2's answer keeps the stored server.
        String file = cd.getString("file", "");
        AppUtils.lastMessage = "";
        // A null request is enough to run the finished handler without a new answer.
        ConnectionDataLoader.INSTANCE.onRequestFinished(null);
        assertEquals(file, cd.getString("file", ""));
    }

    @Test
    public void updateCheckOfflineRetryAndUpdateDialog() {
        // Settings version 1 with the update flag on, linking to the app URL, for update version
        // 2.
        AppUtils.saveUpdateSettings(1, true, "New", "Get it", "http://127.0.0.1/app", "co.soldemex.thpro", 2);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 8600 ms takes the splash past its last step at 7600 ms.
        idle(8600);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("close", d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Accepting opens the link in a view intent and finishes the screen.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app", view.getDataString());
        assertTrue(m.isFinishing());

        // With no active network the splash shows the retry layout instead of progress; tapping it
        // restarts the launcher activity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(8600);
        assertEquals(View.VISIBLE, m.refreshLayout.getVisibility());
        assertEquals(View.GONE, m.splashProgress.getVisibility());
        m.refreshLayout.performClick();
        assertTrue(m.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogNeedsFlagAndNonZeroVersions() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.saveUpdateSettings(1, false, "t", "m", "l", "", 2);
        // Flag off: no dialog, and the main layout shows.
        new StartupUpdateCheckRunnable(m).run();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, m.mainLayout.getVisibility());
        // Hidden again before each run so that each run must show it anew.
        m.mainLayout.setVisibility(View.GONE);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // An installed version code of 0 also gives no dialog.
        info.versionCode = 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        AppUtils.saveUpdateSettings(1, true, "t", "m", "l", "", 2);
        new StartupUpdateCheckRunnable(m).run();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, m.mainLayout.getVisibility());
        m.mainLayout.setVisibility(View.GONE);
        // A version code equal to the update version of 2 gives no dialog either.
        info.versionCode = 2;
        shadowOf(app.getPackageManager()).installPackage(info);
        new StartupUpdateCheckRunnable(m).run();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, m.mainLayout.getVisibility());
    }

    @Test
    public void olderSettingsVersionIgnoredEqualApplied() {
        AppUtils.saveAdmobSettings(true, true, true, true, "a", "i2", "b", "n", 2);
        // Each save carries a settings version: a lower one than stored is ignored, an equal one
        // applied. Traced here: i2 stays after the version 1 save, then i3 replaces it at version
        // 2.
        AppUtils.saveAdmobSettings(false, false, false, false, "a", "i1", "b", "n", 1);
        assertEquals("i2", AppUtils.getAdmobInterstitial());
        AppUtils.saveAdmobSettings(false, false, false, false, "a", "i3", "b", "n", 2);
        assertEquals("i3", AppUtils.getAdmobInterstitial());
        // For update settings the first argument is the settings version and the last the stored
        // update version, 6 after the equal-version save.
        AppUtils.saveUpdateSettings(2, true, "t", "m", "l2", "p", 5);
        AppUtils.saveUpdateSettings(1, true, "t", "m", "l1", "p", 4);
        assertEquals("l2", text("update_link"));
        AppUtils.saveUpdateSettings(2, true, "t", "m", "l3", "p", 6);
        assertEquals("l3", text("update_link"));
        assertEquals(6, AppUtils.prefs.preferences.getInt("app_version_update", 0));
        // Rate settings follow the same rule by their first argument.
        AppUtils.saveRateSettings(2, true, "r2", "m", "b");
        AppUtils.saveRateSettings(1, false, "r1", "m", "b");
        assertEquals("r2", text("rate_dialog_title"));
        AppUtils.saveRateSettings(2, false, "r3", "m", "b");
        assertEquals("r3", text("rate_dialog_title"));
    }
}
