/*
 * Click handler that restarts the main screen by finishing the current activity and starting a
 * fresh MainActivity, so startup runs again; the startup step attaches it to the refresh view when
 * there is no network.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import co.soldemex.thpro.activity.MainActivity;

public final class RestartMainClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public RestartMainClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      MainActivity activity = this.activity;
      activity.finish();
      activity.startActivity(new Intent(activity, MainActivity.class));
   }
}
