/*
 * Splash screen. It starts the ad SDK, asks AppOpenManager to show the first app-open ad as soon
 * as it loads, and posts SplashCheckRunnable on a handler for the current thread's looper.
 */
package com.cr7wall.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.gallery.SplashAdListener;
import app.gallery.SplashCheckRunnable;
import c.c.b.a.a.Ad;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Launcher(this).run();
    }

    /**
     * Starts the ads, shows the first app-open ad over the splash, then polls until it is closed.
     */
    public static class Launcher implements Runnable {
        public final SplashActivity outer;

        public Launcher(SplashActivity outer) {
            this.outer = outer;
        }

        public void run() {
            Ad.initialize(outer, new SplashAdListener(this));
            AppOpenManager manager = new AppOpenManager(outer);
            // Set before fetchAd, so the ad is shown no matter how soon the load finishes.
            manager.showWhenLoaded = true;
            manager.fetchAd();
            Handler handler = new Handler();
            handler.post(new SplashCheckRunnable(this, handler));
        }
    }
}
