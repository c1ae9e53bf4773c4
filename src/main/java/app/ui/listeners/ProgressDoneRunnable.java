/*
 * Final splash step that shows the opening message and fills the splash progress bar to 100, after
 * the 30 and 60 set by earlier steps.
 */
package app.ui.listeners;

import co.soldemex.thpro.activity.MainActivity;

public final class ProgressDoneRunnable implements Runnable {
   public final MainActivity activity;

   public ProgressDoneRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      activity.splashText.setText("DONE, OPENING APP...");
      activity.splashProgress.setProgress(100.0F);
   }
}
