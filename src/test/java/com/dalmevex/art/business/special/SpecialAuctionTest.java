/*
 * Drives two screens of the auction area under Robolectric, each opened by a bare explicit intent
 * through the start helper. The helper runs the full setup lifecycle and then StartTest.settle
 * before handing back the activity. lots flattens the card texts of one tab's waterfall grid, so
 * each assertion checks for one name and its price label. The first test switches tabs and taps a
 * card. The second runs a search, then opens the screen again to replay the saved keyword from the
 * history list.
 */
package com.dalmevex.art.business.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailTest;
import com.dalmevex.art.business.auction.AuctionListTest;
import com.dalmevex.art.common.waterfall.StaggeredGridView;
import com.dalmevex.art.data.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The 拍卖 screen (SpecialAuctionActivity) and the search screen (SearchCategoryActiviy), started as nothing in the app starts them: by intent, without extras. */
@RunWith(RobolectricTestRunner.class)
public class SpecialAuctionTest {

	/**
	 * Generic over any activity class; the intent names only the component, so the screen sees no
	 * extras at all.
	 */
	static <T extends android.app.Activity> T start(Class<T> screen) throws InterruptedException {
		// setup() takes the activity through create, start and resume, so its views exist before
		// settle runs.
		T started = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		StartTest.settle();
		return started;
	}

	/**
	 * Card strings are joined with no separator, so a contains check can match a name followed by
	 * its price label within one card's text.
	 */
	static String lots(SpecialAuctionActivity auctions, int tab) {
		return String.join("", AuctionListTest.cards((StaggeredGridView) auctions.pages.get(tab).findViewById(R.id.staggeredGridView)));
	}

	@Test
	public void theTabsShowTheirLotsAndATapOpensTheLot() throws InterruptedException {
		// Empties the shared user singleton so this test does not inherit a login left behind by
		// another test.
		UserInfoModel.getInstance().clear();
		SpecialAuctionActivity auctions = start(SpecialAuctionActivity.class);
		assertTrue(auctions.findViewById(R.id.title_bar).isShown());
		assertEquals("拍卖", AuctionDetailTest.texts(auctions.findViewById(R.id.title_bar)).trim());
		assertTrue(auctions.tabButtons.get(0).isSelected());
		// The joined text is also the failure message, so a failing check shows what the tab
		// actually listed; tab 0 lists lots with a current price.
		assertTrue(lots(auctions, 0), lots(auctions, 0).contains("青绿山水册页\n当前价:"));
		assertFalse(lots(auctions, 0).contains("明式黄花梨笔筒"));

		// After the tab tap, settle lets tab 1 load its own lots, which carry a starting price
		// instead.
		auctions.tabButtons.get(1).performClick();
		StartTest.settle();
		assertTrue(auctions.tabButtons.get(1).isSelected());
		assertFalse(auctions.tabButtons.get(0).isSelected());
		assertTrue(lots(auctions, 1), lots(auctions, 1).contains("明式黄花梨笔筒\n起拍价:"));

		// The click target sits three levels down inside the first card, so a change to the card's
		// view nesting breaks this lookup.
		StaggeredGridView grid = (StaggeredGridView) auctions.pages.get(1).findViewById(R.id.staggeredGridView);
		((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		// getNextStartedActivity removes the recorded intent, so it can be read only once.
		Intent next = shadowOf(auctions).getNextStartedActivity();
		assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
		// The lot id passed on must be the id of tab 1's first data row, the card that was tapped.
		assertEquals(auctions.pages.get(1).getDataList().get(0).getId(), next.getStringExtra("auctionId"));
	}

	@Test
	public void aSearchGivesItsKeywordBackAndIsKeptInTheHistory() throws InterruptedException {
		SearchCategoryActiviy search = start(SearchCategoryActiviy.class);
		assertTrue(search.findViewById(R.id.title_bar).isShown());
		assertEquals("搜索", AuctionDetailTest.texts(search.findViewById(R.id.title_bar)).trim());
		((EditText) search.findViewById(R.id.etSearch)).setText("册页");
		search.findViewById(R.id.btnSearch).performClick();
		assertTrue(search.isFinishing());
		// A search ends the screen with result code 888 and the typed text in the keyword extra.
		assertEquals(888, shadowOf(search).getResultCode());
		assertEquals("册页", shadowOf(search).getResultIntent().getStringExtra("keyword"));

		// a touch on the box shows the past searches; a tap on one searches it again
		search = start(SearchCategoryActiviy.class);
		EditText box = (EditText) search.findViewById(R.id.etSearch);
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN at (1,1) with no ACTION_UP is enough to bring up the history; idling
		// the main looper runs what the touch posted.
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowLooper.idleMainLooper();
		ListView history = search.listView;
		// Two rows: the 搜索记录 header and the one keyword the earlier search saved, so the history
		// outlives the finished screen.
		assertEquals(2, history.getChildCount());
		for (int i = 0; i < 2; i++) {
			assertTrue(history.getChildAt(i).isShown());
		}
		assertEquals("搜索记录\n册页\n", AuctionDetailTest.texts(history));
		View row = history.getChildAt(1);
		// Position 1 is the keyword row, because position 0 is the header.
		history.performItemClick(row, 1, 0);
		assertTrue(search.isFinishing());
		assertEquals(888, shadowOf(search).getResultCode());
		assertEquals("册页", shadowOf(search).getResultIntent().getStringExtra("keyword"));
	}
}
