/*
 * Handles taps in the editor's picture grid, where the cell right after the last picture adds a
 * new one. Tapping that cell while fewer than 10 pictures exist opens a chooser dialog wired to
 * the gallery and camera listeners; other cells open the pager viewer over all paths.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.common.ChooseImgDialog;

/**
 * item click listener
 */
class ImagePickItemClickListener implements AdapterView.OnItemClickListener {
    final ArtEditArtcleActivity activity;

    ImagePickItemClickListener(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With 3 pictures, position 3 opens the chooser, while position 1 opens the viewer at the
        // second picture.
        if (position == activity.picPaths.size() && activity.picPaths.size() < 10) {
            ChooseImgDialog.Builder builder = new ChooseImgDialog.Builder(activity);
            builder.setCameraClickListener(new PickFromGalleryListener(this));
            builder.setAlbumClickListener(new CaptureListener(this));
            builder.create().show();
        } else {
            // Paths are copied into an array because the viewer receives them as a String[] extra.
            String[] imageUrls = new String[activity.picPaths.size()];
            int i = 0;
            for (String s : activity.picPaths) {
                imageUrls[i] = s;
                i++;
            }
            Intent intent = new Intent(activity, ArtImagePagerActivity.class);
            intent.putExtra("imageUrls", imageUrls);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 100);
        }
    }

}
