/*
 * Binds one SpecialModel to a list row. The constructor looks up the image, countdown clock, title
 * and count views once, and setDataIndex then pushes the model's end date, picture URL, name and
 * bid number into them. setDataIndex stores the model and the clear-time flag before it sets the
 * clock, because setTimeTv reads both fields as well as its argument.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.CountdownListener;
import com.dalmevex.art.common.CustomDigitalClock;
import com.dalmevex.art.data.SpecialModel;

import java.util.Date;

public class IndexListHelper extends BaseHelper {
	
	private ImageView index_list_image;
	private CustomDigitalClock time_tv;
	private TextView tv_count;
	private TextView title_tv;
	private SpecialModel auctionSpecialList;
	private Context mContext;
	
	private boolean isClearTime = false;
	
	public IndexListHelper(Context _context, View view) {
		mContext = _context;
		initView(view);
	}

	/**
	 * A null view leaves every view field null, so all the setters below then fail; callers must
	 * pass an inflated row.
	 */
	private void initView(View view) {
		if (null == view) {
			return;
		}
		index_list_image = (ImageView) view.findViewById(R.id.index_list_image);
		time_tv = (CustomDigitalClock) view.findViewById(R.id.time_tv);
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		tv_count = (TextView) view.findViewById(R.id.tv_count);
	}
	
	/**
	 * _auction must be non-null. The count text is the bid number with a fixed suffix appended, so
	 * a bid number of 12 shows as "12" followed by that suffix.
	 */
	public void setDataIndex(SpecialModel _auction, boolean iT) {
		this.auctionSpecialList = _auction;
		this.isClearTime = iT;
		setTimeTv(_auction.getEndAt());
		setImage(_auction.getSpecialAdPictureUrl());
		setTitleTv(_auction.getName());
		setCountTv(_auction.getSpecialBidNum() + "次");
	}

	public void setTimeTv(Date tv_time) {
		// The clock is left untouched when CommonUtils.formatRemainingWhite returns null for the end
		// date.
		if (CommonUtils.formatRemainingWhite(auctionSpecialList.getEndAt()) == null) {
			return;
		}
		// When true, the clock stops ticking. When false, its stopped flag is cleared first, then
		// it counts down to tv_time in milliseconds, with listener callbacks that do nothing.
		if (isClearTime) {
			time_tv.stopTicking();
		} else {
			time_tv.setTickerStopped(false);
			time_tv.setEndTime(tv_time.getTime());
			time_tv.setClockListener(new CountdownListener() {

				@Override
				public void onFinished() {

				}

				@Override
				public void onFiveMinutesLeft() {

				}
			});
		}
	}
	
	public void setCountTv(String tv_c){
		tv_count.setText(tv_c);
	}

	public void setTitleTv(String tv_title) {
		title_tv.setText(tv_title);
	}

	public void setImage(String image_url) {
		// The suffix from getThumbnailUrl(800, 400) is appended to the picture URL.
		ImageLoader.getInstance().displayImage(image_url + ArtApplication.getThumbnailUrl(800,400) , index_list_image, ArtApplication.getArgbDisplayOptions(), null);
	}


	
}
