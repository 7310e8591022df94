/*
 * Tests ShopListActivity as the 首页 category row opens it: paging on scroll, the sub-category side
 * menu, filter popups, load failure with a retry tap, the order in which back closes things, and
 * opening a goods. categoryIntent taps a category image on the main screen, and openCategory
 * builds the list screen from that intent. The helpers drive the screen the way a user would:
 * synthetic touches for the menu, a selection change plus an idle scroll state for paging, and
 * animations played to their end for the popups. The failure test sets a proxy on the shared
 * HttpClientHolder client and removes it in a finally block.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.business.category.CategoryFragment;
import com.dalmevex.art.business.home.HomeViewPageActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.ArtConfig;

import org.apache.http.conn.params.ConnRoutePNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A category's goods (ShopListActivity from the 首页 category row): paging, sub-category menu, filters, back. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	/** Taps the category at that index of the 首页 category row and gives the intent it starts. */
	static Intent categoryIntent(int index) throws InterruptedException {
		MainActivity main = StartTest.start();
		StartTest.settle();
		View home = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
		ViewGroup row = (ViewGroup) home.findViewById(R.id.horizontal_line);
		// The tap goes to the image inside the row's child at that index, which starts
		// ShopListActivity.
		row.getChildAt(index).findViewById(R.id.index_list_image).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	static ShopListActivity openCategory(int index) throws InterruptedException {
		ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, categoryIntent(index)).setup().get();
		StartTest.settle();
		return shop;
	}

	/** Swipes the screen from right to left, which opens the category menu (its title-bar button is hidden). */
	static void swipeLeft(ShopListActivity shop) {
		// The three events drag from x=300 to x=100 at y=200 over 40 ms. That 200-pixel leftward
		// drag is what the sliding menu takes as a swipe.
		long now = SystemClock.uptimeMillis();
		shop.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
		shop.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
		shop.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 200, 0));
		assertTrue(shop.slidingMenu.isMenuShowing());
	}

	static ShopListFragment grid(ShopListActivity shop) {
		return (ShopListFragment) shop.getSupportFragmentManager().findFragmentById(R.id.content_frame_id);
	}

	static String title(ShopListActivity shop) {
		return shop.titleBar.getTextTitle().getText().toString();
	}

	static String emptyText(ShopListFragment grid) {
		return ((TextView) grid.emptyLayout.findViewById(R.id.tvTips)).getText().toString();
	}

	static void scrollToEnd(ShopListFragment grid) throws InterruptedException {
		AbsListView view = grid.refreshView.getRefreshableView();
		// The last row is selected and laid out by the idle. The idle scroll state is then sent by
		// hand, since no real fling runs, so the refresh view loads the next page; settling waits
		// for that request.
		view.setSelection(view.getCount() - 1);
		ShadowLooper.idleMainLooper();
		grid.refreshView.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
	}

	/** Plays the popup list's enter or exit animation to its end, as drawing frames would. */
	static void endAnimation(View view) {
		Animation animation = view.getAnimation();
		if (animation != null) {
			// The first call starts the animation at the current time. The second, one duration
			// later, takes it to its end, and the idle runs whatever the end posts.
			long now = AnimationUtils.currentAnimationTimeMillis();
			animation.getTransformation(now, new Transformation());
			animation.getTransformation(now + animation.getDuration(), new Transformation());
		}
		ShadowLooper.idleMainLooper();
	}

	/** Opens a filter tab and picks the value at that row of the popup. */
	static void pickFilter(ShopListActivity shop, int tab, int row) throws InterruptedException {
		// The tab is a view id such as R.id.tv_style. popup is read after the click because it
		// returns the latest popup window. The first endAnimation finishes the enter animation and
		// the second the exit, so the list is settled when it is clicked and when the next step
		// begins.
		shop.findViewById(tab).performClick();
		ListView values = (ListView) popup().getContentView().findViewById(R.id.pop_list);
		endAnimation(values);
		values.performItemClick(null, row, 0);
		endAnimation(values);
		StartTest.settle();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void categoryGridPagesAsItScrolls() throws InterruptedException {
		ShopListActivity shop = openCategory(0);
		assertEquals("国画", title(shop));
		ShopListFragment grid = grid(shop);
		assertEquals(4, grid.goods.size());
		assertEquals("溪山清远", grid.goods.get(0).getName());

		scrollToEnd(grid);
		// One scroll to the end loads page 2, which doubles the goods from 4 to 8, and the adapter
		// shows all 8.
		assertEquals(2, grid.page);
		assertEquals(8, grid.goods.size());
		assertEquals("雀栖图", grid.goods.get(5).getName());
		assertEquals(8, grid.refreshView.getRefreshableView().getAdapter().getCount());
	}

	@Test
	public void menuPicksASubCategoryAndFilterNarrowsIt() throws InterruptedException {
		ShopListActivity shop = openCategory(0);
		swipeLeft(shop);
		CategoryFragment menu = (CategoryFragment) shop.getSupportFragmentManager().findFragmentById(R.id.id_right_menu_frame);
		ListView categories = (ListView) menu.getView().findViewById(R.id.categoey_listView);
		View first = categories.getChildAt(0);
		assertEquals("国画", ((TextView) first.findViewById(R.id.tv_title_categorg)).getText().toString());
		AdapterView<?> children = (AdapterView<?>) first.findViewById(R.id.categorg_gridview);
		// Item 1 of the first category's child grid picks 花鸟. The title joins both names, the menu
		// closes, and the grid reloads 2 goods.
		children.performItemClick(null, 1, 0);
		StartTest.settle();
		assertEquals("国画  •  花鸟", title(shop));
		assertFalse(shop.slidingMenu.isMenuShowing());
		ShopListFragment grid = grid(shop);
		assertEquals(2, grid.goods.size());
		assertEquals("规格", ((TextView) shop.findViewById(R.id.tv_size)).getText().toString());
		assertEquals("荷塘", grid.goods.get(0).getName());

		// Picking style row 0 sets the page back to 1 and narrows the goods to 1.
		pickFilter(shop, R.id.tv_style, 0);
		assertEquals(1, grid.page);
		assertEquals(1, grid.goods.size());
		assertEquals("雀栖图", grid.goods.get(0).getName());

		// Price row 2 matches no goods, so the empty layout shows with its no-match tip.
		pickFilter(shop, R.id.tv_price, 2);
		assertEquals(View.VISIBLE, grid.emptyLayout.getVisibility());
		assertEquals("抱歉,没有找到符合条件的商品", emptyText(grid));
	}

	@Test
	public void failureOffersARetryTap() throws InterruptedException {
		// The intent is taken before the proxy is set, so the main screen still loads normally.
		Intent intent = categoryIntent(1);
		// nothing listens on port 9: the grid's load fails as without a network
		HttpClientHolder.getClient().setProxy("127.0.0.1", 9);
		ShopListActivity shop;
		try {
			shop = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
			StartTest.settle();
		} finally {
			// Removing DEFAULT_PROXY makes the shared client connect directly again. This runs in
			// finally so later requests, the retry and other tests, are not sent to the dead port
			// even if building the screen throws.
			HttpClientHolder.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		ShopListFragment grid = grid(shop);
		assertEquals("出错了，点击屏幕重新加载", emptyText(grid));
		// With the proxy gone, tapping the empty layout reloads 3 goods and hides the empty
		// layout.
		grid.emptyLayout.performClick();
		StartTest.settle();
		assertEquals(View.GONE, grid.emptyLayout.getVisibility());
		assertEquals(3, grid.goods.size());
	}

	@Test
	public void backClosesTheMenuThenThePopupThenTheScreen() throws InterruptedException {
		ShopListActivity shop = openCategory(1);
		swipeLeft(shop);
		// Back is handled in order: the first press closes the open menu, the second closes the
		// filter popup once its exit animation is played, and only the third finishes the screen.
		shop.onBackPressed();
		assertFalse(shop.slidingMenu.isMenuShowing());
		shop.findViewById(R.id.tv_theme).performClick();
		ListView values = (ListView) popup().getContentView().findViewById(R.id.pop_list);
		endAnimation(values);
		assertTrue(popup().isShowing());
		shop.onBackPressed();
		endAnimation(values);
		assertFalse(popup().isShowing());
		assertFalse(shop.isFinishing());
		shop.onBackPressed();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void tappingAGoodsOpensTheGoodsPagerOfTheCategory() throws InterruptedException {
		ShopListActivity shop = openCategory(1);
		ShopListFragment grid = grid(shop);
		AdapterView<?> view = grid.refreshView.getRefreshableView();
		// Tapping position 1 in category 1 starts the goods pager with open_type 4 at position 1;
		// the list's second id is "8". The tap also sets the static ArtConfig.goodsType to "2".
		view.performItemClick(null, 1, 0);
		Intent next = shadowOf(shop).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("open_type", 0));
		assertEquals(1, next.getIntExtra("open_postion", -1));
		assertEquals("8", next.getStringArrayListExtra("open_list").get(1));
		assertEquals("2", ArtConfig.goodsType);
	}
}
