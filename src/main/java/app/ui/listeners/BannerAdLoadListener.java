/*
 * Banner ad callbacks for the after-connect screen. The native-ad progress spinner is hidden
 * whether the ad loads or fails, so it never keeps spinning; a failure also logs its numeric error
 * code.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import co.soldemex.thpro.activity.AfterConnectActivity;

import com.google.android.gms.ads.AdListener;

public class BannerAdLoadListener extends AdListener {
   public final AfterConnectActivity activity;

   public BannerAdLoadListener(AfterConnectActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdFailedToLoad(int i) {
      Log.e("Fail Load Ad", String.valueOf(i));
      this.activity.progressNative.setVisibility(View.GONE);
   }

   @Override
   public void onAdLoaded() {
      this.activity.progressNative.setVisibility(View.GONE);
   }
}
