/*
 * Runs on every PopupWindow dismissal. It restores the activity window to full opacity, then lets
 * BasePopup notify its dismiss callback.
 */
package com.dalmevex.art.business.filterpopup;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BasePopup popup;

    PopupDismissListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha(1.0f);
        popup.notifyDismissed();
    }

}
