/*
 * Delayed task that finishes the manager's activity after the exit interstitial closes, then
 * clears the static finishPending flag.
 */
package app.core;

public final class FinishActivityRunnable implements Runnable {
    public final InterstitialAdManager.Interstitial3Listener owner;

    @Override
    public final void run() {
        owner.owner.activity.finish();
        InterstitialAdManager.finishPending = false;
    }

    public FinishActivityRunnable(InterstitialAdManager.Interstitial3Listener listener) {
        super();
        owner = listener;
    }
}
