/*
 * Dialog click handler with an empty onClick, shared through one static instance, so a button does
 * nothing beyond the dialog's own default dismissal.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class AfterConnectDialogClickListener implements DialogInterface.OnClickListener {
   public static final AfterConnectDialogClickListener instance = new AfterConnectDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
