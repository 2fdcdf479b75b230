// Stand-in for the ad service's client and its full-screen ads (app-open and interstitial): no
// network, nothing drawn. Every load gives a new ad on the main looper, and every show reports
// the ad shown at once and dismissed on the next pass of the main looper.
package c.c.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.a0.b_2;
import c.c.b.a.a.a0.c_2;

public class Ad {
    public l callback;

    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    public static void load(Context context, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new Ad()));
    }

    public void show(Activity activity) {
        callback.c();
        new Handler(Looper.getMainLooper()).post(callback::a);
    }

    public interface LoadCallback {
        void onAdLoaded(Ad ad);
    }
}
