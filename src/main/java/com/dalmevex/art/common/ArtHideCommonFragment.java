/*
 * Adds slide-in and slide-out of the title bar to the titled base fragment, moving a scrolling
 * container by the same offset so the two stay aligned. mIsTitleHide holds the current state and
 * guards both methods, so a call that matches the current state does nothing. A ListView
 * scroll-offset helper lets a subclass decide from scroll distance when to call them. lastX,
 * lastY, isDown, isUp and minmOffset are not read in this class.
 */
package com.dalmevex.art.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/***
 * 带滑动效果布局的页面基类
 */
public class ArtHideCommonFragment extends ArtCommonFragment {
	public float lastX = 0;
	public float lastY = 0;
	public boolean isDown = false;
	public boolean isUp = false;
	public boolean mIsTitleHide = false;
	public int minmOffset;

	//显示顶部
	public void showTitleBar(final ViewGroup pull_scrollview) {

		if (mIsTitleHide) {
		// Animates translationY from minus the bar height back to 0; for example, a 48 px bar
		// slides from -48 to 0. The bar must already be laid out, or its height is 0 and nothing
		// moves.
		float[] f = new float[] { -mTitleBar.getHeight(), 0 };
		final ObjectAnimator oa = ObjectAnimator.ofFloat(mTitleBar, "translationY", f);
		oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

			}
		});
		oa.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The flag flips back to shown only when the animation ends, so until then another
				// showTitleBar call still passes the guard.
				mIsTitleHide = !mIsTitleHide;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		// Reuses the same from/to values so the scroll container moves in step with the bar.
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(pull_scrollview,"translationY", f);

		AnimatorSet aset = new AnimatorSet();
		aset.playTogether(oa, oa2);
		// Both animations run together for 100 ms at constant speed.
		aset.setDuration(100);
		aset.setInterpolator(new LinearInterpolator());
		aset.start();
		}
	
	}

	//隐藏顶部
	public void hideTitleBar(final ViewGroup pull_scrollview) {
		if (!mIsTitleHide) {
			// Unlike showTitleBar, this sets the flag before the animation starts, so a second
			// hide call during the slide is ignored.
			mIsTitleHide = !mIsTitleHide;
			float[] f = new float[]{ 0,-mTitleBar.getHeight()};
			ObjectAnimator oa = ObjectAnimator.ofFloat(mTitleBar, "translationY", f);
		
			ObjectAnimator oa2=ObjectAnimator.ofFloat(pull_scrollview, "translationY", f);			

			AnimatorSet aset = new AnimatorSet();
			aset.playTogether(oa, oa2);
			oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
				}
			});
			oa.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				
				}
			});
			aset.setInterpolator(new LinearInterpolator());
			aset.setDuration(100);
			aset.start();

		}

	}

	// 无子项时返回0
	public int getScrollY(ListView mListView) {
		int scrollY = 0;
		View c = mListView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = mListView.getFirstVisiblePosition();
			int top = c.getTop();
			// Estimates scroll distance as the pixels the first child has scrolled off plus all
			// rows above it, assuming every row has the first child's height. For example, first
			// visible position 3, height 100 and top -40 give 40 + 300 = 340.
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

}
