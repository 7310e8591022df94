/*
 * Chains footer animations: when the animation it listens to ends, it starts the footer's hint
 * animation and arrow-up animation on the footer's own views, read through the shared footer
 * fields.
 */
package com.dalmevex.lib;

import android.view.animation.Animation;

/**
 * 箭头监听动画
 */
final class FooterArrowAnimationListener implements Animation.AnimationListener {

    final XListViewFooter footer;

    FooterArrowAnimationListener(XListViewFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        footer.hintView.startAnimation(footer.hintAnim);
        footer.arrowView.startAnimation(footer.arrowUpAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
