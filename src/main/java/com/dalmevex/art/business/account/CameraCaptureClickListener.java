/*
 * Launches the camera through the image-capture intent action. The result returns to
 * ModifyUserInfoActivity with request code 1001.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

class CameraCaptureClickListener implements View.OnClickListener {
    final AvatarPickClickListener parent;

    CameraCaptureClickListener(AvatarPickClickListener avatarpickclicklistener) {
        parent = avatarpickclicklistener;
    }

    public void onClick(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        parent.activity.startActivityForResult(intent, 1001);
    }
}
