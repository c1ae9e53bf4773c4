/*
 * RecyclerView adapter that lists apps by package name, each row with the app's label, its icon
 * and a checkbox showing whether it is in the saved bypass list. Each bind reloads the saved list
 * from the "listbypass" preference into the shared AppUtils.names. CheckAppListener and
 * ToggleAppCheckListener then edit that list when the checkbox or the card is clicked. The adapter
 * only reads the preference; it never writes it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.soldemex.thpro.ApplicationLoader;
import co.soldemex.thpro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package names shown, one row per position; getItemCount returns its size.
     */
    public List<String> packages;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        Context ctx = context;
        String packageName = packages.get(position);
        String appName;
        PackageManager packageManager = ctx.getPackageManager();

        ApplicationInfo applicationInfo;
        try {
            // Flags 0 asks for no extra metadata. A package that is not installed gets an empty
            // label, and the bind carries on.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
            } else {
                appName = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName = "";
        }

        Prefs mprefs = AppUtils.prefs;
        SharedPreferences preferences = mprefs.preferences;
        // The saved value is one string of entries joined by a fixed separator. An empty or
        // missing value splits to an empty array, which gives an empty list.
        List<String> bypassList = Arrays.asList(TextUtils.split(preferences.getString("listbypass", ""), "\u201a\u2017\u201a"));
        // Arrays.asList is fixed-size, so it is copied into an ArrayList so the click listeners
        // can add and remove. Every bind replaces the shared list with a fresh copy of the saved
        // value.
        AppUtils.names = new ArrayList<>(bypassList);
        Drawable icon;

        try {
            icon = ctx.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing app shows the launcher icon, loaded through the application context.
            icon = ApplicationLoader.context.getDrawable(R.drawable.ic_launcher);
        }

        viewHolder.appNameText.setText(appName);
        viewHolder.packageNameText.setText(packageName);
        viewHolder.appIcon.setImageDrawable(icon);

        boolean found = false;
        Iterator<String> iterator = AppUtils.names.iterator();

        while (iterator.hasNext()) {
            String name = iterator.next();
            // This matches on a substring of the saved entry. For example, a saved entry
            // "com.example.app" also marks the row for package "com.example" as checked.
            if (name.contains(packageName)) {
                found = true;
                break;
            }
        }

        // recycled holders keep the previous state, so set it both ways
        viewHolder.checkBox.setChecked(found);

        // New listeners are attached on every bind, so they refer to this holder and the package
        // text it shows now.
        viewHolder.checkBox.setOnClickListener(new CheckAppListener(viewHolder));
        viewHolder.appCard.setOnClickListener(new ToggleAppCheckListener(viewHolder));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.adapter_custom_app_list, parent, false);
        return new AppViewHolder(v);
    }

    public AppListAdapter(Context context, List<String> packages) {
        super();
        this.context = context;
        this.packages = packages;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView appCard;
        public ImageView appIcon;
        public TextView appNameText;
        public TextView packageNameText;
        public CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            appCard = (CardView) itemView.findViewById(R.id.card_view);
            appIcon = (ImageView) itemView.findViewById(R.id.imageview);
            appNameText = (TextView) itemView.findViewById(R.id.Apk_Name);
            packageNameText = (TextView) itemView.findViewById(R.id.Apk_Package_Name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
