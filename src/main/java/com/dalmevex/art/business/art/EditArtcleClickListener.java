/*
 * Opens the article editor with the current article's tag, id, picture URLs and description,
 * expecting a result under request code 1001.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.data.ArtPicsModel;

import java.util.ArrayList;

class EditArtcleClickListener implements View.OnClickListener {
    final ArtDetailActivity activity;

    EditArtcleClickListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ArtEditArtcleActivity.class);
        intent.putExtra("tag", activity.artsModel.getGoodsCategories());
        intent.putExtra("artid", activity.artsModel.getId());
        ArrayList<String> al = new ArrayList<String>();
        // URLs come from picList when it exists; otherwise the single pictureUrls string is sent
        // as a one-item list, and with neither the list is empty.
        if (activity.picList != null) {
            for (ArtPicsModel apm : activity.picList) {
                al.add(apm.getPictureUrl());
            }
        } else {
            if (activity.artsModel.getPictureUrls() != null) {
                al.add(activity.artsModel.getPictureUrls());
            }
        }
        intent.putStringArrayListExtra("pics", al);
        intent.putExtra("content", activity.artsModel.getPictureDesc());
        activity.startActivityForResult(intent, 1001);
    }

}
