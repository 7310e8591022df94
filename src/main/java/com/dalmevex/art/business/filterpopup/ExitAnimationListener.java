/*
 * Finishes a dismissal once the exit animation ends. It clears the list's animation and closes the
 * window, which fires the dismiss listener, then delivers any chosen filter.
 */
package com.dalmevex.art.business.filterpopup;

import android.view.animation.Animation;

class ExitAnimationListener implements Animation.AnimationListener {

    final FilterListPopup popup;

    ExitAnimationListener(FilterListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.listView.clearAnimation();
        popup.popupWindow.dismiss();
        // pendingArgs is null after a toggle-close or any dismissal without a tapped row, so apply
        // runs only after a selection.
        if (popup.pendingArgs != null) {
            popup.callback.apply(popup.pendingArgs);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
