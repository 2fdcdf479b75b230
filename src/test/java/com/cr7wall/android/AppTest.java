/*
 * Checks the app's screens end to end on Robolectric with native graphics. Each test builds an
 * activity, taps views inside list rows and reads the outcome from shadows: started intents,
 * toasts, the wallpaper manager, and content resolver inserts and deletes. Ad loads and dismissals
 * are posted to the main looper, so tests step that looper task by task or by simulated time to
 * reach each state. A bad file is made by overwriting a copy under files/wallpapers with three
 * bytes, which the list then reads.
 */
package com.cr7wall.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import app.gallery.ImageAdapter;
import c.c.b.a.a.Ad;
import c.c.b.a.a.a_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * Robolectric's main looper is paused by default, so posted tasks run only when a test calls
     * runOneTask, idle or idleFor; all tests share this one shadow.
     */
    private final ShadowLooper looper = shadowOf(getMainLooper());

    @Test
    public void launchShowsTheAppOpenAdThenOpensTheList() {
        // Only create is run, so each task it posts can be stepped one at a time below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        looper.runOneTask(); // the app-open ad loads and shows over the splash
        assertTrue(AppOpenManager.isShowingAd);
        looper.runOneTask(); // the check waits while it shows
        looper.runOneTask(); // the ad is closed
        assertFalse(AppOpenManager.isShowingAd);
        // idle runs only the tasks that are due now; the hand-off to the main screen is delayed
        // and appears within the next 1500 ms of simulated time.
        looper.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen fades in and the splash finishes itself.
        assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void listShowsEveryWallpaperCappedAt512OrBlankForABadFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows 0 to 2 are the three wallpapers; 288 by 512 is a 9:16 image whose height is held at
        // the 512 cap.
        for (int position = 0; position < 3; position++) {
            ImageView photo = row(main, position).findViewById(R.id.imgView);
            Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            assertEquals(288, bitmap.getWidth());
            assertEquals(512, bitmap.getHeight());
        }
        assertEquals(3, list(main).getAdapter().getItemCount());
        // Three bytes no decoder accepts replace the second wallpaper; rebinding only row 1 shows
        // that a failed decode leaves the row in place with an empty BitmapDrawable.
        Files.write(new File(main.getFilesDir(), "wallpapers/green.jpg").toPath(), new byte[] {1, 2, 3});
        list(main).getAdapter().notifyItemChanged(1);
        ImageView photo = row(main, 1).findViewById(R.id.imgView);
        assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void favouriteCopiesAndTintsThenUndoesAndKeepsTheRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 is blue.jpg; favouriting it copies the file into the fav folder under the app's
        // data directory.
        ImageView fav = row(main, 0).findViewById(R.id.fav);
        File copy = new File(main.getApplicationInfo().dataDir + "/fav/blue.jpg");
        fav.performClick();
        assertTrue(copy.exists());
        assertEquals(main.getString(R.string.added_to_favorite), ShadowToast.getTextOfLatestToast());
        // PorterDuffColorFilter equality compares colour and mode, so this checks for the red
        // tint; the undo sets colour 0 rather than removing the filter.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), fav.getColorFilter());
        fav.performClick();
        assertFalse(copy.exists());
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), fav.getColorFilter());
        // Unfavouriting on the main screen removes the copy but keeps all three rows.
        assertEquals(3, list(main).getAdapter().getItemCount());
    }

    @Test
    public void favouritesScreenListsFavouritesAndDropsAnUnfavouritedRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Favouriting blue.jpg in row 0 and green.jpg in row 1 gives the favourites screen two
        // rows.
        row(main, 0).findViewById(R.id.fav).performClick();
        row(main, 1).findViewById(R.id.fav).performClick();
        // The favourites button starts FavoriteActivity, which is then built from that intent.
        main.findViewById(R.id.favorites).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        assertEquals(FavoriteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, list(favorites).getAdapter().getItemCount());
        View fav = row(favorites, 0).findViewById(R.id.fav);
        fav.performClick();
        fav.performClick(); // a double tap reaches the row as it goes
        ImageAdapter adapter = (ImageAdapter) list(favorites).getAdapter();
        // Two taps remove only one row: the second tap does not also delete green.jpg, and
        // blue.jpg's copy is gone.
        assertEquals(1, adapter.getItemCount());
        assertEquals("green.jpg", adapter.files.get(0).getName());
        assertFalse(new File(main.getApplicationInfo().dataDir + "/fav/blue.jpg").exists());
    }

    @Test
    public void setWallpaperCoversTheScreenOrSaysWhyNotForABadFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, 0).findViewById(R.id.setWall).performClick();
        // The shadow wallpaper manager keeps the bitmap set for the home screen.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The wallpaper matches the full display size, and both opposite corners carry the asset's
        // top-left colour.
        assertEquals(width, wallpaper.getWidth());
        assertEquals(height, wallpaper.getHeight());
        int blue = BitmapFactory.decodeStream(main.getAssets().open("wallpapers/blue.jpg")).getPixel(0, 0);
        assertEquals(blue, wallpaper.getPixel(0, 0));
        assertEquals(blue, wallpaper.getPixel(width - 1, height - 1));
        assertEquals(main.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // A file that cannot be decoded gives the not-set toast instead.
        Files.write(new File(main.getFilesDir(), "wallpapers/green.jpg").toPath(), new byte[] {1, 2, 3});
        row(main, 1).findViewById(R.id.setWall).performClick();
        assertEquals(main.getString(R.string.wallpaper_not_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesAJpegAndThumbnailOrNothingForABadFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The shadow resolver keeps no bytes by default; a stream registered at the image URI with
        // id 1 catches the JPEG written for the first insert.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), jpeg);
        row(main, 0).findViewById(R.id.save).performClick();
        ContentValues image = resolver.getInsertStatements().get(0).getContentValues();
        // Insert 0 is the image under Pictures/ followed by the app name; insert 1 is its
        // 50-pixel-wide thumbnail, which points back at image 1.
        assertEquals("Pictures/" + main.getString(R.string.app_name), image.getAsString("relative_path"));
        ContentValues thumbnail = resolver.getInsertStatements().get(1).getContentValues();
        assertEquals(Integer.valueOf(50), thumbnail.getAsInteger("width"));
        assertEquals(Integer.valueOf(1), thumbnail.getAsInteger("image_id"));
        // The caught bytes decode to a JPEG 720 pixels wide.
        assertEquals(720, BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()).getWidth());
        assertEquals(main.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());

        // Resetting here makes the zero toast count below cover only the second save.
        ShadowToast.reset();
        Files.write(new File(main.getFilesDir(), "wallpapers/green.jpg").toPath(), new byte[] {1, 2, 3});
        row(main, 1).findViewById(R.id.save).performClick();
        // With a bad file, the inserted image row is deleted again and no toast is shown.
        assertEquals(1, resolver.getDeleteStatements().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rowActionsShowTheInterstitialAndReloadIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The supplier rereads the field, because the screen replaces its ad object over time.
        checkInterstitials(main, () -> main.interstitialAd);
        // Row 0 of FavoriteActivity needs a favourite to exist, so blue.jpg is copied into the fav
        // folder before that screen is built.
        File fav = new File(main.getApplicationInfo().dataDir + "/fav");
        fav.mkdir();
        Files.copy(new File(main.getFilesDir(), "wallpapers/blue.jpg").toPath(), new File(fav, "blue.jpg").toPath());
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        checkInterstitials(favorites, () -> favorites.interstitialAd);
    }

    /**
     * Tapping set-wallpaper on row 0 shows the interstitial and clears the field. A new ad arrives
     * exactly 6000 ms later; at 5999 ms the field is still empty. Calling b on the new ad's
     * callback with an a_2 then puts yet another ad in the field once the looper is idle.
     */
    private void checkInterstitials(Activity screen, Supplier<Ad> interstitial) {
        Ad shown = interstitial.get();
        assertNotNull(shown);
        row(screen, 0).findViewById(R.id.setWall).performClick();
        assertNull(interstitial.get());
        looper.idleFor(Duration.ofMillis(5999));
        assertNull(interstitial.get());
        looper.idleFor(Duration.ofMillis(1));
        Ad next = interstitial.get();
        assertNotNull(next);
        assertNotSame(shown, next);
        next.callback.b(new a_2());
        looper.idle();
        assertNotNull(interstitial.get());
        assertNotSame(next, interstitial.get());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    /** Lays the list out tall enough for every row, then gives the row at position. */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Exact 1080 by 4000 specs make RecyclerView lay out and bind every row;
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
