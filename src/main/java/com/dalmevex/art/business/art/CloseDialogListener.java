/*
 * Only dismisses the dialog; the edit activity stays open, unlike ExitDialogListener, which also
 * finishes it.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final ArtEditArtcleActivity activity;

    CloseDialogListener(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
