/*
 * Runnable posted by FavoriteAdCallback that, when run, reloads the favourites screen's
 * interstitial.
 */
package app.gallery;

public class FavoriteTask implements Runnable {
    public final FavoriteAdCallback owner;

    public FavoriteTask(FavoriteAdCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.outer.loadInterstitial();
    }
}
