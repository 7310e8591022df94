/*
 * Shows past auction results in a two-column grid that loads pages from the server. onCreate
 * builds the grid and wires the refresh and item-click listeners. It also hands historyList to the
 * adapter and then fetches the first page with a loading dialog. loadHistory sends an asynchronous
 * GET carrying the page number and, when logged in, the user id. The response goes to an
 * AuctionHistoryResponseHandler bound to this activity. HistoryRetryClickListener reaches back
 * into this class through that handler to call loadHistory again.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.AuctionHistoryModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class AuctionHistoryActivity extends ArtCommonActivity implements OnDismissCallback{

    /**
     * Page number sent as the currentPage query parameter by every loadHistory call, starting at
     * 1.
     */
    protected int currentPage = 1;
    PullToRefreshHeadFootGridView refreshView;
    private GridViewWithHeaderAndFooter gridView;
    protected AuctionHistoryAdapter adapter;

    /**
     * The same list instance is stored by the adapter, so entries added here appear in the grid
     * once the adapter is notified.
     */
    List<AuctionHistoryModel> historyList;
    /**
     * Only builds and sends the request; the grid is filled later by the response handler, and
     * showDialog only decides whether the loading overlay appears first.
     */
    void loadHistory(boolean isTopPage, boolean showDialog){
    	
    	if (showDialog) 
			showLoading();
    	ApiUrls api = new ApiUrls();
		api.put("currentPage", currentPage);
		// Anonymous requests simply omit userId, so the server receives only the page number.
		if(UserInfoModel.getInstance().isLogin()){
			api.put("userId", UserInfoModel.getInstance().getId());
		}
		
		String u = api.listAcutionsHistoryUrl();
		Logger2.log("地址:" + u+"?"+api.toString());
		HttpClientHolder.requestGet(u, api, new AuctionHistoryResponseHandler(this));
		
	}

	@Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        refreshView = (PullToRefreshHeadFootGridView) findViewById(R.id.refresh_view);
        gridView = refreshView.getRefreshableView();
        // Pull-up loading is off and scroll-to-end loading is on, so further pages are requested
        // by scrolling to the bottom rather than by pulling.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        gridView.setSelector(R.color.white);
        gridView.setVerticalScrollBarEnabled(false);//竖向滚动条是否有效
        gridView.setHorizontalScrollBarEnabled(false); //滚动条是否有效
        gridView.setVerticalFadingEdgeEnabled(false); // 设置垂直边框的效果
        gridView.setScrollingCacheEnabled(false);//滑动的时候是否使用cache
        // Two columns match the adapter, which asks for thumbnails half the screen width on each
        // side.
        gridView.setNumColumns(2);
        refreshView.setOnRefreshListener(new HistoryRefreshListener(this));
        
        setTitleText("历史拍卖成交");
        setupBackButton();
        historyList = new ArrayList<AuctionHistoryModel>();
        // The screen width becomes the adapter's imageSize, from which each cell's thumbnail size
        // is derived.
        adapter = new AuctionHistoryAdapter(this, historyList, CommonUtils.getScreenWidth(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HistoryItemClickListener(this));
        loadHistory(true, true);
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
	public void onDismiss(AbsListView view, int[] reverseSortedPositions) {
		
	}


}
