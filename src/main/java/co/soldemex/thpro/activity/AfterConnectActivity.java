package co.soldemex.thpro.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.InterstitialAdManager;
import app.core.Interstitial2Listener;
import app.core.IpInfoRequest;
import app.core.TextViewResponseListener;
import app.core.VolleyLogErrorListener;
import app.ui.listeners.AfterConnectNativeAdListener;
import app.ui.listeners.AfterConnectUiRunnable;
import app.ui.listeners.AfterConnectUpdateRunnable;
import app.ui.listeners.BannerAdLoadListener;
import app.ui.listeners.RateDialogClickListener;
import app.ui.listeners.RatingChangeListener;
import app.ui.listeners.ReviewFlowListener;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import h.b.c.j_2;

import j.c.b.c.a.h_2;
import j.c.b.c.f.a.be0;
import j.c.b.c.f.a.c10;
import j.c.b.c.f.a.i00;
import j.c.b.c.f.a.m10;
import j.c.b.c.f.a.n80;
import j.c.b.c.f.a.s00;
import j.c.b.c.f.a.v80;
import j.c.b.c.f.a.w00;
import j.c.b.e.a.d.f;

import java.util.concurrent.Executor;

import k.a.a.d.n_2;

public class AfterConnectActivity extends j_2 {

    public ImageView countryImage;
    public TextView pingText;
    public TextView ipText;
    public ProgressBar progressIp;
    public ProgressBar progressPing;
    public ProgressBar progressNative;
    public RatingBar rateBar;
    public String flagName = "NULL";
    public boolean backPressedOnce = false;
    public j.c.b.e.a.f.c reviewManager;
    /**
     * Not read in the code shown.
     */
    public static final int DEFAULT_INDEX = 0;

    public j.c.b.c.a.l.j_2 nativeAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_connect);

        InterstitialAdManager connection = new InterstitialAdManager(AfterConnectActivity.this);
        AppUtils.connection = connection;
        // Loads an interstitial only when the remote flag is on and an ad unit id is set.
        if (AppUtils.prefs.preferences.getBoolean("admobset_connect_acitivity", false) && !(AppUtils.getAdmobInterstitial().isEmpty())) {
            // Stores the current second and skips the load if the last load happened in the same
            // second, so two creates in quick succession start only one load.
            if (!(AppUtils.prefs.preferences.getInt("currentSecLoad2", 0) == AppUtils.getCurrentSecond())) {
                AppUtils.prefs.putInt("currentSecLoad2", AppUtils.getCurrentSecond());
                InterstitialAdManager.loadStarted = true;
                // Stored on the shared manager, so the exit and back handlers can show it later
                // through AppUtils.connection.
                connection.interstitial2 = new h_2(connection.context);
                connection.interstitial2.c(AppUtils.getAdmobInterstitial());
                connection.interstitial2.a(new j.c.b.c.a.c.a().a());
                connection.interstitial2.b(new Interstitial2Listener(connection));
            }
        }


        // Native ad loader
        if (!AppUtils.getAdmobNative().isEmpty() && AppUtils.prefs.preferences.getBoolean("admob_is_native", false)) {

            String nativeAdUnit = AppUtils.getAdmobNative();
            h.s.a.D(AfterConnectActivity.this, "context cannot be null");
            s00 nativeListener = c10.c();
            be0 adapterCreator = new be0();
            m10 builder = s00.a(AfterConnectActivity.this, false, new w00(nativeListener, AfterConnectActivity.this, nativeAdUnit, adapterCreator));
            AfterConnectNativeAdListener nativeAdListener = new AfterConnectNativeAdListener(AfterConnectActivity.this);
            try {
                // A RemoteException from either listener call is only logged; the loader is still
                // built without that listener.
                builder.S1(new v80(nativeAdListener));
            } catch (RemoteException e) {
                j.c.b.c.c.l.e.c0("Failed to add google native ad listener", e);
            }

            BannerAdLoadListener adListener = new BannerAdLoadListener(AfterConnectActivity.this);
            try {
                builder.L0(new i00(adListener));
            } catch (RemoteException e) {
                j.c.b.c.c.l.e.c0("Failed to set AdListener.", e);
            }
            j.c.b.c.a.b build;
            // If building fails, build is null and the load call below throws a
            // NullPointerException.
            try {
                build = new j.c.b.c.a.b(AfterConnectActivity.this, builder.Q1());
            } catch (RemoteException e) {
                j.c.b.c.c.l.e.Y("Failed to build AdLoader.", e);
                build = null;
            }
            build.a(new j.c.b.c.a.c.a().a());
        }



        // Turns the Play Core dialog activity on so the in-app review flow can open its UI.
        j.c.b.d.a.y(getPackageManager(),
                new ComponentName(getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        Context appContext = getApplicationContext();
        // Falls back to the activity when no application context is available.
        if (appContext == null) {
            appContext = AfterConnectActivity.this;
        }

        reviewManager = new j.c.b.e.a.f.c(new j.c.b.e.a.f.h_2(appContext));



        progressIp = (ProgressBar) findViewById(R.id.progress_ip);
        progressPing = (ProgressBar) findViewById(R.id.progress_ping);
        progressNative = (ProgressBar) findViewById(R.id.progressbar_native);
        ipText = (TextView) findViewById(R.id.txtip);
        pingText = (TextView) findViewById(R.id.txtping);
        rateBar = (RatingBar) findViewById(R.id.rateBar);
        countryImage = (ImageView) findViewById(R.id.img_country);
        // request method 0 is GET
        h.s.a.c0(ApplicationLoader.context).a(new IpInfoRequest(0, n_2.d("aHR0cHM6Ly93d3cudHJhY2tpcC5uZXQvaXA="), new TextViewResponseListener(ipText), VolleyLogErrorListener.INSTANCE));
        // A fixed placeholder; only the delayed runnable can change the shown values.
        pingText.setText("1<ms");
        // Runs 4.5 s after creation on the thread that creates this handler.
        new Handler().postDelayed(new AfterConnectUiRunnable(this), 4500);

        rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));


        // The star count comes from remote settings; with the default of 0 the bar shows no stars.
        rateBar.setNumStars(AppUtils.prefs.preferences.getInt("rate_starts", 0));
        SharedPreferences settings = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
        // With no stored values, the flag defaults to "unitedstates" and the city to "BOSTON".
        flagName = settings.getString("image", "unitedstates");

        TextView text_connected = (TextView)findViewById(R.id.txtConnected);
        text_connected.setText(new StringBuilder("Connected to '").append(settings.getString("city", "BOSTON")).append("' Successful").toString());

        // Keys must match the stored names exactly; any unknown key falls back to the German flag.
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




        // Any failure while building the dialog is logged, so it never stops onCreate.
        try {
            showRateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the native ad frees it; a RemoteException is logged and destroy still goes
        // on.
        if (nativeAd != null) {
            n80 ad = (n80) nativeAd;
            try {
                ad.a.destroy();
            } catch (RemoteException e) {
                j.c.b.c.c.l.e.Y("", e);
            }
        }
        super.onDestroy();

    }


    /**
     * Starts the in-app review request; with no Play Store service the task fails at once with an
     * error.
     */
    public void requestInAppReview() {
        j.c.b.e.a.f.h_2 reviewService = reviewManager.a;
        f logger = j.c.b.e.a.f.h_2.c;
        logger.b(4, "requestInAppReview (%s)", new Object[]{reviewService.b});
        j.c.b.e.a.h.r task;
        // The listener is still attached below, so it receives either the error or the review
        // result.
        if (reviewService.a == null) {
            logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
            j.c.b.e.a.f.e error = new j.c.b.e.a.f.e();
            task = new j.c.b.e.a.h.r();
            task.b(error);
        } else {
            j.c.b.e.a.h.n_2 pendingTask = new j.c.b.e.a.h.n_2<>();
            reviewService.a.a(new j.c.b.e.a.f.f(reviewService, pendingTask, pendingTask));
            task = pendingTask.a;
        }
        ReviewFlowListener listener = new ReviewFlowListener(this);
        Executor executor = j.c.b.e.a.h.e.a;
        task.b.a(new j.c.b.e.a.h.g_2<>(executor, listener));
        task.c();
    }

    public void showRateDialog() {

        // Shows the dialog only when the remote flag is on and no earlier rating has been
        // recorded.
        boolean rrl = AppUtils.prefs.preferences.getBoolean("rate_dialog", false);
        boolean crl = AppUtils.prefs.preferences.getBoolean("complet_rate", false);

        if (rrl && !crl) {


            String rate_dialog_title_key = AppUtils.prefs.preferences.getString("rate_dialog_title", "");
            String rate_dialog_message_key = AppUtils.prefs.preferences.getString("rate_dialog_message", "");
            String rate_dialog_button_key = AppUtils.prefs.preferences.getString("rate_dialog_button", "");


            // The stored title, message and button text are encoded and decoded before use; empty
            // values give empty text.
            final String rdt = n_2.d(rate_dialog_title_key);
            final String rdm = n_2.d(rate_dialog_message_key);
            final String rdb = n_2.d(rate_dialog_button_key);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(rdt);
            alertDialog.setIcon(R.drawable.ic_launcher);
            // Not cancelable, so the only way out is the positive button.
            alertDialog.setCancelable(false);
            alertDialog
                    .setMessage(rdm)
                    .setCancelable(false)
                    .setPositiveButton(rdb,
                            new RateDialogClickListener(this));
            AlertDialog alert = alertDialog.create();
            alert.show();


            // Buttons exist only after show(), so the colors are set after the first show call.
            Button nbutton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

            // No neutral button is set, so this lookup can return null and the call below would
            // then throw.
            Button neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setTextColor(Color.RED);

            alert.show();

        }
    }

    public void ExitActivityCLick(View view) {



        if (AppUtils.connection.interstitial2 != null) {
            AppUtils.connection.showInterstitial2(false);
        }
        // The short delay lets the interstitial start before the activity finishes.
        new Handler().postDelayed(AfterConnectActivity.this::finish, 100);
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a toast; a second press shows the ad and
        // runs the update runnable after 100 ms.
        if (backPressedOnce) {
            if (AppUtils.connection.interstitial2 != null) {
                AppUtils.connection.showInterstitial2(false);
            }
            new Handler().postDelayed(new AfterConnectUpdateRunnable(this), 100);
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please Wait ...", Toast.LENGTH_SHORT).show();

    }
}
