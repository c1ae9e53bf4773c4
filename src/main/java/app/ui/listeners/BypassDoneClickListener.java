/*
 * On the done button, removes duplicate names from the shared bypass list, saves it under
 * "listbypass" and closes the screen with a slide transition.
 */
package app.ui.listeners;

import android.view.View;

import app.core.AppUtils;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.ActivityBYPASS;

import java.util.HashSet;

public final class BypassDoneClickListener implements View.OnClickListener{
   public final ActivityBYPASS activity;

   @Override
   public final void onClick(View view){
        ActivityBYPASS bypass = this.activity;

        // Copying through a HashSet drops duplicates but does not keep the list's order, so the
        // saved order follows the set's iteration.
        HashSet names=new HashSet(AppUtils.names);
        AppUtils.names.clear();
        AppUtils.names.addAll(names);
        AppUtils.prefs.putStringList("listbypass",AppUtils.names);
        bypass.finish();
       // Called right after finish so the slide animations replace the default exit transition.
       bypass.overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_left);
    }

   public BypassDoneClickListener(ActivityBYPASS activity) {
      super();
      this.activity = activity;
   }

}
