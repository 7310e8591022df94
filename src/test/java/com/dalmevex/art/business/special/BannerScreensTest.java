/*
 * Tests the three screens the 首页 banner slider opens. tapBanner starts the main screen, moves the
 * slider to a given index and taps it, and each test builds the target screen from the intent that
 * tap starts. share taps a title bar's share button, gathers the panel's texts and taps one entry,
 * so the tests can check the shared link or title. The web test fetches the page the WebView
 * loaded over a real connection and checks its heading.
 */
package com.dalmevex.art.business.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.home.HomeViewPageActivity;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.core.util.ArtConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens the 首页 banners open: a goods special ("51"), a web page ("52"), an auction special ("53"). */
@RunWith(RobolectricTestRunner.class)
public class BannerScreensTest {

	/** Taps the banner at that index on 首页 and gives the intent it starts. */
	static Intent tapBanner(int index) throws InterruptedException {
		// Settling after the start lets the home fragment load its banners before the slider is
		// read.
		MainActivity main = StartTest.start();
		StartTest.settle();
		SliderLayout slider = (SliderLayout) main.getSupportFragmentManager().findFragmentByTag("首页").getView()
				.findViewById(R.id.slider);
		// Auto-cycling is stopped so the slider cannot move away from the chosen index between
		// setCurrentPosition and the click.
		slider.stopAutoCycle();
		slider.setCurrentPosition(index);
		slider.getCurrentSlider().getView().performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static BaseTitlebar titleBar(Activity screen) {
		return (BaseTitlebar) screen.findViewById(R.id.title_bar);
	}

	/** Taps the title bar's share button and the panel's first platform; gives the panel's texts. */
	static String share(View shareButton) {
		shareButton.performClick();
		Dialog panel = ShadowDialog.getLatestDialog();
		// The panel's content view holds one container, and every child of it is read as a
		// TextView, so a child of any other type would throw ClassCastException.
		ViewGroup items = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < items.getChildCount(); i++) {
			texts.append(((TextView) items.getChildAt(i)).getText()).append('\n');
		}
		// The last child is tapped, and the panel must close after the tap.
		items.getChildAt(items.getChildCount() - 1).performClick();
		assertFalse(panel.isShowing());
		return texts.toString();
	}

	@Test
	public void goodsSpecialShowsItsGoodsSharesAndOpensAGoods() throws InterruptedException {
		Intent intent = tapBanner(0);
		SpecialShopActivity special = Robolectric.buildActivity(SpecialShopActivity.class, intent).setup().get();
		StartTest.settle();
		assertEquals("春日山水专场", titleBar(special).getTextTitle().getText().toString());
		// Goods and auctions are fields of the screens, read directly from this same package.
		assertEquals(3, special.goods.size());
		assertEquals("春江晓景", special.goods.get(1).getName());

		String shown = share(titleBar(special).getRightTitleButton());
		assertTrue(shown.contains("http://www.shop.example/wechat/selectwechatGoodsSpecial?specialId=1"));

		((AdapterView<?>) special.refreshView.getRefreshableView()).performItemClick(null, 2, 0);
		Intent next = shadowOf(special).getNextStartedActivity();
		assertEquals(HomeViewPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("open_type", 0));
		assertEquals(2, next.getIntExtra("open_postion", -1));
		assertEquals("3", next.getStringArrayListExtra("open_list").get(2));
		assertEquals("1", ArtConfig.specialId);
	}

	@Test
	public void webBannerShowsThePageAtItsLink() throws Exception {
		Intent intent = tapBanner(1);
		ArtBannerWebActivity web = Robolectric.buildActivity(ArtBannerWebActivity.class, intent).setup().get();
		String link = shadowOf((WebView) web.findViewById(R.id.webView_us)).getLastLoadedUrl();
		assertEquals("http://www.gallery.example/page/banner/2", link);
		// The page is fetched over a real connection. The \A delimiter makes Scanner return the
		// whole stream as one token, and the finally block closes the stream even when the
		// assertion fails.
		InputStream page = new URL(link).openStream();
		try {
			assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h1>关于艺术商城</h1>"));
		} finally {
			page.close();
		}
	}

	@Test
	public void auctionSpecialShowsItsAuctionsSharesAndOpensAnAuction() throws InterruptedException {
		Intent intent = tapBanner(2);
		SpecialListActivity special = Robolectric.buildActivity(SpecialListActivity.class, intent).setup().get();
		StartTest.settle();
		assertEquals("本周拍卖", titleBar(special).getTextTitle().getText().toString());
		assertEquals(4, special.auctions.size());
		assertEquals("青绿山水册页", special.auctions.get(1).getName());

		String shown = share(titleBar(special).getRightTitleButton());
		assertTrue(shown.contains("本周拍卖"));

		((AdapterView<?>) special.refreshView.getRefreshableView()).performItemClick(null, 1, 0);
		Intent next = shadowOf(special).getNextStartedActivity();
		assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("auctionId"));
	}
}
