/*
 * Click listener for a popup's content view. It calls dismiss, so a subclass override such as the
 * animated one is the one that runs.
 */
package com.dalmevex.art.business.filterpopup;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final BasePopup popup;

    DismissOnClickListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
