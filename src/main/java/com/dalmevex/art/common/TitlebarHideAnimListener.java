package com.dalmevex.art.common;

import com.nineoldandroids.animation.Animator;

/**
 * Listener of the hide animation. hideTitlebar flips titlebarHidden before it starts, so nothing
 * is left to do here.
 */
class TitlebarHideAnimListener implements Animator.AnimatorListener {

	final AnimatedTitlebarFragment fragment;

	TitlebarHideAnimListener(AnimatedTitlebarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
