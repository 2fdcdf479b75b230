/*
 * Drives reloading of the main screen's interstitial: a() reloads it six seconds later via
 * MainReloadTask, b() reloads at once, and c() clears the held interstitialAd.
 */
package app.gallery;

import android.os.Handler;

import com.cr7wall.android.MainActivity;

public class MainAdCallback extends c.c.b.a.a.l {
    public final MainActivity.AdLoadCallback owner;

    public MainAdCallback(MainActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    public void a() {
        new Handler().postDelayed(new MainReloadTask(this), 6000L);
    }

    public void b(c.c.b.a.a.a_2 adError) {
        this.owner.outer.loadInterstitial();
    }

    public void c() {
        this.owner.outer.interstitialAd = null;
    }
}
