/*
 * Opens the goods detail pager by tapping a goods in a home store row, through HomeTabTest's
 * helpers, and reads the current MallDetailFragment page for texts, icons and started intents.
 * Effects on the server (likes, cart, shares) are checked by querying the goods detail endpoint
 * directly with HomeTabTest.ask. Tests that change server state log in with TestUsers.fresh and
 * use its id in that query. The login is cleared after each test.
 */
package com.dalmevex.art.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.business.account.UserContactListCommonActivity;
import com.dalmevex.art.business.auction.AuctionImagePagerActivity;
import com.dalmevex.art.business.shoppingcart.ShoppingOrderActivity;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.common.TwoWayView;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.UserInfoModel;

import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail pager (HomeViewPageActivity with MallDetailFragment pages) from a home store row. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	@After
	public void logOut() {
		UserInfoModel.getInstance().clear();
	}

	/** Taps a goods of a store row on the home tab and opens the pager it starts. */
	static HomeViewPageActivity openGoods(int storeIndex, int goodsIndex) throws InterruptedException {
		MainActivity main = StartTest.start();
		// storeIndex picks the store row, and goodsIndex the goods in that row's horizontal strip.
		TwoWayView strip = (TwoWayView) HomeTabTest.storeRow(HomeTabTest.home(main), storeIndex).findViewById(R.id.mTwoWayView);
		// The adapter builds the goods view fresh, and the click goes to its round image, which
		// carries the handler.
		strip.getAdapter().getView(goodsIndex, null, strip).findViewById(R.id.index_round_image).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), intent.getComponent().getClassName());
		HomeViewPageActivity pages = Robolectric.buildActivity(HomeViewPageActivity.class, intent).setup().get();
		StartTest.settle();
		return pages;
	}

	static MallDetailFragment page(HomeViewPageActivity pages) {
		// For a fragment pager adapter, instantiateItem returns the page already made for that
		// position, so this reads the shown fragment.
		return (MallDetailFragment) pages.pagerAdapter.instantiateItem(pages.pager, pages.pager.getCurrentItem());
	}

	static String text(MallDetailFragment page, int id) {
		return HomeTabTest.text(page.getView(), id);
	}

	static int topIcon(MallDetailFragment page, int id) {
		// Index 1 of the compound drawables is the top one (left, top, right, bottom); its
		// resource id is compared with the like icons.
		return shadowOf(((TextView) page.getView().findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	@Test
	public void aGoodsThumbnailOpensItsDetailAndSwipingShowsTheNext() throws Exception {
		HomeViewPageActivity pages = openGoods(2, 0);
		MallDetailFragment page = page(pages);
		assertEquals("青瓷茶盏", text(page, R.id.tvName));
		assertEquals("¥680", text(page, R.id.tvPrice));
		assertEquals("尺 寸  :  9x5cm", text(page, R.id.tv_size));
		assertEquals("年代  :  2015", text(page, R.id.tv_years));
		assertEquals("材质  :  青瓷", text(page, R.id.tv_material));
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.web_introduce).getVisibility());
		page.getView().findViewById(R.id.tab_rb_right).performClick();
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.web_sourceInfo).getVisibility());
		// The right tab shows the source info and hides the detail block.
		assertEquals(View.GONE, page.getView().findViewById(R.id.layoutDetailInfo).getVisibility());
		assertEquals("陶然小店", text(page, R.id.tv_art_name));
		assertEquals("作品数：4", text(page, R.id.tv_art_work_num));
		ViewGroup related = (ViewGroup) page.getView().findViewById(R.id.horizontal_line);
		assertEquals(3, related.getChildCount());
		related.getChildAt(2).performClick();
		Intent other = shadowOf(pages).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), other.getComponent().getClassName());
		assertEquals(Arrays.asList("11", "12", "100"), other.getStringArrayListExtra("open_list"));
		// The related goods start a new pager with the ids of the list and the tapped position.
		assertEquals(2, other.getIntExtra("open_postion", 0));

		page.getView().findViewById(R.id.imageView).performClick();
		Intent pictures = shadowOf(pages).getNextStartedActivity();
		assertEquals(AuctionImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
		// The first picture URL is the sized large form of the goods image.
		assertEquals("http://www.gallery.example/img/goods/10.jpg.1024/large", pictures.getStringArrayExtra("imageUrls")[0]);
		AuctionImagePagerActivity full = Robolectric.buildActivity(AuctionImagePagerActivity.class, pictures).setup().get();
		assertEquals(1, ((ViewPager) full.findViewById(R.id.pager)).getAdapter().getCount());

		// Moving the pager shows the next goods in the open list.
		pages.pager.setCurrentItem(1);
		StartTest.settle();
		assertEquals("粉彩花瓶", text(page(pages), R.id.tvName));
		assertEquals("¥3,600", text(page(pages), R.id.tvPrice));
	}

	@Test
	public void aLikeNeedsLoginThenTogglesAndARefusedOneSaysSo() throws Exception {
		UserInfoModel.getInstance().clear();
		HomeViewPageActivity pages = openGoods(0, 1);
		MallDetailFragment page = page(pages);
		page.getView().findViewById(R.id.tv_like).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());

		// A new user is logged in; the detail query carries its id so the like state read back is
		// this user's.
		int userId = TestUsers.fresh().getId();
		String detail = "http://www.store.example/app/findGoodDetailsInfo?goodsId=2&userId=" + userId;
		page.getView().findViewById(R.id.tv_like).performClick();
		StartTest.settle();
		assertEquals(R.drawable.me_like_choice, topIcon(page, R.id.tv_like));
		// goodsFocus reads 1 after the like and 2 after the unlike.
		assertEquals("1", HomeTabTest.ask(detail).getJSONObject("data").getJSONObject("goodsEntity").getString("goodsFocus"));
		page.getView().findViewById(R.id.tv_like).performClick();
		StartTest.settle();
		assertEquals(R.drawable.me_like_normal, topIcon(page, R.id.tv_like));
		assertEquals("2", HomeTabTest.ask(detail).getJSONObject("data").getJSONObject("goodsEntity").getString("goodsFocus"));

		// liked meanwhile elsewhere: the page still shows it unliked, and the server refuses a second like
		HomeTabTest.ask("http://www.store.example/app/insertAttention?goodsId=2&userId=" + userId);
		page.getView().findViewById(R.id.tv_like).performClick();
		StartTest.settle();
		assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
		// The icon stays unliked after the refusal.
		assertEquals(R.drawable.me_like_normal, topIcon(page, R.id.tv_like));
	}

	@Test
	public void buyingNeedsLoginThenAddsToTheCartAndOpensTheOrderForm() throws Exception {
		UserInfoModel.getInstance().clear();
		HomeViewPageActivity pages = openGoods(2, 1);
		View buy = page(pages).getView().findViewById(R.id.tv_buy);
		buy.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
		int userId = TestUsers.fresh().getId();
		// After login, one tap adds the goods to the cart and then opens the order form.
		buy.performClick();
		StartTest.settle();
		Intent order = shadowOf(pages).getNextStartedActivity();
		assertEquals(ShoppingOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order form gets exactly the one goods as a parcelable list.
		ArrayList<OrderCartModel> items = order.getParcelableArrayListExtra("orderList");
		assertEquals(1, items.size());
		assertEquals("11", items.get(0).getGoodsId());
		assertEquals("粉彩花瓶", items.get(0).getGoodsName());
		String detail = "http://www.store.example/app/findGoodDetailsInfo?goodsId=11&userId=" + userId;
		assertEquals("1", HomeTabTest.ask(detail).getJSONObject("data").getJSONObject("goodsEntity").getString("isAddCart"));
		// in the cart now: the order form opens at once
		buy.performClick();
		assertEquals(ShoppingOrderActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPrivateDealOpensTheChatAndASoldOutGoodsCannotBeBought() throws Exception {
		TestUsers.fresh();
		HomeViewPageActivity pages = openGoods(2, 3);
		MallDetailFragment page = page(pages);
		assertEquals("私洽", text(page, R.id.tv_buy));
		// A private-deal goods hides its price.
		assertEquals(View.GONE, page.getView().findViewById(R.id.tvPrice).getVisibility());
		page.getView().findViewById(R.id.tv_buy).performClick();
		Intent chat = shadowOf(pages).getNextStartedActivity();
		assertEquals(UserContactListCommonActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("100", chat.getStringExtra("GoodId"));
		assertEquals("汝窑天青盘", chat.getStringExtra("GoodName"));

		pages = openGoods(0, 2);
		page = page(pages);
		assertEquals("已售出", text(page, R.id.tv_buy));
		// A sold-out goods disables the buy button but keeps the price visible.
		assertFalse(page.getView().findViewById(R.id.tv_buy).isEnabled());
		assertTrue(page.getView().findViewById(R.id.tvPrice).getVisibility() == View.VISIBLE);
	}

	/**
	 * Depth-first in child order; returns the first Button, or a subclass of it, or null when
	 * there is none.
	 */
	static View firstButton(View view) {
		if (view instanceof Button) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = firstButton(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Queried without a userId; shareNum is read as an int.
	 */
	static int shareCount(String goodsId) throws Exception {
		String detail = "http://www.store.example/app/findGoodDetailsInfo?goodsId=" + goodsId;
		return HomeTabTest.ask(detail).getJSONObject("data").getJSONObject("goodsEntity").getInt("shareNum");
	}

	@Test
	public void aShareFromTheDetailRaisesTheGoodsShareCount() throws Exception {
		HomeViewPageActivity pages = openGoods(1, 0);
		int before = shareCount("4");
		page(pages).getView().findViewById(R.id.tv_share).performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		// Taps whichever share target the panel lays out first.
		firstButton(panel.getWindow().getDecorView()).performClick();
		StartTest.settle();
		// Exactly one share is counted.
		assertEquals(before + 1, shareCount("4"));
	}

	@Test
	public void aCategoryGoodsPagerLoadsTheCategorysNextPageAtItsEnd() throws Exception {
		MainActivity main = StartTest.start();
		ViewGroup categories = (ViewGroup) HomeTabTest.header(HomeTabTest.home(main)).findViewById(R.id.horizontal_line);
		categories.getChildAt(0).findViewById(R.id.index_list_image).performClick();
		ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		StartTest.settle();
		Fragment grid = shop.getSupportFragmentManager().findFragmentById(R.id.content_frame_id);
		// The goods grid sits inside a pull-to-refresh wrapper.
		AdapterView<?> goods = ((PullToRefreshHeadFootGridView) grid.getView().findViewById(R.id.pull_scrollview)).getRefreshableView();
		assertEquals(4, goods.getCount());
		// A null view with position 3 taps the fourth goods.
		goods.performItemClick(null, 3, 3);
		Intent intent = shadowOf(shop).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), intent.getComponent().getClassName());
		HomeViewPageActivity pages = Robolectric.buildActivity(HomeViewPageActivity.class, intent).setup().get();
		StartTest.settle();
		// the category's second page follows the four ids of the grid's first
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), pages.openList.subList(0, 5));
		pages.pager.setCurrentItem(4);
		StartTest.settle();
		// Position 4 is the first goods of the second page.
		assertEquals("高士图", text(page(pages), R.id.tvName));
		// the end of the second page loads the third
		pages.pager.setCurrentItem(7);
		StartTest.settle();
		assertEquals(12, pages.openList.size());
	}
}
