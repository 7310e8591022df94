/*
 * Attached by showTitlebar to the titlebar animator. When that animation ends, it toggles the
 * fragment's titlebarHidden from true to false; the other callbacks do nothing.
 */
package com.dalmevex.art.common;

import com.nineoldandroids.animation.Animator;

class TitlebarAnimListener implements Animator.AnimatorListener{

	final AnimatedTitlebarFragment fragment ;
	TitlebarAnimListener(AnimatedTitlebarFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.titlebarHidden = !fragment.titlebarHidden;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
	
}
