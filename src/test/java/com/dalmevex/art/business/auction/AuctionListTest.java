/*
 * Builds the lot list from an intent whose status picks the first tab, then reads the lot cards on
 * each tab's StaggeredGridView page. Tests cover tab switching, paging as the grid scrolls,
 * keyword search, and a round trip through the filter screen, whose result intent is handed back
 * to the list by hand. cards walks the grid's column containers and asserts that every card it
 * reads is shown.
 */
package com.dalmevex.art.business.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.common.waterfall.StaggeredGridView;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The lots by auction state, as 首页's old auction images (HomeFragment) open them, and their filter. */
@RunWith(RobolectricTestRunner.class)
public class AuctionListTest {

	/** Starts the list as HomeFragment does for the image of that state. */
	static AuctionListActivity open(int status) throws InterruptedException {
		// Logged out, ended lots show a login prompt instead of their price, which the ended-tab
		// check relies on.
		UserInfoModel.getInstance().clear();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class);
		intent.putExtra("categoryName", "竞拍");
		// An empty pinyin is passed on to the filter screen as an empty category.
		intent.putExtra("categoryPinyin", "");
		intent.putExtra("status", status);
		AuctionListActivity list = Robolectric.buildActivity(AuctionListActivity.class, intent).setup().get();
		StartTest.settle();
		return list;
	}

	/** The lot cards a page shows, each card's texts one a line. */
	public static List<String> cards(StaggeredGridView grid) {
		List<String> cards = new ArrayList<String>();
		// The grid's first child holds one ViewGroup per column; cards are read column by column,
		// so the list is in column order, not in the visual row order.
		ViewGroup columns = (ViewGroup) grid.getChildAt(0);
		for (int c = 0; c < columns.getChildCount(); c++) {
			ViewGroup column = (ViewGroup) columns.getChildAt(c);
			for (int i = 0; i < column.getChildCount(); i++) {
				View title = column.getChildAt(i).findViewById(R.id.tvTitle);
				// Every card read must be shown, so hidden or unlaid views fail the test instead
				// of being counted.
				assertTrue(title.isShown());
				cards.add(AuctionDetailTest.texts(column.getChildAt(i)));
			}
		}
		return cards;
	}

	static StaggeredGridView grid(View page) {
		return (StaggeredGridView) page.findViewById(R.id.staggeredGridView);
	}

	static String joined(List<String> cards) {
		// Each card already ends with "\n", so joined texts stay line-separated.
		return String.join("", cards);
	}

	@Test
	public void eachTabShowsItsLotsAndATapOpensTheLot() throws InterruptedException {
		AuctionListActivity list = open(1);
		assertTrue(list.findViewById(R.id.title_bar).isShown());
		assertEquals("竞拍", ((BaseTitlebar) list.findViewById(R.id.title_bar)).getTextTitle().getText().toString());
		assertTrue(list.tabButtons.get(1).isSelected());
		String upcoming = joined(cards(grid(list.pages.get(1))));
		assertTrue(upcoming, upcoming.contains("明式黄花梨笔筒\n起拍价:"));
		assertFalse(upcoming.contains("民国粉彩瓷盘"));

		list.tabButtons.get(2).performClick();
		StartTest.settle();
		assertTrue(list.tabButtons.get(2).isSelected());
		assertFalse(list.tabButtons.get(1).isSelected());
		List<String> ended = cards(grid(list.pages.get(2)));
		assertTrue(joined(ended), joined(ended).contains("兰亭临本\n成交价:\n登录查看\n"));
		assertFalse(joined(ended).contains("明式黄花梨笔筒"));

		// The first card of the first column of the ended tab's grid.
		View card = ((ViewGroup) ((ViewGroup) grid(list.pages.get(2)).getChildAt(0)).getChildAt(0)).getChildAt(0);
		card.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
		// The intent's auctionId is the id of the page's first data item.
		assertEquals(list.pages.get(2).getDataList().get(0).getId(), next.getStringExtra("auctionId"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws InterruptedException {
		AuctionListActivity list = open(0);
		StaggeredGridView grid = grid(list.pages.get(0));
		// twenty a page
		assertEquals(20, cards(grid).size());
		assertFalse(joined(cards(grid)).contains("花卉册页之十六"));
		// the first time the end shows is taken for the first layout's and passed over
		for (int i = 0; i < 2; i++) {
			// Going back to the top first makes each pass a fresh arrival at the end, scrolled by
			// the height of the column container.
			grid.scrollTo(0, 0);
			grid.scrollTo(0, grid.getChildAt(0).getHeight());
		}
		StartTest.settle();
		// More than 20 cards means a second page was appended.
		assertTrue(cards(grid).size() > 20);
		assertTrue(joined(cards(grid)).contains("花卉册页之十六\n当前价:"));
	}

	@Test
	public void aKeywordWithRunningLotsOpensTheFirstTabWithThem() throws InterruptedException {
		UserInfoModel.getInstance().clear();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class);
		intent.putExtra("categoryName", "竞拍");
		intent.putExtra("categoryPinyin", "");
		intent.putExtra("status", 0);
		intent.putExtra("keyword", "花卉");
		AuctionListActivity list = Robolectric.buildActivity(AuctionListActivity.class, intent).setup().get();
		StartTest.settle();
		assertTrue(list.tabButtons.get(0).isSelected());
		List<String> lots = cards(grid(list.pages.get(0)));
		// Sixteen running lots match the keyword.
		assertEquals(16, lots.size());
		assertTrue(joined(lots), joined(lots).contains("花卉册页之一\n当前价:"));

		// The same intent is reused with a keyword that matches nothing, and a new activity is
		// built from it.
		intent.putExtra("keyword", "无此拍品");
		list = Robolectric.buildActivity(AuctionListActivity.class, intent).setup().get();
		StartTest.settle();
		assertTrue(list.tabButtons.get(0).isSelected());
		TextView tips = (TextView) list.pages.get(0).findViewById(R.id.tvTips);
		assertTrue(tips.isShown());
		assertEquals("抱歉,没有找到符合条件的拍品", tips.getText().toString());
	}

	/** The row of the filter list that starts with that text, shown. */
	static View row(ListView listView, String text) {
		// Idles first so the list lays out rows whose data a click just changed.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < listView.getChildCount(); i++) {
			// Matching the whole first line (text plus newline) keeps a row whose first text only
			// starts with the given text from matching.
			if (AuctionDetailTest.texts(listView.getChildAt(i)).startsWith(text + "\n")) {
				assertTrue(listView.getChildAt(i).isShown());
				return listView.getChildAt(i);
			}
		}
		// null when no row matches, which tests use to check that value rows are folded away.
		return null;
	}

	@Test
	public void theFilterNarrowsTheListOfTheTab() throws InterruptedException {
		AuctionListActivity list = open(0);
		((BaseTitlebar) list.findViewById(R.id.title_bar)).getRightTitleButton().performClick();
		// peek leaves the intent queued, so follow below can still take it.
		Intent opened = shadowOf(list).peekNextStartedActivity();
		assertEquals("", opened.getStringExtra("auctionCategory"));
		// The filter is opened with the current tab's status and the list's empty category.
		assertEquals(0, opened.getIntExtra("auctionStatus", -1));
		AuctionListFilterActivity filter = AuctionDetailTest.follow(list, AuctionListFilterActivity.class);
		ListView rows = filter.listView;
		assertEquals("分类\n不限\n", AuctionDetailTest.texts(row(rows, "分类")));
		assertTrue(row(rows, "价格") != null);
		assertEquals(null, row(rows, "陶瓷"));

		// a tap shows the values that the running lots have, a value is chosen
		row(rows, "分类").performClick();
		assertTrue(row(rows, "国画") != null);
		row(rows, "陶瓷").performClick();
		assertEquals("分类\n陶瓷\n", AuctionDetailTest.texts(row(rows, "分类")));
		// 清空 clears the choice and folds the values
		filter.findViewById(R.id.btnClear).performClick();
		assertEquals("分类\n不限\n", AuctionDetailTest.texts(row(rows, "分类")));
		assertEquals(null, row(rows, "陶瓷"));

		row(rows, "分类").performClick();
		row(rows, "陶瓷").performClick();
		filter.findViewById(R.id.btnConfirm).performClick();
		assertTrue(filter.isFinishing());
		Intent result = shadowOf(filter).getResultIntent();
		// The chosen value comes back as a single key=value string.
		assertEquals("category=陶瓷", result.getStringExtra("filter"));

		// the tab's list loads again with the filter
		shadowOf(list).receiveResult(opened, Activity.RESULT_CANCELED, result);
		StartTest.settle();
		List<String> lots = cards(grid(list.pages.get(0)));
		// Only the two lots in the chosen category remain on the tab.
		assertEquals(2, lots.size());
		assertTrue(lots.toString(), lots.toString().contains("紫砂壶\n当前价:") && lots.toString().contains("端砚\n当前价:"));
	}
}
