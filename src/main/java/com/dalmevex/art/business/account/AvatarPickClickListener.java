/*
 * Opens the image-source dialog for the avatar when clicked. Its camera and album choices get
 * listeners that hold this object and reach the activity through its activity field.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.dalmevex.art.common.ChooseImgDialog;

class AvatarPickClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    AvatarPickClickListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        ChooseImgDialog.Builder builder = new ChooseImgDialog.Builder(activity);
        builder.setCameraClickListener(new CameraClickListener(this));
        // The album choice gets CameraCaptureClickListener, which fires the image-capture intent.
        builder.setAlbumClickListener(new CameraCaptureClickListener(this));
        builder.create().show();
    }
}
