package app.ui.listeners;

import co.soldemex.thpro.activity.AfterConnectActivity;

/**
 * Closes the held AfterConnectActivity by calling its finish() each time this runnable runs.
 */
public final class AfterConnectUpdateRunnable implements Runnable{
   public final AfterConnectActivity activity;

   @Override
   public final void run(){
      this.activity.finish();
   }

   public AfterConnectUpdateRunnable(AfterConnectActivity activity) {
      super();
      this.activity = activity;
   }
}
