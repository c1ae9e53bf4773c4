package app.core;

import android.content.SharedPreferences;

/**
 * Error callback that discards the error.
 */
public final class IgnoreErrorListener implements j.a.b.p.a {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    @Override
    public final void a(j.a.b.t error) {
        SharedPreferences preferences = AppUtils.preferences;
    }
}
