/*
 * Dismisses the dialog and then finishes the edit activity, unlike CloseDialogListener, which only
 * dismisses.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ArtEditArtcleActivity activity;

    ExitDialogListener(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.finish();
    }
}
