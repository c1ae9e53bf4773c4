/*
 * Screen shown after the VPN connects, with ads, the connection details and an optional rate
 * prompt. onCreate may load an interstitial and a native ad, depending on preference flags and
 * non-empty ad unit ids. It then fills in the public IP from a Volley request and shows the city
 * and country flag saved in "connection_data". The InterstitialAdManager it puts in
 * AppUtils.connection is used again by the exit button and the back handler, which show that
 * interstitial before leaving. Back must be pressed twice: the first press only arms the flag.
 */
package co.soldemex.thpro.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;
import app.core.FormRequest;
import app.core.InterstitialAdManager;
import app.core.Interstitial2Listener;
import app.core.TextViewResponseListener;
import app.core.VolleyLogErrorListener;
import app.ui.listeners.AfterConnectNativeAdListener;
import app.ui.listeners.AfterConnectUiRunnable;
import app.ui.listeners.AfterConnectUpdateRunnable;
import app.ui.listeners.BannerAdLoadListener;
import app.ui.listeners.RateDialogClickListener;
import app.ui.listeners.RatingChangeListener;
import app.ui.listeners.ReviewFlowListener;
import app.util.CryptoUtils;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class AfterConnectActivity extends AppCompatActivity {

    public ImageView countryImage;
    public TextView pingText;
    public TextView ipText;
    public ProgressBar progressIp;
    public ProgressBar progressPing;
    public ProgressBar progressNative;
    public RatingBar rateBar;
    public String flagName = "NULL";
    public boolean backPressedOnce = false;
    public ReviewManager reviewManager;
    public static final int DEFAULT_INDEX = 0;

    public UnifiedNativeAd nativeAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_connect);

        // Storing the manager in AppUtils.connection comes before any ad work, because
        // ExitActivityCLick and onBackPressed read interstitial2 through it.
        InterstitialAdManager connection = new InterstitialAdManager(AfterConnectActivity.this);
        AppUtils.connection = connection;
        if (AppUtils.prefs.preferences.getBoolean("admobset_connect_acitivity", false) && !(AppUtils.getAdmobInterstitial().isEmpty())) {
            // Loading is skipped when "currentSecLoad2" already holds the value getCurrentSecond
            // returns now; for example, a second onCreate that sees the same value does not start
            // another load.
            if (!(AppUtils.prefs.preferences.getInt("currentSecLoad2", 0) == AppUtils.getCurrentSecond())) {
                AppUtils.prefs.putInt("currentSecLoad2", AppUtils.getCurrentSecond());
                // The static loading flag is raised before loadAd is called; Interstitial2Listener
                // receives the ad events for this manager.
                InterstitialAdManager.isLoadingInterstitial2 = true;
                connection.interstitial2 = new InterstitialAd(connection.activity);
                connection.interstitial2.setAdUnitId(AppUtils.getAdmobInterstitial());
                connection.interstitial2.loadAd(new AdRequest.Builder().build());
                connection.interstitial2.setAdListener(new Interstitial2Listener(connection));
            }
        }


        // Native ad loader
        if (!AppUtils.getAdmobNative().isEmpty() && AppUtils.prefs.preferences.getBoolean("admob_is_native", false)) {

            String nativeAdUnit = AppUtils.getAdmobNative();
            AfterConnectNativeAdListener nativeAdListener = new AfterConnectNativeAdListener(AfterConnectActivity.this);
            BannerAdLoadListener adListener = new BannerAdLoadListener(AfterConnectActivity.this);
            // The native ad goes to AfterConnectNativeAdListener and ad events go to
            // BannerAdLoadListener; onDestroy frees nativeAd if it was set.
            new AdLoader.Builder(AfterConnectActivity.this, nativeAdUnit).forUnifiedNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        }



        // Enabling this component with DONT_KILL_APP keeps the app process alive while the setting
        // changes; it is done before the ReviewManager is created.
        getPackageManager().setComponentEnabledSetting(
                new ComponentName(getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Falls back to the activity itself when no application context is returned.
        Context appContext = getApplicationContext();
        if (appContext == null) {
            appContext = AfterConnectActivity.this;
        }

        reviewManager = ReviewManagerFactory.create(appContext);



        progressIp = (ProgressBar) findViewById(R.id.progress_ip);
        progressPing = (ProgressBar) findViewById(R.id.progress_ping);
        progressNative = (ProgressBar) findViewById(R.id.progressbar_native);
        ipText = (TextView) findViewById(R.id.txtip);
        pingText = (TextView) findViewById(R.id.txtping);
        rateBar = (RatingBar) findViewById(R.id.rateBar);
        countryImage = (ImageView) findViewById(R.id.img_country);
        // request method 0 is GET
        Volley.newRequestQueue(ApplicationLoader.context).add(new FormRequest(0, CryptoUtils.decode("aHR0cHM6Ly93d3cudHJhY2tpcC5uZXQvaXA="), new TextViewResponseListener(ipText), VolleyLogErrorListener.INSTANCE));
        // The ping label shows a fixed string; nothing is measured.
        pingText.setText("1<ms");
        // The Handler is created on the main thread, so AfterConnectUiRunnable runs there after
        // 4500 ms.
        new Handler().postDelayed(new AfterConnectUiRunnable(this), 4500);

        rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));


        // The number of stars comes from "rate_starts" and is 0 when the key is missing.
        rateBar.setNumStars(AppUtils.prefs.preferences.getInt("rate_starts", 0));
        SharedPreferences settings = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
        // Without a saved "image" entry the flag name is "unitedstates".
        flagName = settings.getString("image", "unitedstates");

        TextView text_connected = (TextView)findViewById(R.id.txtConnected);
        // With a saved city of "Paris" this reads "Connected to 'Paris' Successful"; with no saved
        // city it uses "BOSTON".
        text_connected.setText(new StringBuilder("Connected to '").append(settings.getString("city", "BOSTON")).append("' Successful").toString());

        // Each known name picks the drawable of the same name; any other value, for example
        // "brazil", falls to the default branch and shows the germany drawable.
        switch (flagName) {
            case "unitedstates":
                countryImage.setImageResource(R.drawable.unitedstates);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(R.drawable.unitedkingdom);
                break;
            case "australia":
                countryImage.setImageResource(R.drawable.australia);
                break;
            case "canada":
                countryImage.setImageResource(R.drawable.canada);
                break;
            case "netherlands":
                countryImage.setImageResource(R.drawable.netherlands);
                break;
            case "france":
                countryImage.setImageResource(R.drawable.france);
                break;
            case "finland":
                countryImage.setImageResource(R.drawable.finland);
                break;
            case "italy":
                countryImage.setImageResource(R.drawable.italy);
                break;
            case "japan":
                countryImage.setImageResource(R.drawable.japan);
                break;
            case "luxemburg":
                countryImage.setImageResource(R.drawable.luxemburg);
                break;

            case "spain":
                countryImage.setImageResource(R.drawable.spain);
                break;

            case "poland":
                countryImage.setImageResource(R.drawable.poland);
                break;

            case "russia":
                countryImage.setImageResource(R.drawable.russia);
                break;

            case "germany":
                countryImage.setImageResource(R.drawable.germany);
                break;
            case "singapore":
                countryImage.setImageResource(R.drawable.singapore);
                break;
            case "southkorea":
                countryImage.setImageResource(R.drawable.southkorea);
                break;

            case "vietnam":
                countryImage.setImageResource(R.drawable.vietnam);
                break;

            case "switzerland":
                countryImage.setImageResource(R.drawable.switzerland);
                break;

            case "thailand":
                countryImage.setImageResource(R.drawable.thailand);
                break;

            default:
                countryImage.setImageResource(R.drawable.germany);
                break;
        }




        // Runs last, once all views are bound; any exception from the dialog is printed and
        // onCreate still completes.
        try {
            showRateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the native ad frees it.
        if (nativeAd != null) {
            // The native ad is destroyed before super.onDestroy.
            nativeAd.destroy();
        }
        super.onDestroy();

    }


    /**
     * ReviewFlowListener receives the completed requestReviewFlow task, whether it succeeded or
     * failed.
     */
    public void requestInAppReview() {
        ReviewFlowListener listener = new ReviewFlowListener(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(listener);
    }

    public void showRateDialog() {

        boolean rrl = AppUtils.prefs.preferences.getBoolean("rate_dialog", false);
        boolean crl = AppUtils.prefs.preferences.getBoolean("complet_rate", false);

        // The dialog appears only when "rate_dialog" is true and "complet_rate" is false.
        if (rrl && !crl) {


            String rate_dialog_title_key = AppUtils.prefs.preferences.getString("rate_dialog_title", "");
            String rate_dialog_message_key = AppUtils.prefs.preferences.getString("rate_dialog_message", "");
            String rate_dialog_button_key = AppUtils.prefs.preferences.getString("rate_dialog_button", "");


            // Title, message and button text are read from preferences in encoded form and decoded
            // here; missing keys give empty strings to decode.
            final String rdt = CryptoUtils.decode(rate_dialog_title_key);
            final String rdm = CryptoUtils.decode(rate_dialog_message_key);
            final String rdb = CryptoUtils.decode(rate_dialog_button_key);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(rdt);
            alertDialog.setIcon(R.drawable.ic_launcher);
            // Because the dialog is not cancelable, back and outside touches do not close it; only
            // the positive button, handled by RateDialogClickListener, does.
            alertDialog.setCancelable(false);
            alertDialog
                    .setMessage(rdm)
                    .setCancelable(false)
                    .setPositiveButton(rdb,
                            new RateDialogClickListener(this));
            AlertDialog alert = alertDialog.create();
            alert.show();


            // AlertDialog buttons exist only once the dialog is shown, so the colours are set
            // after show().
            Button nbutton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

            Button neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setTextColor(Color.RED);

            alert.show();

        }
    }

    /**
     * Called from the layout; it shows the interstitial if one was created in onCreate, then
     * finishes the activity after 100 ms.
     */
    public void ExitActivityCLick(View view) {



        if (AppUtils.connection.interstitial2 != null) {
            AppUtils.connection.showInterstitial2(false);
        }
        new Handler().postDelayed(AfterConnectActivity.this::finish, 100);
    }

    @Override
    public void onBackPressed() {
        // On the second press, it shows the interstitial if present and hands the next step to
        // AfterConnectUpdateRunnable after 100 ms; super.onBackPressed is never called here.
        if (backPressedOnce) {
            if (AppUtils.connection.interstitial2 != null) {
                AppUtils.connection.showInterstitial2(false);
            }
            new Handler().postDelayed(new AfterConnectUpdateRunnable(this), 100);
            return;
        }
        // The first press only arms the flag and shows a toast; the screen stays open.
        this.backPressedOnce = true;
        Toast.makeText(this, "Please Wait ...", Toast.LENGTH_SHORT).show();

    }
}
