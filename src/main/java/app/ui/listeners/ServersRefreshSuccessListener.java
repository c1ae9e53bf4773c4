/*
 * Volley error callback that shows a short "Refresh Servers Success!" toast on the fetcher's
 * activity. The VolleyError passed in is not inspected.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import co.soldemex.thpro.activity.ServersListActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ServersRefreshSuccessListener implements Response.ErrorListener {
   public final ServersListActivity.ServerFetcher owner;

   @Override
   public final void onErrorResponse(VolleyError error) {
      Context context = this.owner.activity;
      CharSequence text = "Refresh Servers Success!";
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
   }

   public ServersRefreshSuccessListener(ServersListActivity.ServerFetcher owner) {
      super();
      this.owner = owner;
   }
}
