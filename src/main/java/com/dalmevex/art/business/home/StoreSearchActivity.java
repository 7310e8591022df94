/*
 * Searches stores by name entered in a text field in the title bar. onCreate replaces the title
 * with that field, sets a search button, turns off both pull loading and scroll loading, and binds
 * ArtSearchAdapter to an empty merchants list. Nothing is requested until loadSearchResults runs.
 * That method sends the field's current text as artsName and passes the reply to
 * StoreSearchResponseHandler; the static access$4000 forwarder lets other classes in the package
 * call it.
 */
package com.dalmevex.art.business.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.ArtSearchAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends ArtCommonActivity {
    PullToRefreshListView refreshListView;
    private ListView listView;
    List<MerchantInfo> merchants;
    protected int page=1;
    protected ArtSearchAdapter adapter;

    static void access$4000(StoreSearchActivity activity, boolean showLoadingIndicator) {
	activity.loadSearchResults(showLoadingIndicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fragment_art_search);
	// The title text is hidden and the search field is shown in its place.
	titleBar.getTextTitle().setVisibility(View.GONE);
	titleBar.setRightButtonIcon(R.drawable.icon_search, new StoreSearchClickListener(StoreSearchActivity.this));
	titleBar.getEdit_search().setVisibility(View.VISIBLE);
	refreshListView = (PullToRefreshListView) findViewById(R.id.pull_scrollview);
	{
	    listView = refreshListView.getRefreshableView();
	    refreshListView.setPullLoadEnabled(false);
	    // Scroll loading is off, and loadSearchResults sends no page number, so results come back
	    // as a single list.
	    refreshListView.setScrollLoadEnabled(false);
	    listView.setSelector(R.color.white);
	    listView.setVerticalScrollBarEnabled(false);
	    listView.setHorizontalScrollBarEnabled(false);
	    listView.setVerticalFadingEdgeEnabled(false);
	    listView.setScrollingCacheEnabled(false);
	    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.background)));
	    // Rows are separated by a one-dp divider in the background color.
	    listView.setDividerHeight(DisplayUtils.dip2px(StoreSearchActivity.this, 1f));
	    listView.setFooterDividersEnabled(false);
	    refreshListView.setOnRefreshListener(new StoreSearchRefreshListener(StoreSearchActivity.this));
	    
	    listView.setOnItemClickListener(new StoreSearchItemClickListener(StoreSearchActivity.this));
	}
	setupBackButton();
	merchants = new ArrayList<MerchantInfo>();
	// The list starts empty because onCreate sends no request.
	adapter = new ArtSearchAdapter(merchants,StoreSearchActivity.this);
	listView.setAdapter(adapter);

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

    void loadSearchResults(boolean showLoadingIndicator2){
	if(showLoadingIndicator2)
	    showLoading();
	ApiUrls params = new ApiUrls();
	// The field text is sent unchanged, so an empty field sends an empty artsName.
	params.put("artsName", titleBar.getEdit_search().getText().toString());
	String url=params.searchRecommendArtsInfoByNameUrl();
	Logger2.log("地址:"+url+"?"+params.toString());
	HttpClientHolder.requestGet(url,params, new StoreSearchResponseHandler(StoreSearchActivity.this));
    }

}
