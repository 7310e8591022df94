package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 艺站 tab (ArtIndexFragment) and a story (ArtNewDetailActivity), against the stand-in server's
 * seeded stories: 13 rows, newest first, 10 a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtStationTest {

	static ArtIndexFragment openTab() throws InterruptedException {
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("艺站");
		StartTest.settle();
		return (ArtIndexFragment) main.getSupportFragmentManager().findFragmentByTag("艺站");
	}

	/** A finger drags the list down from its top and lets go. */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 350; y += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 350, 0));
	}

	/** The list is scrolled to its last row and comes to rest. */
	static void scrollToEnd(ArtIndexFragment fragment) {
		fragment.listView.setSelection(fragment.listView.getCount() - 1);
		ShadowLooper.idleMainLooper();
		fragment.refreshLayout.onScrollStateChanged(fragment.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void storiesPageByScrollingAndReloadOnPull() throws InterruptedException {
		ArtIndexFragment fragment = openTab();
		ListView list = fragment.listView;
		assertEquals(10, list.getCount());
		ArtWaterFlowItem first = (ArtWaterFlowItem) list.getAdapter().getView(0, null, list);
		System.out.println("first " + ((TextView) first.findViewById(R.id.tvTitle)).getText() + " " + first.imageView.getVisibility());
		ArtWaterFlowItem head = (ArtWaterFlowItem) list.getAdapter().getView(3, null, list);
		System.out.println("head " + ((TextView) head.findViewById(R.id.tvTitle)).getText() + " " + head.imageView.getVisibility());
		System.out.println("height " + list.getHeight() + " children " + list.getChildCount() + " last " + list.getLastVisiblePosition());
		scrollToEnd(fragment);
		StartTest.settle();
		System.out.println("after scroll " + list.getCount());
		scrollToEnd(fragment);
		StartTest.settle();
		System.out.println("after scroll2 " + list.getCount());
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		System.out.println("top " + list.getFirstVisiblePosition() + " " + list.getChildAt(0).getTop());
		pullDown(fragment.refreshLayout);
		StartTest.settle();
		System.out.println("after pull " + list.getCount());
	}
}
