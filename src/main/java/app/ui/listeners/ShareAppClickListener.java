/*
 * Click handler that shares the app through the system chooser. It sends a plain-text SEND intent
 * with a fixed subject and a Play Store link built from the running package name, so the link
 * follows the build's application id.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import co.soldemex.thpro.activity.MainActivity;

public final class ShareAppClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public ShareAppClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      MainActivity activity = this.activity;
      Intent shareIntent = new Intent("android.intent.action.SEND");
      String shareBody = "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
      shareIntent.setType("text/plain");
      shareIntent.putExtra("android.intent.extra.SUBJECT", "fast and secure vpn app");
      shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
      // createChooser makes the system show the app picker every time instead of reusing a default
      // share target.
      activity.startActivity(Intent.createChooser(shareIntent, "Send Vpn to friends"));
   }
}
