/*
 * Card click handler that flips the row's checkbox itself and updates AppUtils.names to match. It
 * removes the trimmed package name when the box was checked and adds it when the box was not.
 */
package app.core;

import android.util.Log;
import android.view.View;

public final class ToggleAppCheckListener implements View.OnClickListener {
    public final AppListAdapter.AppViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            // Only the first copy of the name is removed.
            AppUtils.names.remove(holder.packageNameText.getText().toString().trim());
            Log.e("ListAppsUnCheck", AppUtils.names.toString());
        } else {
            holder.checkBox.setChecked(true);
            AppUtils.names.add(holder.packageNameText.getText().toString().trim());
            Log.e("ListAppsCheck", AppUtils.names.toString());
        }

    }

    public ToggleAppCheckListener(AppListAdapter.AppViewHolder holder) {
        super();
        this.holder = holder;
    }
}
