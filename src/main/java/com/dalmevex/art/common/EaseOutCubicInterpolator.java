/*
 * Ease-out cubic curve f(t) = (t - 1)^3 + 1, which rises fast and levels off at 1.
 */
package com.dalmevex.art.common;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// For example, t = 0.5 gives -0.125 + 1, which is 0.875.
		return ((t -= 1) * t * t + 1);
	}

}
