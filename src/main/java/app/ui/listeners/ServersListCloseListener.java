/*
 * Close handler for the server list. It finishes the list activity and applies the slide-left
 * animation right after finish, reversing the one used when the list opens.
 */
package app.ui.listeners;

import android.view.View;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.ServersListActivity;

public final class ServersListCloseListener implements View.OnClickListener {
   public final ServersListActivity activity;

   public ServersListCloseListener(ServersListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      ServersListActivity activity = this.activity;
      activity.finish();
      activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
   }
}
