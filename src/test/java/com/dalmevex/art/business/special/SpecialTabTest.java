/*
 * Tests the 精选 tab of MainActivity by switching the tab host to it and reading the
 * SpecialListFragment's package-visible state: goodsList, goodsIds, page, emptyLayout,
 * contentLayout and the list views. Data comes from real loads, plus GoodsResponseHandler called
 * directly for the empty and failure answers. The like and share tests tap a row's count views and
 * then read both the model row and the view text. Several tests clear UserInfoModel, and the like
 * test clears it again at its end, so a login does not leak into other tests through the
 * singleton.
 */
package com.dalmevex.art.business.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.business.home.HomeViewPageActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.UserInfoModel;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The 精选 tab: the recommended-goods feed, its paging, empty and failure states, and the raise table. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTabTest {

	/**
	 * The fragment is found by the same tag as the tab, after settle so it is attached and has
	 * loaded.
	 */
	static SpecialListFragment openTab(MainActivity main) throws InterruptedException {
		main.tabHost.setCurrentTabByTag("精选");
		StartTest.settle();
		return (SpecialListFragment) main.getSupportFragmentManager().findFragmentByTag("精选");
	}

	/**
	 * The empty and failure states share emptyLayout; they differ only by the text in its tips
	 * view.
	 */
	static String emptyText(SpecialListFragment tab) {
		return ((TextView) tab.emptyLayout.findViewById(R.id.tvTips)).getText().toString();
	}

	/** Scrolls the feed to its last row and lets the list settle, as a fling to the end does. */
	static void scrollToEnd(SpecialListFragment tab) throws InterruptedException {
		// Jumps straight to position count - 1, the last row.
		tab.listView.setSelection(tab.listView.getCount() - 1);
		ShadowLooper.idleMainLooper();
		// The idle scroll state is reported by hand because no real scroll happens; this report is
		// what the paging checks below depend on.
		tab.refreshListView.onScrollStateChanged(tab.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
	}

	@Test
	public void feedShowsRowsPagesOnScrollAndReloadsOnPull() throws InterruptedException {
		SpecialListFragment tab = openTab(StartTest.start());
		assertEquals(View.VISIBLE, tab.refreshListView.getVisibility());
		// The first page holds 6 rows, and goodsIds must stay the same length as goodsList because
		// it is what a row tap passes on.
		assertEquals(6, tab.goodsList.size());
		assertEquals("溪山清远", tab.goodsList.get(0).getName());
		assertEquals(tab.goodsList.size(), tab.goodsIds.size());

		scrollToEnd(tab);
		// Reaching the end loads page 2 and appends it: 6 + 6 = 12 rows, and index 9 is the fourth
		// row of the second page.
		assertEquals(2, tab.page);
		assertEquals(12, tab.goodsList.size());
		assertEquals("青瓷茶盏", tab.goodsList.get(9).getName());

		// A pull refresh goes back to page 1 and replaces the list rather than appending, so 12
		// rows drop back to 6.
		tab.refreshListView.doPullRefreshing(true, 0);
		StartTest.settle();
		assertEquals(1, tab.page);
		assertEquals(6, tab.goodsList.size());
	}

	@Test
	public void emptyAnswerShowsNoGoods() throws InterruptedException {
		SpecialListFragment tab = openTab(StartTest.start());
		// An answer with Status 0 and an empty data array is fed in with no network involved; the
		// headers are null.
		new GoodsResponseHandler(tab, true).onSuccess(200, null, "{\"Status\":0,\"data\":[]}".getBytes());
		assertEquals("没有相关商品推荐", emptyText(tab));
		assertEquals(0, tab.goodsList.size());
	}

	@Test
	public void failureWithNoRowsOffersARetryTap() throws InterruptedException {
		MainActivity main = StartTest.start();
		// nothing listens on port 9: the feed's load fails as without a network
		HttpClientHolder.getClient().setProxy("127.0.0.1", 9);
		SpecialListFragment tab;
		// The finally block removes the proxy even if openTab throws, because the HTTP client is
		// shared and later loads would fail too.
		try {
			tab = openTab(main);
		} finally {
			HttpClientHolder.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		assertEquals("点击屏幕重新加载", emptyText(tab));
		// The retry tap runs without the proxy, so the load succeeds, the empty layout hides and 6
		// rows arrive.
		tab.emptyLayout.performClick();
		StartTest.settle();
		assertEquals(View.GONE, tab.emptyLayout.getVisibility());
		assertEquals(6, tab.goodsList.size());
	}

	@Test
	public void failureWithRowsListedKeepsThem() throws InterruptedException {
		SpecialListFragment tab = openTab(StartTest.start());
		// A failure after rows are listed leaves the content shown and the 6 rows in place.
		new GoodsResponseHandler(tab, false).onFailure(0, null, null, new IOException("offline"));
		assertEquals(View.VISIBLE, tab.contentLayout.getVisibility());
		assertEquals(6, tab.goodsList.size());
	}

	@Test
	public void tappingARowOpensTheGoodsPagerOfTheFeed() throws InterruptedException {
		MainActivity main = StartTest.start();
		SpecialListFragment tab = openTab(main);
		// A null view is enough, since the extras depend only on the position and the feed state.
		tab.listView.performItemClick(null, 2, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("open_type", 0));
		assertEquals(2, next.getIntExtra("open_postion", -1));
		assertEquals(1, next.getIntExtra("open_currentpage", 0));
		// The pager gets the whole id list of the feed plus the tapped position, not just the one
		// goods.
		assertEquals(tab.goodsIds, next.getStringArrayListExtra("open_list"));
		assertEquals(false, next.getBooleanExtra("open_one_goods", true));
		assertTrue(next.getBooleanExtra("open_have_page", false));
	}

	@Test
	public void raiseTableLoadsWithTheTab() throws InterruptedException {
		MainActivity main = StartTest.start();
		// offerPrices is static; it is cleared first so the count of 4 can only come from this tab
		// opening.
		ArtConstants.offerPrices.clear();
		openTab(main);
		assertEquals(4, ArtConstants.offerPrices.size());
		// Entry 1 has a low limit of 1000 and a raise step of 100; the 0 is the delta for the
		// floating compare.
		assertEquals(1000, ArtConstants.offerPrices.get(1).getLowLimit(), 0);
		assertEquals(100, ArtConstants.offerPrices.get(1).getRaiseRange());
	}

	@Test
	public void aLikeMadeInTheDetailReachesTheRowOpened() throws InterruptedException {
		UserInfoModel.getInstance().clear();
		MainActivity main = StartTest.start();
		openTab(main);
		// away to 首页 and back: the tab builds its view again
		main.tabHost.setCurrentTabByTag("首页");
		// The rows are read after the rebuild, so the check is that the detail's like reaches
		// these objects.
		SpecialListFragment tab = openTab(main);
		ListRecommendGoods first = tab.goodsList.get(0);
		ListRecommendGoods opened = tab.goodsList.get(2);
		int likes = opened.getLikeNum();
		tab.listView.performItemClick(null, 2, 0);
		// Robolectric only records the started intent, so the pager is built from that intent by
		// hand.
		HomeViewPageActivity pages = Robolectric.buildActivity(HomeViewPageActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		StartTest.settle();
		TestUsers.fresh();
		pages.findViewById(R.id.tv_like).performClick();
		StartTest.settle();
		pages.onBackPressed();
		// Back press and then an idle looper, so whatever the pager hands back reaches the feed
		// rows before they are read.
		ShadowLooper.idleMainLooper();
		assertEquals("1", opened.getGoodsFocus());
		assertEquals(likes + 1, opened.getLikeNum());
		// The first row, not opened, keeps focus "0".
		assertEquals("0", first.getGoodsFocus());
	}

	@Test
	public void likeWhenLoggedOutOpensLoginFirst() throws InterruptedException {
		UserInfoModel.getInstance().clear();
		MainActivity main = StartTest.start();
		SpecialListFragment tab = openTab(main);
		tab.listView.getChildAt(0).findViewById(R.id.tv_like_count).performClick();
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
		// Logged out, a tap on the like count starts LoginActivity for a result with request code
		// 1100 instead of liking.
		assertEquals(1100, next.requestCode);
	}

	/**
	 * Reads the left compound drawable (index 0) and the resource id it was inflated from.
	 */
	static int iconOf(TextView count) {
		return shadowOf(count.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/**
	 * Taps a row's like count and lets the server answer and the count's animation end. Animations
	 * left running by earlier tests are dropped first: their frame message went with those tests'
	 * looper, and the animator would wait for it.
	 */
	static void tapLike(TextView count) throws InterruptedException {
		ValueAnimator.clearAllAnimations();
		count.performClick();
		StartTest.settle();
		// The looper is advanced 2100 ms so the count animation started by the tap has run out
		// before assertions.
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
	}

	@Test
	public void likeAndUnlikeFlipTheIconAndMoveTheCountNeverBelowZero() throws InterruptedException {
		TestUsers.fresh();
		SpecialListFragment tab = openTab(StartTest.start());
		ListRecommendGoods goods = tab.goodsList.get(0);
		int likes = goods.getLikeNum();
		TextView count = (TextView) tab.listView.getChildAt(0).findViewById(R.id.tv_like_count);
		tapLike(count);
		assertEquals("1", goods.getGoodsFocus());
		assertEquals(String.valueOf(likes + 1), count.getText().toString());
		assertEquals(R.drawable.fvorate_press, iconOf(count));

		// The like count is forced to 0 before unliking, so an unlike must leave "0" shown rather
		// than -1.
		goods.setLikeNum(0);
		tapLike(count);
		assertEquals("0", goods.getGoodsFocus());
		assertEquals("0", count.getText().toString());
		assertEquals(R.drawable.fvorate_normal, iconOf(count));
		// Drops the user that TestUsers.fresh set, so the login does not leak into other tests.
		UserInfoModel.getInstance().clear();
	}

	@Test
	public void sharingARowRaisesItsShareCount() throws InterruptedException {
		SpecialListFragment tab = openTab(StartTest.start());
		ListRecommendGoods goods = tab.goodsList.get(1);
		int shares = goods.getShareNum();
		TextView count = (TextView) tab.listView.getChildAt(1).findViewById(R.id.tv_share_count);
		// The shown share text must carry the goods detail link built from this row's id.
		String shown = BannerScreensTest.share(count);
		assertTrue(shown.contains("selectWechatGoodDetails?goodsId=" + goods.getId()));
		StartTest.settle();
		// After the server answers, the share count rises by one in both the model row and the
		// visible text.
		assertEquals(shares + 1, goods.getShareNum());
		assertEquals(String.valueOf(shares + 1), count.getText().toString());

		tab.refreshListView.doPullRefreshing(true, 0);
		StartTest.settle();
		// The reloaded row 1 still carries the raised share count after a pull refresh.
		assertEquals(shares + 1, tab.goodsList.get(1).getShareNum());
	}
}
