/*
 * Task for the after-connect screen that replaces the IP and ping spinners with their values once
 * each text is filled. It then sets backPressedOnce to true and shows the second interstitial when
 * one is loaded.
 */
package app.ui.listeners;

import android.view.View;

import app.core.AppUtils;
import co.soldemex.thpro.activity.AfterConnectActivity;

public final class AfterConnectUiRunnable implements Runnable {
   public final AfterConnectActivity activity;

   public AfterConnectUiRunnable(AfterConnectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // An empty text keeps its spinner showing; the IP and ping fields are checked independently.
      if (!this.activity.ipText.getText().toString().isEmpty()) {
         this.activity.progressIp.setVisibility(View.GONE);
         this.activity.ipText.setVisibility(View.VISIBLE);
      }

      if (!this.activity.pingText.getText().toString().isEmpty()) {
         this.activity.progressPing.setVisibility(View.GONE);
         this.activity.pingText.setVisibility(View.VISIBLE);
      }

      this.activity.backPressedOnce = true;
      if (AppUtils.connection.interstitial2 != null) {
         AppUtils.connection.showInterstitial2(false);
      }
   }
}
