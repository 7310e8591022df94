/*
 * Per-frame callback attached by hideTitlebar to the titlebar animator; it ignores every update it
 * receives.
 */
package com.dalmevex.art.common;

import com.nineoldandroids.animation.ValueAnimator;

class TitlebarHideUpdateListener implements ValueAnimator.AnimatorUpdateListener{

	final AnimatedTitlebarFragment fragment;
	
	TitlebarHideUpdateListener(AnimatedTitlebarFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
	}
}
