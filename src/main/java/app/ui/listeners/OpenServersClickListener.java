/*
 * Click handler that opens the server list from the main screen. The slide-in-right animation is
 * set right after startActivity so it applies to that switch, mirroring the list's close handler,
 * which slides back the other way.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;
import co.soldemex.thpro.activity.ServersListActivity;

public final class OpenServersClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public OpenServersClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      MainActivity activity = this.activity;
      activity.startActivity(new Intent(activity, ServersListActivity.class));
      activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
   }
}
