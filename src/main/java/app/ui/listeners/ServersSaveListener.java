/*
 * Runs when a queued request finishes. It encrypts the activity's appDetails and fileDetails with
 * the same native-derived key used for decryption and saves them in the "app_values" preferences.
 * It then loads the servers through a new ServerLoader.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import app.util.CryptoUtils;

import co.soldemex.thpro.activity.ServersListActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import de.blinkt.openvpn.core.NativeUtils;

public final class ServersSaveListener implements RequestQueue.RequestFinishedListener<Object> {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void onRequestFinished(Request<Object> request) {
      ServersListActivity.ServerFetcher fetcher = this.owner;

      try {
         // Mode 0 is MODE_PRIVATE; both values go through one editor so they are applied together.
         SharedPreferences.Editor editor = fetcher.activity.getSharedPreferences("app_values", 0).edit();
         editor.putString("app_details", String.valueOf(CryptoUtils.encrypt(
               CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), fetcher.activity.appDetails)));
         editor.putString("file_details", String.valueOf(CryptoUtils.encrypt(
               CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), fetcher.activity.fileDetails)));
         // apply writes to disk asynchronously, so the preferences update in memory before the
         // file does.
         editor.apply();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Sits outside the try, so servers are loaded even when encrypting or saving failed.
      fetcher.activity.new ServerLoader().loadServers();
   }

   public ServersSaveListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
