/*
 * Drives one auction row. bind fills the picture, title, highest price, bid count and start-time
 * label, and a receiver registered on the application repaints the countdown and state on each
 * "ArtTimerAction" broadcast. TimerReceiveBroadcast picks showUpcomingState, showBiddingState or
 * showFinalState from the auction's status string; showFinalState unregisters the receiver and
 * bind registers it again. When the bidding countdown can no longer be formatted, an ended notice
 * is shown, and a DelayedResetTask posted 30 seconds later calls the TickListener through
 * RefreshHandler.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.AuctionList;

public class MallListViewHelper extends ViewHelper {

	private TextView bigPriceView;
	private TextView countView;
	private TextView timeView;
	private TextView endTimeView;
	private TextView stateView;
	public View lineView;

	private Context context10;

	/**
	 * Set by bind and read by every show method and by refreshTimeLabel. The receiver skips all
	 * work while it is null.
	 */
	AuctionList auction;

	/**
	 * True from the moment the ended notice is posted until DelayedResetTask runs. This stops
	 * repeated ticks from posting more than one delayed task in each 30-second window.
	 */
	boolean endNoticePending = false;

	/**
	 * Created with the constructing thread's looper, so the delayed task and handled messages run
	 * on that thread.
	 */
	Handler handler = new RefreshHandler(this);

	private ImageView pictureView;

	TickListener listener;

	private TextView titleView;
	private TimerReceiveBroadcast timerReceiver;

	public MallListViewHelper(Context context, View view) {
		this.context10 = context;

		bindViews(view);

		// Registering here means the row gets ticks even before bind, and the receiver ignores
		// them while auction is null.
		registerTimerReceiver();
	}

	/** Registers the timer receiver unless this row already has one. */
	private void registerTimerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ArtTimerAction");
		// The null check means that repeated calls, from the constructor and from every bind,
		// register at most one receiver per helper.
		if (timerReceiver == null) {
			timerReceiver = new TimerReceiveBroadcast(this);
			// 注册广播
			ArtApplication.getInstance().registerReceiver(timerReceiver,
					intentFilter);
		}
	}

	private void bindViews(View view) {
		if (view != null) {

			pictureView = (ImageView) view.findViewById(R.id.index_grid_image);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			bigPriceView = (TextView) view.findViewById(R.id.tv_big_price);
			countView = (TextView) view.findViewById(R.id.tv_count);
			endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			stateView = (TextView) view.findViewById(R.id.tv_state);

			lineView = view.findViewById(R.id.view_line);

		}
	}

	final void showBiddingState() {

		stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_80af8a);
		stateView.setTextColor(context10.getResources().getColor(
				R.color.bg_text_80af8a));
		stateView.setText("竞拍");
		// The countdown text is shown only when an end time exists and the formatter returns
		// non-null for it. The formatter is called twice, once to test and once to display.
		if (null != auction.getEndAt()
				&& null != CommonUtils.formatCountdownWhite(CommonUtils
						.parseDateTime(auction.getEndAt()))) {
			endTimeView.setVisibility(View.VISIBLE);
			Logger2.log("距离结束时间：");
			endTimeView.setText("距离结束:  "
					+ CommonUtils.formatCountdownWhite(CommonUtils
							.parseDateTime(auction.getEndAt())));
		} else {
			// Once the countdown is null, every tick lands here. The flag lets only the first such
			// tick set the ended text and post the 30000 ms reset; after the reset, the next null
			// tick repeats this.
			if (!endNoticePending) {
				endNoticePending = true;
				endTimeView.setText("已结束");

				handler.postDelayed(new DelayedResetTask(this), 30000);
			}
		}
	}

	final void showUpcomingState() {
		stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
		stateView.setTextColor(context10.getResources().getColor(R.color.gray));
		stateView.setText("即将开始");

		// When the start countdown can no longer be formatted, the status is changed to "2" in the
		// model itself. On the next tick the bidding branch runs, and refreshTimeLabel uses the
		// bidding background.
		if (null != CommonUtils.formatCountdownWhite(CommonUtils
				.parseDateTime(auction.getStartAt()))) {
			endTimeView.setVisibility(View.VISIBLE);
			endTimeView.setText("距离开始:  "
					+ CommonUtils.formatCountdownWhite(CommonUtils
							.parseDateTime(auction.getStartAt())));
		} else {

			auction.setStatus("2");

		}

	}
	
	public void refreshTimeLabel() {
		// Both branches show the same start time of day; only the background differs between
		// status "2" and every other status. A null status throws here.
		if (auction.getStatus().equals("2")) {//竞拍状态
			timeView.setText(CommonUtils.formatTimeOfDay(auction.getStartAt()));
			timeView.setBackgroundResource(R.drawable.bg_border_radius2dp_soild_80af8a);
		} else {
			timeView.setText(CommonUtils.formatTimeOfDay(auction.getStartAt()));
			timeView.setBackgroundResource(R.drawable.bg_border_radius2dp_soid_gray);
		}
	}

	public void setHighestPrice(double highestPrice) {
		bigPriceView.setText("最高出价: ¥"
				+ ArtConstants.priceFormat.format(highestPrice));
	}

	public void setBidCount(int bidCount) {
		// For bidCount 3 the label reads "出价次数:  3次".
		countView.setText("出价次数:  " + bidCount + "次");
	}

	public void bind(AuctionList auctionInfo, TickListener listener,
			boolean isUpdate) {

		if (auctionInfo != null) {
			this.auction = auctionInfo;
			this.listener = listener;

			loadPicture(auctionInfo.getPictureUrl());
			setTitle(auctionInfo.getName());
			setHighestPrice(auctionInfo.getCurrentPrice());
			setBidCount(auctionInfo.getAuctionTimes());

			// Run at bind time so the start label is correct before the first tick arrives.
			refreshTimeLabel();

			// Registers again the receiver that showFinalState may have removed while this
			// recycled row showed a finished auction.
			registerTimerReceiver();

		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Unregisters the timer receiver, so this row gets no more ticks until bind runs again. Status "6" changes only the
	 * end-time text. Statuses with no branch here leave both labels unchanged.
	 */
	public void showFinalState() {
		stateView.setTextColor(context10.getResources().getColor(R.color.gray));
		// Unregistering stops further ticks. Setting the field to null lets registerTimerReceiver
		// create a new receiver on the next bind.
		if (timerReceiver != null) {
			ArtApplication.getInstance().unregisterReceiver(timerReceiver);
			timerReceiver = null;
		}
		if (auction != null && auction.getStatus().equals("0"))// 需要显示的标签
		{// 未上传
			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("未上传");
			endTimeView.setText("未上传");
		} else if (auction != null && auction.getStatus().equals("3")) {// 已拍出

			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("已拍出");
			endTimeView.setText("已拍出");

		} else if (auction != null && auction.getStatus().equals("4")) {// 已流拍

			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("已流拍");
			endTimeView.setText("已流拍");
		}

		else if (auction != null && auction.getStatus().equals("5")) {// 已退拍
			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("已退拍");
			endTimeView.setText("已退拍");
		}

		else if (auction != null && auction.getStatus().equals("6")) {// 有理由撤拍
			endTimeView.setText("有理由撤拍");
		} else if (auction != null && auction.getStatus().equals("7")) {// 无理由撤拍
			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("无理由撤拍");
			endTimeView.setText("无理由撤拍");
		}

		else if (auction != null && auction.getStatus().equals("8")) {// 已退货
			stateView.setBackgroundResource(R.drawable.bg_border_radius2dp_line_gray);
			stateView.setText("已退货");
			endTimeView.setText("已退货");
		}

	}

	public void loadPicture(String url) {
		// The same converted size is used for both width and height, so the requested thumbnail is
		// square. displayImage binds the view directly, so no tag check happens here.
		ImageLoader.getInstance().displayImage(
				url
						+ ArtApplication.getThumbnailUrl(
								DisplayUtils.dip2px(context10, 200),
								DisplayUtils.dip2px(context10, 200)), pictureView,
				ArtApplication.getArgbDisplayOptions(), null);

	}

}
