/*
 * Volley success callback for the file details request. It follows the same steps as
 * ServersDetailsListener but stores the result in the activity's fileDetails. A failed decrypt or
 * decode is printed and leaves the field as it was.
 */
package app.ui.listeners;

import android.util.Base64;

import app.util.CryptoUtils;

import co.soldemex.thpro.activity.ServersListActivity;

import com.android.volley.Response;

import de.blinkt.openvpn.core.NativeUtils;

public final class ServersFileDetailsListener implements Response.Listener<String> {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void onResponse(String result) {
      ServersListActivity.ServerFetcher fetcher = this.owner;
      String response = (String) result;

      try {
         ServersListActivity activity = fetcher.activity;
         String decrypted = String.valueOf(CryptoUtils.decrypt(
               CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), response));
         // Decoded with the DEFAULT Base64 flag; this field is encrypted again and saved as
         // "file_details" by ServersSaveListener.
         activity.fileDetails = new String(Base64.decode(decrypted, 0));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public ServersFileDetailsListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
