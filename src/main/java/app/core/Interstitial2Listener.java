/*
 * Ad event callbacks for an InterstitialAdManager's second interstitial. When a load succeeds or
 * fails, the static isLoadingInterstitial2 flag is cleared; showInterstitial2 checks that flag
 * before showing. When the ad closes, the manager's interstitial2 field is cleared 100 ms later.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class Interstitial2Listener extends AdListener {
    public final InterstitialAdManager ads;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        InterstitialAdManager.isLoadingInterstitial2 = false;
        Log.e("Interstial2", "Failed->" + errorCode);
    }

    @Override
    public void onAdClosed() {
        (new Handler()).postDelayed(new ClearInterstitialRunnable(this), 100L);
        Log.e("Interstial2", "Closed");
    }

    @Override
    public void onAdOpened() {
        Log.e("Interstial2", "OPENED");
    }

    @Override
    public void onAdLoaded() {
        InterstitialAdManager.isLoadingInterstitial2 = false;
        Log.e("Interstial2", "Loaded");
    }

    public Interstitial2Listener(InterstitialAdManager manager) {
        super();
        this.ads = manager;
    }
}
