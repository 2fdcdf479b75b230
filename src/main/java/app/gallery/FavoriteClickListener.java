package app.gallery;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cr7wall.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FavoriteClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageViewHolder holder;

    public FavoriteClickListener(ImageAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * A favourite is a copy of the image under dataDir/fav, matched by file name only.
     */
    public void onClick(View view) {
        // A tap on a row that is being removed finds no position and does nothing.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapter.listener.onAction();
        ImageAdapter imageAdapter = this.adapter;
        // Position is read from the holder at click time, since the list may have shifted since
        // binding.
        File file = imageAdapter.files.get(this.holder.getAdapterPosition());
        int position = this.holder.getAdapterPosition();
        if (imageAdapter.isFavorite(file)) {
            // In the favourites-only view the row is removed, then later rows are notified so
            // their positions rebind.
            if (imageAdapter.favoritesOnly) {
                imageAdapter.files.remove(position);
                imageAdapter.notifyItemRangeRemoved(position, 1);
                imageAdapter.notifyItemRangeChanged(position, imageAdapter.files.size());
            }
            try {
                File file2 = new File(new File(imageAdapter.activity.getApplicationInfo().dataDir + File.separator + "fav" + File.separator), file.getName());
                if (file2.exists()) {
                    file2.delete();
                }
            } catch (Exception ignored) {
            }
        } else {
            try {
                File file3 = new File(imageAdapter.activity.getApplicationInfo().dataDir + File.separator + "fav" + File.separator);
                if (!file3.exists()) {
                    file3.mkdir();
                }
                File file4 = new File(file3, file.getName());
                // Copies in 1024-byte chunks until read returns -1; on a failure no toast appears
                // and the partial copy is deleted, so the heart stays clear.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file4);
                     FileInputStream fileInputStream = new FileInputStream(file)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }
                imageAdapter.showToast(imageAdapter.activity.getString(R.string.added_to_favorite));
            } catch (Exception ignored) {
                new File(new File(imageAdapter.activity.getApplicationInfo().dataDir + File.separator + "fav" + File.separator), file.getName()).delete();
            }
        }
        try {
            // Rechecks the holder's current item, which after a removal may be a different file;
            // 0 clears the tint.
            if (this.adapter.isFavorite(this.adapter.files.get(this.holder.getAdapterPosition()))) {
                this.holder.favButton.setColorFilter(Color.RED);
            } else {
                this.holder.favButton.setColorFilter(0);
            }
        } catch (Exception ignored) {
        }
    }
}
