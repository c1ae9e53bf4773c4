/*
 * Drives the main VPN screen: onCreate binds the views, starts a circular path animation for one
 * planet image, and then either shows the connected view or plays a timed splash sequence. While
 * the screen is visible, a local receiver for "connectionState" broadcasts passes each "state"
 * string to handleState. handleState switches the status text, progress ring, colors and planet
 * animation between the connected, connecting and disconnected looks. toggleConnection asks for
 * VPN consent if needed, after which connectWithProfile decrypts the stored profile and
 * credentials and hands them to VpnStarter. Shared state lives in AppUtils statics and
 * preferences, notably AppUtils.connection, AppUtils.connected and the "connection_data"
 * preferences.
 */
package co.soldemex.thpro.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import com.iammert.tileprogressview.TiledProgressView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.skyfishjy.library.RippleBackground;
import com.tomer.fadingtextview.FadingTextView;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;

import app.ui.listeners.BypassClickListener;
import app.ui.listeners.ConnectionWaitTimer;
import app.ui.listeners.CreateShortcutClickListener;
import app.ui.listeners.LaunchAfterConnectRunnable;
import app.ui.listeners.MainActivityRefreshRunnable;
import app.ui.listeners.MainConnectClickListener;
import app.ui.listeners.NativeAdErrorLogger;
import app.ui.listeners.NativeAdLoadedListener;
import app.ui.listeners.OpenServersClickListener;
import app.ui.listeners.OptimalServerProgressRunnable;
import app.ui.listeners.ProgressDoneRunnable;
import app.ui.listeners.ResetLongClickListener;
import app.ui.listeners.ServerSearchProgressRunnable;
import app.ui.listeners.ServerTypeSelectedAction;
import app.ui.listeners.ShareAppClickListener;
import app.ui.listeners.ShowLoadingRunnable;
import app.ui.listeners.StartupUpdateCheckRunnable;
import app.core.AppUtils;
import app.core.DashedLineView;
import app.core.InterstitialAdManager;
import app.core.PathTranslationRunnable;
import app.util.CryptoUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

import launcher.vpn.api.VpnStarter;

import secure.config.core.util.VpnRunner;

import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

/**
 * View references are public fields filled by onCreate, so any method that touches them needs
 * onCreate to have run first.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set only by handleState on a WAIT state; showDisconnected and onBackPressed cancel it when
     * present.
     */
    public CountDownTimer connectTimer;
    public CircularProgressBar progressBar;
    public LinearLayout connectLayout, waitLayout, refreshLayout;
    public ImageView bypassButton, shareImage, connectImage;
    public RelativeLayout countryLayout, splashLayout, mainLayout;
    public ThemedToggleButtonGroup serverTypeGroup;
    public TextView statusText, cityText, countryText, splashText;
    public ImageView countryFlag , planetOne, planetTwo, planetThree;
    public RippleBackground rippleBackground;
    public TiledProgressView splashProgress;
    /**
     * These start as placeholders and are replaced from the "connection_data" preferences by
     * updateLocationUi on every onResume.
     */
    public String city = "NULL", image = "NULL", country = "";
    /**
     * Only read in this class: while true, a WAIT state shows the connecting look without starting
     * another wait timer.
     */
    public boolean waitingForServer = false;
    public UnifiedNativeAd adHelper;
    
    /**
     * Registered only between onResume and onPause, so states broadcast while the screen is paused
     * are not seen here; setupMainUi resyncs by passing OpenVPNService.v to handleState.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An exception from the UI update is printed and swallowed, so a failing update cannot
            // take the receiver down.
            try {
                handleState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    };

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showDisconnected() {
        statusText.setText(R.string.disconnected);
        RippleBackground rippleBackground = this.rippleBackground;
        rippleBackground.stopRippleAnimation();
        statusText.setTextColor(getResources().getColor(R.color.colorRed));
        connectImage.setColorFilter(getResources().getColor(R.color.colorRed));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminateMode(false);
        progressBar.setProgressBarColor(getResources().getColor(R.color.colorRed));
        progressBar.setBackgroundProgressBarColor(getResources().getColor(R.color.white));
        connectLayout.setBackground(getResources().getDrawable(R.drawable.shape_circuler));
        mainLayout.setBackground(null);

        // Stops any wait timer started by a WAIT state, so it cannot keep counting after the
        // connection has dropped.
        if (connectTimer != null)
            connectTimer.cancel();

        // Only a1 is started: planetThree slides 50 px up over 800 ms and stays there because of
        // fillAfter. Deltas are relative to the layout position, so the slide starts from there
        // even after showConnected moved the planet down.
        Animation a1 = new TranslateAnimation(0, 0, 0, -50);
        Animation a2 = new TranslateAnimation(0, 0, 0 ,    0);
        Animation a3 = new TranslateAnimation(0, 130, 0 ,0);
        Animation a4 = new TranslateAnimation(0, -130, 0 ,    0);

        a2.setDuration(1000);
        a2.setFillAfter(true);
        a1.setDuration(800);
        a1.setFillAfter(true);
        a3.setDuration(500);
        a3.setFillAfter(true);
        a4.setDuration(500);
        a4.setFillAfter(true);
        planetThree.startAnimation(a1);
    }
    /**
     * Maps a state string to the UI; null and unrecognised strings change nothing, and AUTH only
     * logs.
     */
    public void handleState(String state)
    {
        if(state != null) {
            switch (state) {
                case "CONNECTED":
                    // setStatusText("connected") does not set text; it calls showConnected itself.
                    setStatusText("connected");
                    showConnected();
                    	break;
                case "WAIT":
                    showConnecting();
                    Log.e("vpn" , "waiting for server connection!!");
                    // The timer starts only when no wait is flagged and isVpnConnected is false.
                    // It is built with 15000 and 1000 and kept in connectTimer so it can be
                    // cancelled; a later WAIT replaces the reference held here.
                    if (!waitingForServer) {
                        if (!isVpnConnected()) {
                            connectTimer = new ConnectionWaitTimer(this, 15000, 1000).start();
                        }
                    }
                    	break;
                case "AUTH":
                    Log.e("vpn" , "server authenticating!!");
                    	break;
                case "RECONNECTING":
                    setStatusText("connecting");
                    showConnecting();
                    Log.e("vpn" , "Reconnecting...");
                    	break;
                case "NONETWORK":
                    showDisconnected();
                    Log.e("vpn" , "No network connection");
                    	break;
                case "DISCONNECTED":
                    setStatusText("connect");
                    // Clearing this value makes isVpnConnected return false until a new value is
                    // set.
                    OpenVPNService.v = "";
                    showDisconnected();
                    Intent main = new Intent(Intent.ACTION_MAIN);
                    // The component name is the application package name plus
                    // ".activity.MainActivity", so the intent resolves to this class only while
                    // the package name equals co.soldemex.thpro.
                    main.setComponent(new ComponentName(getApplicationContext().getPackageName(), getApplicationContext().getPackageName() + ".activity.MainActivity"));
                    AppUtils.showNotification(false, "vpn not connected", "TAP to connect now", main);
                    	break;
            }
        }
    }

    /**
     * Reads the profile, country and credentials from the "connection_data" preferences and starts
     * the tunnel through VpnStarter; toggleConnection and onActivityResult call it once VPN
     * consent exists.
     */
    public final void connectWithProfile() {

        try {
        	 SharedPreferences mPreferences;
            String data = "";
            mPreferences = getSharedPreferences("connection_data", Context.MODE_PRIVATE);

                // The raw value is kept only to test whether a profile was ever saved; the
                // decryption below falls back to "NA" rather than "" when the key is absent.
                String string = mPreferences.getString("file", "");
                  // The stored profile, username and password are all decrypted with the same key,
                  // derived by applying CryptoUtils.decode twice to the value from
                  // NativeUtils.getjniloader. Values written to "connection_data" must have been
                  // encrypted with that same derivation, or decryption yields unusable text.
                  data = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),mPreferences.getString("file", "NA" )));

             // Falls back to "USA", the same default that updateLocationUi shows.
             String country = mPreferences.getString("country","USA");	
            
             String mUsername = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader()))   , mPreferences.getString("username", ""))); 
             
        	String mPassword =String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), mPreferences.getString("password", "")));
            

            // No stored profile: fall back to the bundled emergency config
            if (string.isEmpty()) {
                SharedPreferences preferences = AppUtils.preferences;
                try {
                    // The decryption above has already run; here its result is replaced by the
                    // asset's text, or by the literal "null" if reading fails, and that
                    // replacement is what VpnStarter receives.
                    data = AppUtils.readStream(ApplicationLoader.context.getAssets().open("fonts/s"));
                } catch (Exception e) {
                    e.printStackTrace();
                    data = "null";
                }
                Log.e("SelectedPRofile", "EMERGENCY");
                // Runs after the fallback data is chosen, so this connection still uses the local
                // data string; onCreate's splash path makes the same call.
                AppUtils.requestFirstConfig();
            }
            // Marks this connection as started here; showConnected reads the flag to post
            // LaunchAfterConnectRunnable once and then clears it.
            AppUtils.connected = true;
            VpnStarter.startVpn(this , data, country, mUsername, mPassword);
        } catch (RemoteException e4) {
                       e4.printStackTrace();
                    }
    }

    /**
     * Stops the service and destroys the process held by VpnRunner, then shows the idle look. If
     * either step throws, it returns false without touching the UI. Callers in this class ignore
     * the result.
     */
    public boolean disconnectVpn() {
        try {
            VpnRunner.service.stopVpn();
            VpnRunner.process.destroy();
            showDisconnected();
            setStatusText("connect");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Receives the outcome of the VPN consent screen that toggleConnection opens. -1 is
     * Activity.RESULT_OK; the request code is not checked, so any OK result here starts a
     * connection, and any other result shows a toast.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1) {
            connectWithProfile();
            return;
        }
        Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        if (connectTimer != null)
            connectTimer.cancel();
        if (AppUtils.prefs.preferences.getBoolean("add_shortcut", false)) {
            super.onBackPressed();
        } else if (!AppUtils.prefs.preferences.getBoolean("add_shortcut", false)) {
            // Set before the dialog shows, so the offer is made once whether the user picks ADD or
            // No.
            AppUtils.prefs.putBoolean("add_shortcut", true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Fast Connect");
            builder.setMessage("do you want add fast connect shortcut to home screen?");
            CreateShortcutClickListener createShortcutClickListener = new CreateShortcutClickListener(this);
            builder.setPositiveButton("ADD", createShortcutClickListener);
            builder.setNegativeButton("No", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // -1 and -2 are the dialog's positive and negative button ids, and -16777216 is opaque
            // black (0xFF000000). AlertDialog creates its buttons only when shown, which is why
            // the styling follows the first show call.
            dialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimaryLight));
            dialog.getButton(-2).setTextColor(-16777216);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        AppUtils.prefs.putBoolean("onePressBack", false);
        // The "init" flag is only set here on first launch; nothing else in this class reads it.
        if (!AppUtils.prefs.preferences.getBoolean("init", false)) {
            AppUtils.prefs.putBoolean("init", true);
        }
        // MobileAds is initialised here whenever an AdMob id is configured; setupMainUi may
        // initialise again once, guarded by "admobFirstInit".
        if (!AppUtils.getAdmobId().isEmpty()) {
            Log.e("admob", "init frist");
            MobileAds.initialize(this, AppUtils.getAdmobId());
        }
        // Must exist before setupMainUi or showConnected run, because both call load methods on
        // AppUtils.connection.
        AppUtils.connection = new InterstitialAdManager(this);
        
        
        // Every view field is bound in this block; the state receiver registered in onResume and
        // every UI method rely on it having run first.
        this.rippleBackground = (RippleBackground) findViewById(R.id.rippleBtn);
        this.connectLayout = (LinearLayout) findViewById(R.id.layout_connect);
        this.statusText = (TextView) findViewById(R.id.centerImage);
        this.progressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        this.splashProgress = (TiledProgressView) findViewById(R.id.circularProgressBar_splash);
        this.connectImage = (ImageView) findViewById(R.id.img_connect);
        DashedLineView dashedLineView = new DashedLineView(this);
        
        this.countryLayout = (RelativeLayout) findViewById(R.id.layout_country);
        this.cityText = (TextView) findViewById(R.id.city_name);
        this.countryText = (TextView) findViewById(R.id.country_name);
        this.countryFlag = (ImageView) findViewById(R.id.img_country);
        this.bypassButton = (ImageView) findViewById(R.id.ByPassBtn);
        this.shareImage = (ImageView) findViewById(R.id.share_img);
       

        this.mainLayout = (RelativeLayout) findViewById(R.id.layout_main);

        this.splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        this.splashText = (TextView) findViewById(R.id.txtOnSplashChange);
        this.waitLayout = (LinearLayout) findViewById(R.id.wait_layout);
        this.refreshLayout = (LinearLayout) findViewById(R.id.refrshBtn);

        FadingTextView adsText = (FadingTextView) findViewById(R.id.fadingTextView);

        this.serverTypeGroup = (ThemedToggleButtonGroup) findViewById(R.id.server_type);

        this.planetOne = (ImageView) findViewById(R.id.planet1);
        this.planetTwo = (ImageView) findViewById(R.id.planet2);
        this.planetThree = (ImageView) findViewById(R.id.planet3);

        Path path = new Path();
        // A circle of radius 60 centred on (0, 0), drawn clockwise, which the planet follows.
        path.addCircle(0.0f, 0.0f, 60.0f, Path.Direction.CW);

        // Move planetTwo along the circle, replacing any earlier path animation for the same view
        ImageView animatedPlanet = planetTwo;
        // The map and handler are static and shared by every instance of this screen, so they are
        // created lazily and reused.
        if (PathTranslationRunnable.running == null) {
            PathTranslationRunnable.running = new HashMap<>();
        }
        if (PathTranslationRunnable.handler == null) {
            PathTranslationRunnable.handler = new Handler();
        }
        // Entries are keyed by the view's hashCode; an earlier runnable for the same view is
        // unposted and dropped so that two never drive it at once.
        if (PathTranslationRunnable.running.containsKey(animatedPlanet.hashCode())) {
            HashMap<Integer, PathTranslationRunnable> runnables = PathTranslationRunnable.running;
            if (runnables != null && PathTranslationRunnable.handler != null) {
                PathTranslationRunnable previous = runnables.get(animatedPlanet.hashCode());
                if (previous != null) {
                    PathTranslationRunnable.handler.removeCallbacks(previous);
                    PathTranslationRunnable.running.remove(animatedPlanet.hashCode());
                }
            }
        }
        // First run is 33 ms later; the runnable is stored under the same key so that onDestroy
        // can find and remove it.
        PathTranslationRunnable pathRunnable = new PathTranslationRunnable(animatedPlanet, path, 33, 1);
        PathTranslationRunnable.running.put(animatedPlanet.hashCode(), pathRunnable);
        PathTranslationRunnable.handler.postDelayed(pathRunnable, 33);

        // Already connected: skip the splash, show the wait layout, build the main UI at once, and
        // post ShowLoadingRunnable to run 3500 ms later.
        if (isVpnConnected()) {
            AppUtils.connection.loadInterstitial3();
            mainLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            new android.os.Handler().postDelayed(new ShowLoadingRunnable(this), 3500);
            splashLayout.setVisibility(View.GONE);
            setupMainUi();
        } else {
            // Not connected: show the splash and post four steps at 2000, 4000, 7000 and 8500 ms
            // after creation, each on the main thread's Handler.
            mainLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);

            AppUtils.requestFirstConfig();

            AppUtils.connection.loadInterstitial1();

            splashText.setText("WELCOME");
            splashProgress.setColorRes(R.color.white);
            splashProgress.setLoadingColorRes(R.color.colorPrimaryLight);

            new android.os.Handler().postDelayed(new ServerSearchProgressRunnable(this), 2000);
            new android.os.Handler().postDelayed(new OptimalServerProgressRunnable(this), 4000);
            new android.os.Handler().postDelayed(new ProgressDoneRunnable(this), 7000);
            new android.os.Handler().postDelayed(new StartupUpdateCheckRunnable(this), 8500);
        }
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so the receiver is added and removed once per
        // visible period.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.stateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshes the location views before the receiver goes live; this also acts on a pending
        // "newServer" flag each time the screen returns.
        updateLocationUi();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.stateReceiver, new IntentFilter("connectionState"));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A recreated screen has a new planet view with another hashCode, so its onCreate cannot
        // find this runnable: it is stopped here, or it would keep moving the old view.
        PathTranslationRunnable.handler.removeCallbacks(PathTranslationRunnable.running.remove(planetTwo.hashCode()));
        super.onDestroy();
    }

    /**
     * Loads the city, country and flag key from "connection_data", defaulting to BOSTON, USA and
     * unitedstates, then sets the two texts and the flag image.
     */
    public void updateLocationUi() {
        SharedPreferences mPref = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
        city = mPref.getString("city", "BOSTON");
        country = mPref.getString("country", "USA");
        image = mPref.getString("image", "unitedstates");

        countryText.setText(country);
        cityText.setText(city);

        // Each known key maps to its flag drawable; "germany" and any unknown key, for example
        // "brazil", both fall through to the germany flag.
        switch (image) {
            case "australia":
                countryFlag.setImageResource(R.drawable.australia);
                break;
            case "canada":
                countryFlag.setImageResource(R.drawable.canada);
                break;
            case "finland":
                countryFlag.setImageResource(R.drawable.finland);
                break;
            case "france":
                countryFlag.setImageResource(R.drawable.france);
                break;
            case "italy":
                countryFlag.setImageResource(R.drawable.italy);
                break;
            case "japan":
                countryFlag.setImageResource(R.drawable.japan);
                break;
            case "luxemburg":
                countryFlag.setImageResource(R.drawable.luxemburg);
                break;
            case "netherlands":
                countryFlag.setImageResource(R.drawable.netherlands);
                break;
            case "poland":
                countryFlag.setImageResource(R.drawable.poland);
                break;
            case "russia":
                countryFlag.setImageResource(R.drawable.russia);
                break;
            case "singapore":
                countryFlag.setImageResource(R.drawable.singapore);
                break;
            case "southkorea":
                countryFlag.setImageResource(R.drawable.south_korea);
                break;
            case "spain":
                countryFlag.setImageResource(R.drawable.spain);
                break;
            case "switzerland":
                countryFlag.setImageResource(R.drawable.switzerland);
                break;
            case "thailand":
                countryFlag.setImageResource(R.drawable.thialand);
                break;
            case "unitedkingdom":
                countryFlag.setImageResource(R.drawable.united_kingdom);
                break;
            case "unitedstates":
                countryFlag.setImageResource(R.drawable.united_states);
                break;
            case "vietnam":
                countryFlag.setImageResource(R.drawable.vietnam);
                break;
            case "germany":
            default:
            	countryFlag.setImageResource(R.drawable.germany);
            	break;
        }

        // The flag is cleared before acting, so it is handled only once. When connected, the
        // tunnel is stopped first; in both cases MainActivityRefreshRunnable runs 1500 ms later.
        if (AppUtils.prefs.preferences.getBoolean("newServer", false)) {
            AppUtils.prefs.putBoolean("newServer", false);
            Log.e("OPENVPNSTATES", OpenVPNService.v);
            if (isVpnConnected()) {
                disconnectVpn();
                Toast.makeText(this, "CONNECTING TO NEW SERVER...", Toast.LENGTH_SHORT).show();
                new android.os.Handler().postDelayed(new MainActivityRefreshRunnable(this), 1500);
            } else {
                Toast.makeText(this, "Connecting to new Server...", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainActivityRefreshRunnable(this), 1500);
            }
        }
    }

    /**
     * Finishes the main screen: one-time ad setup, a native ad at most once per minute value,
     * listener wiring, and a UI sync with OpenVPNService.v.
     */
    public final void setupMainUi() {
        // Runs once per install: "admobFirstInit" is set before initialising, so later calls skip
        // this block.
        if (!AppUtils.getAdmobId().isEmpty() && !AppUtils.prefs.preferences.getBoolean("admobFirstInit", false)) {
            AppUtils.prefs.putBoolean("admobFirstInit", true);
            Log.e("admob", "init");
            MobileAds.initialize(this, AppUtils.getAdmobId());
            AppUtils.connection.loadInterstitial1();
        }

        // Throttles native ad requests by minute value. With 12 stored, a call in minute 12 does
        // nothing, while a call in minute 13 stores 13 and requests an ad. The stored default is
        // 0, so a first call when getCurrentMinute returns 0 is skipped as well.
        if (AppUtils.getCurrentMinute() != AppUtils.prefs.preferences.getInt("lastMinLoadNativeAd", 0)) {
            if (AppUtils.prefs.preferences.getBoolean("admob_is_native", false) && !AppUtils.getAdmobNative().isEmpty()) {
                AppUtils.prefs.putInt("lastMinLoadNativeAd", AppUtils.getCurrentMinute());
                Log.e("RefreshNative", "listen");

                // Build the native ad loader and request an ad
                String nativeAdId = AppUtils.getAdmobNative();
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
                NativeAdErrorLogger nativeAdErrorLogger = new NativeAdErrorLogger(this);
                // A loaded ad goes to NativeAdLoadedListener and a failure to NativeAdErrorLogger;
                // the minute is stored again once the request has been issued.
                new AdLoader.Builder(this, nativeAdId).forUnifiedNativeAd(nativeAdLoadedListener).withAdListener(nativeAdErrorLogger).build().loadAd(new AdRequest.Builder().build());
                AppUtils.prefs.putInt("lastMinLoadNativeAd", AppUtils.getCurrentMinute());
            } else {
                Log.e("Adterminit", "native");
            }
        }
        
        updateLocationUi();
        InterstitialAdManager.finishPending = false;
        connectImage.setColorFilter(getResources().getColor(R.color.colorRed));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminateMode(false);
        progressBar.setBackgroundProgressBarColor(getResources().getColor(R.color.colorRed));
        progressBar.setProgressBarColor(getResources().getColor(R.color.colorRed));
        // Applies the current state once, because broadcasts sent before the receiver was
        // registered were missed; a null value leaves the red look set just above.
        handleState(OpenVPNService.v);
        rippleBackground.setOnClickListener(new MainConnectClickListener(this));
        countryLayout.setOnClickListener(new OpenServersClickListener(this));
        // ResetLongClickListener and ServerTypeSelectedAction are shared static instances, while
        // the other listeners are created per call with this activity.
        countryLayout.setOnLongClickListener(ResetLongClickListener.instance);
        bypassButton.setOnClickListener(new BypassClickListener(this));
        shareImage.setOnClickListener(new ShareAppClickListener(this));

        // The select listener is attached before the saved type is reselected: an empty or "AUTO"
        // server_type picks btn1, "GAME" picks btn2, and any other value picks btn3.
        serverTypeGroup.setOnSelectListener(ServerTypeSelectedAction.instance);

        //serverType set
        if (AppUtils.prefs.preferences.getString("server_type", "").isEmpty() || AppUtils.prefs.preferences.getString("server_type", "").equals("AUTO")) {
            serverTypeGroup.selectButton(R.id.btn1);
        } else if (AppUtils.prefs.preferences.getString("server_type", "").equals("GAME")) {
            serverTypeGroup.selectButton(R.id.btn2);
        } else {
            serverTypeGroup.selectButton(R.id.btn3);
        }

        planetOne.setVisibility(View.VISIBLE);
        planetTwo.setVisibility(View.VISIBLE);
        planetThree.setVisibility(View.VISIBLE);
    }

    /**
     * True only for an exact, case-sensitive match with "CONNECTED"; handleState's "DISCONNECTED"
     * branch clears the value, so this then returns false.
     */
    public boolean isVpnConnected() {
        return OpenVPNService.v.equals("CONNECTED");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showConnected() {
        connectImage.setColorFilter(getResources().getColor(R.color.white));
        statusText.setText(R.string.connected);
        statusText.setTextColor(getResources().getColor(R.color.white));
        RippleBackground rippleBackground = this.rippleBackground;
        rippleBackground.startRippleAnimation();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminateMode(false);
        progressBar.setProgress(100.0f);
        progressBar.setProgressBarColor(getResources().getColor(R.color.colorPrimaryLight));
        connectImage.setColorFilter(getResources().getColor(R.color.white));
        connectLayout.setBackground(getResources().getDrawable(R.drawable.shape_circuler_connect));
        mainLayout.setBackground(getResources().getDrawable(R.drawable.app_background));

        // Loads the same interstitial that onCreate loads on its already-connected path.
        AppUtils.connection.loadInterstitial3();
        
        // AppUtils.connected is true only after connectWithProfile, so LaunchAfterConnectRunnable
        // is posted 500 ms later once per connect started there; resetting the flag stops repeated
        // CONNECTED states from posting it again.
        if (AppUtils.connected)
            new Handler().postDelayed(new LaunchAfterConnectRunnable(this), 500);
        AppUtils.connected = false;

        ((NotificationManager) ApplicationLoader.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(741);
        // Only a1 runs: planetThree slides 600 px down over 800 ms and holds there, until
        // showDisconnected's animation moves it back above its layout position.
        Animation a1 = new TranslateAnimation(0, 0, 0, 600);
        Animation a2 = new TranslateAnimation(0, 0, 0 ,    0);
        Animation a3 = new TranslateAnimation(0, 130, 0 ,0);
        Animation a4 = new TranslateAnimation(0, -130, 0 ,    0);

        a2.setDuration(1000);
        a2.setFillAfter(true);
        a1.setDuration(800);
        a1.setFillAfter(true);
        a3.setDuration(500);
        a3.setFillAfter(true);
        a4.setDuration(500);
        a4.setFillAfter(true);
        planetThree.startAnimation(a1);
    }

    /**
     * Starts a connection when isVpnConnected is false, and disconnects otherwise.
     * VpnService.prepare returns null once the user has granted VPN consent, so the profile
     * connects at once; otherwise the consent screen opens with request code 1 and
     * onActivityResult connects. In both cases the status text becomes connecting right away.
     */
    public final void toggleConnection() {
        if (!isVpnConnected()) {
            Intent prepare = VpnService.prepare(this);
            if (prepare != null) {
                startActivityForResult(prepare, 1);
            } else {
                connectWithProfile();
            }
            setStatusText("connecting");
            return;
        }
        disconnectVpn();
    }

    /**
     * Sets the status line from a key. "connected" hands off to showConnected and returns, and an
     * unknown key returns without changing anything. Text color is left to the show methods.
     */
    public void setStatusText(String status) {
        String text = "";
        switch (status) {
            case "connect":
                text = getString(R.string.connect);
                break;
            case "connected":
                showConnected();
                return;
            case "connecting":
                text = getString(R.string.connecting);
                break;
            case "tryDifferentServer":
                text = "Try Different\nServer";
                break;
            case "loading":
                text = "Loading Server..";
                break;
            case "invalidDevice":
                text = "Invalid Device";
                break;
            case "authenticationCheck":
                text = "Authentication \n Checking...";
                break;
            default:
                return;
        }
        statusText.setText(text);
    }

    /**
     * Connecting look: the ring spins in indeterminate mode, icon and text turn red, and the plain
     * circle background is used; the ripple is not touched, so it keeps its previous state.
     */
    public void showConnecting() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminateMode(true);
        statusText.setText(R.string.connecting);
        connectImage.setColorFilter(getResources().getColor(R.color.colorRed));
        statusText.setTextColor(getResources().getColor(R.color.colorRed));
        progressBar.setProgressBarColor(getResources().getColor(R.color.colorRed));
        connectLayout.setBackground(getResources().getDrawable(R.drawable.shape_circuler));
    }
}
