package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Shared no-op listener for a rating dialog button; the dialog's own button handling still
 * dismisses it.
 */
public final class RateNegativeClickListener implements DialogInterface.OnClickListener{
   public static final RateNegativeClickListener INSTANCE = new RateNegativeClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which){
   }
}
