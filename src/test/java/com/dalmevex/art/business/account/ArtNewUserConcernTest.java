/*
 * Tests the followed-items screen, whose goods, lots and stores fragments sit in the activity's
 * fragments list at 0, 1 and 2 and are switched by the line_attent rows. Data comes from the
 * server, either for seed user 140 or for a fresh user who sets a reminder on a lot. The tests
 * wait for each fragment's list field to fill, then build rows through the adapter to check their
 * text and the intent a tap starts. They force a next-page load by laying the list out tall and
 * reporting an idle scroll, and one test points the HTTP client at a dead proxy to check that a
 * failed page leaves the page number unchanged.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.text;
import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.art.ArtWorkDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailTest;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.business.home.HomeViewPageActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 我的关注 (ArtNewUserConcernActivity): followed goods, lots and stores, paged, each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ArtNewUserConcernTest {

	/** 我的 → 关注, as seed user 140 (12 goods, lots 2 and 4, stores 2 and 3 followed). */
	static ArtNewUserConcernActivity openConcerns() throws InterruptedException {
		TestUsers.login("13800000140", "140140");
		ArtNewUserConcernActivity concerns = AccountTabTest.openFromAccountTab(R.id.attent_line, ArtNewUserConcernActivity.class);
		// Idles 300 ms of looper time so the first fragment can start its load before callers
		// begin polling.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return concerns;
	}

	/** The row at position as the list makes it, tapped; the screen it starts. */
	static Intent tapRow(ArtNewUserConcernActivity concerns, ListView list, int position) {
		// Takes the row from the adapter rather than from the laid-out children, so positions
		// beyond the screen work without scrolling; a null convertView makes a fresh row.
		View row = list.getAdapter().getView(position, null, list);
		row.performClick();
		return shadowOf(concerns).getNextStartedActivity();
	}

	static void scrollToEnd(com.lee.pullrefresh.ui.PullToRefreshListView refresh) {
		// a list tall enough to show its last row, as when scrolled to its end
		ListView list = refresh.getRefreshableView();
		// At 480 by 20000 px every loaded row fits on screen, so reporting SCROLL_STATE_IDLE
		// afterwards reaches the list's end check with its last row visible.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void followedGoodsPageAsTheListScrollsAndARowOpensTheGoods() throws Exception {
		ArtNewUserConcernActivity concerns = openConcerns();
		MyGoodsConcernFragment goods = (MyGoodsConcernFragment) concerns.fragments.get(0);
		// The first page holds 10 of the 12 followed goods; the other 2 come on page 2, so the
		// list grows from 10 to 12 and page reads 2.
		until(() -> goods.goods.size() == 10);
		assertEquals("溪山清远", goods.goods.get(0).getName());
		scrollToEnd(goods.refreshListView);
		until(() -> goods.goods.size() == 12);
		assertEquals(2, goods.page);
		assertEquals("柴烧陶罐", goods.goods.get(11).getName());

		ListView list = goods.refreshListView.getRefreshableView();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("春江晓景", text(row, R.id.tvTitle));
		assertEquals("¥ 3200.0", text(row, R.id.tvPrice));
		Intent open = tapRow(concerns, list, 1);
		assertEquals(HomeViewPageActivity.class.getName(), open.getComponent().getClassName());
		// A goods row opens the pager screen with a one-id list and the open_one_goods flag; here
		// row 1 hands on goods "2".
		assertEquals(Arrays.asList("2"), open.getStringArrayListExtra("open_list"));
		assertEquals(true, open.getBooleanExtra("open_one_goods", false));
	}

	@Test
	public void followedLotsShowTheirStateAndARowOpensTheLot() throws Exception {
		ArtNewUserConcernActivity concerns = openConcerns();
		// Tapping the second row switches to the lots fragment, which loads on its own, so its
		// concerns stays null until the reply arrives.
		concerns.findViewById(R.id.line_attent2).performClick();
		MyConcernListFragment lots = (MyConcernListFragment) concerns.fragments.get(1);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		until(() -> lots.concerns != null && lots.concerns.size() == 2);
		ListView list = lots.refreshListView.getRefreshableView();
		// lot 2 is running (no end price yet), lot 4 sold at 1500
		assertEquals("--", text(list.getAdapter().getView(0, null, list), R.id.tvPrice));
		assertEquals("¥ 1500.0", text(list.getAdapter().getView(1, null, list), R.id.tvPrice));
		Intent open = tapRow(concerns, list, 1);
		assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("4", open.getStringExtra("auctionId"));
	}

	@Test
	public void aNewUsersReminderOnALotListsTheLotUnderItsConcernsUntilItIsCancelled() throws Exception {
		// A fresh user follows nothing, so the one lot listed later can only come from the
		// reminder set in this test.
		TestUsers.fresh();
		MainActivity main = StartTest.start();
		StartTest.settle();
		// 首页's auction row: its second card is the running lot 青绿山水册页
		((ViewGroup) main.findViewById(R.id.add_auction)).getChildAt(1).performClick();
		TextView remind = (TextView) AuctionDetailTest.follow(main, AuctionDetailActivity.class).findViewById(R.id.tv_auctioning_wran);
		// The button's text is its state: 结束前提醒 when no reminder is set, 提醒成功 once it is.
		until(() -> remind.isShown() && "结束前提醒".equals(remind.getText().toString()));
		remind.performClick();
		until(() -> "提醒成功".equals(remind.getText().toString()));

		AccountTabTest.openAccountTab(main).getView().findViewById(R.id.attent_line).performClick();
		ArtNewUserConcernActivity concerns = Robolectric.buildActivity(ArtNewUserConcernActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		concerns.findViewById(R.id.line_attent2).performClick();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		MyConcernListFragment followed = (MyConcernListFragment) concerns.fragments.get(1);
		ListView lots = followed.refreshListView.getRefreshableView();
		// shownRow waits for the lot to appear among the laid-out rows; the running lot has no end
		// price yet, so its price reads --.
		assertEquals("--", ArtUserConcernTest.shownText(ArtUserConcernTest.shownRow(lots, R.id.tvTitle, "青绿山水册页"), R.id.tvPrice));

		// the reminder cancelled on the lot, a pull-down empties the list
		remind.performClick();
		until(() -> "结束前提醒".equals(remind.getText().toString()));
		// doPullRefreshing with a zero delay starts the reload at once; the wait ends only when
		// the adapter holds no rows.
		followed.refreshListView.doPullRefreshing(true, 0);
		until(() -> followed.adapter.getCount() == 0);
	}

	@Test
	public void followedStoresShowTheirWorksAndARowOpensTheStore() throws Exception {
		ArtNewUserConcernActivity concerns = openConcerns();
		concerns.findViewById(R.id.line_attent3).performClick();
		MerchantListFragment stores = (MerchantListFragment) concerns.fragments.get(2);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		until(() -> stores.merchants != null && stores.merchants.size() == 2);
		// a next page that fails to load (nothing listens on port 9) is asked for again by the next scroll
		HttpClientHolder.getClient().setProxy("127.0.0.1", 9);
		try {
			scrollToEnd(stores.refreshListView);
			StartTest.settle();
		} finally {
			// Removing the proxy in finally restores direct connections even if the scroll throws,
			// so later requests reach the server again.
			HttpClientHolder.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		// After the failed load page is still 1, which is what lets the next scroll ask for page 2
		// again.
		assertEquals(1, stores.page);
		ListView list = stores.refreshListView.getRefreshableView();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("墨韵工作室", text(row, R.id.tv_title));
		assertEquals("5件作品", text(row, R.id.tv_work_num));
		row.findViewById(R.id.store_line).performClick();
		Intent open = shadowOf(concerns).getNextStartedActivity();
		assertEquals(ArtWorkDetailActivity.class.getName(), open.getComponent().getClassName());
		// A store row hands on its id as an int extra, artsId, not as a string like the lots'
		// auctionId.
		assertEquals(2, open.getIntExtra("artsId", 0));
	}
}
