/*
 * List adapter over the activity's folders list: each row shows an album's name, its image count
 * and its first image as a thumbnail, or a fallback drawable when the album has no images. It
 * reads the activity's list on every call, so changing that list and notifying the adapter is
 * enough to update the rows.
 */
package com.dalmevex.photo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.ImageBucket;
import com.dalmevex.photo.util.ThumbnailLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册列表: 第一张图片、相册名和图片数
 */
final class ImageBucketAdapter extends BaseAdapter {

    final TestPicActivity activity;

    ImageBucketAdapter(TestPicActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // Reads the activity's list directly, so folders must be set before the list is shown.
        return activity.folders.size();
    }

    public Object getItem(int i) {
        return activity.folders.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int index, View view, ViewGroup viewgroup) {
        // Reuses the given row when present; otherwise inflates a new one with no parent.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_image_bucket, null);
        }
        ImageBucket bucket = activity.folders.get(index);
        ((TextView) view.findViewById(R.id.name)).setText(bucket.name);
        ((TextView) view.findViewById(R.id.count)).setText("" + bucket.count);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (bucket.images != null && bucket.images.size() > 0) {
            ImageLoader.getInstance().displayImage("file://" + bucket.images.get(0).imagePath, imageView, ThumbnailLoader.OPTIONS);
        } else {
            imageView.setImageResource(R.drawable.imageback);
        }
        return view;
    }
}
