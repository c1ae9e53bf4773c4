/*
 * Delayed task that sets the owning manager's first interstitial ad to null after the ad closes.
 */
package app.core;

public final class ClearOwnerFieldRunnable implements Runnable {
    public final InterstitialAdManager.Interstitial1Listener owner;

    @Override
    public final void run() {
        owner.owner.interstitial1 = null;
    }

    public ClearOwnerFieldRunnable(InterstitialAdManager.Interstitial1Listener listener) {
        super();
        owner = listener;
    }
}
