/*
 * Opens ImageGridActivity for the tapped folder, passing its image list as the Serializable extra
 * "imagelist". It then finishes the folder list so Back does not return to it.
 */
package com.dalmevex.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 文件夹列表中的文件夹条目选择,点击回调
 */
final class TestPicItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity activity;

    TestPicItemClickListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The cast succeeds only if the runtime list type implements Serializable.
        intent.putExtra("imagelist", (Serializable) activity.folders.get(arg2).images);
        activity.startActivity(intent);
        activity.finish();
    }
}
