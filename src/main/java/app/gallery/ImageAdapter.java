/*
 * Binds a list of image files to rows that each show a downscaled preview and three buttons:
 * favourite, set wallpaper and save. Binding decodes the file, caps its size, tints the favourite
 * button from the fav folder's contents and attaches click listeners that hold this adapter and
 * the holder. Those listeners read the adapter's activity, files list, favoritesOnly flag and
 * listener, and call isFavorite and showToast back on it.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cr7wall.android.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows image files as rows; a file that does not decode gets a row with no picture.
 */
public class ImageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public final LayoutInflater inflater;
    /**
     * Stored as given, not copied; FavoriteClickListener removes entries from it, so the caller's
     * list changes too.
     */
    public ArrayList<File> files;
    /**
     * When true, unfavouriting a row also removes it from files.
     */
    public boolean favoritesOnly;
    /**
     * Called first by each button's click listener without a null check, so it must be set before
     * any button is tapped.
     */
    public OnActionListener listener;

    public ImageAdapter(Activity activity, ArrayList<File> files, boolean favoritesOnly) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.files = files;
        this.favoritesOnly = favoritesOnly;
    }


    public int getItemCount() {
        return this.files.size();
    }


    /**
     * Gives every position its own view type, so the recycled pool only hands a holder back to the
     * same position index.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // A file that does not decode gives null, which is sized 0x0 and left unscaled.
        Bitmap decodeFile = BitmapFactory.decodeFile(this.files.get(imageViewHolder.getAdapterPosition()).getAbsolutePath());
        float width = decodeFile == null ? 0.0f : (float) decodeFile.getWidth();
        float height = decodeFile == null ? 0.0f : (float) decodeFile.getHeight();
        float max = Math.max(width, height);
        // Caps the longer side at 512 while keeping aspect: a 2048x1024 image gives scale 0.25 and
        // 512x256; anything at or under 512 is kept as decoded.
        if (max > 512.0f) {
            float scale = 512.0f / max;
            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);
            try {
                decodeFile = Bitmap.createScaledBitmap(decodeFile, scaledWidth, scaledHeight, true);
            } catch (Exception ignored) {
            }
        }
        imageViewHolder.photo.setImageBitmap(decodeFile);
        // Sets the red tint for a favourite and clears it otherwise, as a rebound view may hold
        // another file's tint.
        if (isFavorite(this.files.get(imageViewHolder.getAdapterPosition()))) {
            imageViewHolder.favButton.setColorFilter(Color.RED);
        } else {
            imageViewHolder.favButton.setColorFilter(0);
        }

        // New listeners are set on each bind; they read the holder's adapter position when tapped,
        // not the position bound here.
        imageViewHolder.favButton.setOnClickListener(new FavoriteClickListener(this, imageViewHolder));
        imageViewHolder.wallButton.setOnClickListener(new WallpaperClickListener(this, imageViewHolder));
        imageViewHolder.saveButton.setOnClickListener(new SaveClickListener(this, imageViewHolder));

    }

    /**
     * Every view type inflates the same img_item layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = this.inflater.inflate(R.layout.img_item, viewGroup, false);
        return new ImageViewHolder(inflate);
    }

    /**
     * A file counts as favourite when a same-named file exists in the fav folder under the app's
     * data directory; only names are compared, so two files with equal names share one state.
     */
    public boolean isFavorite(File file) {
        return new File(new File(this.activity.getApplicationInfo().dataDir + File.separator + "fav" + File.separator), file.getName()).exists();
    }
    public void showToast(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
    /**
     * Lets the host react to any button tap before the button's action runs.
     */
    public interface OnActionListener {
        void onAction();
    }
}
