/*
 * Reacts to a grid item click only by refreshing the image adapter, which makes every visible row
 * re-read its selection from tempSelected.
 */
package com.dalmevex.photo.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * gridview item点击回调
 */
final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.imageAdapter.notifyDataSetChanged();
    }
}
