package app.ui.listeners;

import android.util.Base64;

import app.security.CryptoUtils;

import co.soldemex.thpro.activity.ServersListActivity;

import de.blinkt.openvpn.core.NativeUtils;

/**
 * Decrypts the fetched app details and stores them on the activity.
 */
public final class ServersDetailsListener implements j.a.b.p.b {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void a(Object result) {
      ServersListActivity.ServerFetcher fetcher = this.owner;
      String response = (String) result;

      try {
         ServersListActivity activity = fetcher.activity;
         // The key is derived by hashing the native loader value twice, the same key the save
         // listener encrypts with.
         String decrypted = String.valueOf(CryptoUtils.decrypt(
               CryptoUtils.hash(CryptoUtils.hash(NativeUtils.getjniloader())), response));
         // The decrypted text is Base64, decoded to give the stored string.
         activity.appDetails = new String(Base64.decode(decrypted, 0));
      } catch (Exception e) {
         // On failure appDetails keeps its previous value.
         e.printStackTrace();
      }

   }

   public ServersDetailsListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
