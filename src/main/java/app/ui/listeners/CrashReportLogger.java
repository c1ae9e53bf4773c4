/*
 * Volley error listener shared through one static instance; on a failed request it puts the error
 * text, prefixed with SA1, into a new Bundle.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CrashReportLogger implements Response.ErrorListener {
   public static final CrashReportLogger instance = new CrashReportLogger();

   @Override
   public final void onErrorResponse(VolleyError error) {
      new Bundle().putString("exception", "SA1" + error.toString());
   }
}
