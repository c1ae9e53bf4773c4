/*
 * Lists the installed, launchable apps that are not system apps so the user can choose which ones
 * bypass the VPN. onCreate asks the PackageManager for launcher activities, keeps the non-system
 * package names and hands them to AppListAdapter. The "bypass" preference sets the switch's
 * starting state, and BypassCheckedListener and BypassDoneClickListener handle later changes. On
 * back, the shared AppUtils.names list is de-duplicated and saved under "listbypass", and a
 * reconnect is flagged when the VPN is up.
 */
package co.soldemex.thpro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppListAdapter;
import app.core.AppUtils;
import app.ui.listeners.BypassCheckedListener;
import app.ui.listeners.BypassDoneClickListener;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ActivityBYPASS extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public LinearLayout helpLayout;

    @Override
    public void onBackPressed() {
        // Passing the list through a HashSet drops duplicates, so [a, b, a] is saved as two names;
        // the order afterwards follows the set, not the order the names were added.
        Set<String> hs = new HashSet<String>(AppUtils.names);
        AppUtils.names.clear();
        AppUtils.names.addAll(hs);
        AppUtils.prefs.putStringList("listbypass", AppUtils.names);
        Log.e("ListApps", AppUtils.names.toString());
        if (AppUtils.names.size() != 0) {
            // The "newServer" preference is set only when at least one app is listed and
            // OpenVPNService.v reads exactly "CONNECTED"; this method sets only that flag and
            // shows the toast.
            if (OpenVPNService.v.equals("CONNECTED")) {
                AppUtils.prefs.putBoolean("newServer", true);
                Toast.makeText(ActivityBYPASS.this, "Restarting VPN connection...", Toast.LENGTH_SHORT).show();
            }
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bypass);
        SwitchMaterial switchBypass = findViewById(R.id.switch_bypass);
        recyclerView = findViewById(R.id.recycler_view);

        helpLayout = findViewById(R.id.layout_help_bypass);

        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(ApplicationLoader.context, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Collect the launchable apps that are not system apps
        Context context = ApplicationLoader.context;
        ArrayList<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
            // Testing the FLAG_SYSTEM bit drops system apps; packages is a plain list, so an app
            // with two launcher activities is added twice.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(applicationInfo.packageName);
            }
        }
        adapter = new AppListAdapter(context, packages);
        recyclerView.setAdapter(adapter);

        boolean checked = AppUtils.prefs.preferences.getBoolean("bypass", false);
        switchBypass.setChecked(checked);
        // Only the checked case changes visibility here; when unchecked, the list and help views
        // keep their layout defaults.
        if (checked) {
            recyclerView.setVisibility(View.VISIBLE);
            helpLayout.setVisibility(View.GONE);
        }
        // The listener is attached after setChecked, so setting the saved state does not fire it.
        switchBypass.setOnCheckedChangeListener(new BypassCheckedListener(this));

        findViewById(R.id.ll_server_back).setOnClickListener(new BypassDoneClickListener(this));


    }
}
