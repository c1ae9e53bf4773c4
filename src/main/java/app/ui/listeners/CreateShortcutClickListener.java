/*
 * Dialog button handler that asks the launcher to pin a shortcut that opens the main screen. The
 * ShortcutManager is fetched only on API 25 and up, and the pin request needs API 26, so older
 * systems do nothing. When the launcher cannot pin shortcuts, a short toast says so.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;

public final class CreateShortcutClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public CreateShortcutClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity activity = this.activity;
      ShortcutManager shortcutManager;
      if (Build.VERSION.SDK_INT >= 25) {
         shortcutManager = activity.getSystemService(ShortcutManager.class);
      } else {
         shortcutManager = null;
      }
      if (Build.VERSION.SDK_INT >= 26 && shortcutManager != null) {
         if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // Shortcut intents must carry an action, so the explicit MainActivity intent gets
            // MAIN.
            shortcutIntent.setAction("android.intent.action.MAIN");
            // The shortcut id is fixed, so every request uses the same shortcut identity.
            ShortcutInfo pinShortcutInfo = (new ShortcutInfo.Builder(activity, "84646")).setShortLabel("CONNECT VPN").setLongLabel("vpn fast connect").setIcon(Icon.createWithResource(activity, R.drawable.database_empty)).setIntent(shortcutIntent).build();
            // The null callback means the app gets no notice when the user accepts the pin.
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
         } else {
            Toast.makeText(activity, "Pinned shortcuts are not supported!", 0).show();
         }
      }

   }
}
