/*
 * A list row for one unpaid auction order, with its picture, price, end time and a payment
 * countdown. onFinishInflate binds the child views, and setData fills them and computes the
 * countdown once. While the row is attached, a NoPayItemReceiver built with this row is registered
 * on the application for the "ArtTimerAction" broadcast, and it is unregistered on detach.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.content.IntentFilter;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.AuctionOrderModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 拍例待支付列表项
 * 
 * 
 */

public class AuctionNoPayItem extends LinearLayout {
	ImageView pictureView;
	TextView priceView;
	TextView timeView;
	TextView limitPayTimeView;
	private NoPayItemReceiver timerReceiver;
	private AuctionOrderModel data;
	public CheckBox checkBox;
	public LinearLayout checkLayout;
	public RelativeLayout orderLayout;

	public AuctionNoPayItem(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * A null result from formatRemainingWhite is treated as overdue and shows the days from
	 * getRemainingDays; any other result is shown as the time left to pay, and the text is parsed
	 * as HTML.
	 */
	final void updateCountdown() {
		/**
		 * 1.如果超了付款时间，显示“已超期：XXX天” 2. 否则显示剩余付款时间
		 */
		StringBuilder text;
		if (CommonUtils.formatRemainingWhite(data.getLimitPayDate()) == null) {
			text = new StringBuilder();
			text.append("已超期:");
			text.append(CommonUtils.getRemainingDays(data.getLimitPayDate()));
			text.append("天");
		} else {
			text = new StringBuilder();
			text.append("剩余付款时间:");
			text.append(CommonUtils.formatRemainingWhite(data.getLimitPayDate()).toString());
		}
		limitPayTimeView.setText(Html.fromHtml(text.toString()));
	}

	public AuctionOrderModel getData() {
		return data;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ArtTimerAction");
		// One receiver per row is created lazily and reused across attach and detach cycles.
		if (timerReceiver == null) {
			timerReceiver = new NoPayItemReceiver(this);
		}

		// Registered on the application context, so the matching unregister in
		// onDetachedFromWindow is what ends it.
		ArtApplication.getInstance().registerReceiver(timerReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timerReceiver != null) {
			ArtApplication.getInstance().unregisterReceiver(timerReceiver);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		pictureView = (ImageView) this.findViewById(R.id.ivPic);
		timeView = (TextView) this.findViewById(R.id.tvTime);
		priceView = (TextView) this.findViewById(R.id.tvPrice);
		limitPayTimeView = (TextView) this.findViewById(R.id.tvLimitPayTime);

		checkBox = (CheckBox) this.findViewById(R.id.cbOrder);
		checkLayout = (LinearLayout) this.findViewById(R.id.checkLayout);
		orderLayout = (RelativeLayout) this.findViewById(R.id.layoutOrder);
	}

	public void setData(AuctionOrderModel data) {
		this.data = data;

		ImageLoader.getInstance().displayImage(data.getPictureUrl() + ".100x100", pictureView,
				ArtApplication.getArgbDisplayOptions());

		DecimalFormat format = new DecimalFormat("#0.00");

		priceView.setText("¥" + format.format(data.getTotalAmount()));
		// The pattern has no year and uses the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
		timeView.setText(dateFormat.format(data.getEndAt()));

		// Runs at once so the row shows a countdown before the first broadcast arrives.
		updateCountdown();
	}
}
