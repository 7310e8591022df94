/* Stand-in for the jfeinstein SlidingMenu: attached to an activity, it holds the window's content
 * above a menu layout that lies behind it. toggle() slides the content aside to show the menu, or
 * back; a horizontal swipe on the content does the same, and a tap on the moved content closes it. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private View above;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private boolean menuShowing;
	private float downX;
	private float downY;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		updateBehind();
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		updateBehind();
	}

	/** The menu takes the width the content leaves visible, on the side the mode names. */
	private void updateBehind() {
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		params.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		behind.setLayoutParams(params);
	}

	public void setMenu(int layoutId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
	}

	/** Moves the window's content (SLIDING_WINDOW: the whole decor, title included) into this menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW
				? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);
		above = content;
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		menuShowing = true;
		behind.setVisibility(VISIBLE);
		if (above != null) {
			int width = behind.getLayoutParams().width;
			above.setTranslationX(mode == RIGHT ? -width : width);
		}
	}

	public void showContent() {
		menuShowing = false;
		behind.setVisibility(INVISIBLE);
		if (above != null) {
			above.setTranslationX(0);
		}
	}

	private boolean onAbove(MotionEvent ev) {
		if (above == null) {
			return false;
		}
		float x = ev.getX() - above.getTranslationX();
		return x >= 0 && x < above.getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// A tap on the content beside the open menu closes it.
			return menuShowing && onAbove(ev);
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			boolean open = mode == RIGHT ? dx < 0 : dx > 0;
			return Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)
					&& (menuShowing ? !open : touchModeAbove == TOUCHMODE_FULLSCREEN && open);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			return menuShowing;
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			boolean open = mode == RIGHT ? dx < 0 : dx > 0;
			if (menuShowing && (!open || Math.abs(dx) <= touchSlop)) {
				showContent();
			} else if (!menuShowing && open && Math.abs(dx) > touchSlop) {
				showMenu();
			}
		}
		return true;
	}
}
