/*
 * Holds a row's picture and its favourite, wallpaper and save buttons, looked up once from the
 * inflated view so binding and the click listeners reach them directly.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cr7wall.android.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView favButton;
    public ImageView photo;
    public ImageView saveButton;
    public ImageView wallButton;

    public ImageViewHolder(View view) {
        super(view);
        this.photo = (ImageView) view.findViewById(R.id.imgView);
        this.favButton = (ImageView) view.findViewById(R.id.fav);
        this.wallButton = (ImageView) view.findViewById(R.id.setWall);
        this.saveButton = (ImageView) view.findViewById(R.id.save);
    }
}
