package app.vpn.client.listeners;

import co.soldemex.thpro.activity.ServersListActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Once the server-list request finishes, whether it succeeded or failed, asks for the file list.
 */
public final class ServersErrorListener implements RequestQueue.RequestFinishedListener<Object> {
   public final ServersListActivity.ServerFetcher fetcher;

   public ServersErrorListener(ServersListActivity.ServerFetcher fetcher) {
      this.fetcher = fetcher;
   }

   /**
    * Volley calls this for every request the queue finishes, after errors as well as successes, so
    * refreshServers may run more than once.
    */
   @Override
   public final void onRequestFinished(Request<Object> request) {
      this.fetcher.refreshServers();
   }
}
