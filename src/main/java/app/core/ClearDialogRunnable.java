/*
 * Delayed task that drops the manager's reference to its third interstitial ad by setting
 * interstitial3 to null after the ad closes.
 */
package app.core;

public final class ClearDialogRunnable implements Runnable {
    public final InterstitialAdManager.Interstitial3Listener owner;

    @Override
    public final void run() {
        owner.owner.interstitial3 = null;
    }

    public ClearDialogRunnable(InterstitialAdManager.Interstitial3Listener listener) {
        super();
        owner = listener;
    }
}
