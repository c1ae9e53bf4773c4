/*
 * Loads and shows full-screen interstitial ads for one activity. Each slot is gated by its own
 * boolean preference and by a non-empty ad unit id from AppUtils. The first and third slots are
 * loaded here; the second is only shown here. Each slot's listener clears its static loading flag
 * when the load ends and nulls the slot 100 ms after the ad closes. The third listener also
 * finishes the activity 150 ms after the ad closes when finishPending is set.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
    public Activity activity;
    public InterstitialAd interstitial1;
    public InterstitialAd interstitial2;
    public InterstitialAd interstitial3;
    /**
     * The loading flags and finishPending are static, so every manager instance shares them; they
     * are not kept per activity.
     */
    public static boolean isLoadingInterstitial1;
    public static boolean isLoadingInterstitial2;
    public static boolean isLoadingInterstitial3;
    public static boolean finishPending;


    public void loadInterstitial1() {
        if (AppUtils.prefs.preferences.getBoolean("admob_on_connect_click", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            // The value stored at the last load acts as a throttle: a call does nothing while
            // AppUtils.getCurrentSecond() still returns that value, so two calls that get the same
            // value start only one load. A missing key reads as 0, so a first call that gets 0
            // also does nothing.
            int variable = AppUtils.prefs.preferences.getInt("currentSecLoad1", 0);

            if (variable != AppUtils.getCurrentSecond()) {
                AppUtils.prefs.putInt("currentSecLoad1", AppUtils.getCurrentSecond());
                // The flag is set before the load starts. Interstitial1Listener clears it when the
                // ad loads or fails.
                isLoadingInterstitial1 = true;
                interstitial1 = new InterstitialAd(activity);
                interstitial1.setAdUnitId(AppUtils.getAdmobInterstitial());
                interstitial1.loadAd(new AdRequest.Builder().build());
                interstitial1.setAdListener(new Interstitial1Listener(this));
            }
        }
    }


    /**
     * Uses the same throttle as loadInterstitial1, but under its own key "currentSecLoad3" and
     * gated by "admob_after_exit".
     */
    public void loadInterstitial3() {
        if (AppUtils.prefs.preferences.getBoolean("admob_after_exit", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            int variable = AppUtils.prefs.preferences.getInt("currentSecLoad3", 0);

            if (variable != AppUtils.getCurrentSecond()) {
                AppUtils.prefs.putInt("currentSecLoad3", AppUtils.getCurrentSecond());
                isLoadingInterstitial3 = true;
                interstitial3 = new InterstitialAd(activity);
                interstitial3.setAdUnitId(AppUtils.getAdmobInterstitial());
                interstitial3.loadAd(new AdRequest.Builder().build());
                interstitial3.setAdListener(new Interstitial3Listener(this));

            }
        }
    }


    /**
     * Shows interstitial2 only when it exists and has finished loading; otherwise, when finish is
     * true, the activity is finished at once. If the preference is off or the ad unit id is empty,
     * nothing happens, and the activity stays open even when finish is true.
     */
    public void showInterstitial2(final boolean finish) {
        if (AppUtils.prefs.preferences.getBoolean("admobset_connect_acitivity", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            Log.e("Interstial2", "Listen");
            Log.e("Interstial isLoadingAd2", String.valueOf(isLoadingInterstitial1));

            if (interstitial2 != null) {
                Log.e("Interstial2", "null");
            }

            if (interstitial2 != null && !isLoadingInterstitial2) {
                Log.e("Interstial2", "Show");
                interstitial2.show();
            } else if (finish) {
                activity.finish();
            }
        }

    }

    public static class Interstitial1Listener extends AdListener {
        public final InterstitialAdManager owner;

        Interstitial1Listener(InterstitialAdManager owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            InterstitialAdManager.isLoadingInterstitial1 = false;
            Log.e("Interstial1", "Loaded");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            InterstitialAdManager.isLoadingInterstitial1 = false;
            Log.e("Interstial1", "failed->" + errorCode);
        }

        @Override
        public void onAdOpened() {
            Log.e("Interstial", "OPENED");
        }

        @Override
        public void onAdClosed() {
            new Handler().postDelayed(new ClearOwnerFieldRunnable(this), 100L);
            Log.e("Interstial1", "Closed");
        }
    }

    public static class Interstitial3Listener extends AdListener {
        public final InterstitialAdManager owner;

        Interstitial3Listener(InterstitialAdManager owner) {
            this.owner = owner;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            InterstitialAdManager.isLoadingInterstitial3 = false;
            Log.e("Interstial3", "Failed->" + errorCode);
        }

        @Override
        public void onAdClosed() {
            (new Handler()).postDelayed(new ClearDialogRunnable(this), 100L);
            Log.e("Interstial3", "Closed");
            // The finish task is posted 50 ms after the clearing task, so interstitial3 is already
            // null when the activity finishes.
            if (InterstitialAdManager.finishPending) {
                (new Handler()).postDelayed(new FinishActivityRunnable(this), 150L);
            }

        }

        @Override
        public void onAdOpened() {
            Log.e("Interstial3", "OPENED");
        }

        @Override
        public void onAdLoaded() {
            InterstitialAdManager.isLoadingInterstitial3 = false;
            Log.e("Interstial3", "Loaded");
        }
    }

    public InterstitialAdManager(Activity activity) {
        super();
        this.activity = activity;
    }
}
