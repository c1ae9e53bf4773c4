package app.core;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

/**
 * Loads and shows three interstitials; the static flags are shared by all instances.
 */
public class InterstitialAdManager {
    public Activity activity;
    public j.c.b.c.a.h_2 interstitial1;
    public j.c.b.c.a.h_2 interstitial2;
    public j.c.b.c.a.h_2 interstitial3;
    /**
     * A flag is true from the start of a load until its loaded or failed callback runs.
     */
    public static boolean isLoadingInterstitial1;
    public static boolean isLoadingInterstitial2;
    public static boolean isLoadingInterstitial3;
    /**
     * Set elsewhere; when it is true, closing the third interstitial finishes the activity.
     */
    public static boolean finishPending;


    /**
     * Loads the first interstitial only when it is enabled and an ad unit id is present.
     */
    public void loadInterstitial1() {
        if (AppUtils.prefs.preferences.getBoolean("admob_on_connect_click", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            int variable = AppUtils.prefs.preferences.getInt("currentSecLoad1", 0);

            // Stores the current second, so a second load in the same second is ignored.
            if (variable != AppUtils.getCurrentSecond()) {
                AppUtils.prefs.putInt2("currentSecLoad1", AppUtils.getCurrentSecond());
                isLoadingInterstitial1 = true;
                interstitial1 = new j.c.b.c.a.h_2(activity);
                interstitial1.c(AppUtils.getAdmobInterstitial());
                interstitial1.a(new j.c.b.c.a.c.a().a());
                interstitial1.b(new Interstitial1Listener(this));
            }
        }
    }


    /**
     * Loads the exit interstitial under the same enable and once-per-second rules as the first.
     */
    public void loadInterstitial3() {
        if (AppUtils.prefs.preferences.getBoolean("admob_after_exit", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            int variable = AppUtils.prefs.preferences.getInt("currentSecLoad3", 0);

            if (variable != AppUtils.getCurrentSecond()) {
                AppUtils.prefs.putInt2("currentSecLoad3", AppUtils.getCurrentSecond());
                isLoadingInterstitial3 = true;
                interstitial3 = new j.c.b.c.a.h_2(activity);
                interstitial3.c(AppUtils.getAdmobInterstitial());
                interstitial3.a((new j.c.b.c.a.c.a()).a());
                interstitial3.b(new Interstitial3Listener(this));

            }
        }
    }


    /**
     * Shows the second interstitial if one is ready; otherwise it finishes the activity when
     * finish is true.
     */
    public void showInterstitial2(final boolean finish) {
        if (AppUtils.prefs.preferences.getBoolean("admobset_connect_acitivity", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
            Log.e("Interstial2", "Listen");
            Log.e("Interstial isLoadingAd2", String.valueOf(isLoadingInterstitial1));

            if (interstitial2 != null) {
                Log.e("Interstial2", "null");
            }

            // Both a loaded object and a completed load are needed before showing.
            if (interstitial2 != null && !isLoadingInterstitial2) {
                Log.e("Interstial2", "Show");
                interstitial2.e();
            } else if (finish) {
                activity.finish();
            }
        }

    }

    /**
     * Callbacks for the first interstitial; load and fail both clear its loading flag.
     */
    public static class Interstitial1Listener extends j.c.b.c.a.a {
        public final InterstitialAdManager owner;

        Interstitial1Listener(InterstitialAdManager owner) {
            this.owner = owner;
        }

        @Override
        public void g() {
            InterstitialAdManager.isLoadingInterstitial1 = false;
            Log.e("Interstial1", "Loaded");
        }

        @Override
        public void c(int errorCode) {
            InterstitialAdManager.isLoadingInterstitial1 = false;
            Log.e("Interstial1", "failed->" + errorCode);
        }

        @Override
        public void h() {
            Log.e("Interstial", "OPENED");
        }

        @Override
        public void b() {
            // The delay lets the ad finish closing before the manager drops its reference.
            new Handler().postDelayed(new ClearOwnerFieldRunnable(this), 100L);
            Log.e("Interstial1", "Closed");
        }
    }

    /**
     * Callbacks for the exit interstitial.
     */
    public static class Interstitial3Listener extends j.c.b.c.a.a {
        public final InterstitialAdManager owner;

        Interstitial3Listener(InterstitialAdManager owner) {
            this.owner = owner;
        }

        @Override
        public void c(int errorCode) {
            InterstitialAdManager.isLoadingInterstitial3 = false;
            Log.e("Interstial3", "Failed->" + errorCode);
        }

        /**
         * The reference is cleared at 100 ms, and the activity finishes at 150 ms if a finish is
         * pending.
         */
        @Override
        public void b() {
            (new Handler()).postDelayed(new ClearDialogRunnable(this), 100L);
            Log.e("Interstial3", "Closed");
            if (InterstitialAdManager.finishPending) {
                (new Handler()).postDelayed(new FinishActivityRunnable(this), 150L);
            }

        }

        @Override
        public void h() {
            Log.e("Interstial3", "OPENED");
        }

        @Override
        public void g() {
            InterstitialAdManager.isLoadingInterstitial3 = false;
            Log.e("Interstial3", "Loaded");
        }
    }

    public InterstitialAdManager(Activity activity) {
        super();
        this.activity = activity;
    }
}
