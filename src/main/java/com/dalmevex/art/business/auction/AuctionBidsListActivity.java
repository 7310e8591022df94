/*
 * Shows one auction's bid records by building an AuctionPriceView from the launching intent's
 * auction id and status, adding it to the content layout, then asking it to load prices.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.art.common.BaseTitlebar;

public class AuctionBidsListActivity extends BaseActivity{
	protected BaseTitlebar titleBar;
	private LinearLayout contentLayout;
	
	public  void setupBackButton()
	{		 
		// titleBar is assigned only in onCreate, so a call made before then does nothing.
		if(titleBar != null)
		{
			titleBar.setBackButtonListener(R.drawable.icon_back, new BidsListFinishListener(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bids_listview);
		
		titleBar = (BaseTitlebar)findViewById(R.id.title_bar);
     	titleBar.setTitle("出价记录");
		setupBackButton();
		
		contentLayout = (LinearLayout)this.findViewById(R.id.contentLayout);
		
		String aid = getIntent().getStringExtra("auctionId");
		// When the intent carries no status extra, 2 is passed on.
		int curStatus = getIntent().getIntExtra("auctionStatus",2);
		AuctionPriceView pView = new AuctionPriceView(this,aid,curStatus);
		contentLayout.addView(pView);
		// Loading starts only after the view is attached to contentLayout.
		pView.loadPrices();
	}

}
