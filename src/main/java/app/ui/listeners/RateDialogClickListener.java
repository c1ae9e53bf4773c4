/*
 * Handler for the rate dialog's button. It starts the in-app review flow and stores complet_rate
 * as true in the app's preferences, recording that the rating was requested.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.core.AppUtils;
import co.soldemex.thpro.activity.AfterConnectActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
   public final AfterConnectActivity activity;

   public RateDialogClickListener(AfterConnectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.requestInAppReview();
      AppUtils.prefs.putBoolean("complet_rate", true);
   }
}
