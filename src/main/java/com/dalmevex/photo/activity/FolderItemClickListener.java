/*
 * Switches the image grid to the tapped folder: the folder's image list replaces activity.images,
 * which ImageGridAdapter reads on the refresh that follows, and the folder popup closes.
 */
package com.dalmevex.photo.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件夹项点击回调
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    FolderItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.images = activity.folders.get(arg2).images;
        activity.imageAdapter.notifyDataSetChanged();
        activity.folderPopup.dismiss();
    }
}
