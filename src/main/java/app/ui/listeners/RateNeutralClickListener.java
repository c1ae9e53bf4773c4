package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Shared no-op listener for the rating dialog's neutral button; pressing it only dismisses the
 * dialog.
 */
public final class RateNeutralClickListener implements DialogInterface.OnClickListener{
   public static final RateNeutralClickListener INSTANCE = new RateNeutralClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which){
   }
}
