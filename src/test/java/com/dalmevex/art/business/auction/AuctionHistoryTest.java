/*
 * Checks the past-auctions grid: its first page, a page request that fails, paging when the grid
 * reaches its end, and a tap that opens a lot. scrollToTheEnd moves the grid to its last item and
 * reports an idle scroll state to the refresh view's listener, as a finished fling would, which is
 * what triggers the next page load.
 */
package com.dalmevex.art.business.auction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.GridView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.data.UserInfoModel;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 首页's footer opens the past auctions. */
@RunWith(RobolectricTestRunner.class)
public class AuctionHistoryTest {

	static void scrollToTheEnd(AuctionHistoryActivity history, GridView grid) throws InterruptedException {
		// Selects the last item, then idles 100 ms so the grid lays out at that position.
		grid.setSelection(grid.getCount() - 1);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Reports the idle state by hand; setSelection alone does not report a scroll state.
		history.refreshView.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
	}

	@Test
	public void pastAuctionsPageAsTheGridScrollsAndATapOpensTheLot() throws Exception {
		UserInfoModel.getInstance().clear();
		MainActivity main = StartTest.start();
		StartTest.settle();
		main.findViewById(R.id.tv_work_more).performClick();
		AuctionHistoryActivity history = AuctionDetailTest.follow(main, AuctionHistoryActivity.class);
		// the last ended first, four a page
		assertEquals(4, history.historyList.size());
		assertEquals("兰亭临本", history.historyList.get(0).getName());
		GridView grid = history.refreshView.getRefreshableView();
		assertEquals("兰亭临本\n¥3,000\n", AuctionDetailTest.texts(grid.getAdapter().getView(0, null, grid)).replace("\n\n", "\n"));

		// a page that fails to load (nothing listens on port 9) is asked for again by the next scroll
		HttpClientHolder.getClient().setProxy("127.0.0.1", 9);
		try {
			scrollToTheEnd(history, grid);
		} finally {
			// Removing the proxy in finally keeps later requests, in this test and in others, from
			// going through it even if the scroll throws.
			HttpClientHolder.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		// The failed page added nothing.
		assertEquals(4, history.historyList.size());
		// scrolling to the end loads the next page, until one comes back empty
		scrollToTheEnd(history, grid);
		// The retry loads a second page of one lot: 4 + 1 = 5.
		assertEquals(5, history.historyList.size());
		assertEquals("玉雕挂件", history.historyList.get(4).getName());
		scrollToTheEnd(history, grid);
		// An empty page adds nothing, and the list stays at 5.
		assertEquals(5, history.historyList.size());

		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		// The started intent carries the id of the tapped item in its auctionId extra.
		assertEquals(history.historyList.get(1).getId(), shadowOf(history).getNextStartedActivity().getStringExtra("auctionId"));
	}
}
