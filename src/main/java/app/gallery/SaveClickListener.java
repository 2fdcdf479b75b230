/*
 * Saves a row's image into the shared Pictures collection through MediaStore when its save button
 * is tapped. It inserts an entry with name, description and folder, re-encodes the decoded file as
 * JPEG into it, then adds a 50x50 micro thumbnail linked by the new entry's id. On an undecodable
 * file, or any exception outside the thumbnail write, the inserted entry is deleted; a toast
 * reports success or failure.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cr7wall.android.R;

import java.io.File;
import java.io.OutputStream;

public class SaveClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageViewHolder holder;

    public SaveClickListener(ImageAdapter adapter, ImageViewHolder holder) {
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
        ContentResolver contentResolver = imageAdapter.activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("description", imageAdapter.activity.getString(R.string.app_name));
        // Places the file under Pictures/<app name> on shared storage.
        contentValues.put("relative_path", "Pictures/" + imageAdapter.activity.getString(R.string.app_name));
        // Always JPEG, matching the re-encode below whatever the source file's format was.
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        // Declared outside the try so the catch can delete an entry that was inserted before the
        // failure.
        Uri uri = null;
        try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (decodeFile != null) {
                try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                    // Quality 100 is the highest JPEG setting; try-with-resources closes the
                    // stream before the thumbnail step starts.
                    decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                long parseId = ContentUris.parseId(uri);
                Matrix matrix = new Matrix();
                // Scales each side to 50 pixels independently, ignoring aspect: a 1000x500 image
                // gives factors 0.05 and 0.1, so a 50x50 thumbnail.
                matrix.setScale(50.0f / ((float) decodeFile.getWidth()), 50.0f / ((float) decodeFile.getHeight()));
                Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                ContentValues contentValues2 = new ContentValues(4);
                contentValues2.put("kind", MediaStore.Images.Thumbnails.MICRO_KIND);
                // Links the thumbnail to the image entry inserted above.
                contentValues2.put("image_id", (int) parseId);
                contentValues2.put("height", Integer.valueOf(createBitmap.getHeight()));
                contentValues2.put("width", Integer.valueOf(createBitmap.getWidth()));
                Uri insert = contentResolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, contentValues2);
                // A failed thumbnail write is ignored, and the full image is still reported as
                // saved.
                try {
                    OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                    openOutputStream.close();
                } catch (Exception ignored) {
                }
                imageAdapter.showToast(imageAdapter.activity.getString(R.string.save_done));
            } else {
                // An undecodable file leaves no entry behind and shows no toast.
                contentResolver.delete(uri, null, null);
            }
        } catch (Exception e) {
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            imageAdapter.showToast(imageAdapter.activity.getString(R.string.save_failed));
        }
    }
}
