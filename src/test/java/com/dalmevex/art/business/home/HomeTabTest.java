/*
 * Robolectric tests that start MainActivity, take the home fragment once StartTest.settle has run,
 * and drive the fragment through its own views: the list header, store rows bound through the
 * adapter, a synthetic pull gesture and taps. ask() reads the same feed straight from the server
 * so the tests can compare what the list shows with what the server holds. Countdowns and banner
 * cycling run on real time, so the tests sleep and then idle the main looper. The logged-in user
 * lives in a singleton, so @After clears it for every test.
 */
package com.dalmevex.art.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.business.art.ArtWorkDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.special.ArtBannerWebActivity;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.business.special.SpecialShopActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.params.ConnRoutePNames;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The 首页 tab (DiscoverFragment) from the app's start: feed, banners, categories, auctions, store rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/** The logged-in user is static: the tests after these find none. */
	@After
	public void logOut() {
		// Clearing here runs even when an assertion failed, so a failed test cannot leave a user
		// behind.
		UserInfoModel.getInstance().clear();
	}

	/**
	 * Settling first lets the fragment attach and its first load finish before the lookup by tag;
	 * if no fragment has that tag the result is null and the caller's first use fails.
	 */
	static DiscoverFragment home(MainActivity main) throws InterruptedException {
		StartTest.settle();
		return (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
	}

	static View header(DiscoverFragment home) {
		// For position 0, HeaderViewListAdapter hands back the header view the list already holds
		// rather than inflating one, so taps and reads on it reach the live banners, categories
		// and auction cards.
		return ((HeaderViewListAdapter) home.listView.getAdapter()).getView(0, null, home.listView);
	}

	/** A store row as the list builds it, the artist's at that index. */
	static View storeRow(DiscoverFragment home, int index) {
		// Position 0 is the header, hence index + 1. A null convertView makes the adapter bind a
		// new row from the current data, which is how the last test sees a row bound again.
		return home.listView.getAdapter().getView(index + 1, null, home.listView);
	}

	/**
	 * Down at y 10, a move to y 200 and up at y 400, all at x 100 and spread over 100 ms: a
	 * 390-pixel downward drag that the pull-to-refresh view receives through normal touch
	 * dispatch.
	 */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	static JSONObject ask(String url) throws Exception {
		// The task runs on the application context, and TestUsers.await blocks until it finishes;
		// the raw String result is parsed as JSON, so a non-JSON reply throws here.
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl(url);
		return new JSONObject((String) TestUsers.await(task).getResult());
	}

	/** The app's timer broadcasts every second of real time. */
	static void tick() throws InterruptedException {
		// Sleeping 1.2 s, longer than one period, makes at least one broadcast due; idling the
		// looper then runs what it posted to the main thread.
		Thread.sleep(1200);
		ShadowLooper.idleMainLooper();
	}

	static String text(View root, int id) {
		// The view must exist and be a TextView: a missing id gives a NullPointerException and any
		// other view type a ClassCastException.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void feedShowsBannersCategoriesAuctionsAndStoresAndPullReloads() throws Exception {
		DiscoverFragment home = home(StartTest.start());
		View header = header(home);
		SliderLayout slider = (SliderLayout) header.findViewById(R.id.slider);
		// The feed in this environment carries three banners.
		assertEquals(3, home.goodsMallList.getSpecialBannerList().size());
		int first = slider.getCurrentPosition();
		// Polls at most 50 times, 100 ms of sleep plus 100 ms of looper time each, so about 5 s of
		// real time, and stops as soon as the slider has moved off its first position.
		for (int i = 0; i < 50 && slider.getCurrentPosition() == first; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		assertTrue("the banners cycle", slider.getCurrentPosition() != first);

		LinearLayout categories = (LinearLayout) header.findViewById(R.id.horizontal_line);
		assertEquals(3, categories.getChildCount());

		ViewGroup auctions = (ViewGroup) header.findViewById(R.id.add_auction);
		// Four auction cards, each in a different state. The tick below refreshes their countdown
		// texts before they are read; card 2 is checked only in the tap test.
		assertEquals(4, auctions.getChildCount());
		tick();
		assertEquals("即将开始", text(auctions.getChildAt(0), R.id.tv_state));
		assertTrue(text(auctions.getChildAt(0), R.id.tv_end_time).startsWith("距离开始"));
		assertEquals("竞拍", text(auctions.getChildAt(1), R.id.tv_state));
		assertTrue(text(auctions.getChildAt(1), R.id.tv_end_time).startsWith("距离结束"));
		assertEquals("已拍出", text(auctions.getChildAt(3), R.id.tv_state));
		// The highest bid is shown with a thousands separator: 2600 appears as 2,600.
		assertEquals("最高出价: ¥2,600", text(auctions.getChildAt(1), R.id.tv_big_price));

		int storeCount = ask("http://www.store.example/app/listRecommendArtsInIndex").getJSONObject("data").getJSONArray("merchantInfos").length();
		// The adapter counts two entries besides the stores: the header at position 0 and one more
		// non-store entry.
		assertEquals(storeCount + 2, home.listView.getAdapter().getCount());
		View row = storeRow(home, 0);
		assertEquals("山水画室", text(row, R.id.tv_title));
		assertEquals("作品数：4", text(row, R.id.tv_work_num));

		// a pull that starts on a sliding banner drags the banner: pull while it rests
		slider.stopAutoCycle();
		// One second of looper time lets a slide already under way finish before the pull starts.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A reload replaces goodsMallList with a new object, so comparing identity before and
		// after tells whether the feed was loaded again.
		Object before = home.goodsMallList;
		pullDown(home.pullRefreshList);
		StartTest.settle();
		assertNotSame(before, home.goodsMallList);
		// The reloaded list has the same number of rows as the first load.
		assertEquals(storeCount + 2, home.listView.getAdapter().getCount());
	}

	@Test
	public void aFailedLoadShowsRetryAndATapReloads() throws Exception {
		MainActivity main = StartTest.start();
		DiscoverFragment home = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		// nothing listens on port 9: the next load fails as without a network
		HttpClientHolder.getClient().setProxy("127.0.0.1", 9);
		try {
			home.loadData(true);
			StartTest.settle();
		} finally {
			HttpClientHolder.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());
		assertEquals("点击屏幕重新加载", text(home.emptyLayout, R.id.tvTips));
		// The tap on the empty layout is the retry: the proxy is already gone, so this load
		// succeeds.
		home.emptyLayout.performClick();
		StartTest.settle();
		assertEquals(View.GONE, home.emptyLayout.getVisibility());
		assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
		// After the retry, the list again holds one row per store the server returns, plus the two
		// other entries.
		assertEquals(ask("http://www.store.example/app/listRecommendArtsInIndex").getJSONObject("data").getJSONArray("merchantInfos").length(),
				home.listView.getAdapter().getCount() - 2);
	}

	@Test
	public void anAuctionThatEndsShowsEndedAndTheFeedReloads30sLater() throws Exception {
		DiscoverFragment home = home(StartTest.start());
		// two hours on: the auction bidding now (until 2 h from the server's start) is over
		ArtApplication.getInstance().serverTimeOffset = 2 * 3600 * 1000L + 60000L;
		tick();
		ViewGroup auctions = (ViewGroup) header(home).findViewById(R.id.add_auction);
		assertEquals("已结束", text(auctions.getChildAt(1), R.id.tv_end_time));
		Object before = home.goodsMallList;
		// 28 s of looper time must bring no reload (same object), and 2 s more, 30 s in all, must
		// bring one; the wait counts from the moment the auction is shown as ended.
		ShadowLooper.idleMainLooper(28, TimeUnit.SECONDS);
		StartTest.settle();
		assertTrue(before == home.goodsMallList);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		StartTest.settle();
		assertNotSame(before, home.goodsMallList);
	}

	@Test
	public void bannersOpenTheirScreens() throws Exception {
		MainActivity main = StartTest.start();
		DiscoverFragment home = home(main);
		SliderLayout slider = (SliderLayout) header(home).findViewById(R.id.slider);
		slider.stopAutoCycle();

		// Each banner position opens a different screen: 0 a special shop with the SpecialBanner
		// itself, 1 a web page with its link, 2 a special list with a SpecialModel. Each
		// getNextStartedActivity takes the intent off the queue, so each check sees only that
		// tap's intent.
		slider.setCurrentPosition(0);
		slider.getCurrentSlider().getView().performClick();
		Intent special = shadowOf(main).getNextStartedActivity();
		assertEquals(SpecialShopActivity.class.getName(), special.getComponent().getClassName());
		assertEquals(1, ((SpecialBanner) special.getSerializableExtra("specialModel")).getId());

		slider.setCurrentPosition(1);
		slider.getCurrentSlider().getView().performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(ArtBannerWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.gallery.example/page/banner/2", web.getStringExtra("bannerLink"));

		slider.setCurrentPosition(2);
		slider.getCurrentSlider().getView().performClick();
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(SpecialListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("本周拍卖", ((SpecialModel) list.getSerializableExtra("specialModel")).getName());
	}

	@Test
	public void aCategoryOpensItsShopListAndAnAuctionCardItsDetail() throws Exception {
		MainActivity main = StartTest.start();
		DiscoverFragment home = home(main);
		View header = header(home);
		// A tap on the header's blank part reaches the list as position 0 and opens nothing.
		home.listView.performItemClick(header, 0, 0);
		assertNull(shadowOf(main).getNextStartedActivity());
		LinearLayout categories = (LinearLayout) header.findViewById(R.id.horizontal_line);
		// Category 1 opens its shop list with goodsID 2 and the category's name as the title.
		categories.getChildAt(1).findViewById(R.id.index_list_image).performClick();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopListActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(2, shop.getIntExtra("goodsID", 0));
		assertEquals("油画", shop.getStringExtra("title"));

		((ViewGroup) header.findViewById(R.id.add_auction)).getChildAt(2).performClick();
		Intent auction = shadowOf(main).getNextStartedActivity();
		assertEquals(AuctionDetailActivity.class.getName(), auction.getComponent().getClassName());
		assertEquals("3", auction.getStringExtra("auctionId"));
	}

	@Test
	public void aStoreRowFollowsAfterLoginAndOpensTheStorePage() throws Exception {
		// The test starts explicitly with nobody logged in, so the first follow tap has to go to
		// the login screen.
		UserInfoModel.getInstance().clear();
		MainActivity main = StartTest.start();
		DiscoverFragment home = home(main);
		View row = storeRow(home, 1);
		ImageView follow = (ImageView) row.findViewById(R.id.image_attent);
		follow.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The new user is logged in after the row was bound. The second tap on the same view now
		// follows, so the listener checks the login when it is tapped, not when the row is built.
		int userId = TestUsers.fresh().getId();
		follow.performClick();
		StartTest.settle();
		assertEquals(R.drawable.follow_btn_choice, shadowOf(follow.getDrawable()).getCreatedFromResId());
		String feed = "http://www.store.example/app/listRecommendArtsInIndex?userId=" + userId;
		JSONArray stores = ask(feed).getJSONObject("data").getJSONArray("merchantInfos");
		// The feed reports this user's follow in isParise: 2 after a follow and 1 after an
		// unfollow. Store 1 in the feed is the row at index 1.
		assertEquals(2, stores.getJSONObject(1).getJSONObject("artsInfo").getInt("isParise"));

		follow.performClick();
		StartTest.settle();
		assertEquals(R.drawable.follow_btn_nor, shadowOf(follow.getDrawable()).getCreatedFromResId());
		stores = ask(feed).getJSONObject("data").getJSONArray("merchantInfos");
		assertEquals(1, stores.getJSONObject(1).getJSONObject("artsInfo").getInt("isParise"));
		// followed meanwhile elsewhere: the server refuses a second follow and the icon stays
		ask("http://www.store.example/app/insertCollection?artsId=2&userId=" + userId);
		follow.performClick();
		StartTest.settle();
		assertEquals(R.drawable.follow_btn_nor, shadowOf(follow.getDrawable()).getCreatedFromResId());

		// The row itself opens the store page with the same artsId 2.
		row.findViewById(R.id.store_line).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(ArtWorkDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(2, store.getIntExtra("artsId", 0));
	}

	@Test
	public void aStoreFollowedFromItsRowStaysFollowedWhenTheRowIsBoundAgain() throws Exception {
		// Logging in before start makes the first feed load for this user.
		int userId = TestUsers.fresh().getId();
		DiscoverFragment home = home(StartTest.start());
		storeRow(home, 1).findViewById(R.id.image_attent).performClick();
		StartTest.settle();
		// scrolled away and back: the row is bound afresh from its MerchantInfo
		ImageView follow = (ImageView) storeRow(home, 1).findViewById(R.id.image_attent);
		assertEquals(R.drawable.follow_btn_choice, shadowOf(follow.getDrawable()).getCreatedFromResId());
		follow.performClick();
		StartTest.settle();
		String feed = "http://www.store.example/app/listRecommendArtsInIndex?userId=" + userId;
		// The unfollow from the rebound row reaches the server (isParise 1), and binding the row
		// once more shows the unfollowed icon.
		assertEquals(1, ask(feed).getJSONObject("data").getJSONArray("merchantInfos").getJSONObject(1).getJSONObject("artsInfo").getInt("isParise"));
		follow = (ImageView) storeRow(home, 1).findViewById(R.id.image_attent);
		assertEquals(R.drawable.follow_btn_nor, shadowOf(follow.getDrawable()).getCreatedFromResId());
	}
}
