package app.ui.listeners;

import android.os.Bundle;

/**
 * Shared, stateless error callback that builds an "exception" bundle entry prefixed with "SA1".
 */
public final class CrashReportLogger implements j.a.b.p.a {
   public static final CrashReportLogger instance = new CrashReportLogger();

   @Override
   public final void a(j.a.b.t error) {
      new Bundle().putString("exception", "SA1" + error.toString());
   }
}
