/*
 * Auction card view that maps the raw status of an AuctionModel to one of four display states and
 * fills the price label and tip to match. While the card is attached to a window it listens for
 * the application-wide "ArtTimerAction" broadcast and refreshes its remaining-time text on each
 * one. The adapter sets data, then calls formatStatus and formatStatusTextView in that order,
 * because the second method reads the status the first one sets.
 */
package com.dalmevex.art.business.auction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.AuctionModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.Date;

public class AuctionWaterFlowItem extends LinearLayout {

	/**
	 * Created once and reused for every attach; it is registered on attach and unregistered on
	 * detach, so registrations stay paired.
	 */
	private TimerReceiveBroadcast broadcastReceiver;
	
	public AuctionModel data;
	public ImageView ivPic;
	public TextView tvTitle, tvRemain, tvTimes, tvPrice, tvPriceTips;
	public int status;// 1 未开始 2 进行中 3 已结束 4 已流拍

	public AuctionWaterFlowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up the child views once after inflation, so the public fields are ready before any
	 * bind.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		ivPic = (ImageView) findViewById(R.id.ivPic);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvRemain = (TextView) findViewById(R.id.tvRemain);
		tvTimes = (TextView) findViewById(R.id.tvTimes);
		tvPriceTips = (TextView) findViewById(R.id.tvPriceTips);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		createBroadcast();
	}
	
	private void createBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ArtTimerAction");
		if(broadcastReceiver == null) {
			broadcastReceiver = new TimerReceiveBroadcast();
		}
		// Registered on the application context rather than the view's context, so detach is the
		// only place it gets unregistered.
		ArtApplication.getInstance().registerReceiver(broadcastReceiver, filter);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(broadcastReceiver != null) {
			ArtApplication.getInstance().unregisterReceiver(broadcastReceiver);
		}
	}
	
	class TimerReceiveBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads status and data when the broadcast arrives, so a recycled card shows its
			// latest bound item.
			tvRemain.setText(CommonUtils.getAuctionStatusText(status, data));
		}
	}

	/**
	 * Raw "1", or "2" whose start time isExpired reports as not passed, gives 1. "2" whose end
	 * time is not passed gives 2. "3" and "4" map to themselves. Every other case gives 3; for
	 * example, "2" with both start and end passed ends up as 3.
	 */
	public void formatStatus() {
		Date curDate = new Date();
		if(data.getStatus().equals("1") || (
				data.getStatus().equals("2") && !CommonUtils.isExpired(data.getStartAt()))
				) {
			status = 1;
		} else if(data.getStatus().equals("2") && !CommonUtils.isExpired(data.getEndAt()) ) {
			status = 2;
		} else if(data.getStatus().equals("3")) {
			status = 3;
		} else if(data.getStatus().equals("4")) {
			status = 4;
		} else {
			status = 3;
		}
	}

	/**
	 * The logged-out check comes first, so status 3 shows a login prompt at size 14 instead of the
	 * end price.
	 */
	public void formatStatusTextView() {
		DecimalFormat format = new DecimalFormat("#0.00");
		if(!UserInfoModel.getInstance().isLogin() 
				&& status == 3){
			tvPrice.setText("登录查看");
			tvPriceTips.setText("成交价:");
			tvPrice.setTextSize(14);
		      }
		else if(status == 3) {//成交
			tvPriceTips.setText("成交价:");
			tvPrice.setText("¥"+format.format(data.getEndPrice()));
		} else if(status == 2) {//进行中
			tvPrice.setText("¥" + format.format(data.getCurrentPrice()));
			tvPriceTips.setText("当前价:");
		} else if(status == 1) {
			tvPriceTips.setText("起拍价:");
			tvPrice.setText("¥" + format.format(data.getCurrentPrice()));
		} else if(status == 4) {
			tvPriceTips.setText("已流拍");
			tvPrice.setText("");
		} else {
			tvPrice.setText("¥" + format.format(data.getCurrentPrice()));
			tvPriceTips.setText("当前价:");
		}
	}
}
