/*
 * Runnable wrapper that calls the main activity's toggleConnection when run, letting that call be
 * posted or scheduled instead of made directly.
 */
package app.ui.listeners;

import co.soldemex.thpro.activity.MainActivity;

public final class MainActivityRefreshRunnable implements Runnable {
   public final MainActivity activity;

   public MainActivityRefreshRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      activity.toggleConnection();
   }
}
