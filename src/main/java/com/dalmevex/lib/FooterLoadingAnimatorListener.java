/*
 * Keeps the footer's loading effect running: each time an animator it listens to ends while
 * footer.state is 2, it starts loadingAnimator again and rotates progressView.
 */
package com.dalmevex.lib;

import android.animation.Animator;

/**
 * 脚部加载动画监听
 */
final class FooterLoadingAnimatorListener implements Animator.AnimatorListener {

    final XListViewFooter footer;

    FooterLoadingAnimatorListener(XListViewFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 2 为忙碌状态
        if (footer.state == 2) {
            // In any other state nothing is restarted here, so changing footer.state is what ends
            // the loading loop.
            footer.loadingAnimator.start();
            footer.progressView.startAnimation(footer.loadingRotateAnim);
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
