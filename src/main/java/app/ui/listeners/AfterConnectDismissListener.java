/*
 * Dismiss handler with an empty body, shared through one static instance, for dialogs that need no
 * extra work when they close.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class AfterConnectDismissListener implements DialogInterface.OnDismissListener {
   public static final AfterConnectDismissListener instance = new AfterConnectDismissListener();

   @Override
   public final void onDismiss(DialogInterface dialog) {
   }
}
