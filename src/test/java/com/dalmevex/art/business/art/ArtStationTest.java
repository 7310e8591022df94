/*
 * Robolectric tests of the 艺站 tab and of a story screen. openTab starts the app and switches to
 * the tab. scrollToEnd moves the selection to the last row and reports an idle scroll to
 * refreshLayout, and pullDown sends raw touch events for pull-to-refresh. The retry test calls
 * ArtIndexTaskCallback directly with a failed task and with a finished empty one to reach the
 * empty layout. Story tests tap a row, build ArtNewDetailActivity from the recorded intent, and
 * check its texts, web page, picture and share panel.
 */
package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.AppWideTest;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtsIndexModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 艺站 tab (ArtIndexFragment) and a story (ArtNewDetailActivity), against the stand-in server's
 * seeded stories: 13 rows, newest first, 10 a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtStationTest {

	/**
	 * No login is needed; the tab's fragment is found by its tag after settling.
	 */
	static ArtIndexFragment openTab() throws InterruptedException {
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("艺站");
		StartTest.settle();
		return (ArtIndexFragment) main.getSupportFragmentManager().findFragmentByTag("艺站");
	}

	/** A finger drags the list down from its top and lets go. */
	static void pullDown(View view) {
		// All events share the down time t, and event times rise with y. The finger moves from y
		// 50 to 350 in 30 steps of 10 pixels, then lifts.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 350; y += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 350, 0));
	}

	/** The list is scrolled to its last row and comes to rest. */
	static void scrollToEnd(ArtIndexFragment fragment) {
		// setSelection alone does not report a scroll-state change, so the listener is called by
		// hand as if a fling had stopped at the end.
		fragment.listView.setSelection(fragment.listView.getCount() - 1);
		ShadowLooper.idleMainLooper();
		fragment.refreshLayout.onScrollStateChanged(fragment.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void storiesPageByScrollingAndReloadOnPull() throws InterruptedException {
		ArtIndexFragment fragment = openTab();
		ListView list = fragment.listView;
		// The first page holds 10 rows.
		assertEquals(10, list.getCount());
		ArtWaterFlowItem story = (ArtWaterFlowItem) list.getAdapter().getView(0, null, list);
		assertEquals("柴窑开窑记", ((TextView) story.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("陶然小店", ((TextView) story.findViewById(R.id.tvName)).getText().toString());
		assertEquals(View.VISIBLE, story.imageView.getVisibility());
		// Row 3 is the 往期故事 heading, which has no picture.
		ArtWaterFlowItem head = (ArtWaterFlowItem) list.getAdapter().getView(3, null, list);
		assertEquals("往期故事", ((TextView) head.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.GONE, head.imageView.getVisibility());

		scrollToEnd(fragment);
		StartTest.settle();
		// The second page adds 3 rows, giving 13.
		assertEquals(13, list.getCount());
		// the third page is empty: paging stops, a further scroll loads nothing
		scrollToEnd(fragment);
		StartTest.settle();
		assertEquals(13, list.getCount());
		scrollToEnd(fragment);
		// Child 2 of refreshLayout stays hidden, so no further load is shown.
		assertEquals(View.GONE, fragment.refreshLayout.getChildAt(2).getVisibility());

		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		// The pull is made from the top row; it reloads the first page and turns paging back on,
		// so the next scroll shows child 2 and loads again.
		pullDown(fragment.refreshLayout);
		StartTest.settle();
		assertEquals(10, list.getCount());
		scrollToEnd(fragment);
		assertEquals(View.VISIBLE, fragment.refreshLayout.getChildAt(2).getVisibility());
		StartTest.settle();
		assertEquals(13, list.getCount());
	}

	@Test
	public void aFailedOrEmptyFirstPageOffersARetry() throws InterruptedException {
		ArtIndexFragment fragment = openTab();
		// A fresh callback for the fragment is given a failure with a null task.
		new ArtIndexTaskCallback(fragment).onTaskFailed(null);
		assertRetryReloads(fragment);

		// an empty first page (here the server's answer for a page past the end)
		SHttpTask empty = new SHttpTask(fragment.getActivity());
		empty.setTag("http://www.sample-shop.example/app/artsStory?page=99");
		empty.setTargetClass(ArtsIndexModel.class);
		TestUsers.await(empty);
		// pageIndex 1 makes the callback handle the empty answer as a first page.
		fragment.pageIndex = 1;
		new ArtIndexTaskCallback(fragment).onTaskFinished(empty);
		assertRetryReloads(fragment);
	}

	static void assertRetryReloads(ArtIndexFragment fragment) throws InterruptedException {
		assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
		assertEquals("点击屏幕重新加载", ((TextView) fragment.emptyLayout.findViewById(R.id.tvTips)).getText().toString());
		fragment.emptyLayout.performClick();
		StartTest.settle();
		assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
		// The retry tap loads the 10-row first page again.
		assertEquals(10, fragment.listView.getCount());
	}

	@Test
	public void aStoryOpensWithItsPage() throws Exception {
		ArtNewDetailActivity detail = openStory(1);
		assertEquals("墨与水的对话", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("墨韵工作室", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.tv_date)).getText().toString().matches("浏览量:\\d+次"));
		String page = shadowOf((WebView) detail.findViewById(R.id.web_introduce)).getLastLoadedUrl();
		assertEquals("http://www.gallery.example/page/story/2", page);
		// The page is fetched over java.net to check its text, since the WebView shadow only
		// records the URL it was asked to load.
		InputStream in = new URL(page).openStream();
		assertTrue(new String(in.readAllBytes(), "UTF-8").contains("水墨的浓淡之间, 花鸟有了呼吸。"));
		in.close();
		// the story's picture (560x446) has replaced the 64x64 placeholder
		Bitmap picture = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image_art)).getDrawable()).getBitmap();
		// Compared as an aspect ratio with a tolerance, so a scaled bitmap passes. 560/446 is
		// about 1.26, while the 64x64 placeholder gives 1.0.
		assertEquals(560f / 446f, (float) picture.getWidth() / picture.getHeight(), 0.02f);
	}

	/** The story of that row of the tab, opened by a tap. */
	static ArtNewDetailActivity openStory(int row) throws InterruptedException {
		ArtIndexFragment fragment = openTab();
		ListView list = fragment.listView;
		// The row's view is built from the adapter and clicked at position row with id 0.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		// The intent is recorded on the fragment's host activity.
		Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
		ArtNewDetailActivity detail = Robolectric.buildActivity(ArtNewDetailActivity.class, next).setup().get();
		StartTest.settle();
		return detail;
	}

	@Test
	public void aStoryIsSharedWithItsPictureTitleAndLink() throws InterruptedException {
		ArtNewDetailActivity detail = openStory(1);
		// The title bar's right button opens the share panel as a dialog.
		detail.getTitleBar().getRightTitleButton().performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		List<String> shown = AppWideTest.texts(panel.getWindow().getDecorView());
		assertTrue(shown.contains("艺站"));
		assertTrue(shown.contains("墨与水的对话"));
		assertTrue(shown.contains("http://www.sample-shop.example/app/shareArtsStoryInfo/1?id=2"));
		assertTrue(shown.contains("http://www.gallery.example/img/story/2.jpg.100x100"));
		// a tap on a platform shares there and closes the panel
		AppWideTest.viewWithText(panel.getWindow().getDecorView(), "WEIXIN").performClick();
		assertTrue(!panel.isShowing());
	}
}
