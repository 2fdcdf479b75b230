/*
 * Sets a row's image as the system wallpaper when its button is tapped, after notifying the
 * adapter's listener. The file is decoded, scaled to cover the full screen while keeping aspect,
 * centred so any overflow is cropped equally on both sides, drawn into a screen-sized bitmap and
 * handed to WallpaperManager; a toast reports the result.
 */
package app.gallery;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cr7wall.android.R;

import java.io.File;
import java.io.IOException;

public class WallpaperClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageViewHolder holder;

    public WallpaperClickListener(ImageAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    public void onClick(View view) {
        // A tap on a row that is being removed finds no position and does nothing.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapter.listener.onAction();
        ImageAdapter imageAdapter = this.adapter;
        File file = imageAdapter.files.get(this.holder.getAdapterPosition());
        try {
            WallpaperManager instance = WallpaperManager.getInstance(imageAdapter.activity.getApplicationContext());
            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
            // Turns an undecodable file into an IOException so it gets the same failure toast as a
            // wallpaper error.
            if (decodeFile == null) {
                throw new IOException("Cannot decode " + file);
            }
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            int width = decodeFile.getWidth();
            int height = decodeFile.getHeight();
            // Scale the image to cover the whole screen and center it
            float max = Math.max(((float) screenWidth) / ((float) width), ((float) screenHeight) / ((float) height));
            // Example: a 1080x1920 screen and a 2000x1000 image give factors 0.54 and 1.92; the
            // larger, 1.92, yields 3840x1920, so left is -1380 and top is 0.
            float scaledWidth = ((float) width) * max;
            float scaledHeight = ((float) height) * max;
            float left = (((float) screenWidth) - scaledWidth) / 2.0f;
            float top = (((float) screenHeight) - scaledHeight) / 2.0f;
            RectF rectF = new RectF(left, top, left + scaledWidth, top + scaledHeight);
            // Uses the source bitmap's config; drawing with a null source rect puts the whole
            // image into rectF, clipped to the canvas.
            Bitmap createBitmap = Bitmap.createBitmap(screenWidth, screenHeight, decodeFile.getConfig());
            new Canvas(createBitmap).drawBitmap(decodeFile, null, rectF, null);
            instance.setBitmap(createBitmap);
            imageAdapter.showToast(imageAdapter.activity.getString(R.string.wallpaper_set));
        } catch (IOException e) {
            e.printStackTrace();
            imageAdapter.showToast(imageAdapter.activity.getString(R.string.wallpaper_not_set));
        }
    }
}
