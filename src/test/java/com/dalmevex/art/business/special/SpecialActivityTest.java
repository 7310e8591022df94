package com.dalmevex.art.business.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.SpecialModel;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The auction specials list (SpecialActivity), started by intent as its starter IndexAuctionFragment does: no extras. */
@RunWith(RobolectricTestRunner.class)
// On Robolectric's default screen (320x470dp) a page's list is shorter than one row, so its end never shows whole
// and no next page loads; a phone-size screen holds one.
@Config(shadows = SpecialActivityTest.Wallpaper.class, qualifiers = "w360dp-h640dp")
public class SpecialActivityTest {

	/**
	 * A row's description asks for the wallpaper's height (its line limit when unfolded). Robolectric
	 * 4.18.1's own wallpaper shadow names a class of SDK 36 and fails to load on SDK 35; this one
	 * answers the screen's height, as a phone's wallpaper service would.
	 */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		@Implementation
		protected int getDesiredMinimumHeight() {
			return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
		}
	}

	static SpecialActivity open() throws InterruptedException {
		StartTest.start();
		SpecialActivity specials = Robolectric.buildActivity(SpecialActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)).setup().get();
		StartTest.settle();
		return specials;
	}

	/** The text of a row's view, after checking that the row shows it. */
	static String shown(ListView list, int row, int id) {
		TextView view = (TextView) list.getChildAt(row).findViewById(id);
		assertTrue(view.isShown());
		return view.getText().toString();
	}

	@Test
	public void tabsShowTheRunningAndTheEndedSpecials() throws InterruptedException {
		SpecialActivity specials = open();
		assertEquals("拍卖", BannerScreensTest.titleBar(specials).getTextTitle().getText().toString());
		assertTrue(specials.findViewById(R.id.btnSaleing).isSelected());
		ListView running = specials.refreshFirst.getRefreshableView();
		assertTrue(running.isShown());
		assertEquals(10, specials.dataFirst.size());
		assertEquals("文房雅玩专场", shown(running, 0, R.id.tvTitle));
		assertEquals("笔墨纸砚与案头清供", shown(running, 0, R.id.tvDesc));
		assertTrue(shown(running, 0, R.id.tvRemain).startsWith(" 距结束:"));

		specials.findViewById(R.id.btnSaleEnd).performClick();
		StartTest.settle();
		assertTrue(specials.findViewById(R.id.btnSaleEnd).isSelected());
		assertFalse(specials.findViewById(R.id.btnSaleing).isSelected());
		assertEquals(1, specials.viewPager.getCurrentItem());
		ListView ended = specials.refreshSecond.getRefreshableView();
		assertTrue(ended.isShown());
		assertEquals(2, specials.dataSecond.size());
		assertEquals("秋季书画专场", shown(ended, 0, R.id.tvTitle));
		assertTrue(shown(ended, 0, R.id.tvRemain).startsWith(" 开拍时间:"));

		// swiping back to the first page lights its tab again
		specials.viewPager.setCurrentItem(0);
		assertTrue(specials.findViewById(R.id.btnSaleing).isSelected());
		assertFalse(specials.findViewById(R.id.btnSaleEnd).isSelected());
	}

	/** Scrolls a list to its last row and lets it settle, as a fling to the end does. */
	static void scrollToEnd(PullToRefreshListView refresh) throws InterruptedException {
		ListView list = refresh.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
	}

	@Test
	public void theListPagesAtItsEndAndStartsAgainOnPull() throws InterruptedException {
		SpecialActivity specials = open();
		scrollToEnd(specials.refreshFirst);
		assertEquals(11, specials.dataFirst.size());
		assertEquals("茶器香道专场", specials.dataFirst.get(10).getName());
		assertEquals(3, specials.pageNumberFirst);
		scrollToEnd(specials.refreshFirst);
		assertEquals(11, specials.dataFirst.size());
		assertEquals(3, specials.pageNumberFirst);

		specials.refreshFirst.doPullRefreshing(true, 0);
		StartTest.settle();
		assertEquals(10, specials.dataFirst.size());
		assertEquals(2, specials.pageNumberFirst);
	}

	@Test
	public void aRowOpensItsSpecialsLots() throws InterruptedException {
		SpecialActivity specials = open();
		specials.refreshFirst.getRefreshableView().performItemClick(null, 0, 0);
		Intent next = shadowOf(specials).getNextStartedActivity();
		assertEquals(SpecialListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("auctionType", -1));
		SpecialListActivity lots = Robolectric.buildActivity(SpecialListActivity.class, next).setup().get();
		StartTest.settle();
		assertEquals("文房雅玩专场", BannerScreensTest.titleBar(lots).getTextTitle().getText().toString());
		assertEquals(1, lots.auctions.size());
		assertEquals("端砚", lots.auctions.get(0).getName());

		specials.findViewById(R.id.btnSaleEnd).performClick();
		StartTest.settle();
		specials.refreshSecond.getRefreshableView().performItemClick(null, 1, 0);
		next = shadowOf(specials).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("auctionType", -1));
		assertEquals(33, ((SpecialModel) next.getSerializableExtra("specialModel")).getId());
	}

	@Test
	public void anEmptyFirstPageShowsNoSpecialsAndATapReloads() throws InterruptedException {
		SpecialActivity specials = open();
		// the server's answer for a page past the end
		SHttpTask empty = new SHttpTask(specials);
		empty.setTag("http://www.gallery.example/app/findspecialList?auctionType=1&page=99");
		empty.setTargetClass(SpecialModel.class);
		TestUsers.await(empty);
		specials.pageNumberFirst = 1;
		new SpecialTaskListener(specials, specials.emptyFirst, specials.refreshFirst, 0, 1).onTaskFinished(empty);
		assertEquals(0, specials.dataFirst.size());
		View tip = specials.emptyFirst.findViewById(R.id.tvTips);
		assertTrue(tip.isShown());
		assertEquals(R.drawable.nospecialtopics, shadowOf(tip.getBackground()).getCreatedFromResId());
		assertFalse(specials.refreshFirst.isShown());

		((View) tip.getParent()).performClick();
		StartTest.settle();
		assertEquals(10, specials.dataFirst.size());
		assertTrue(specials.refreshFirst.isShown());
		assertFalse(specials.emptyFirst.isShown());
	}

	@Test
	public void aFailedLoadSaysSo() throws InterruptedException {
		SpecialActivity specials = open();
		new SpecialTaskListener(specials, specials.emptyFirst, specials.refreshFirst, 0, 1).onTaskFailed(null);
		TextView tip = (TextView) specials.emptyContainer.findViewById(R.id.tvTips);
		assertTrue(tip.isShown());
		assertEquals("出错了，未加载到数据", tip.getText().toString());
		assertFalse(specials.viewPager.isShown());
	}
}
