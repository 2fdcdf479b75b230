/*
 * Lists the fav folder under the app's data directory through MainActivity's shared list code and
 * loads an interstitial at the same time. Row actions show that ad only once AdLoadCallback has
 * stored it.
 */
package com.cr7wall.android;

import android.app.Activity;
import android.os.Bundle;

import app.gallery.FavoriteAdCallback;
import c.c.b.a.a.Ad;

import java.io.File;

public class FavoriteActivity extends Activity {
    public Ad interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // The supplier reads interstitialAd at tap time, so an ad that loads after the list is
        // built is still used.
        MainActivity.showFiles(this, new File(getApplicationInfo().dataDir + "/fav"), true, () -> interstitialAd);
        loadInterstitial();
    }

    public void loadInterstitial() {
        Ad.load(this, new AdLoadCallback(this));
    }

    public static class AdLoadCallback implements Ad.LoadCallback {
        public final FavoriteActivity outer;

        public AdLoadCallback(FavoriteActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            outer.interstitialAd = ad;
            ad.callback = new FavoriteAdCallback(this);
        }
    }
}
