/*
 * Shows one special banner in an inflated row: showSpecailBanner sets the image, title and
 * description once, and each "ArtTimerAction" broadcast refreshes the remaining-time text. The
 * receiver is registered with the application context while the view is attached and removed when
 * it is detached. showSpecailBanner must run before the first broadcast arrives, because onReceive
 * reads the stored banner.
 */
package com.dalmevex.art.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.SpecialBanner;

public class SpecialBannerViewItem extends LinearLayout
{
	private SpecialBanner specailBanner;
	private ImageView imgBanner;
	private TextView tvTitle;
	private TextView tvDesc;
	private TextView tvRemain;
	/**
	 * Created with the view and registered while it is attached. It updates tvRemain from the
	 * banner's online and offline times whenever it receives a timer broadcast.
	 */
	private TimerReceiveBroadcast broadcastReceiver = new TimerReceiveBroadcast();

	public SpecialBannerViewItem(Context context)
	{
		super(context);
	}

	public SpecialBannerViewItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// These lookups only work when the view is inflated from a layout that holds these ids; a
		// view built in code leaves all four fields null.
		imgBanner = (ImageView) findViewById(R.id.imgBanner);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvDesc = (TextView) findViewById(R.id.tvDesc);
		tvRemain = (TextView) findViewById(R.id.tvRemain);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		ArtApplication.getInstance().registerReceiver(broadcastReceiver, new IntentFilter("ArtTimerAction"));
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// This pairs with the register call in onAttachedToWindow, and unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		ArtApplication.getInstance().unregisterReceiver(broadcastReceiver);
	}

	public void showSpecailBanner(SpecialBanner specailBanner)
	{
		this.specailBanner = specailBanner;
		// 设置背景
		ImageLoader.getInstance().displayImage(specailBanner.getBannerUrl() + ".560x446", imgBanner, ArtApplication.getArgbDisplayOptions(),
				null);
		tvTitle.setText(specailBanner.getSubject());
		tvDesc.setText(specailBanner.getRemark());
	}

	class TimerReceiveBroadcast extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// This runs on the main thread, so the TextView can be set directly.
			tvRemain.setText(CommonUtils.formatRemainingWhite(CommonUtils.parseDateTime(specailBanner.getOnlineAt()), CommonUtils.parseDateTime(specailBanner.getOfflineAt())));
		}

	}
}
