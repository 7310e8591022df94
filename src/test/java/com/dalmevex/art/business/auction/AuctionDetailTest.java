/*
 * Tests the lot screen under Robolectric against running test servers. Each test starts the app,
 * or builds an activity from the intent the app started, then waits until the lot has loaded and
 * its socket is connected. It then taps views and checks texts, toasts, dialogs and the intents
 * that were started. The static helpers here (waitUntil, texts, follow) are also used by the other
 * auction tests in this package. Login state is held by the UserInfoModel singleton, and several
 * tests place bids or flip reminders on the server, so lots opened later see those changes.
 */
package com.dalmevex.art.business.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.navigation.IntentHelper;
import com.dalmevex.art.business.art.ArtPicViewItem;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The lot screen: its states, bidding, live prices, reminders, results, the bids and the pictures. */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailTest {

	/** The next test starts logged out, as the app does on a fresh install. */
	@After
	public void logOut() {
		// UserInfoModel is process-wide, so without this a login made in one test would carry into
		// the next.
		UserInfoModel.getInstance().clear();
	}

	/** Idles the main looper until the condition holds (at most 15 s). */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// At most 300 rounds, 50 ms apart (300 × 50 ms = 15 s); each round also idles the main
		// looper so callbacks posted by network threads run on the UI thread.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			// The sleep gives background request threads real time to finish; idling the looper
			// alone does not advance them.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Checks again after the loop so a timeout fails the test instead of returning quietly.
		assertTrue(condition.call());
	}

	/** All the texts shown under a view, one a line. */
	public static String texts(View view) {
		// A TextView ends the recursion. Buttons and EditTexts are TextViews too, so their labels
		// and inputs are included, and an empty text still adds a "\n".
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder texts = new StringBuilder();
		// Views that are neither text nor groups add nothing; children are read in index order, so
		// the result follows the layout's child order, which the tests compare as exact strings.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	/**
	 * Fails with a cast or null-pointer exception if the id is missing or is not a TextView.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Builds the screen that the activity started last, and lets its requests come back. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second follow for
		// the same start finds no intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// setup() takes the activity through creation to a resumed, visible state, so its loading
		// has begun before settle.
		T started = Robolectric.buildActivity(screen, next).setup().get();
		StartTest.settle();
		return started;
	}

	/** Starts the app and opens the lot as a 首页 card, an auction special's grid or a followed lot does. */
	static AuctionDetailActivity open(String id) throws Exception {
		// Each call starts a new MainActivity, so a test can open several lots in turn; earlier
		// screens are left as they are.
		MainActivity main = StartTest.start();
		StartTest.settle();
		return open(main, id);
	}

	static AuctionDetailActivity open(MainActivity main, String id) throws Exception {
		// Uses the app's own navigation helper, so the intent carries the same extras that real
		// callers give.
		IntentHelper.openAuctionDetail(main, id, false);
		return shown(follow(main, AuctionDetailActivity.class));
	}

	/** Waits until the lot is shown and its socket is connected. */
	static AuctionDetailActivity shown(final AuctionDetailActivity lot) throws Exception {
		// detail is checked before socketClient, and socketClient before isConnected, so the
		// condition never dereferences null while loading is still under way.
		waitUntil(() -> lot.detail != null && lot.socketClient != null && lot.socketClient.isConnected());
		// Settles once more so work triggered by the connection is processed before the test reads
		// the screen.
		StartTest.settle();
		return lot;
	}

	static String lastDialog() {
		// Expects a dialog to exist and to be an AlertDialog; otherwise the cast or getMessage
		// throws.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void aRunningLotShowsItsPricesBidsAndCountdown() throws Exception {
		// @After only covers tests that ran earlier, so clearing here also makes the first test in
		// a run start logged out.
		UserInfoModel.getInstance().clear();
		// a card of 首页's auction row
		MainActivity main = StartTest.start();
		StartTest.settle();
		ViewGroup row = (ViewGroup) main.findViewById(R.id.add_auction);
		// Child 1 is the row's second card; the name checked below pins which lot it opens.
		row.getChildAt(1).performClick();
		AuctionDetailActivity lot = shown(follow(main, AuctionDetailActivity.class));
		assertEquals("青绿山水册页", text(lot, R.id.tvName));
		assertEquals("¥2,600 (当前价)", text(lot, R.id.tv_auctioning_current_price));

		lot = open("161");
		assertEquals("山居图长卷", text(lot, R.id.tvName));
		assertEquals(3, lot.picSwipeView.getPageCount());
		assertEquals("暂无描述信息", text(lot, R.id.tv_detail));
		assertEquals("¥1,400 (当前价)", text(lot, R.id.tv_auctioning_current_price));
		String info = texts(lot.findViewById(R.id.layoutBaseInfo));
		// The whole info text is the assertion message, so a failure shows what was actually on
		// screen.
		assertTrue(info, info.contains("起拍价格：¥1,000") && info.contains("加价幅度：¥100") && info.contains("额度：¥0"));
		assertEquals(View.VISIBLE, lot.bidLayout.getVisibility());
		// the top three of the five bids, the highest leading, and the link to the rest
		assertEquals("(5)", text(lot, R.id.tv_price_times));
		assertEquals(View.VISIBLE, lot.findViewById(R.id.tv_more_times).getVisibility());
		assertEquals(3, lot.priceView.prices.size());
		// A null convertView makes the adapter build a new row, so the texts do not depend on the
		// grid's recycling.
		assertEquals("领先\n160\n1400.00\n", texts(lot.priceView.priceAdapter.getView(0, null, lot.priceView.priceGrid)));
		assertEquals("出局\n161\n1300.00\n", texts(lot.priceView.priceAdapter.getView(1, null, lot.priceView.priceGrid)));
		// Moves the looper clock on by 1.1 s, so a countdown update scheduled up to a second ahead
		// runs before its label is read.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertTrue(text(lot, R.id.tv_auction_time).startsWith("距  结  束: "));
	}

	@Test
	public void previewSoldAndWithdrawnLotsShowTheirStateAndAFailedLoadRetries() throws Exception {
		UserInfoModel.getInstance().clear();
		AuctionDetailActivity lot = open("160");
		assertEquals("预展中", text(lot, R.id.btn_state));
		assertEquals("¥3,000 (起拍价)", text(lot, R.id.tv_state_Price));
		assertEquals(View.GONE, lot.bidLayout.getVisibility());
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertTrue(text(lot, R.id.tv_auction_time).startsWith("距  开  始: "));

		lot = open("166");
		assertEquals("已成交", text(lot, R.id.btn_state));
		assertEquals("¥2,400 (成交价)", text(lot, R.id.tv_state_Price));
		// A sold lot shows its sale time instead of a countdown, so the clock is not advanced
		// here.
		assertTrue(text(lot, R.id.tv_auction_time).startsWith("成交时间:"));

		lot = open("165");
		assertEquals("已流拍", text(lot, R.id.btn_state));
		assertEquals(View.GONE, lot.bidLayout.getVisibility());

		// a lot the server no longer has, then a tap on the message tries again
		MainActivity main = StartTest.start();
		IntentHelper.openAuctionDetail(main, "9999", false);
		// follow is used without shown, because shown waits for a detail that never loads and
		// would fail after 15 s.
		lot = follow(main, AuctionDetailActivity.class);
		assertEquals("网络不给力，点击屏幕重新加载", texts(lot.emptyContainer).trim());
		// The tap retries the load; the same message after settling shows that the retry failed
		// again and the screen stayed open.
		lot.emptyContainer.performClick();
		StartTest.settle();
		assertEquals("网络不给力，点击屏幕重新加载", texts(lot.emptyContainer).trim());
	}

	@Test
	public void aBidLeadsThenSetsAProxyPrice() throws Exception {
		// Logs in before the app starts, so the screens it builds see the user.
		TestUsers.login("13800000160", "123456");
		// 精选 loads the increment table
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("精选");
		StartTest.settle();
		main.tabHost.setCurrentTabByTag("首页");
		StartTest.settle();
		final AuctionDetailActivity lot = open(main, "162");
		// The input is prefilled from the loaded lot.
		assertEquals("800", lot.bidPriceInput.getText().toString());
		lot.findViewById(R.id.btnPlus).performClick();
		lot.findViewById(R.id.btnPlus).performClick();
		// Two presses take 800 to 900, so each press steps by 50 at this price; one minus brings
		// it back to 850.
		assertEquals("900", lot.bidPriceInput.getText().toString());
		lot.findViewById(R.id.btnMinus).performClick();
		assertEquals("850", lot.bidPriceInput.getText().toString());
		// A further minus would reach 800, which the screen refuses with a toast instead of
		// changing the input.
		lot.findViewById(R.id.btnMinus).performClick();
		assertEquals("不能低于当前价", ShadowToast.getTextOfLatestToast());

		// Bids the 850 in the input; the button label changes only once the server and socket
		// answer, hence the wait.
		lot.findViewById(R.id.btnBid).performClick();
		waitUntil(() -> "出代理价".equals(text(lot, R.id.btnBid)));
		assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("¥850 (当前价)", text(lot, R.id.tv_auctioning_current_price));
		assertEquals("(1)", text(lot, R.id.tv_price_times));
		// After the bid is accepted, the input moves one step (50) above the new price of 850.
		assertEquals("900", lot.bidPriceInput.getText().toString());

		// the leader's next bid is a proxy price: the price stays, the button follows the socket
		lot.findViewById(R.id.btnBid).performClick();
		// The price stays at 850 because a proxy price is not an immediate bid; only the label
		// tells that the proxy was taken.
		waitUntil(() -> "更新代理价".equals(text(lot, R.id.btnBid)));
		assertEquals("¥850 (当前价)", text(lot, R.id.tv_auctioning_current_price));
		assertEquals("900", lot.bidPriceInput.getText().toString());
	}

	@Test
	public void bidWhenLoggedOutOpensLogin() throws Exception {
		UserInfoModel.getInstance().clear();
		AuctionDetailActivity lot = open("164");
		lot.findViewById(R.id.btnBid).performClick();
		// The login screen is started directly, without any request being sent.
		assertEquals(LoginActivity.class.getName(), shadowOf(lot).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theServerRefusesBidsByTheirCodes() throws Exception {
		// 9: below the increment rule; the dialog's OK reloads the lot
		TestUsers.login("13800000160", "123456");
		final AuctionDetailActivity lot = open("164");
		lot.bidPriceInput.setText("500");
		lot.findViewById(R.id.btnBid).performClick();
		// The refusal comes from the server asynchronously, so the test waits until the dialog is
		// actually showing.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("出价失败，出价不符合加价规则,请重试", lastDialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Settling lets the reload started by OK come back; the input is then reset to 600, the
		// next allowed bid.
		StartTest.settle();
		assertEquals("600", lot.bidPriceInput.getText().toString());

		// 3: over the user's quota
		TestUsers.login("13800000163", "123456");
		// Each call opens a new app instance as the newly logged-in user.
		assertRefused(open("164"), 600, "出价失败，您的额度不足");
		// 5: withdrawn, 4: ended
		assertRefused(open("165"), 1500, "出价失败，拍品已撤拍");
		assertRefused(open("166"), 2500, "出价失败，拍品已结标");
	}

	@Test
	public void anEmptyPriceIsAskedForAndNeitherSteppedNorBid() throws Exception {
		TestUsers.login("13800000160", "123456");
		AuctionDetailActivity lot = open("164");
		// Each button is tried in turn with an empty input.
		for (int button : new int[] {R.id.btnMinus, R.id.btnPlus, R.id.btnBid}) {
			lot.bidPriceInput.setText("");
			// Resetting the toast ensures the check sees this click's toast and not the previous
			// round's.
			ShadowToast.reset();
			lot.findViewById(button).performClick();
			assertEquals("请输入出价", ShadowToast.getTextOfLatestToast());
			// The input stays empty: neither stepping nor bidding writes a value in.
			assertEquals("", lot.bidPriceInput.getText().toString());
		}
	}

	static void assertRefused(AuctionDetailActivity lot, float price, String message) throws Exception {
		// Resets dialogs so the wait below cannot match a dialog left by an earlier open or test.
		ShadowDialog.reset();
		// placeBid skips the screen's input checks, so the dialog reports the server's own refusal
		// code.
		lot.placeBid(price);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(message, lastDialog());
	}

	@Test
	public void aWatcherWhoLedSeesTheNewPriceAndIsOut() throws Exception {
		TestUsers.login("13800000160", "123456");
		final AuctionDetailActivity lot = open("163");
		// This user already leads lot 163 in the server data, so the proxy label appears without
		// bidding.
		waitUntil(() -> "出代理价".equals(text(lot, R.id.btnBid)));

		// another bidder's phone: the bid, then its socket tells the watchers
		SHttpTask bid = new SHttpTask(lot);
		bid.setUrl("http://www.bidhouse.example/app/insertBidPrice");
		bid.setMethod("POST");
		bid.setFormEntity(new FormEntity("auId", "163", "bidPrice", "2100.0", "nickname", "竞拍乙", "appId", "1", "userId", "161"));
		// Blocks until the request ends; a bidCode of 0 in the JSON is taken as accepted.
		assertTrue(TestUsers.await(bid).getResult().toString().contains("\"bidCode\":0"));
		// A second Socket.IO client from AndroidAsync; get throws a TimeoutException if it does
		// not connect within 10 s.
		SocketIOClient other = SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(),
				new SocketIORequest("http://push.lotstream.example:8100"), null).get(10, TimeUnit.SECONDS);
		// The handshake names the lot and the user before broadcasting; the event names are
		// spelled exactly as the server expects them.
		other.emit("_handshake", new JSONArray().put(new JSONObject().put("auctionId", "163").put("userId", 161)));
		other.emit("_boardcast", new JSONArray().put(new JSONObject().put("auctionId", "163").put("bidUserId", "161")
				.put("currentPrice", "2100.0").put("auctionTimes", "2")));
		// The toast and the price are waited for separately, since either may update first.
		waitUntil(() -> "您已出局".equals(ShadowToast.getTextOfLatestToast()));
		waitUntil(() -> "¥2,100 (当前价)".equals(text(lot, R.id.tv_auctioning_current_price)));
		assertEquals("出价", text(lot, R.id.btnBid));
		// The input moves one step of 100 above the new price: 2100 + 100 = 2200.
		assertEquals("2200", lot.bidPriceInput.getText().toString());
		// Disconnects so the extra socket does not outlive the test.
		other.disconnect();
	}

	@Test
	public void theReminderFlipsOnTheServerAndTheLabelFollows() throws Exception {
		TestUsers.login("13800000160", "123456");
		final AuctionDetailActivity lot = open("161");
		assertEquals("结束前提醒", text(lot, R.id.tv_auctioning_wran));
		lot.findViewById(R.id.tv_auctioning_wran).performClick();
		waitUntil(() -> "提醒成功".equals(text(lot, R.id.tv_auctioning_wran)));
		// A new app instance shows the label too, which proves the server stored the reminder and
		// not only the label.
		assertEquals("提醒成功", text(open("161"), R.id.tv_auctioning_wran));
		// Switching the reminder back off leaves the server as it was, so the test can run again.
		lot.findViewById(R.id.tv_auctioning_wran).performClick();
		waitUntil(() -> "结束前提醒".equals(text(lot, R.id.tv_auctioning_wran)));
	}

	/** The countdown's end (a running lot whose end has passed): the lot reloads and asks again, with a dialog. */
	static void countdownEnds(AuctionDetailActivity lot) throws InterruptedException {
		// The type is set by hand, so the handler takes the running-lot path whatever state was
		// loaded.
		lot.auctionType = 2;
		lot.messageHandler.sendEmptyMessage(7);
		// Advances the clock 200 ms so the message and anything it posts run; settle then lets the
		// reload's request come back.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		StartTest.settle();
	}

	@Test
	public void aSoldLotTellsTheBiddersWhetherTheyWon() throws Exception {
		// In the server data this user won lot 166.
		TestUsers.login("13800000162", "123456");
		AuctionDetailActivity lot = open("166");
		assertEquals("已得标", text(lot, R.id.tvWin));
		countdownEnds(lot);
		assertEquals("恭喜您已得标", lastDialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StartTest.settle();

		// the same screen's next check (here for the other bidder) shows its own message, not the first one's
		TestUsers.login("13800000160", "123456");
		countdownEnds(lot);
		assertEquals("未得标", text(lot, R.id.tvWin));
		// A new dialog is shown for the second check, with its own message.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("很遗憾您未得标", lastDialog());
	}

	@Test
	public void moreOpensAllBidsWithTheLeaderAndOnesOwn() throws Exception {
		TestUsers.login("13800000160", "123456");
		AuctionDetailActivity lot = open("161");
		lot.findViewById(R.id.tv_more_times).performClick();
		AuctionBidsListActivity bids = follow(lot, AuctionBidsListActivity.class);
		// The bids list is the first child of the content layout.
		AuctionPriceView list = (AuctionPriceView) ((ViewGroup) bids.findViewById(R.id.contentLayout)).getChildAt(0);
		// All five bids are listed here, against three on the lot screen.
		assertEquals(5, list.listView.getAdapter().getCount());
		// The user's own bids show 我的出价 instead of an id, and prices use a grouping comma instead
		// of the two decimals used on the lot screen.
		assertTrue(texts(list.listView.getAdapter().getView(0, null, list.listView)).startsWith("领先\n我的出价\n1,400\n"));
		assertTrue(texts(list.listView.getAdapter().getView(1, null, list.listView)).startsWith("出局\n161\n1,300\n"));
		assertTrue(texts(list.listView.getAdapter().getView(2, null, list.listView)).startsWith("出局\n我的出价\n1,200\n"));
	}

	@Test
	public void aPictureOpensFullScreenSwipesAndATapClosesIt() throws Exception {
		UserInfoModel.getInstance().clear();
		AuctionDetailActivity lot = open("161");
		// After scrolling to page 1, that page's image is child 1 of the swipe view's first child.
		lot.picSwipeView.scrollToPage(1);
		((ArtPicViewItem) ((ViewGroup) lot.picSwipeView.getChildAt(0)).getChildAt(1)).getImage().performClick();
		AuctionImagePagerActivity pager = follow(lot, AuctionImagePagerActivity.class);
		assertEquals(3, pager.viewPager.getAdapter().getCount());
		// The pager opens at the index of the tapped picture.
		assertEquals(1, pager.viewPager.getCurrentItem());
		assertTrue(pager.imageUrls.get(1).endsWith("/img/auction/161-2.jpg.1024/large"));
		pager.viewPager.setCurrentItem(2);
		// currentIndex follows the page change through the pager's listener.
		assertEquals(2, pager.currentIndex);
		PhotoView picture = (PhotoView) pager.viewPager.findViewById(R.id.image);
		// Calls the PhotoView's tap listener directly instead of simulating a touch.
		picture.getOnViewTapListener().onViewTap(picture, 10, 10);
		assertTrue(pager.isFinishing());
	}

	@Test
	public void shareOpensThePanelWithTheLinkOfTheLotsState() throws Exception {
		UserInfoModel.getInstance().clear();
		AuctionDetailActivity lot = open("161");
		// The title bar's right button opens the share panel as a dialog.
		lot.findViewById(R.id.right_button).performClick();
		String panel = texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
		assertTrue(panel, panel.contains("山居图长卷\n") && panel.contains("http://www.bidhouse.example/wechat/selectAuctionsDetail?auctionId=161\n"));

		// A sold lot's panel links to a different page path than a running one.
		lot = open("166");
		lot.findViewById(R.id.right_button).performClick();
		panel = texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
		assertTrue(panel, panel.contains("http://www.bidhouse.example/wechat/selectAuctionsHistoryDetail?auctionId=166\n"));
	}
}
