/*
 * Backs the photo grid with activity.images. Each row reuses a view holder and recomputes the
 * item's selected flag from PhotoSelection.tempSelected. It then starts a thumbnail load through
 * activity.imageLoader and attaches a fresh click listener that toggles selection. Selection
 * therefore lives in the shared tempSelected list, and isSelected flags are re-derived from it
 * whenever a row is bound.
 */
package com.dalmevex.photo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;
import com.dalmevex.photo.util.ThumbnailCallback;

final class ImageGridAdapter extends BaseAdapter {

    final ImageGridActivity activity;
    ThumbnailCallback loader = new GridThumbnailCallback(this);

    ImageGridAdapter(ImageGridActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null image list shows as an empty grid.
        if (activity.images != null) return activity.images.size();
        return 0;
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        // The holder is kept as the view's tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            holder = new ImageGridViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.textView = (TextView) convertView.findViewById(R.id.item_image_grid_text);

            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        // Starts unselected; the scan below sets true on the first tempSelected entry with the
        // same imageId and stops there. For example, if tempSelected holds two images and the
        // second shares this item's imageId, the flag turns true on the second pass.
        activity.images.get(position).isSelected = false;

        if (PhotoSelection.tempSelected.size() != 0) {
            for (int i = 0; i < PhotoSelection.tempSelected.size(); i++) {

                if (activity.images.get(position).imageId.equals(PhotoSelection.tempSelected.get(i).imageId)) {
                    activity.images.get(position).isSelected = true;
                    break;
                } else {
                    activity.images.get(position).isSelected = false;
                }
            }
        } else {
            activity.images.get(position).isSelected = false;
        }
        final PhotoItem item = activity.images.get(position);

        // This tag is what GridThumbnailCallback compares against before setting the bitmap.
        holder.imageView.setTag(item.imagePath);
        activity.imageLoader.display(holder.imageView, item.thumbnailPath, item.imagePath, loader);
        if (item.isSelected) {
            holder.selectedIcon.setVisibility(android.view.View.VISIBLE);
            holder.selectedIcon.setImageResource(R.drawable.pic_selected);
            holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);

        } else {
            holder.selectedIcon.setVisibility(android.view.View.INVISIBLE);
            // Color 0 is fully transparent, which clears the selected background.
            holder.textView.setBackgroundColor(0x0000);
        }

        // A new listener per bind captures this row's current position, item and holder.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, position, item, holder));

        return convertView;
    }


}
