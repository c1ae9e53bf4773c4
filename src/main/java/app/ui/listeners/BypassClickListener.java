/*
 * Click handler on the main screen that opens the bypass screen. The slide animation is set right
 * after startActivity, so that transition uses it, entering from the left.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.ActivityBYPASS;
import co.soldemex.thpro.activity.MainActivity;

public final class BypassClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public BypassClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      MainActivity activity = this.activity;
      activity.startActivity(new Intent(activity, ActivityBYPASS.class));
      activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
   }
}
