/*
 * Dismisses the clicked dialog and nothing more, whichever button was pressed, leaving the detail
 * activity untouched.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ArtDetailActivity activity;

    DismissDialogListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
