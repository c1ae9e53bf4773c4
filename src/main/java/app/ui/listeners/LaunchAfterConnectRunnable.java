/*
 * Runnable that starts the after-connect screen from the main activity, so the launch can be
 * posted to a handler instead of run on the spot.
 */
package app.ui.listeners;

import android.content.Intent;

import co.soldemex.thpro.activity.AfterConnectActivity;
import co.soldemex.thpro.activity.MainActivity;

public class LaunchAfterConnectRunnable implements Runnable {
   public final MainActivity activity;

   public LaunchAfterConnectRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.startActivity(new Intent(this.activity, AfterConnectActivity.class));
   }
}
