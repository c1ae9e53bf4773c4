/*
 * Robolectric tests for ServersListActivity, which shows servers from the encrypted "app_details"
 * and "file_details" values in "app_values". Tapping a row stores that server in
 * "connection_data", with its profile, user name and password sealed under the app's key. The
 * tests derive that key the same way BackendServer does, read the expected values from the same
 * JSON fixtures the backend serves, and cover three cases. These are stored lists, lists fetched
 * from a local BackendServer when nothing is stored, and lists that are broken or sealed under
 * another key.
 */
package co.soldemex.thpro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.core.AppUtils;
import app.core.Prefs;
import app.util.CryptoUtils;
import backend.BackendServer;
import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;
import de.blinkt.openvpn.core.NativeUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServersListActivityTest {
    Application app;
    String key;
    /**
     * values is the "app_values" store holding the server and profile lists; conn is the
     * "connection_data" store holding the chosen server.
     */
    SharedPreferences values, conn;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationLoader.context = app;
        AppUtils.prefs = new Prefs();
        // Uses the same two decode steps as BackendServer.key(), so lists sealed here match what
        // the backend sends.
        key = CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader()));
        values = app.getSharedPreferences("app_values", 0);
        conn = app.getSharedPreferences("connection_data", 0);
    }

    /**
     * Reads a fixture as UTF-8 from the folder BackendServer serves, so expected values and served
     * values come from the same file.
     */
    static String json(String name) throws Exception {
        return new String(Files.readAllBytes(new File(BackendServer.DATA_DIR, name).toPath()), "UTF-8");
    }

    /**
     * Puts a "file" value into connection_data before launch; the fetch test, which leaves it
     * unset, instead sees the lists fetched from the backend.
     */
    ListView open(String servers, String files) {
        conn.edit().putString("file", "stored").commit();
        values.edit().putString("app_details", servers).putString("file_details", files).commit();
        return Robolectric.setupActivity(ServersListActivity.class).findViewById(R.id.ls_servers_list_light);
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so it does not depend on the
     * ListView having been laid out.
     */
    View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The chosen server i is stored, its profile, user and password sealed with the app's key. */
    void assertChosen(int i) throws Exception {
        // Index i in the "free" server array is expected to pair with index i in the "ovpn_file"
        // profile array.
        JSONObject s = new JSONObject(json("servers.json")).getJSONArray("free").getJSONObject(i);
        JSONObject p = new JSONObject(json("profiles.json")).getJSONArray("ovpn_file").getJSONObject(i);
        assertEquals(s.getString("id"), conn.getString("id", null));
        assertEquals(s.getString("city"), conn.getString("city", null));
        assertEquals(p.getString("file"), CryptoUtils.decrypt(key, conn.getString("file", null)));
        assertEquals(p.getString("username"), CryptoUtils.decrypt(key, conn.getString("username", null)));
        assertEquals(p.getString("password"), CryptoUtils.decrypt(key, conn.getString("password", null)));
        assertTrue(AppUtils.prefs.preferences.getBoolean("newServer", false));
    }

    /**
     * Fetches run off the main thread, so each round sleeps 50 ms in real time and then idles the
     * looper 50 ms, for at most 200 rounds (about 10 s). The final assertion fails if the
     * condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void storedListsShowRowsAndRowTapStoresServer() throws Exception {
        // Lists stored here are sealed plain JSON, not Base64, which is the form the fetch test
        // shows the screen saves after a fetch.
        ListView list = open(CryptoUtils.encrypt(key, json("servers.json")), CryptoUtils.encrypt(key, json("profiles.json")));
        assertEquals(2, list.getAdapter().getCount());
        View tokyo = row(list, 1);
        assertEquals("Tokyo", ((TextView) tokyo.findViewById(R.id.tv_country)).getText().toString());
        // the row's flag, picked by a numeric id, is the country the main screen picks by name
        assertEquals(R.drawable.japan, shadowOf(((ImageView) tokyo.findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());
        // Tapping the row at index 1 (Tokyo) stores server 1 and its profile.
        tokyo.findViewById(R.id.ll_item).performClick();
        assertChosen(1);
    }

    @Test
    public void noStoredServerFetchesSavesShowsAndRefreshFetchesAgain() throws Exception {
        BackendServer b = new BackendServer();
        // Port 0 gets any free port; storeHosts points the app's localhost1 to localhost3 settings
        // at this server.
        BackendServer.storeHosts(app, b.start(0));
        try {
            ServersListActivity a = Robolectric.setupActivity(ServersListActivity.class);
            ListView list = a.findViewById(R.id.ls_servers_list_light);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            // The backend sends encrypt(key, Base64(JSON)), yet the stored value decrypts to the
            // bare JSON, so the screen decodes the Base64 before resealing.
            assertEquals(json("servers.json"), CryptoUtils.decrypt(key, values.getString("app_details", null)));
            assertEquals(json("profiles.json"), CryptoUtils.decrypt(key, values.getString("file_details", null)));

            // Clears the stored lists so that the check after the refresh can only pass if the
            // lists were fetched again.
            values.edit().clear().commit();
            a.findViewById(R.id.floating_refresh).performClick();
            waitFor(() -> values.contains("file_details"));
            assertEquals(json("servers.json"), CryptoUtils.decrypt(key, values.getString("app_details", null)));

            // The row's checkbox chooses server 0 just as a row tap does, and it also finishes the
            // screen.
            row(list, 0).findViewById(R.id.checkbox_server).performClick();
            assertChosen(0);
            assertTrue(a.isFinishing());
        } finally {
            b.stop();
        }
    }

    @Test
    public void brokenStoredListsShowOnlyWhatParses() throws Exception {
        JSONObject servers = new JSONObject(json("servers.json"));
        // With "signal" removed, only the second server fails to parse. Frankfurt alone remains,
        // so each entry is parsed on its own.
        servers.getJSONArray("free").getJSONObject(1).remove("signal");
        ListView list = open(CryptoUtils.encrypt(key, servers.toString()), CryptoUtils.encrypt(key, json("profiles.json")));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Frankfurt", ((TextView) row(list, 0).findViewById(R.id.tv_country)).getText().toString());

        // lists sealed under another key, and plain Base64, are foreign: no rows, no crash
        list = open(CryptoUtils.encrypt("other", json("servers.json")), CryptoUtils.encode(json("profiles.json")));
        assertEquals(0, list.getAdapter().getCount());
    }
}
