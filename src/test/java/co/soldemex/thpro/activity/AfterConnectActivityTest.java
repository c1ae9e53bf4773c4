/*
 * Robolectric tests for AfterConnectActivity, the screen shown after connecting. setUp stores the
 * city "Tokyo" and the image name "japan" in "connection_data", resets the shared statics and
 * makes the in-app review service unbindable. The tests cover the header text and flag, the IP
 * filled in through TextViewResponseListener, and the two-step back press. They also cover the
 * rate dialog and rating bar driven by saved rate settings, and the native and interstitial ads
 * driven by saved AdMob settings, which the stub ads SDK serves without a network.
 */
package co.soldemex.thpro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.app.AlertDialog;
import app.core.AppUtils;
import app.core.InterstitialAdManager;
import app.core.Prefs;
import app.core.TextViewResponseListener;
import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;
import com.google.android.gms.ads.InterstitialAd;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfterConnectActivityTest {
    @Before
    public void setUp() {
        ApplicationLoader.context = RuntimeEnvironment.getApplication();
        AppUtils.prefs = new Prefs();
        AppUtils.connection = null;
        InterstitialAdManager.isLoadingInterstitial2 = false;
        // The screen reads these values back: the city goes into the "Connected to ..." text, and
        // the name "japan" resolves to R.drawable.japan.
        ApplicationLoader.context.getSharedPreferences("connection_data", 0).edit()
                .putString("city", "Tokyo").putString("image", "japan").commit();
        // no Play Store here: the review service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
    }

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time, such as posted ad
     * callbacks and dialogs.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * getText().toString() never gives null, so a null result here means only that the view was
     * not found.
     */
    static String text(View v) {
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Idles briefly so that a dialog posted to the looper gets created; returns the most recent
     * dialog, or null if none was shown.
     */
    static Dialog latest() {
        idle(10);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsCityFlagAndIpThenSecondBackLeaves() {
        // No rate or AdMob settings are saved, so no dialog, interstitial or native ad should
        // appear.
        AfterConnectActivity a = Robolectric.setupActivity(AfterConnectActivity.class);
        assertEquals("Connected to 'Tokyo' Successful", text(a.findViewById(R.id.txtConnected)));
        assertEquals(R.drawable.japan, shadowOf(a.countryImage.getDrawable()).getCreatedFromResId());
        assertNull(AppUtils.connection.interstitial2);
        assertNull(text(a.findViewById(R.id.ad_containers).findViewById(R.id.ad_headline)));
        assertNull(latest());

        new TextViewResponseListener(a.ipText).onResponse(" 203.0.113.9\n");
        // The first back press only shows a "Please Wait ..." toast; even after 4500 ms the screen
        // stays, and only the second press finishes it.
        a.onBackPressed();
        assertEquals("Please Wait ...", ShadowToast.getTextOfLatestToast());
        idle(4500);
        assertEquals("203.0.113.9", a.ipText.getText().toString());
        assertEquals(View.VISIBLE, a.ipText.getVisibility());
        assertEquals(View.GONE, a.progressIp.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        idle(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialogAndRatingsOfThreeUpLeadToReviewFallback() {
        // Saved rate settings make the screen open an AlertDialog titled "Rate us" as soon as it
        // starts.
        AppUtils.saveRateSettings(1, true, "Rate us", "Do you like the app?", "Rate");
        AfterConnectActivity a = Robolectric.setupActivity(AfterConnectActivity.class);
        AlertDialog rate = (AlertDialog) latest();
        assertTrue(rate.isShowing());
        assertEquals("Rate us", shadowOf(rate).getTitle().toString());
        // Accepting sets "complet_rate". Because setUp made the review service unbindable, a
        // fallback dialog titled rate_app_title appears instead.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog fallback = latest();
        assertTrue(AppUtils.prefs.preferences.getBoolean("complet_rate", false));
        assertEquals(a.getString(R.string.rate_app_title), text(fallback.findViewById(androidx.appcompat.R.id.alertTitle)));
        fallback.dismiss();

        // A rating of 2 opens no new dialog and stores nothing; a rating of 4 opens a new dialog
        // and stores 4 in "rate_starts".
        a.rateBar.setRating(2f);
        assertSame(fallback, latest());
        assertEquals(0, AppUtils.prefs.preferences.getInt("rate_starts", 0));
        a.rateBar.setRating(4f);
        assertNotSame(fallback, latest());
        assertTrue(latest().isShowing());
        assertEquals(4, AppUtils.prefs.preferences.getInt("rate_starts", 0));
    }

    @Test
    public void adsFromSettingsFillScreenAndExitShowsInterstitial() {
        // All ad flags are on, with non-empty ids. The stub InterstitialAd fails with code 1 only
        // when its ad unit id is empty.
        AppUtils.saveAdmobSettings(true, true, true, true, "app", "inter", "banner", "native", 1);
        AppUtils.prefs.putInt("currentSecLoad2", -1); // a load is skipped when this equals the current second
        AfterConnectActivity a = Robolectric.setupActivity(AfterConnectActivity.class);
        // Lets the stubs' posted callbacks run: the interstitial reports loaded, and the native
        // loader delivers its "Test ad" with call to action "Open".
        idle(10);
        InterstitialAd ad = AppUtils.connection.interstitial2;
        assertTrue(ad.isLoaded());
        assertFalse(InterstitialAdManager.isLoadingInterstitial2);
        View ads = a.findViewById(R.id.ad_containers);
        assertEquals("Test ad", text(ads.findViewById(R.id.ad_headline)));
        assertEquals("Open", text(ads.findViewById(R.id.ad_call_action)));
        assertNotNull(a.nativeAd); // kept, so that leaving the screen destroys it
        assertEquals(View.GONE, a.progressNative.getVisibility());

        // The exit button is the sibling just after ad_containers. Clicking it shows the
        // interstitial, and the stub's show() clears isLoaded at once. onAdClosed runs after
        // idling, at which point interstitial2 is cleared and the activity finishes.
        ViewGroup root = (ViewGroup) ads.getParent();
        root.getChildAt(root.indexOfChild(ads) + 1).performClick(); // EXIT
        assertFalse(ad.isLoaded());
        idle(200);
        assertNull(AppUtils.connection.interstitial2);
        assertTrue(a.isFinishing());
    }
}
