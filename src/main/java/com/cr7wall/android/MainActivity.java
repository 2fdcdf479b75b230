/*
 * Main screen. It copies the bundled wallpaper assets into internal storage, lists them in a
 * RecyclerView, opens FavoriteActivity from the favorites button and loads an interstitial.
 * showFiles is shared with FavoriteActivity and takes the ad through a supplier, so each row
 * action shows whichever interstitial has loaded by then, or nothing if none has.
 */
package com.cr7wall.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageAdapter;
import app.gallery.MainAdCallback;
import c.c.b.a.a.Ad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

public class MainActivity extends Activity {
    public Ad interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        File wallpapers = new File(getFilesDir(), "wallpapers");
        copyWallpapers(wallpapers);
        showFiles(this, wallpapers, false, () -> interstitialAd);
        findViewById(R.id.favorites).setOnClickListener(view -> startActivity(new Intent(this, FavoriteActivity.class)));
        loadInterstitial();
    }

    public void loadInterstitial() {
        Ad.load(this, new AdLoadCallback(this));
    }

    /**
     * Copies the shipped wallpapers into dir the first time, since ImageAdapter takes files.
     */
    private void copyWallpapers(File dir) {
        try {
            // mkdirs returns true only when it creates the folder, so copying runs only when the
            // folder did not exist yet.
            if (dir.mkdirs()) {
                for (String name : getAssets().list("wallpapers")) {
                    try (InputStream in = getAssets().open("wallpapers/" + name)) {
                        // Files.copy without a replace option throws if the target exists; here
                        // the folder was just created and asset names are distinct.
                        Files.copy(in, new File(dir, name).toPath());
                    }
                }
            }
        } catch (IOException e) {
            // A failed copy is only printed; the list then shows whatever files reached the
            // folder.
            e.printStackTrace();
        }
    }

    /**
     * Lists the files of a folder in the activity's RecyclerView; each row action shows the
     * activity's loaded interstitial.
     */
    static void showFiles(Activity activity, File dir, boolean favoritesOnly, Supplier<Ad> interstitial) {
        File[] found = dir.listFiles();
        // listFiles returns null when dir is missing or unreadable; that case becomes an empty
        // array, so the list shows no rows.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(found == null ? new File[0] : found));
        // A null comparator sorts by File's natural order, which compares pathnames.
        files.sort(null);
        ImageAdapter adapter = new ImageAdapter(activity, files, favoritesOnly);
        // Each row action calls the supplier again, so the ad is looked up when the row is used,
        // not when the list is built.
        adapter.listener = () -> {
            Ad ad = interstitial.get();
            if (ad != null) {
                ad.show(activity);
            }
        };
        RecyclerView list = activity.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    public static class AdLoadCallback implements Ad.LoadCallback {
        public final MainActivity outer;

        public AdLoadCallback(MainActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            outer.interstitialAd = ad;
            ad.callback = new MainAdCallback(this);
        }
    }
}
