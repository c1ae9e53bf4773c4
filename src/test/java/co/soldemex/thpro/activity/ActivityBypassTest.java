/*
 * Robolectric tests for ActivityBYPASS, the screen where the user picks apps and turns the bypass
 * switch on or off. setUp resets the shared statics and installs two launchable packages, one of
 * them flagged as a system app. Each test then drives the switch, a row's checkbox or card, and
 * the done or back buttons. It checks the visible views, the "bypass" flag, AppUtils.names and the
 * "listbypass" value the screen saves.
 */
package co.soldemex.thpro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import app.core.AppListAdapter;
import app.core.AppUtils;
import app.core.Prefs;
import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;
import de.blinkt.openvpn.core.OpenVPNService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityBypassTest {
    /**
     * NOTES is an ordinary user app; SYS is installed with FLAG_SYSTEM so the first test can check
     * that system apps stay off the list.
     */
    static final String NOTES = "com.example.notes", SYS = "com.example.sys";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test, so each one is replaced here; otherwise names or
        // preferences from one test would leak into the next.
        ApplicationLoader.context = app;
        AppUtils.prefs = new Prefs();
        AppUtils.names = new ArrayList<>();
        install(app, NOTES, 0);
        install(app, SYS, ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * Gives the package both a PackageInfo and a MAIN/LAUNCHER activity, which is how a real
     * launchable app looks to the package manager.
     */
    static void install(Application app, String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Idles the main looper first so that the RecyclerView has bound its rows. If pkg is not
     * listed, indexOf gives -1; if the row is not bound, RecyclerView returns null for it.
     */
    AppListAdapter.AppViewHolder holder(ActivityBYPASS a, String pkg) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        int pos = ((AppListAdapter) a.adapter).packages.indexOf(pkg);
        return (AppListAdapter.AppViewHolder) a.recyclerView.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Reads the stored list as a raw string. Per these tests, a one-entry list reads back as just
     * that package name and an empty list reads back as "".
     */
    String saved() {
        return AppUtils.prefs.preferences.getString("listbypass", null);
    }

    @Test
    public void listsUserAppsSwitchShowsListAndDoneSavesCheckedApp() {
        // VPN state is not connected, so done should only save and finish; the second test covers
        // the connected case.
        OpenVPNService.v = "";
        ActivityBYPASS a = Robolectric.setupActivity(ActivityBYPASS.class);
        List<String> listed = ((AppListAdapter) a.adapter).packages;
        assertTrue(listed.contains(NOTES));
        assertFalse(listed.contains(SYS));

        a.findViewById(R.id.switch_bypass).performClick();
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.helpLayout.getVisibility());
        assertTrue(AppUtils.prefs.preferences.getBoolean("bypass", false));
        // Checking a row is expected to add its package to AppUtils.names right away, before
        // anything is saved.
        holder(a, NOTES).checkBox.performClick();
        assertEquals(Arrays.asList(NOTES), AppUtils.names);
        // ll_server_back acts as done here: it writes AppUtils.names to "listbypass" and finishes.
        a.findViewById(R.id.ll_server_back).performClick();
        assertEquals(NOTES, saved());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backDropsDuplicatesAndRestartsWhenConnectedSwitchOffEmptiesList() {
        // Because the VPN is connected, leaving the screen is expected to also set "newServer".
        OpenVPNService.v = "CONNECTED";
        AppUtils.prefs.putBoolean("bypass", true);
        // Stores NOTES twice, so that the back press below must save it only once.
        AppUtils.prefs.putStringList("listbypass", new ArrayList<>(Arrays.asList(NOTES, NOTES)));
        ActivityBYPASS a = Robolectric.setupActivity(ActivityBYPASS.class);
        assertTrue(holder(a, NOTES).checkBox.isChecked());
        // Two card taps toggle the row twice and leave it checked as it started.
        holder(a, NOTES).appCard.performClick();
        holder(a, NOTES).appCard.performClick();
        a.onBackPressed();
        assertEquals(NOTES, saved());
        assertTrue(AppUtils.prefs.preferences.getBoolean("newServer", false));
        assertTrue(a.isFinishing());

        // The finishing activity still handles clicks. Turning the switch off hides the list,
        // shows the help, clears "bypass" and saves an empty list.
        a.findViewById(R.id.switch_bypass).performClick();
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, a.helpLayout.getVisibility());
        assertFalse(AppUtils.prefs.preferences.getBoolean("bypass", true));
        assertEquals("", saved());
    }
}
