/*
 * Listens to the popup's enter animation and acts only when the animation ends.
 */
package com.dalmevex.art.business.filterpopup;

import android.view.animation.Animation;

class EnterAnimationListener implements Animation.AnimationListener {

    final FilterListPopup popup;

    EnterAnimationListener(FilterListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation so it no longer stays attached to the list view.
        popup.listView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
