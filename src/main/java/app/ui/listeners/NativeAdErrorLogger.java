/*
 * Ad listener whose only action is logging the numeric error code under NativeLoaderr when a
 * native ad fails to load.
 */
package app.ui.listeners;

import android.util.Log;

import co.soldemex.thpro.activity.MainActivity;

import com.google.android.gms.ads.AdListener;

public class NativeAdErrorLogger extends AdListener {
   public NativeAdErrorLogger(MainActivity activity) {
   }

   @Override
   public void onAdFailedToLoad(int i) {
      Log.e("NativeLoaderr", String.valueOf(i));
   }
}
