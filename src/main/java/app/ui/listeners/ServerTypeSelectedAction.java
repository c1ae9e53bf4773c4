package app.ui.listeners;

import android.util.Log;

import app.core.AppUtils;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

/**
 * Saves the chosen server type when a toggle button is selected.
 */
public final class ServerTypeSelectedAction implements m.g.a.a {
   public static final ServerTypeSelectedAction instance = new ServerTypeSelectedAction();

   @Override
   public final Object b(Object item) {
      ThemedButton it = (ThemedButton)item;
      // The text is trimmed before saving, so stray spaces are not stored with the value.
      AppUtils.prefs.saveString("server_type", it.getText().trim());
      Log.e("Server_type", it.getText());
      return m.e.a;
   }
}
