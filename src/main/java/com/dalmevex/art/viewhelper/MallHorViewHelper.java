/*
 * Builds two kinds of horizontal image strips into a caller's LinearLayout. setDataIndex renders
 * captioned category tiles from DataDicList entries that open ShopListActivity.
 * setListRecommendGoods renders goods thumbnails from GoodsEntities, with captions hidden, that
 * open the goods detail screen through ManageActicityUtil. Both methods first remove all existing
 * children, so calling either again replaces the strip rather than appending to it. Both replace
 * each loaded bitmap with a rounded-corner copy.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.core.util.BitmapUtil;
import com.dalmevex.art.data.DataDicList;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.manage.ManageActicityUtil;

import java.util.List;

public class MallHorViewHelper {

	private LayoutInflater layoutInflater;
	private Context mContext;
	
	public MallHorViewHelper(Context _context, LayoutInflater layout_Inflater) {
		this.mContext = _context;
		this.layoutInflater = layout_Inflater;
	}

	/**
	 * Tiles are 110dp squares with a 10dp left margin on every tile after the first, and each
	 * caption is the entry's key.
	 */
	public void setDataIndex(LinearLayout index_sort_horizon, List<DataDicList> dataDicLists) {
		index_sort_horizon.removeAllViews();
		
		for(int i=0;i<dataDicLists.size();i++){
			View view = layoutInflater.inflate(R.layout.item_sort_list, null);
			final ImageView imageView = (ImageView) view.findViewById(R.id.index_list_image);
			final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 110), DensityUtil.dip2px(mContext, 110));
			if(i!=0){
				ll.setMargins(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
			}
			// The caption is set before image loading starts, so it shows even if the image never
			// loads.
			tv_title.setText(dataDicLists.get(i).getDicKey());
			imageView.setLayoutParams(ll);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(dataDicLists.get(i).getDicValue() + ".350x350", imageView, ArtApplication.getArgbDisplayOptions(), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View loadedView) {
				}
				@Override
				public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
					imageView.setImageBitmap(BitmapUtil.toRoundCorner(loadedImage, DensityUtil.dip2px(mContext, 5)));
				}

				@Override
				public void onLoadingCancelled(String imageUri, View loadedView) {
				}
			});
			// Final copies made on each iteration let each click carry its own entry's list order
			// and key as the goodsID and title extras of the ShopListActivity intent.
			final int goodsID = dataDicLists.get(i).getListOrder();
			final String title = dataDicLists.get(i).getDicKey();
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShopListActivity.class);
					intent.putExtra("goodsID", goodsID);
					intent.putExtra("title", title);
					mContext.startActivity(intent);
				}
			});
			index_sort_horizon.addView(view);
		}
	}
	
	/**
	 * Each goods item is inflated from item_horiview_list into a 110dp-square RoundedImageView,
	 * with a 20dp left margin on every item after the first. Four items take 4×110 + 3×20 = 500dp.
	 */
	public void setListRecommendGoods(LinearLayout index_sort_horizon, List<GoodsEntities> dataDicLists) {
		index_sort_horizon.removeAllViews();
		for(int i=0;i<dataDicLists.size();i++){
			View view = layoutInflater.inflate(R.layout.item_horiview_list, null);
			final RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.index_round_image);
			final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 110), DensityUtil.dip2px(mContext, 110));
			if(i!=0){
				ll.setMargins(DensityUtil.dip2px(mContext, 20), 0, 0, 0);
			}
			tv_title.setVisibility(View.GONE);
			imageView.setLayoutParams(ll);
			// Loads the goods picture URL plus ".350x350". On completion the rounded bitmap is set
			// on loadedView, the view the loader reports, cast to ImageView.
			ImageLoader.getInstance().displayImage(dataDicLists.get(i).getPictureUrl() + ".350x350", imageView, ArtApplication.getArgbDisplayOptions(), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View loadedView) {
				}
				@Override
				public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
					((ImageView)loadedView).setImageBitmap(BitmapUtil.toRoundCorner(loadedImage, DensityUtil.dip2px(mContext, 5)));
				}

				@Override
				public void onLoadingCancelled(String imageUri, View loadedView) {
				}
			});
			// The goods id string is captured per item and passed to startGoodDetail with false as
			// its third argument.
			final String goodsID = dataDicLists.get(i).getId();
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ManageActicityUtil.startGoodDetail(mContext, goodsID, false);
				}
			});
			index_sort_horizon.addView(view);
		}
	}


}
