/*
 * Selection callback for the server-type toggle group, shared through one static instance. It
 * saves the chosen button's text, trimmed of surrounding spaces, as server_type in preferences and
 * logs the untrimmed text. It returns Unit to fit the Kotlin function type.
 */
package app.ui.listeners;

import android.util.Log;

import app.core.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

public final class ServerTypeSelectedAction implements Function1<ThemedButton, Unit> {
   public static final ServerTypeSelectedAction instance = new ServerTypeSelectedAction();

   @Override
   public final Unit invoke(ThemedButton item) {
      ThemedButton it = (ThemedButton)item;
      AppUtils.prefs.putString("server_type", it.getText().trim());
      Log.e("Server_type", it.getText());
      return Unit.INSTANCE;
   }
}
