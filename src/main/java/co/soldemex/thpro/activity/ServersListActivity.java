/*
 * Shows a list of VPN servers and saves the one the user picks. onCreate either starts a network
 * fetch through ServerFetcher, whose Volley callbacks go to listener objects built around the
 * fetcher, or, when a server file is already saved in connection_data, runs ServerLoader.
 * ServerLoader decrypts the JSON stored in app_values into the shared serverRows and fileRows
 * tables and hands ServerItem objects to ServerListAdapter. On a tap, the adapter writes the
 * chosen server and its fileRows entry, encrypted, into connection_data, sets the newServer flag
 * and closes the activity. Because a tap reads fileRows by index, that table must be filled before
 * the list is shown.
 */
package co.soldemex.thpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.soldemex.thpro.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.blinkt.openvpn.core.NativeUtils;

import app.core.AppUtils;

import app.ui.listeners.RefreshServersClickListener;
import app.vpn.client.listeners.ServersErrorListener;
import app.ui.listeners.ServersRefreshSuccessListener;
import app.ui.listeners.ServersDetailsListener;
import app.ui.listeners.ServersFileDetailsListener;
import app.ui.listeners.ServersSaveListener;
import app.ui.listeners.CrashReportLogger;
import app.ui.listeners.ServersListCloseListener;

import java.util.ArrayList;
import java.util.List;

import app.util.CryptoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServersListActivity extends Activity {
    /**
     * Holds the text "NULL" until loadServers replaces it with the decrypted app_details JSON.
     */
    public String appDetails = "NULL";
    public String fileDetails = "NULL";
    /**
     * Both lists live in the layout, but loadServers gives the adapter to only one and hides the
     * other, based on dark_mode.
     */
    public ListView lightList, darkList;
    /**
     * Row table with columns 0 to 7: id, file, city, country, image, ip, active, signal. Only 40
     * rows fit.
     */
    public String[][] serverRows = new String[40][8];
    /**
     * OpenVPN table with columns id, file, username and password. A server's fileId is parsed and
     * used as the row index here, so the index must fall in 0 to 39.
     */
    public String[][] fileRows = new String[40][4];

    @Override
    public void onBackPressed() {
        // Closing leaves the data untouched. The selection handlers in the adapter end with the
        // same finish-and-slide pair.
        finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        //ApplicationValues file data
        SharedPreferences prefAppDetails = getSharedPreferences("app_values", Context.MODE_PRIVATE);
        String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),prefAppDetails.getString("app_details","NULL")));
        // An empty or missing saved file sends the screen to the network. Otherwise the list is
        // built at once from the values already stored in app_values.
        if (getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("file","").isEmpty()){
            ServerFetcher serverFetcher = new ServerFetcher();
            serverFetcher.fetchServers(serverFetcher);
        }
        else {
            ServerLoader serverLoader = new ServerLoader();
            serverLoader.loadServers();
        }

        final TextView textServersTitle = (TextView) findViewById(R.id.tv_servers_title);

        //Find items
        final LinearLayout close = (LinearLayout) findViewById(R.id.ll_server_back);
        // Each listener gets the activity so it can act on this screen when clicked.
        close.setOnClickListener(new ServersListCloseListener(this));
        final FloatingActionButton refresh = (FloatingActionButton) findViewById(R.id.floating_refresh);
        refresh.setOnClickListener(new RefreshServersClickListener(this));

        //Light theme is always applied
        RelativeLayout constraintLayoutSSH = (RelativeLayout) ServersListActivity.this.findViewById(R.id.constraintLayoutServers);
        ImageView goBack = (ImageView) findViewById(R.id.iv_servers_go_back);

        // The background and title are forced to white and black here whatever dark_mode holds.
        // Only the list choice in loadServers looks at that setting.
        SharedPreferences sharedPref = getSharedPreferences("settings_data", Context.MODE_PRIVATE);
        sharedPref.getString("dark_mode", "false");
        constraintLayoutSSH.setBackgroundColor(getResources().getColor(R.color.white));
        textServersTitle.setTextColor(getResources().getColor(R.color.black));
        // The back arrow gets a fixed resource and an opaque black tint so it shows on the white
        // background.
        goBack.setImageResource(2131230853);
        goBack.setColorFilter(0xFF000000);
    }

    /**
     * Rebuilds the list from locally stored, encrypted JSON with no network call. The shared
     * tables are filled first, then the adapter is bound.
     */
    public class ServerLoader {
        public ServerListAdapter adapter;
        public void loadServers(){
            //ApplicationValues file data
            SharedPreferences prefAppDetails = getSharedPreferences("app_values", Context.MODE_PRIVATE);
            // The key comes from decoding the native loader's output twice. If the stored value is
            // missing, "NULL" is passed to decrypt. If decrypt returns null, String.valueOf turns
            // it into the text null, which fails to parse below and leaves the list empty.
            appDetails = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),prefAppDetails.getString("app_details","NULL"))); //Saving details
            fileDetails = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),prefAppDetails.getString("file_details","NULL"))); //Saving details
            // Counts only fully copied server rows, so the list loop later reads no half-filled
            // row.
            int intCount = 0;

            //Get server details
            try {
                JSONObject jsonObj = new JSONObject(appDetails);//Get Object
                JSONArray jObject = jsonObj.getJSONArray("free");//Get Array from object


                // count and intCount move together, but intCount is bumped only after all eight
                // columns are copied. For example, with 45 entries the write to row 40 throws,
                // leaving intCount at 40. If entry 5 lacks "signal", intCount stays at 5.
                int count = 0;
                while (count < jObject.length()) {
                    JSONObject JO = jObject.getJSONObject(count);
                    serverRows[count][0] = JO.getString("id");
                    serverRows[count][1] = JO.getString("file");
                    serverRows[count][2] = JO.getString("city");
                    serverRows[count][3] = JO.getString("country");
                    serverRows[count][4] = JO.getString("image");
                    serverRows[count][5] = JO.getString("ip");
                    serverRows[count][6] = JO.getString("active");
                    serverRows[count][7] = JO.getString("signal");
                    count++;
                    intCount++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                // The tables hold 40 rows; later entries are left out.
                e.printStackTrace();
            }

            //Get openvpn details
            try {
                // Parsed apart from the server list, so a failure here still leaves the servers
                // shown. Taps on them then fail inside the save's catch block.
                JSONObject jsonObj = new JSONObject(fileDetails);
                JSONArray jObject = jsonObj.getJSONArray("ovpn_file");
                int count = 0;
                while (count < jObject.length()) {
                    JSONObject JO = jObject.getJSONObject(count);
                    fileRows[count][0] = JO.getString("id");
                    fileRows[count][1] = JO.getString("file");
                    fileRows[count][2] = JO.getString("username");
                    fileRows[count][3] = JO.getString("password");
                    count++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                // The tables hold 40 rows; later entries are left out.
                e.printStackTrace();
            }

        //Prepare for server loading
        lightList =  (ListView) findViewById(R.id.ls_servers_list_light);
        darkList =  (ListView) findViewById(R.id.ls_servers_list_dark);
        List<ServerItem> servers = new ArrayList<ServerItem>();
        //Filling profiles on screen
        for (int count=0;count<intCount;count++){
            final ServerItem server = new ServerItem();
            server.id = serverRows[count][0];
            server.fileId = serverRows[count][1];
            server.city = serverRows[count][2];
            server.country = serverRows[count][3];
            server.image = serverRows[count][4];
            server.ip = serverRows[count][5];
            server.active = serverRows[count][6];
            server.signal = serverRows[count][7];

            servers.add(server);
        }

        SharedPreferences sharedPref = getSharedPreferences("settings_data", Context.MODE_PRIVATE);
        String darkMode = sharedPref.getString("dark_mode", "false");

        adapter = new ServerListAdapter(servers, ServersListActivity.this);
        // Only the exact text "true" picks the dark list. Anything else, including the default
        // "false", shows the light list.
        if (darkMode.equals("true")) {
            darkList.setAdapter(adapter);
            darkList.setVisibility(View.VISIBLE);
            lightList.setVisibility(View.GONE);
        }
        else {
            lightList.setAdapter(adapter);
            lightList.setVisibility(View.VISIBLE);
            darkList.setVisibility(View.GONE);
        }
        }
    }

    /**
     * Wraps the network requests. The listener classes receive this object and reach the activity
     * through its activity field.
     */
    public class ServerFetcher {
        // Read by the listeners that the fetches report to.
        public final ServersListActivity activity = ServersListActivity.this;

        public static void fetchServers(ServerFetcher serverFetcher) {
            // A fresh queue with its cache cleared forces the list to be downloaded again rather
            // than served from a cached reply.
            RequestQueue queue = Volley.newRequestQueue(serverFetcher.getActivity());
            queue.getCache().clear();

            //Request the server list
            String url = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())), AppUtils.getHost1()));
            // The URL is decrypted from AppUtils.getHost1 with the same native-derived key. A good
            // reply goes to ServersDetailsListener and an error goes to
            // CrashReportLogger.instance.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ServersDetailsListener(serverFetcher), CrashReportLogger.instance);
            queue.add(stringRequest);

            // Runs once the request has finished, whether it worked or failed.
            queue.addRequestFinishedListener(new ServersErrorListener(serverFetcher));
        }

        /**
         * Same pattern as fetchServers, but it targets the getHost2 address. The reply goes to
         * ServersFileDetailsListener, the error path to ServersRefreshSuccessListener, and the
         * finish callback to ServersSaveListener.
         */
        public final void refreshServers(){
            RequestQueue queue = Volley.newRequestQueue(ServersListActivity.this);
            queue.getCache().clear();

            //Request the server files
            String url = String.valueOf(CryptoUtils.decrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),AppUtils.getHost2()));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ServersFileDetailsListener(this), new ServersRefreshSuccessListener(this));
            queue.add(stringRequest);

            queue.addRequestFinishedListener(new ServersSaveListener(this));

        }

        private ServersListActivity getActivity() {
            return ServersListActivity.this;
        }
    }

    /**
     * Binds ServerItem objects to server_item_list rows. It marks the row whose position matches
     * the saved id and turns a tap into a saved selection.
     */
    public class ServerListAdapter extends ArrayAdapter<ServerItem> {
        public List<ServerItem> servers;
        public TextView countryText;
        public ServerListAdapter(List<ServerItem> servers, Context context) {
            super(context, R.layout.server_item_list, servers);
            this.servers = servers;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Every view inside is then reset below, so
            // no state is left over from the row it used to show.
            if(convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.server_item_list, null);
            }

            final ServerItem server = servers.get(position);

            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_server);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticks the box at once, then saves. Encrypted file, username and password
                    // values are taken from fileRows at the row given by fileId. For example,
                    // fileId "2" reads fileRows[2][1..3]. A non-numeric or out-of-range fileId
                    // throws, and the catch below skips the rest.
                    checkBox.setChecked(true);
                    countryText.setTextColor(getResources().getColor(R.color.black));
                    //Saving details
                    try{
                        SharedPreferences sharedPref = getSharedPreferences("connection_data",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("id",server.id);
                        editor.putString("file_id",server.fileId);
                        editor.putString("file",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][1])));
                        editor.putString("username",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][2])));
                        editor.putString("password",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][3])));
                        editor.putString("city",server.city);
                        editor.putString("country",server.country);
                        editor.putString("image",server.image);
                        editor.putString("ip",server.ip);
                        editor.putString("active",server.active);
                        editor.putString("signal",server.signal);
                        // apply writes to disk in the background, so the finish that follows does
                        // not wait on the save.
                        editor.apply();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        // Nothing was saved, so the list stays open and no new server is reported.
                        return;
                    }

                    // Raised only after a save that did not throw, so other screens see the flag
                    // only for a stored server.
                    AppUtils.prefs.putBoolean("newServer", true);
                    finish();
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                }
            });

            CardView cardView = (CardView) convertView.findViewById(R.id.card_servers);
            // Reset on every bind because recycled rows may carry an earlier background.
            cardView.setBackgroundResource(R.drawable.shape_corner_white);
            if(server != null) {
                countryText = (TextView) convertView.findViewById(R.id.tv_country);
                ImageView imageFlag = (ImageView) convertView.findViewById(R.id.iv_flag);
                ImageView imageSignal = (ImageView) convertView.findViewById(R.id.iv_signal_strength);
                LinearLayout linearLayoutItem = (LinearLayout) convertView.findViewById(R.id.ll_item);

                countryText.setText(server.city);
                countryText.setTextColor(ServersListActivity.this.getResources().getColor(R.color.black));

                // Each known image name selects its own resource. Any other name, including an
                // unknown country, falls to the default resource.
                switch (server.image){
                    case "singapore":
                        imageFlag.setImageResource(2131230843);
                        break;
                    case "japan":
                        imageFlag.setImageResource(2131230838);
                        break;
                    case "southkorea":
                        imageFlag.setImageResource(2131230844);
                        break;
                    case "russia":
                        imageFlag.setImageResource(2131230842);
                        break;
                    case "vietnam":
                        imageFlag.setImageResource(2131230851);
                        break;
                    case "thailand":
                        imageFlag.setImageResource(2131230847);
                        break;
                    case "unitedkingdom":
                        imageFlag.setImageResource(2131230848);
                        break;
                    case "unitedstates":
                        imageFlag.setImageResource(2131230849);
                        break;
                    case "switzerland":
                        imageFlag.setImageResource(2131230846);
                        break;
                    case "finland":
                        imageFlag.setImageResource(2131230834);
                        break;
                    case "canada":
                        imageFlag.setImageResource(2131230833);
                        break;
                    case "australia":
                        imageFlag.setImageResource(2131230832);
                        break;
                    case "poland":
                        imageFlag.setImageResource(2131230841);
                        break;
                    case "spain":
                        imageFlag.setImageResource(2131230845);
                        break;
                    case "luxemburg":
                        imageFlag.setImageResource(2131230839);
                        break;
                    case "italy":
                        imageFlag.setImageResource(2131230837);
                        break;
                    case "france":
                        imageFlag.setImageResource(2131230835);
                        break;
                    case "netherlands":
                        imageFlag.setImageResource(2131230840);
                        break;
                    case "germany":
                        imageFlag.setImageResource(2131230836);
                        break;
                    default:
                        imageFlag.setImageResource(2131230850);
                        break;
                }

                // Tapping anywhere on the row does the same as tapping the checkbox, so both paths
                // save the same set of values.
                linearLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setChecked(true);
                        countryText.setTextColor(getResources().getColor(R.color.black));
                        //Saving details
                        try{
                            SharedPreferences sharedPref = getSharedPreferences("connection_data",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("id",server.id);
                            editor.putString("file_id",server.fileId);
                            editor.putString("file",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][1])));
                            editor.putString("username",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][2])));
                            editor.putString("password",String.valueOf(CryptoUtils.encrypt(CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader())),fileRows[Integer.valueOf(server.fileId)][3])));
                            editor.putString("city",server.city);
                            editor.putString("country",server.country);
                            editor.putString("image",server.image);
                            editor.putString("ip",server.ip);
                            editor.putString("active",server.active);
                            editor.putString("signal",server.signal);
                            editor.apply();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            return;
                        }

                        AppUtils.prefs.putBoolean("newServer", true);
                        finish();
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                    }
                });

                // Signals "a", "b" and "c" each get their own resource. "d" and any other value
                // share one resource with the else branch below.
                if(!server.signal.equals(null)){
                    if(server.signal.equals("a")) imageSignal.setBackgroundResource(2131230872);
                    else if(server.signal.equals("b")) imageSignal.setBackgroundResource(2131230875);
                    else if(server.signal.equals("c")) imageSignal.setBackgroundResource(2131230874);
                    else if(server.signal.equals("d")) imageSignal.setBackgroundResource(2131230873);
                    else imageSignal.setBackgroundResource(2131230873);
                }
                else{
                    imageSignal.setBackgroundResource(2131230873);
                }
            }

            //Check selected
            SharedPreferences sharedPref = getSharedPreferences("connection_data",Context.MODE_PRIVATE);
            // The saved id is parsed as an integer and compared with the row's position, not with
            // the server's id field. With no saved id, the default "1" ticks the row at position
            // 1. A saved "3" ticks the fourth row.
            if(position == Integer.valueOf(sharedPref.getString("id","1"))){
                checkBox.setChecked(true);
            }
            else{
                // Explicit unchecking is needed because a recycled row may still show the tick
                // from the row it used to hold.
                checkBox.setChecked(false);
            }

            return convertView;

        }
    }

//Model

    public class ServerItem {
        /**
         * One server as copied from a serverRows row. All fields are strings exactly as they
         * appear in the JSON, and fileId points into fileRows.
         */
        public String id;
        public String fileId;
        public String city;
        public String country;
        public String image;
        public String ip;
        public String active;
        public String signal;
    }
}
