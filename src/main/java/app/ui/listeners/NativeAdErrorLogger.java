package app.ui.listeners;

import android.util.Log;

import co.soldemex.thpro.activity.MainActivity;

public class NativeAdErrorLogger extends j.c.b.c.a.a {
   public NativeAdErrorLogger(MainActivity activity) {
   }

   @Override
   public void c(int i) {
      Log.e("NativeLoaderr", String.valueOf(i));
   }
}
