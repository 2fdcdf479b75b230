/*
 * Keeps no state; the constructor drops the launcher and a() ignores its argument.
 */
package app.gallery;

import com.cr7wall.android.SplashActivity;

public class SplashAdListener implements c.c.b.a.a.a0.c_2 {

    public SplashAdListener(SplashActivity.Launcher launcher) {
    }


    public void a(c.c.b.a.a.a0.b_2 initializationStatus) {
    }
}
