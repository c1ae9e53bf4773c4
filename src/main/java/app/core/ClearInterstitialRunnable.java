/*
 * Delayed task that sets the owning manager's interstitial2 to null after that ad has closed.
 */
package app.core;

public final class ClearInterstitialRunnable implements Runnable {
    public final Interstitial2Listener owner;

    @Override
    public final void run() {
        owner.ads.interstitial2 = null;
    }

    public ClearInterstitialRunnable(Interstitial2Listener listener) {
        super();
        owner = listener;
    }
}
