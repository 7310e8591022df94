/*
 * Each time the animator it listens to ends, restarts the footer's arrow-up animation and
 * readyAnimator, but only while footer.state is 2.
 */
package com.dalmevex.lib;

import android.animation.Animator;

/**
 * 脚部就绪动画监听
 */
final class FooterReadyAnimatorListener implements Animator.AnimatorListener {

    final XListViewFooter footer;

    FooterReadyAnimatorListener(XListViewFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 2 为忙碌状态
        if (footer.state == 2) {
            // In every other state nothing is restarted, so the ready sequence stops once the
            // footer leaves state 2.
            footer.arrowView.startAnimation(footer.arrowUpAnim);
            footer.readyAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
