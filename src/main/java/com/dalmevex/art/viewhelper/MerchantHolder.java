/*
 * Drives one merchant row: name, works count, avatar, a horizontally scrolling strip of the
 * merchant's goods, and a follow icon. bindMerchantInfo copies the info into the row and restores
 * the strip's saved scroll position. MerchantScrollListener writes that position back into the
 * same info object, so it survives view reuse. A tap on the follow icon reaches sendFollowRequest,
 * and AttentionResponseHandler flips the attended flag and the icon when the reply's Status is
 * "0".
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.TwowayListAdapter;
import com.dalmevex.art.common.CircleImageView;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.TwoWayView;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MerchantHolder extends ViewHelper {

	private TextView worksCountText;
	private TextView titleText;
	private LinearLayout storeLine;
	private TwowayListAdapter goodsAdapter;
	private TwoWayView goodsListView;
	private CircleImageView avatarImage;
	MerchantInfo merchantInfo;

	private List<GoodsEntities> goodsEntities;

	private ImageView attentImage;
	boolean attended = false;


	Context context16;
	public MerchantHolder(Context context, View convertView) {
		this.context16 = context;
		bindViews(convertView);
	}

	/**
	 * The endpoint is chosen from the current flag: a followed merchant gets the delete request,
	 * and an unfollowed one gets the insert request. The flag itself changes only in the response
	 * handler.
	 */
	final void sendFollowRequest() {
		if (merchantInfo != null
				&& merchantInfo.getArtsInfo() != null
				&& merchantInfo.getArtsInfo() != null) {
			ApiUrls params = new ApiUrls();
			params.put("artsId", merchantInfo.getArtsInfo().getId());
			params.put("userId", UserInfoModel.getInstance().getId());
			String url;
			if (attended) {
				url = params.deleteCollectionUrl();
			} else {
				url = params.insertCollectionUrl();
			}
			Logger2.log("地址:" + url + "?" + params.toString());
			HttpClientHolder.requestGet(url, params,
					new AttentionResponseHandler(this));
		}
	}

	private void bindViews(View rootView) {
		if (rootView != null) {
			// The list is created once and handed to the adapter, so later binds clear and refill
			// this same list instead of replacing it.
			goodsEntities = new ArrayList<GoodsEntities>();
			worksCountText = (TextView) rootView.findViewById(R.id.tv_work_num);
			titleText = (TextView) rootView.findViewById(R.id.tv_title);
			storeLine = (LinearLayout) rootView.findViewById(R.id.store_line);
			goodsListView = (TwoWayView) rootView
					.findViewById(R.id.mTwoWayView);
			avatarImage = (CircleImageView) rootView.findViewById(R.id.ivPic);
			attentImage = (ImageView) rootView.findViewById(R.id.image_attent);
			// 滑动停止时记录列表位置
			goodsListView.setOnScrollListener(new MerchantScrollListener(this));
			goodsAdapter = new TwowayListAdapter(goodsEntities, context16);
			goodsListView.setAdapter(goodsAdapter);
		}
	}

	final void updateFollowIcon() {
		if (attended) {
			attentImage.setImageResource(R.drawable.follow_btn_choice);
		} else {
			attentImage.setImageResource(R.drawable.follow_btn_nor);
		}
	}

	public void bindMerchantInfo(MerchantInfo info) {
		if (info != null) {
			merchantInfo = info;
			// An isParise value of 2 marks the merchant as followed; any other value, such as 1,
			// shows it as not followed.
			attended = info.getArtsInfo().getIsParise() == 2;
			goodsEntities.clear();
			goodsEntities.addAll(info.getGoodsEntities());
			goodsAdapter.notifyDataSetChanged();
			titleText.setText(info.getArtsInfo().getName());
			worksCountText.setText("作品数：" + info.getArtsInfo().getArtsCounts());
			ImageLoader.getInstance().displayImage(
					info.getArtsInfo().getArtsUrl(), avatarImage,
					ArtApplication.getArgbDisplayOptions(), null);
			// Restores the strip to the index and pixel offset saved by the scroll listener, so a
			// reused row reopens where the user left it.
			goodsListView.setSelectionFromOffset(info.getIndex(),
					info.getOffSet());
			storeLine.setOnClickListener(new MerchantClickListener2(this, info));
			attentImage.setOnClickListener(new AttentionClickListener(this));
			updateFollowIcon();
		}
	}

}
