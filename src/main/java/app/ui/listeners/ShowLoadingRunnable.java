/*
 * Runnable that shows the main layout and hides the waiting layout, so the screen switch can be
 * posted once waiting ends.
 */
package app.ui.listeners;

import android.view.View;

import co.soldemex.thpro.activity.MainActivity;

public final class ShowLoadingRunnable implements Runnable {
   public final MainActivity activity;

   public ShowLoadingRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.mainLayout.setVisibility(View.VISIBLE);
      this.activity.waitLayout.setVisibility(View.GONE);
   }
}
