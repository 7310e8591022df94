/*
 * Installed as the BasePopup dismiss callback, so every window dismissal ends in callback.close.
 * The clicked view is ignored.
 */
package com.dalmevex.art.business.filterpopup;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final FilterListPopup popup;

    CloseClickListener(FilterListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 弹窗关闭时回调
        popup.callback.close();
    }

}
