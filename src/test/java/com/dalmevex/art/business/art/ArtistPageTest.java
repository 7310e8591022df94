/*
 * Tests the artist store screen, reached from a store row on the home tab or opened by an artsId
 * intent. The artist header is the grid's header, and goods are loaded six a page, with more pages
 * added on scroll and the list reset to page one on pull-down. Helpers read cells and header text
 * and drive the scroll and refresh by hand, then wait with StartTest.settle for the server
 * replies.
 */
package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.AppWideTest;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.business.account.WebViewIntroduceActivity;
import com.dalmevex.art.business.home.HomeViewPageActivity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The artist (store) page, ArtWorkDetailActivity, on the seeded artist 青岚画廊 (id 120): 8 goods,
 * 6 a page, the last one sold.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistPageTest {

	/** The artist's row on the 首页 tab, tapped: the intent it starts. */
	static Intent tapStoreRow(String name) throws InterruptedException {
		// Starts the main screen and waits for the home tab's list to load from the server.
		MainActivity main = StartTest.start();
		StartTest.settle();
		View home = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
		// The pull-to-refresh widget wraps the real ListView, which holds the adapter.
		ListView list = ((com.lee.pullrefresh.ui.PullToRefreshListView) home.findViewById(R.id.pull_scrollview)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView title = (TextView) row.findViewById(R.id.tv_title);
			// Only store rows have a store_line, so other row types are skipped, and the title
			// must match exactly.
			if (row.findViewById(R.id.store_line) != null && title != null && name.equals(title.getText().toString())) {
				row.findViewById(R.id.store_line).performClick();
				return shadowOf(main).getNextStartedActivity();
			}
		}
		// Fails the test rather than returning null when no such row is listed.
		throw new AssertionError("no store row " + name);
	}

	static ArtWorkDetailActivity open(Intent intent) throws InterruptedException {
		ArtWorkDetailActivity activity = Robolectric.buildActivity(ArtWorkDetailActivity.class, intent).setup().get();
		StartTest.settle();
		return activity;
	}

	static ArtWorkDetailActivity openArtist(int artsId) throws InterruptedException {
		Intent intent = new Intent().putExtra("artsId", artsId);
		// The package name is set directly, so the intent needs no Context to name its target.
		intent.setClassName("com.dalmevex.art", ArtWorkDetailActivity.class.getName());
		return open(intent);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The goods cells' name and price, in order (the header takes the grid's first row). */
	static String cells(ArtWorkDetailActivity activity) {
		GridViewWithHeaderAndFooter grid = activity.pullRefreshView.getRefreshableView();
		StringBuilder cells = new StringBuilder();
		// The header fills its whole row, one position per column, so with two columns the goods
		// start at header count times 2; the loop starts there to skip those cells.
		for (int i = grid.getHeaderViewCount() * 2; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			cells.append(text(cell, R.id.tv_title)).append(' ').append(text(cell, R.id.tv_price)).append(';');
		}
		return cells.toString();
	}

	static void scrollToEnd(ArtWorkDetailActivity activity) throws InterruptedException {
		GridViewWithHeaderAndFooter grid = activity.pullRefreshView.getRefreshableView();
		// Selects the last position so the grid is at its end when the scroll listener runs.
		grid.setSelection(grid.getCount() - 1);
		// Lays the grid out at the new selection before the listener reads it.
		ShadowLooper.idleMainLooper();
		// The idle scroll state is fed to the pull widget's listener by hand; that is the event
		// that asks for the next page.
		activity.pullRefreshView.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
	}

	@Test
	public void storeRowOpensTheArtistWithHeaderAndPagedGoods() throws InterruptedException {
		Intent intent = tapStoreRow("青岚画廊");
		assertEquals(ArtWorkDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(120, intent.getIntExtra("artsId", 0));
		ArtWorkDetailActivity activity = open(intent);
		View head = activity.pullRefreshView.getRefreshableView();
		assertEquals("青岚画廊", text(head, R.id.tv_author_title));
		// Eight goods for this artist, which the paging below splits as six and two.
		assertEquals("8", text(head, R.id.tv_work_num));
		assertEquals("300", text(head, R.id.tv_work_browse));
		assertEquals("0", text(head, R.id.tv_work_fans));
		assertEquals("简介", text(head, R.id.tv_introduce));
		String firstPage = "远山 ¥1,000;竹石 ¥1,100;秋林 ¥1,200;小溪 ¥1,300;梅影 ¥1,400;清荷 ¥1,500;";
		assertEquals(firstPage, cells(activity));
		scrollToEnd(activity);
		// Page 2 adds the last two; a sold item shows 已售完 in place of a price.
		assertEquals(firstPage + "雪霁 ¥1,600;归舟 已售完;", cells(activity));
		// the third page is empty: nothing more is added, and paging stops
		scrollToEnd(activity);
		assertEquals(firstPage + "雪霁 ¥1,600;归舟 已售完;", cells(activity));
		// The empty third page was fetched once, leaving currentPage at 3.
		assertEquals(3, activity.currentPage);
		scrollToEnd(activity);
		// A further scroll to the end does not move past 3, so paging has stopped.
		assertEquals(3, activity.currentPage);
		activity.pullRefreshView.getRefreshableView().setSelection(0);
		ShadowLooper.idleMainLooper();
		// Back at the top, a pull-down reloads page one alone, dropping page 2.
		ArtStationTest.pullDown(activity.pullRefreshView);
		StartTest.settle();
		assertEquals(firstPage, cells(activity));
	}

	@Test
	public void aGoodsCellOpensTheGoodsPagerOnIt() throws InterruptedException {
		ArtWorkDetailActivity activity = openArtist(120);
		GridViewWithHeaderAndFooter grid = activity.pullRefreshView.getRefreshableView();
		// The second goods cell: the header cells come first, then index 1 of the goods.
		int position = grid.getHeaderViewCount() * 2 + 1;
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("open_type", 0));
		assertEquals(1, next.getIntExtra("open_postion", -1));
		assertEquals(1, next.getIntExtra("open_currentpage", 0));
		// The pager receives the ids of the six goods on page one, with the tapped cell's index
		// within them and the page number.
		assertEquals(Arrays.asList("120", "121", "122", "123", "124", "125"), next.getStringArrayListExtra("open_list"));
		assertTrue(next.getBooleanExtra("open_have_page", false));
	}

	@Test
	public void theIntroOpensTitled简介() throws InterruptedException {
		ArtWorkDetailActivity activity = openArtist(120);
		activity.pullRefreshView.getRefreshableView().findViewById(R.id.tv_introduce).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		WebViewIntroduceActivity intro = Robolectric.buildActivity(WebViewIntroduceActivity.class, next).setup().get();
		assertEquals("简介", intro.getTitleBar().getTextTitle().getText().toString());
		// The intro is loaded as HTML data through loadDataWithBaseURL, not from a URL.
		assertEquals("<p>青岚, 青年画家, 擅长小幅山水与花鸟。</p>",
				shadowOf((android.webkit.WebView) intro.findViewById(R.id.webview_introduce)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void anUnknownArtistOffersARetry() throws InterruptedException {
		// Id 99999 is unknown to the server, so the screen shows the retry panel in place of the
		// grid.
		ArtWorkDetailActivity activity = openArtist(99999);
		assertEquals(View.VISIBLE, activity.emptyContainer.getVisibility());
		assertEquals("点击屏幕重新加载", text(activity.emptyContainer, R.id.tvTips));
		// a tap asks again; this time for an artist the server knows
		activity.artsId = 120;
		activity.emptyContainer.performClick();
		StartTest.settle();
		assertEquals(View.GONE, activity.emptyContainer.getVisibility());
		assertEquals("青岚画廊", text(activity.pullRefreshView.getRefreshableView(), R.id.tv_author_title));
	}

	@Test
	public void aGuestIsSentToLoginToFollow() throws InterruptedException {
		UserInfoModel.getInstance().clear();
		ArtWorkDetailActivity activity = openArtist(120);
		activity.pullRefreshView.getRefreshableView().findViewById(R.id.tv_attend_user).performClick();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Login is started for a result, with request code 1100.
		assertEquals(1100, login.requestCode);
	}

	@Test
	public void followingTogglesTheButtonAndMovesTheFans() throws InterruptedException {
		TestUsers.fresh();
		ArtWorkDetailActivity activity = openArtist(120);
		View head = activity.pullRefreshView.getRefreshableView();
		TextView button = (TextView) head.findViewById(R.id.tv_attend_user);
		int fans = Integer.parseInt(text(head, R.id.tv_work_fans));
		// The outline background is the unfollowed state and the solid one the followed state.
		assertEquals(R.drawable.bg_border_radius2dp_line_80af8a, shadowOf(button.getBackground()).getCreatedFromResId());

		button.performClick();
		StartTest.settle();
		assertEquals(R.drawable.bg_border_radius2dp_soild_80af8a, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(String.valueOf(fans + 1), text(head, R.id.tv_work_fans));
		// the server keeps it: the page opened again shows the artist followed
		View again = openArtist(120).pullRefreshView.getRefreshableView();
		assertEquals(R.drawable.bg_border_radius2dp_soild_80af8a,
				shadowOf(again.findViewById(R.id.tv_attend_user).getBackground()).getCreatedFromResId());
		assertEquals(String.valueOf(fans + 1), text(again, R.id.tv_work_fans));

		button.performClick();
		StartTest.settle();
		assertEquals(R.drawable.bg_border_radius2dp_line_80af8a, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(String.valueOf(fans), text(head, R.id.tv_work_fans));
		// Logs out so later tests in the same run do not inherit this login.
		UserInfoModel.getInstance().clear();
	}

	@Test
	public void theShopIsSharedFromTheTitleBar() throws InterruptedException {
		ArtWorkDetailActivity activity = openArtist(120);
		activity.getTitleBar().getRightTitleButton().performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		List<String> shown = AppWideTest.texts(panel.getWindow().getDecorView());
		// title and text: the app's name, then "-青岚画廊的店铺"
		assertTrue(shown.get(1).endsWith("-青岚画廊的店铺") && shown.get(2).equals(shown.get(1)));
		// The shared link and image both carry the artist id 120.
		assertTrue(shown.contains("http://www.gallery.example/wechat/arts?artsId=120"));
		assertTrue(shown.contains("http://www.gallery.example/img/artist/120.jpg"));
	}
}
