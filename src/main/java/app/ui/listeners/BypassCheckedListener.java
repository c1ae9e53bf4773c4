/*
 * Reacts to the bypass switch: checked shows the app list and hides the help layout, unchecked
 * does the reverse and empties the shared bypass names, saving them as an empty "listbypass". In
 * both cases the switch state is stored under "bypass".
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.core.AppUtils;

import co.soldemex.thpro.activity.ActivityBYPASS;

public final class BypassCheckedListener implements CompoundButton.OnCheckedChangeListener{
   public final ActivityBYPASS activity;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked){

      if(checked){
         this.activity.recyclerView.setVisibility(View.VISIBLE);
            this.activity.helpLayout.setVisibility(View.GONE);
      }else{
      this.activity.recyclerView.setVisibility(View.GONE);
         this.activity.helpLayout.setVisibility(View.VISIBLE);
         // The in-memory list is cleared first so the saved list is empty too.
         AppUtils.names.clear();
         AppUtils.prefs.putStringList("listbypass",AppUtils.names);
      }

      AppUtils.prefs.putBoolean("bypass",checked);
   }

   public BypassCheckedListener(ActivityBYPASS activity) {
      super();
      this.activity = activity;
   }
}
