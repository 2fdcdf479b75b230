package app.gallery;

import android.os.Handler;

import com.cr7wall.android.AppOpenManager;
import com.cr7wall.android.SplashActivity;

public class SplashCheckRunnable implements Runnable {
    public final SplashActivity.Launcher launcher;
    public final Handler handler;

    public SplashCheckRunnable(SplashActivity.Launcher launcher, Handler handler) {
        this.launcher = launcher;
        this.handler = handler;
    }

    /**
     * Must run on the handler's thread, since it reads the static ad flag without locking.
     */
    public void run() {
        if (AppOpenManager.isShowingAd) {
            // While the ad is showing, check again on the next pass of the message queue
            this.handler.post(this);
        } else {
            // Otherwise stop re-checking and open the main activity after a delay
            this.handler.removeCallbacks(this);
            // removeCallbacks makes sure no earlier post of this runnable also fires, so only one
            // launch is scheduled.
            this.handler.postDelayed(new OpenMainActivityRunnable(this), 1500L);
        }
    }
}
