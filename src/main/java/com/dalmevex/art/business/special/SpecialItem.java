/*
 * A list row view for one SpecialModel that exposes its child views as public fields for other
 * code to fill in. onFinishInflate looks up the children after XML inflation, so those fields are
 * null until then. While the row is attached to a window, it listens for the "ArtTimerAction"
 * broadcast through a TimeReceiver registered on the application context.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.SpecialModel;

public class SpecialItem extends LinearLayout {
	
	public  TextView remainView;
	public  TextView titleView;
	public  TextView descView;
	public 	LinearLayout descLayout;
	public  ImageView picView;
	public  SpecialModel model;
	public  ImageView arrowView;
	public  int position;
	public boolean closed = false;
	private TimeReceiver receiver;
	
	public SpecialItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	
	}

	Context context;

	/**
	 * descLayout is found only in onFinishInflate, so this must run after inflation. The listener
	 * is given this row.
	 */
	public void setupDescToggle() {
		descLayout.setOnClickListener(new DescriptionToggleListener(this));   //描述开关按钮
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction("ArtTimerAction");
		// The receiver is created once and reused. Each attach registers it, and the matching
		// detach unregisters it.
		if(receiver == null){
			receiver = new TimeReceiver(this);
		}
		ArtApplication.getInstance().registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(receiver != null){
			ArtApplication.getInstance().unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.picView = (ImageView) findViewById(R.id.ivPic);
		this.titleView = (TextView) findViewById(R.id.tvTitle);
		this.descView = (TextView) findViewById(R.id.tvDesc);
		this.remainView = (TextView) findViewById(R.id.tvRemain);
		this.descLayout = (LinearLayout) findViewById(R.id.line_desc_show);
		this.arrowView = (ImageView) findViewById(R.id.image_arrow);
	}

	public void setColse(boolean closed) {
		// Only stores the flag. Nothing else in this class changes closed.
		this.closed= closed;
	}

}
