/*
 * Runnable posted by MainAdCallback that reloads the main screen's interstitial when it runs.
 */
package app.gallery;

public class MainReloadTask implements Runnable {
    public final MainAdCallback host;
    public MainReloadTask(MainAdCallback host) {
        this.host = host;
    }
    public void run() {
        this.host.owner.outer.loadInterstitial();
    }
}
