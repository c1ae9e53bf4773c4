// Stand-in for the OpenVPN engine's service: no tunnel, it only reports the states the app listens for,
// as local "connectionState" broadcasts with a "state" extra, and keeps the static state v in step.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A plain class, unlike ics-openvpn's, which is a VpnService.
 */
public class OpenVPNService {
    /** The last state reported (WAIT, AUTH, CONNECTED, DISCONNECTED, ...); never null. */
    public static String v = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public OpenVPNService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reports WAIT, then AUTH and CONNECTED when the profile has a "remote " line; else it stays at WAIT. */
    public void start(String profile) {
        post("WAIT", 100);
        if (hasRemote(profile)) {
            post("AUTH", 600);
            post("CONNECTED", 1200);
        }
    }

    /** Drops the states still to come and reports DISCONNECTED. */
    public boolean stopVpn() {
        cancelPending();
        report("DISCONNECTED");
        return true;
    }

    /** Drops the states still to come. */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(this);
    }

    private void post(final String state, long delayMillis) {
        handler.postAtTime(() -> report(state), this, SystemClock.uptimeMillis() + delayMillis);
    }

    private void report(String state) {
        v = state;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }

    private static boolean hasRemote(String profile) {
        if (profile == null) return false;
        for (String line : profile.split("\n")) {
            if (line.trim().startsWith("remote ")) return true;
        }
        return false;
    }
}
