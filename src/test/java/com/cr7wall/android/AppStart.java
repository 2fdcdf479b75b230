/*
 * Runs the app on a 360 by 800 dp screen. The splash runs on the paused main looper, which is
 * stepped forward in 100 ms slices until the splash asks for its next activity. That intent then
 * builds the main screen, whose adapter files are printed. The window's decor view is then drawn
 * into a bitmap and written out as a PNG.
 */
package com.cr7wall.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric, the Android host here, launches the splash and then the activity that
 * it opens, prints what the main screen lists and saves a picture of it. README's start command
 * runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // This advances simulated time, not wall time, so any delay the splash waits out before
        // the hand-off passes at once.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The main screen is built from the splash's own intent, so whatever it carries arrives;
        // idle then runs the work that setup posted.
        Activity top = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("On top: " + top.getClass().getName());
        RecyclerView list = top.findViewById(R.id.list);
        for (File file : ((ImageAdapter) list.getAdapter()).files) {
            System.out.println("Wallpaper: " + file.getName());
        }
        View screen = top.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: " + png.getAbsolutePath());
    }
}
