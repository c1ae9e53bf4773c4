/*
 * First splash step that shows the server-search message and sets the splash progress bar to 30,
 * before the later steps' 60 and 100.
 */
package app.ui.listeners;

import co.soldemex.thpro.activity.MainActivity;

public final class ServerSearchProgressRunnable implements Runnable {
   public final MainActivity activity;

   public ServerSearchProgressRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      activity.splashText.setText("LOOCKING SERVERS...");
      activity.splashProgress.setProgress(30.0F);
   }
}
