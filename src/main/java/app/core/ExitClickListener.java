/*
 * Dialog button handler that ends the whole process through System.exit with status 0, whichever
 * button was pressed.
 */
package app.core;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    public static final ExitClickListener INSTANCE = new ExitClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = AppUtils.preferences;
        System.exit(0);
        dialog.cancel();
    }
}
