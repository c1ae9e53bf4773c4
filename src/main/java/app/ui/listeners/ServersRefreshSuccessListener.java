package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import co.soldemex.thpro.activity.ServersListActivity;

/**
 * Shows a success toast for a refresh request.
 */
public final class ServersRefreshSuccessListener implements j.a.b.p.a {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void a(j.a.b.t error) {
      // The toast uses the fetching activity as its context.
      Context context = this.owner.activity;
      CharSequence text = "Refresh Servers Success!";
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
   }

   public ServersRefreshSuccessListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
