package app.core;

import android.content.SharedPreferences;

/**
 * Error callback that discards the error.
 */
public final class SilentErrorListener implements j.a.b.p.a {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void a(j.a.b.t error) {
        SharedPreferences preferences = AppUtils.preferences;
    }
}
