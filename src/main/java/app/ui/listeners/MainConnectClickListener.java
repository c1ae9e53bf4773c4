/*
 * Handles the main connect button. When not connected, it shows a toast if there is no network,
 * cancels an attempt already in progress, or else optionally shows the first interstitial and
 * starts a connection with the progress bar spinning. When connected, it optionally shows the
 * third interstitial and then disconnects. Ads are shown only when their preference flag is on, an
 * interstitial id is set, the ad object exists and it is not still loading.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.InterstitialAdManager;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;

import de.blinkt.openvpn.core.OpenVPNService;

public final class MainConnectClickListener implements View.OnClickListener{
   public final MainActivity activity;

    @Override
    public final void onClick(View view){
        MainActivity main= this.activity;
        TranslateAnimation out = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
        TranslateAnimation in = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);

        // The progress bar background is reset to white on every click, before any branch is
        // taken.
        main.progressBar.setBackgroundProgressBarColor(main.getResources().getColor(R.color.white));
        if(!main.isVpnConnected()){
            Log.e("Action Click connect", "NOT Connect");
            boolean isvpnc=false;
            if(!AppUtils.isNetworkConnected()){
                Toast.makeText(main, "No Internet Connection! ", Toast.LENGTH_SHORT).show();
            }else{
                // OpenVPNService.v holds the service's current state name; it must be non-null
                // here because equals is called on it.
                String st=OpenVPNService.v;
               // A connection attempt is already under way.
               if(st.equals("WAIT") || st.equals("AUTH") || st.equals("RECONNECTING")){
                  isvpnc=true;
               }
                if(isvpnc){
                    // Clicking during WAIT, AUTH or RECONNECTING cancels that attempt instead of
                    // starting another.
                    main.disconnectVpn();
                    Log.e("Action Click connect", "On Connect");
                }else{
                   InterstitialAdManager manager = AppUtils.connection;
                   // The flag defaults to false, so this ad is skipped until the preference is
                   // set, and an empty interstitial id also skips it.
                   if (AppUtils.prefs.preferences.getBoolean("admob_on_connect_click", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
                       Log.e("Interstial1", "Listen");
                       Log.e("Interstial isLoadingAd1", String.valueOf(InterstitialAdManager.isLoadingInterstitial1));
                       if (manager.interstitial2 != null) {
                           Log.e("Interstial1", "null");
                       }
                       // If the ad is missing or still loading, the connection goes ahead without
                       // showing anything.
                       if (manager.interstitial1 != null && !InterstitialAdManager.isLoadingInterstitial1) {
                           Log.e("Interstial1", "Show");
                           manager.interstitial1.show();
                       }
                   }
                    // Runs whether or not an ad was shown.
                    main.toggleConnection();
                    main.progressBar.setVisibility(View.VISIBLE);
                    main.progressBar.setIndeterminateMode(true);
                    main.statusText.setText(R.string.connecting);
                }
            }
        }else{
           InterstitialAdManager manager = AppUtils.connection;
           // Uses a separate "admob_after_exit" flag, so connect and disconnect ads can be turned
           // on independently.
           if (AppUtils.prefs.preferences.getBoolean("admob_after_exit", false) && !AppUtils.getAdmobInterstitial().isEmpty()) {
               Log.e("Interstial3", "Listen");
               Log.e("Interstial isLoadingAd3", String.valueOf(InterstitialAdManager.isLoadingInterstitial3));
               if (manager.interstitial3 == null) {
                   Log.e("Interstial3", "null");
               }
               if (manager.interstitial3 != null && !InterstitialAdManager.isLoadingInterstitial3) {
                   Log.e("Interstial3", "Show");
                   manager.interstitial3.show();
               }
           }
            // The disconnect happens in the same click, right after any ad has been asked to show.
            main.disconnectVpn();
            Log.e("Action Click connect", "STOP Connect");
        }
    }

    public MainConnectClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
