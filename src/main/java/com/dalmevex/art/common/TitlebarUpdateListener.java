/*
 * Per-frame callback attached by showTitlebar to the titlebar animator; it ignores every update it
 * receives.
 */
package com.dalmevex.art.common;

import com.nineoldandroids.animation.ValueAnimator;

class TitlebarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimatedTitlebarFragment fragment;
	TitlebarUpdateListener(AnimatedTitlebarFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
	}

}
