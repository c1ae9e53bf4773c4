/*
 * On the refresh button, shows a toast and starts a new server fetch with a fresh ServerFetcher
 * bound to this activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import co.soldemex.thpro.activity.ServersListActivity;

public final class RefreshServersClickListener implements View.OnClickListener{
   public final ServersListActivity activity;

   @Override
   public final void onClick(View view){
      ServersListActivity serverlist = this.activity;
       Toast.makeText(serverlist, "Refreshing servers in process...", Toast.LENGTH_SHORT).show();
       // serverlist.new creates a new inner ServerFetcher on each click, tied to this activity
       // instance.
       ServersListActivity.ServerFetcher.fetchServers(serverlist.new ServerFetcher());
   }

   public RefreshServersClickListener(ServersListActivity serverlist) {
      super();
      this.activity = serverlist;
   }
}
