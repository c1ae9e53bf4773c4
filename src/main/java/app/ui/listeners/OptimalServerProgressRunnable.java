/*
 * Splash step that shows the optimal-server message and moves the splash progress bar to 60,
 * between the server search's 30 and the done step's 100.
 */
package app.ui.listeners;

import co.soldemex.thpro.activity.MainActivity;

public final class OptimalServerProgressRunnable implements Runnable {
   public final MainActivity activity;

   public OptimalServerProgressRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      activity.splashText.setText("SELECTING OPTIMAL SERVER FOR YOU...");
      activity.splashProgress.setProgress(60.0F);
   }
}
