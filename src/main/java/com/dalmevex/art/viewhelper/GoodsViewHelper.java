/*
 * Shows a goods item as a picture, title and price. bind stores the item first, because bindPrice
 * reads the stored field. The picture loads asynchronously through ImageLoader, and a
 * GoodsImageListener checks the view's tag before showing the result.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;

public class GoodsViewHelper extends ViewHelper {

	private TextView priceView;
	private Context context13;

	private GoodsEntities goods;
	/**
	 * Package-private so GoodsImageListener can set its image and read its tag.
	 */
	ImageView pictureView;
	private TextView titleView;

	public GoodsViewHelper(Context context, View view) {
		this.context13 = context;

		bindViews(view);
	}

	private void bindViews(View view) {
		if (view != null) {
			pictureView = (ImageView) view.findViewById(R.id.ivPic);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			priceView = (TextView) view.findViewById(R.id.tv_price);

		}
	}

	public void bindPrice() {
		// Only status "1" shows the formatted selling price; any other status shows a gray
		// sold-out label. goods must already have been set by bind, and a null status throws here.
		if (goods.getGoodsStatus().equals("1")) {
			priceView.setTextColor(context13.getResources().getColor(
					R.color.tv_3b3b3b));
			priceView.setText("¥"
					+ ArtConstants.priceFormat.format(goods.getSellingPrice()));
		} else {

			priceView.setTextColor(context13.getResources().getColor(
					R.color.bg_b5b5b5));
			priceView.setText("已售完");

		}

	}

	public void bind(GoodsEntities goodsInfo) {
		if (goodsInfo != null) {
			this.goods = goodsInfo;

			loadPicture(goodsInfo.getPictureUrl());
			setTitle(goodsInfo.getName());
			bindPrice();
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 
	 * 加载拍品缩略图，请求服务器的长和宽是350
	 * 
	 * @param url
	 */
	public void loadPicture(String url) {
		// The tag holds the exact requested URI, the url plus ".350x350", so the listener can
		// compare it with the completed URI. Setting it before loadImage means any earlier request
		// for this view no longer matches.
		pictureView.setTag(url + ".350x350");
		ImageLoader.getInstance().loadImage(url + ".350x350",
				ArtApplication.getArgbDisplayOptions(),
				new GoodsImageListener(this));

	}
}
