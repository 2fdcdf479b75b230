/*
 * Leaves the splash screen for MainActivity, using the activity reached through the checker's
 * launcher, and finishes that splash activity so back does not return to it.
 */
package app.gallery;

import android.content.Intent;

import com.cr7wall.android.MainActivity;

public class OpenMainActivityRunnable implements Runnable {
    public final SplashCheckRunnable checker;

    public OpenMainActivityRunnable(SplashCheckRunnable checkRunnable) {
        this.checker = checkRunnable;
    }

    public void run() {
        try {
            Intent intent = new Intent(this.checker.launcher.outer, MainActivity.class);

            // Start the new activity and apply a transition animation
            this.checker.launcher.outer.startActivity(intent);
            this.checker.launcher.outer.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            this.checker.launcher.outer.finish();
        } catch (Exception e) {
            // If the faded start throws, retries a plain start without the transition and still
            // finishes the splash activity.
            this.checker.launcher.outer.startActivity(new Intent(this.checker.launcher.outer, MainActivity.class));
            this.checker.launcher.outer.finish();
        }
    }
}
