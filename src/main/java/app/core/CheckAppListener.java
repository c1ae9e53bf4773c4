/*
 * Checkbox click handler that copies the box's new state into AppUtils.names. It adds the row's
 * trimmed package name when the box is checked and removes it when the box is unchecked.
 */
package app.core;

import android.util.Log;
import android.view.View;

public final class CheckAppListener implements View.OnClickListener {
    public final AppListAdapter.AppViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.checkBox.isChecked()) {
            AppUtils.names.add(holder.packageNameText.getText().toString().trim());
            Log.e("ListAppsCheck", AppUtils.names.toString());
        } else {
            // List.remove drops only the first match on each call, so three calls clear up to
            // three copies of the name.
            AppUtils.names.remove(holder.packageNameText.getText().toString().trim());
            AppUtils.names.remove(holder.packageNameText.getText().toString().trim());
            AppUtils.names.remove(holder.packageNameText.getText().toString().trim());
            Log.e("ListAppsUnCheck", AppUtils.names.toString());
        }

    }

    public CheckAppListener(AppListAdapter.AppViewHolder holder) {
        super();
        this.holder = holder;
    }
}
