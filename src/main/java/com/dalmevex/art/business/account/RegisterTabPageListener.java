/*
 * Moves the tab cursor and toggles the two tab buttons on RegisterActivity when the pager selects
 * a page. It reads the activity's currentPage to know where the cursor starts and builds a
 * translate animation from that spot to the new one. It then writes the new index back to
 * currentPage.
 */
package com.dalmevex.art.business.account;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class RegisterTabPageListener implements ViewPager.OnPageChangeListener {

	final RegisterActivity activity;

	/**
	 * Horizontal distance of one tab step, two margins plus the cursor width. For example, margin
	 * 10 and cursorWidth 100 give 120, which makes secondOffset 240.
	 */
	int firstOffset;
	int secondOffset;

	public RegisterTabPageListener(RegisterActivity activity) {
		this.activity = activity;
        // margin and cursorWidth are read only here, so they must be set on the activity before
        // this listener is built.
        this.firstOffset = (this.activity.margin * 2) + this.activity.cursorWidth;
        this.secondOffset = firstOffset * 2;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
        Animation animator = null;
        switch (index) {
        case 0:
        	if (this.activity.currentPage == 1) {
        		animator = new TranslateAnimation(firstOffset, 0, 0, 0);
        		this.activity.tabButtonLeft.setSelected(true);
                this.activity.tabButtonRight.setSelected(false);
        	}else if (this.activity.currentPage == 2) {
        		this.activity.tabButtonLeft.setSelected(false);
        		this.activity.tabButtonRight.setSelected(true);
        		animator = new TranslateAnimation(secondOffset, 0, 0, 0);
            }
        	break;
        case 1:
        	if (this.activity.currentPage == 0) {
        		this.activity.tabButtonLeft.setSelected(false);
                this.activity.tabButtonRight.setSelected(true);
                // Coming from page 0, the cursor starts at margin rather than 0 and travels to
                // firstOffset.
                animator = new TranslateAnimation(this.activity.margin, firstOffset, 0, 0);
            }
        	else if (this.activity.currentPage == 2) {
        		this.activity.tabButtonLeft.setSelected(true);
                this.activity.tabButtonRight.setSelected(false);
                animator = new TranslateAnimation(secondOffset, firstOffset, 0, 0);
            }
        	break;
        default:
        	break;
        }
        // currentPage is updated before the animation starts, so the next selection measures from
        // this page.
        this.activity.currentPage = index;
        // setFillAfter keeps the cursor at its end position after the 300 ms slide.
        animator.setFillAfter(true);
        animator.setDuration(300);
        this.activity.cursorView.startAnimation(animator);
	}
}
