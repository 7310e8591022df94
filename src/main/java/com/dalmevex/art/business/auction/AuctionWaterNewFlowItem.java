/*
 * Grid cell for an auction lot. onFinishInflate binds the child views to public fields for an
 * adapter to fill. While attached to a window, the cell receives "ArtTimerAction" broadcasts
 * through a CountdownReceiver registered on the application context. Attaching registers the
 * receiver and detaching unregisters it, so broadcasts reach the cell only while it is on screen.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionModel;

public class AuctionWaterNewFlowItem extends LinearLayout{
	public TextView title, times,price, remain, priceTips,warnText, statusText;
	public ImageView picture,warnCheck;
	public LinearLayout checkLine;
	public int index;
	public AuctionModel model;
	/**
	 * Created on first attach and reused across later attach and detach cycles.
	 */
	private CountdownReceiver timerReceiver;
	
	public AuctionWaterNewFlowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void registerTimerReceiver() {
	    final IntentFilter filter = new IntentFilter();
	    filter.addAction("ArtTimerAction");
	    if(timerReceiver == null) {
	      timerReceiver = new CountdownReceiver(this);
	    }
	    // Every registration here must be matched by the unregister in onDetachedFromWindow;
	    // otherwise the application keeps the receiver and the view alive.
	    ArtApplication.getInstance().registerReceiver(timerReceiver, filter);
	}
	@Override
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    registerTimerReceiver();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(timerReceiver != null) {
	      ArtApplication.getInstance().unregisterReceiver(timerReceiver);
	    }
	}
	/**
	 * The fields stay null until inflation finishes, and each id must exist in the inflated layout
	 * or its field stays null.
	 */
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    picture = (ImageView)this.findViewById(R.id.ivPic);
	    title   = (TextView)this.findViewById(R.id.tvTitle);
	    price   = (TextView)this.findViewById(R.id.tvPrice);
	    remain  = (TextView)this.findViewById(R.id.tvRemain);
	    times = (TextView)this.findViewById(R.id.tvTimes);
	    priceTips = (TextView)this.findViewById(R.id.tvPriceTips);
	    checkLine = (LinearLayout)this.findViewById(R.id.line_check);
	    statusText = (TextView)this.findViewById(R.id.tvStatus);
	    warnCheck = (ImageView) findViewById(R.id.btn_warn_check);
	    warnText = (TextView) findViewById(R.id.tv_warn);
	}

}
