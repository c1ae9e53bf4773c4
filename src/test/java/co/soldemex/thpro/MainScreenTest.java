/*
 * Robolectric tests of the main VPN screen, each starting from the launcher activity and letting
 * the splash finish before acting. setUp clears the static state these screens share, such as the
 * broadcast manager, prefs, service status text and connection flag, and pauses the choreographer
 * so only the tests' idle calls move the clock. Tests click views, feed activity results and read
 * back status text, started intents, prefs, dialogs and notifications.
 */
package co.soldemex.thpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppUtils;
import app.core.PathTranslationRunnable;
import app.core.Prefs;
import app.util.CryptoUtils;
import co.soldemex.thpro.activity.AfterConnectActivity;
import co.soldemex.thpro.activity.MainActivity;
import co.soldemex.thpro.activity.ServersListActivity;
import com.google.android.gms.ads.InterstitialAd;
import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private SharedPreferences server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Activities of earlier tests stay registered with the shared broadcast manager: start from a new one.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Setting the static field to null makes the next getInstance build a new manager.
        broadcasts.set(null, null);
        // Frames must not move the clock on their own, or setup() would already run the first splash steps.
        ShadowChoreographer.setPaused(true);
        // A null prepare result means VPN permission is already granted, so connecting needs no
        // consent screen unless a test sets an intent.
        ShadowVpnService.setPrepareResult(null);
        app = RuntimeEnvironment.getApplication();
        ApplicationLoader.context = app;
        AppUtils.prefs = new Prefs();
        OpenVPNService.v = "";
        AppUtils.lastStatus = AppUtils.lastMessage = "";
        AppUtils.connected = false;
        // Prefs holding the chosen server: city, country, flag image name and the encrypted
        // profile file.
        server = app.getSharedPreferences("connection_data", 0);
        // The ad loads skip the second (the native ad: the minute) stored last, 0 when none is: no clock reading matches -1.
        AppUtils.prefs.putInt("currentSecLoad1", -1);
        AppUtils.prefs.putInt("currentSecLoad3", -1);
        AppUtils.prefs.putInt("lastMinLoadNativeAd", -1);
    }

    /** Starts the app's launcher screen and lets the splash run until the main screen shows. */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The splash reaches full progress at 7600 ms, so 9000 leaves room for the main layout to
        // show.
        idle(9000);
        assertEquals(View.VISIBLE, controller.get().mainLayout.getVisibility());
        return controller.get();
    }

    /** Advances the clock frame by frame, so that a drawing pass never holds back posted messages. */
    private static void idle(long ms) {
        // Steps of 16 ms with a shorter last step: idle(100) runs six steps of 16, then one of 4.
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(Math.min(16, ms - t), TimeUnit.MILLISECONDS);
        }
    }

    private Intent next() {
        // Each call removes the intent it returns and gives null when none is left, so consecutive
        // calls differ.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String status(MainActivity m) {
        return m.statusText.getText().toString();
    }

    private static String profile(String text) {
        // Seals the profile with the same twice-decoded loader key that opens the stored file.
        return CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), text);
    }

    @Test
    public void connectWithEmergencyProfileAndDisconnectShowingAds() {
        // All ad flags on at settings version 1, so the native ad and both interstitials load.
        AppUtils.saveAdmobSettings(true, true, true, true, "app", "inter", "banner", "native", 1);
        // With a consent intent, connecting first starts that activity; feeding back RESULT_OK
        // continues as if the user agreed.
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        MainActivity m = start();
        ViewGroup ads = m.findViewById(R.id.ad_container);
        assertEquals("Test ad", ((TextView) ads.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString());
        InterstitialAd onConnect = AppUtils.connection.interstitial1;
        assertTrue(onConnect.isLoaded());
        m.rippleBackground.performClick();
        // Clicking connect shows the connect interstitial, which is no longer loaded afterwards.
        assertFalse(onConnect.isLoaded());
        assertEquals("CONNECTING…", status(m));
        shadowOf(m).receiveResult(next(), Activity.RESULT_OK, null);
        // About 1300 ms after consent the status reads CONNECTED, and 600 ms more starts the
        // after-connect screen.
        idle(1300);
        assertEquals("CONNECTED", status(m));
        idle(600);
        assertEquals(AfterConnectActivity.class.getName(), next().getComponent().getClassName());
        InterstitialAd onDisconnect = AppUtils.connection.interstitial3;
        assertTrue(onDisconnect.isLoaded());
        m.rippleBackground.performClick();
        idle(100);
        assertFalse(onDisconnect.isLoaded());
        assertEquals("DISCONNECTED", status(m));
        // Notification id 741 carries the not-connected title after disconnecting.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(741);
        assertEquals("vpn not connected", shadowOf(n).getContentTitle().toString());
    }

    @Test
    public void waitTimerRedirectsOnlyWhenNoConnectionComes() {
        // A profile with no remote line can never connect, so the wait timer must fire.
        server.edit().putString("file", profile("client\ndev tun\n")).commit();
        MainActivity m = start();
        m.rippleBackground.performClick();
        // At 14000 ms the screen is still waiting; by 15300 it has opened the server list and
        // cleared the status, so the timer fires in between.
        idle(14000);
        assertNull(next());
        assertEquals("WAIT", OpenVPNService.v);
        idle(1300);
        assertEquals(ServersListActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", OpenVPNService.v);
        // With a reachable remote the connection comes within 17000 ms: the after-connect screen
        // opens and no second redirect follows.
        server.edit().putString("file", profile("client\nremote 127.0.0.1 1194\n")).commit();
        m.rippleBackground.performClick();
        idle(17000);
        assertEquals(AfterConnectActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        assertEquals("CONNECTED", OpenVPNService.v);
    }

    @Test
    public void missingOrUnknownStateChangesNothing() {
        MainActivity m = start();
        String before = status(m);
        // Null and an unknown state leave status text, timer, service status and notifications
        // untouched.
        m.handleState(null);
        m.handleState("BOGUS");
        idle(100);
        assertEquals(before, status(m));
        assertNull(m.connectTimer);
        assertEquals("", OpenVPNService.v);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void locationShowsChosenServerAndNewServerReconnects() {
        // The flag drawable is found by the stored image name, here japan.
        server.edit().putString("city", "Tokyo").putString("country", "Japan").putString("image", "japan").commit();
        MainActivity m = start();
        assertEquals("Tokyo", m.cityText.getText().toString());
        assertEquals("Japan", m.countryText.getText().toString());
        assertEquals(R.drawable.japan, shadowOf(m.countryFlag.getDrawable()).getCreatedFromResId());
        AppUtils.prefs.putBoolean("newServer", true);
        // Resuming with newServer set clears it, shows a toast and, about 1700 ms later, starts
        // connecting.
        controller.pause().resume();
        assertFalse(AppUtils.prefs.preferences.getBoolean("newServer", true));
        assertEquals("Connecting to new Server...", ShadowToast.getTextOfLatestToast());
        idle(1700);
        assertEquals("WAIT", OpenVPNService.v);
        assertEquals("CONNECTING…", status(m));
    }

    @Test
    public void recreatedScreenStopsTheOldPlanet() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The running runnables are keyed by the planet view's hash code.
        PathTranslationRunnable old = PathTranslationRunnable.running.get(controller.get().planetTwo.hashCode());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(); // as after a rotation
        // By the time the new screen is set up, the old runnable is neither queued nor registered.
        assertFalse(PathTranslationRunnable.handler.hasCallbacks(old));
        assertFalse(PathTranslationRunnable.running.containsValue(old));
    }

    @Test
    public void serverTypeToggleStoresGame() {
        MainActivity m = start();
        // AUTO is the stored type after start; btn2 switches it to GAME.
        assertEquals("AUTO", AppUtils.prefs.preferences.getString("server_type", ""));
        m.findViewById(R.id.btn2).performClick();
        assertEquals("GAME", AppUtils.prefs.preferences.getString("server_type", ""));
    }

    @Test
    public void shareShortcutOfferAndLongPressReset() {
        server.edit().putString("city", "Tokyo").commit();
        MainActivity m = start();
        m.shareImage.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with an id query naming the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=co.soldemex.thpro"));
        // A long press on the country row clears every stored server pref.
        m.countryLayout.performLongClick();
        assertTrue(server.getAll().isEmpty());
        // The first back press offers the shortcut dialog instead of finishing; once it is
        // dismissed, a second press finishes with no new dialog.
        m.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("ADD", ((AlertDialog) offer).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(m.isFinishing());
        offer.dismiss();
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertSame(offer, ShadowDialog.getLatestDialog());
    }
}
