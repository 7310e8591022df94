/*
 * Fills a merchant row with the artist name, a work-count label and a circular avatar loaded
 * through ImageLoader from the arts info URL. The constructor finds the views once. bind stores
 * the merchant and sets all three on every call, so a recycled row never shows the previous
 * merchant's values.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CircleImageView;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantViewHelper extends ViewHelper {

	private TextView workCountView;
	private TextView nameView;
	private List<GoodsEntities> goodsList;
	private CircleImageView avatarView;

	private MerchantInfo merchant;

	private Context context11;

	public MerchantViewHelper(Context context, View view) {
		this.context11 = context;
		bindViews(view);
	}

	private void bindViews(View view) {
		if (view != null) {
			goodsList = new ArrayList<GoodsEntities>();

			workCountView = (TextView) view.findViewById(R.id.tv_work_num);

			nameView = (TextView) view.findViewById(R.id.tv_title);
			avatarView = (CircleImageView) view.findViewById(R.id.ivPic);
		}
	}

	public void bind(MerchantInfo merchantInfo) {

		if (merchantInfo != null) {

			this.merchant = merchantInfo;
			nameView.setText(merchantInfo.getArtsInfo().getName());
			// For 12 works the label reads "作品数：12".
			workCountView.setText("作品数："
					+ merchantInfo.getArtsInfo().getArtsCounts());

			// With a null listener, ImageLoader sets the image on avatarView itself, using the
			// shared ARGB display options.
			ImageLoader.getInstance().displayImage(
					merchantInfo.getArtsInfo().getArtsUrl(), avatarView,
					ArtApplication.getArgbDisplayOptions(), null);

		}
	}

}
