package app.gallery;

public class OpenMainTask implements Runnable {
    public final MainAdCallback host;
    public OpenMainTask(MainAdCallback host) {
        this.host = host;
    }
    public void run() {
        // Runs after MainAdCallback's 6-second delay.
        this.host.activity.outer.loadInterstitial();
    }
}
