/*
 * Lists stores in a pull-to-refresh list that loads more by scrolling. onCreate sets the title and
 * search button, configures the list, binds StoreListAdapter to the merchants list and sends the
 * first request. loadStores builds the GET with the current page and, when logged in, the user id,
 * and hands the reply to StoreListResponseHandler. The static access$4000 forwarder lets other
 * classes in the package call loadStores.
 */
package com.dalmevex.art.business.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.StoreListAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends ArtCommonActivity {
    PullToRefreshListView refreshListView;
    private ListView listView;
    List<MerchantInfo> merchants;
    /**
     * Sent as currentPage by loadStores; starts at 1.
     */
    protected int page=1;
    protected StoreListAdapter adapter;

    static void access$4000(StoreListActivity activity, boolean showLoadingIndicator) {
	activity.loadStores(showLoadingIndicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fragment_mall_index);
	titleBar.setTitle("店铺");
	titleBar.setRightButtonIcon(R.drawable.icon_search, new StoreListClickListener(StoreListActivity.this));
	refreshListView = (PullToRefreshListView) findViewById(R.id.pull_scrollview);
	{
	    listView = refreshListView.getRefreshableView();
	    // More items are requested by scrolling to the end instead of by pulling up.
	    refreshListView.setPullLoadEnabled(false);
	    refreshListView.setScrollLoadEnabled(true);
	    listView.setSelector(R.color.white);
	    listView.setVerticalScrollBarEnabled(false);
	    listView.setHorizontalScrollBarEnabled(false);
	    listView.setVerticalFadingEdgeEnabled(false);
	    listView.setScrollingCacheEnabled(false);
	    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.background)));
	    // Rows are separated by a ten-dp gap in the background color, converted to pixels.
	    listView.setDividerHeight(DisplayUtils.dip2px(StoreListActivity.this, 10f));
	    listView.setFooterDividersEnabled(false);
	    refreshListView.setOnRefreshListener(new StoreListRefreshListener(StoreListActivity.this));
	}
	setupBackButton();
	merchants = new ArrayList<MerchantInfo>();
	// The adapter wraps this same merchants list, so changes to the list show up once the adapter
	// is notified.
	adapter = new StoreListAdapter(merchants,StoreListActivity.this);
	listView.setAdapter(adapter);
	// The first load shows the loading indicator.
	loadStores(true);

    }



    @Override
    public void onAttachedToWindow() {
	super.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	finish();
    }

    @Override
    public void onDetachedFromWindow() {
	super.onDetachedFromWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Only the indicator flag varies between calls; userId is added only for a logged-in user.
     */
    void loadStores(boolean showLoadingIndicator2) {
	if (showLoadingIndicator2)
	    showLoading();

	ApiUrls params = new ApiUrls();
	if(UserInfoModel.getInstance().isLogin()){
	    params.put("userId",UserInfoModel.getInstance().getId());
	}
	params.put("currentPage", page);

	String url=params.listArtsGoodsUrl();
	Logger2.log("地址:"+url+"?"+params.toString());
	HttpClientHolder.requestGet(url,params, new StoreListResponseHandler(StoreListActivity.this));
    }
    

}
