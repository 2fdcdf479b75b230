/*
 * Keeps AppOpenManager's state in step: c() raises the static isShowingAd flag that
 * SplashCheckRunnable polls, while a() lowers it, drops the held appOpenAd and calls fetchAd for a
 * new one.
 */
package app.gallery;

import com.cr7wall.android.AppOpenManager;

public class AppOpenCallback extends c.c.b.a.a.l {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    public void a() {
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    public void b(c.c.b.a.a.a_2 adError) {
    }

    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
