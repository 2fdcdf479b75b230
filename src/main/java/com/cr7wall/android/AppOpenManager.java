/*
 * Loads an app-open ad and stores it. If showWhenLoaded was set before the load finished, it shows
 * the ad on arrival with an AppOpenCallback attached. It clears the flag first, so later loads
 * only replace the stored ad.
 */
package com.cr7wall.android;

import android.app.Activity;

import app.gallery.AppOpenCallback;
import c.c.b.a.a.Ad;

/**
 * Keeps one app-open ad loaded; only the splash asks for one to be shown.
 */
public class AppOpenManager implements Ad.LoadCallback {
    public static boolean isShowingAd = false;
    public final Activity activity;
    public Ad appOpenAd;
    public boolean showWhenLoaded;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void fetchAd() {
        Ad.load(activity, this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        appOpenAd = ad;
        if (showWhenLoaded) {
            showWhenLoaded = false;
            ad.callback = new AppOpenCallback(this);
            ad.show(activity);
        }
    }
}
