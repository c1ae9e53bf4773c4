/*
 * Volley success callback for the app details request. It decrypts the response body with a key
 * from the native loader value, Base64-decodes the plaintext and stores it as the activity's
 * appDetails. Any failure is printed and leaves appDetails unchanged.
 */
package app.ui.listeners;

import android.util.Base64;

import app.util.CryptoUtils;

import co.soldemex.thpro.activity.ServersListActivity;

import com.android.volley.Response;

import de.blinkt.openvpn.core.NativeUtils;

public final class ServersDetailsListener implements Response.Listener<String> {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void onResponse(String result) {
      ServersListActivity.ServerFetcher fetcher = this.owner;
      String response = (String) result;

      try {
         ServersListActivity activity = fetcher.activity;
         // The key is the native loader value Base64-decoded twice, the same key the save listener
         // encrypts with.
         String decrypted = String.valueOf(CryptoUtils.decrypt(
               CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), response));
         // Base64 flag 0 is DEFAULT; the bytes become a String in the platform default charset,
         // and ServersSaveListener later re-encrypts this field for storage.
         activity.appDetails = new String(Base64.decode(decrypted, 0));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public ServersDetailsListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
