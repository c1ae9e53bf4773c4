/*
 * Request-finished callback that calls AppUtils.requestSecondConfig() each time a request in the
 * queue it is registered on finishes.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class ServerRefreshListener implements RequestQueue.RequestFinishedListener<Object> {
    public static final ServerRefreshListener INSTANCE = new ServerRefreshListener();

    @Override
    public final void onRequestFinished(Request<Object> request) {
        AppUtils.requestSecondConfig();
    }
}
