/*
 * Drives reloading of the favourites screen's interstitial: a() schedules loadInterstitial six
 * seconds later through FavoriteTask, b() calls it at once, and c() clears the held
 * interstitialAd.
 */
package app.gallery;

import android.os.Handler;

import com.cr7wall.android.FavoriteActivity;

public class FavoriteAdCallback extends c.c.b.a.a.l {
    public final FavoriteActivity.AdLoadCallback owner;

    public FavoriteAdCallback(FavoriteActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    public void a() {
        new Handler().postDelayed(new FavoriteTask(this), 6000L);
    }

    public void b(c.c.b.a.a.a_2 adError) {
        this.owner.outer.loadInterstitial();
    }

    public void c() {
        this.owner.outer.interstitialAd = null;
    }
}
