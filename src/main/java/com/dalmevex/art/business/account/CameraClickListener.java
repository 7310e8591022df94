package com.dalmevex.art.business.account;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final AvatarPickClickListener parent;

    CameraClickListener(AvatarPickClickListener avatarpickclicklistener) {
        parent = avatarpickclicklistener;
    }

    public void onClick(View view) {
        // Opens the gallery; the picked picture's Uri returns to the activity's onActivityResult
        // as request 1002.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        parent.activity.startActivityForResult(intent, 1002);
    }
}
