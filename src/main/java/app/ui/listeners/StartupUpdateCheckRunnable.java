/*
 * Startup step that decides what the main screen shows after the splash. Without a network, it
 * shows a toast, hides the splash progress and shows a refresh view that restarts the activity.
 * With a network, it compares the version stored under app_version_update with the installed
 * version code. A newer stored version with the update_dialog flag set opens a blocking update
 * dialog. Every other case fills the progress bar, swaps the splash for the main layout and calls
 * setupMainUi.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.ExitClickListener;
import app.core.OpenUrlClickListener;
import app.util.CryptoUtils;
import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;

public final class StartupUpdateCheckRunnable implements Runnable {
   public final MainActivity activity;

   public StartupUpdateCheckRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      if (!AppUtils.isNetworkConnected()) {
         Toast.makeText(activity, "No Internet Connection! ", 1).show();
         activity.splashProgress.setVisibility(View.GONE);
         activity.refreshLayout.setVisibility(View.VISIBLE);
         activity.refreshLayout.setOnClickListener(new RestartMainClickListener(activity));
      } else {
         // Example: a stored 42 against an installed 40 takes the update branch, while a stored 0,
         // the default when nothing was saved, fails the check and the app opens normally.
         int actual_version_app = AppUtils.prefs.preferences.getInt("app_version_update", 0);
         if (actual_version_app > AppUtils.getVersionCode()) {
            boolean updateDialog = AppUtils.prefs.preferences.getBoolean("update_dialog", false);
            // Stored update strings are Base64 text, decoded before display.
            String title = CryptoUtils.decode(AppUtils.prefs.preferences.getString("update_title", ""));
            String message = CryptoUtils.decode(AppUtils.prefs.preferences.getString("update_message", ""));
            String link = CryptoUtils.decode(AppUtils.prefs.preferences.getString("update_link", ""));
            String newPackageName = CryptoUtils.decode(AppUtils.prefs.preferences.getString("update_pn", ""));
            int currentVersionCode = AppUtils.prefs.preferences.getInt("app_version_update", 0);
            // The dialog needs a non-zero version on both sides and the update_dialog flag;
            // without these the main UI opens as when no update is stored.
            if (AppUtils.getVersionCode() != 0 && currentVersionCode != 0 && updateDialog) {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle(title);
               builder.setIcon(R.drawable.ic_launcher);
               builder.setCancelable(false);
               // The dialog cannot be cancelled, so the only ways out are the update button, which
               // gets the link and package name, and close, which uses ExitClickListener.
               builder.setMessage(message).setCancelable(false).setPositiveButton("Update now", new OpenUrlClickListener(link, newPackageName, activity)).setNeutralButton("close", ExitClickListener.INSTANCE);
               AlertDialog it = builder.create();
               it.show();
               // Buttons are looked up only after show, because the dialog creates them then. The
               // positive button (-1) is tinted opaque green and the neutral button (-3) opaque
               // red.
               it.getButton(-1).setTextColor(-16711936);
               it.getButton(-3).setTextColor(-65536);
               it.show();
            } else {
               activity.splashProgress.setProgress(100.0F);
               activity.mainLayout.setVisibility(View.VISIBLE);
               activity.splashLayout.setVisibility(View.GONE);
               activity.setupMainUi();
            }
         } else {
            activity.splashProgress.setProgress(100.0F);
            activity.mainLayout.setVisibility(View.VISIBLE);
            activity.splashLayout.setVisibility(View.GONE);
            activity.setupMainUi();
         }
      }

   }
}
