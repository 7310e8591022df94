/*
 * Holds the three views of one grid cell so ImageGridAdapter looks them up once per inflated view.
 */
package com.dalmevex.photo.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageGridViewHolder {

    final ImageGridAdapter adapter;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    ImageView selectedIcon;
    TextView textView;
}
