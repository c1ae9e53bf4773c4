/*
 * Dialog button handler that opens the stored url in another activity and then finishes the given
 * activity. The intent action and flags come from fixed strings decoded through CryptoUtils; the
 * flags string is parsed as a decimal integer. An empty packageName lets any handler open the url.
 * Any exception, such as a null packageName or no matching handler, is logged and the activity
 * stays open.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.CryptoUtils;

import co.soldemex.thpro.ApplicationLoader;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String packageName;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            String action = CryptoUtils.decode("YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlZJRVc=");
            Intent intent = new Intent(String.valueOf(action));
            intent.setData(Uri.parse(url));
            if (!packageName.isEmpty()) {
                intent.setPackage(packageName);
            }

            intent.setFlags(Integer.parseInt(CryptoUtils.decode("MjY4NDM1NDU2")));
            ApplicationLoader.context.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public OpenUrlClickListener(String url, String packageName, Activity activity) {
        super();
        this.url = url;
        this.packageName = packageName;
        this.activity = activity;
    }
}
