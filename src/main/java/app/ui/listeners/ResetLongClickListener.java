/*
 * Long-press handler shared through one static instance. It calls AppUtils.clearData and then
 * resetState, in that order, and returns true to consume the press so no click follows.
 */
package app.ui.listeners;

import android.view.View;

import app.core.AppUtils;

public final class ResetLongClickListener implements View.OnLongClickListener {
   public static final ResetLongClickListener instance = new ResetLongClickListener();

   @Override
   public final boolean onLongClick(View it) {
      AppUtils.clearData();
      AppUtils.resetState();
      return true;
   }
}
