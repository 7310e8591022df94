package com.dalmevex.art.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.business.art.ArtWorkDetailActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The store list (StoreListActivity) from the home tab's images, and the store search behind it. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

	static StoreListActivity openStoreList(int imageId) throws InterruptedException {
		MainActivity main = StartTest.start();
		DiscoverFragment home = HomeTabTest.home(main);
		HomeTabTest.header(home).findViewById(imageId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreListActivity.class.getName(), intent.getComponent().getClassName());
		StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
		StartTest.settle();
		return stores;
	}

	static String title(View row) {
		return HomeTabTest.text(row, R.id.tv_title);
	}

	@Test
	public void theStoreListPagesOnScrollAndPullsBackToPageOne() throws Exception {
		StoreListActivity stores = openStoreList(R.id.image_auction_history);
		assertEquals(2, stores.merchants.size());
		assertEquals("山水画室", title(stores.adapter.getView(0, null, null)));

		AbsListView list = stores.refreshListView.getRefreshableView();
		list.setSelection(stores.merchants.size() - 1);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		stores.refreshListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
		assertEquals(3, stores.merchants.size());
		assertEquals("陶然小店", title(stores.adapter.getView(2, null, null)));
		// page 3 is empty: the list keeps its rows and asks for no further page
		list.setSelection(stores.merchants.size() - 1);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		stores.refreshListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
		stores.refreshListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StartTest.settle();
		assertEquals(3, stores.page);
		assertEquals(3, stores.merchants.size());

		list.setSelection(0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		HomeTabTest.pullDown(stores.refreshListView);
		StartTest.settle();
		assertEquals(1, stores.page);
		assertEquals(2, stores.merchants.size());
	}

	@Test
	public void theSearchFindsStoresByNameOrSaysNothingMatches() throws Exception {
		StoreListActivity stores = openStoreList(R.id.image_tuijian);
		stores.getTitleBar().findViewById(R.id.right_button).performClick();
		Intent intent = shadowOf(stores).getNextStartedActivity();
		assertEquals(StoreSearchActivity.class.getName(), intent.getComponent().getClassName());
		StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();

		search.getTitleBar().getEdit_search().setText("墨韵");
		search.getTitleBar().findViewById(R.id.right_button).performClick();
		StartTest.settle();
		assertEquals(1, search.merchants.size());
		assertEquals("墨韵工作室", title(search.adapter.getView(0, null, null)));
		search.refreshListView.getRefreshableView().performItemClick(null, 0, 0);
		Intent store = shadowOf(search).getNextStartedActivity();
		assertEquals(ArtWorkDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(2, store.getIntExtra("artsId", 0));

		search.getTitleBar().getEdit_search().setText("无此店铺");
		search.getTitleBar().findViewById(R.id.right_button).performClick();
		StartTest.settle();
		assertEquals(0, search.merchants.size());
		assertEquals("没有相关信息", HomeTabTest.text(search.emptyContainer, R.id.tvTips));
	}
}
