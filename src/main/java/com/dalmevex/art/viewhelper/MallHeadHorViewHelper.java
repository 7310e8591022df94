/*
 * Rebuilds a horizontal strip of category tiles from a DataDicList list. The container is emptied,
 * then one item_sort_list view per entry is inflated, sized, given its image and a click handler,
 * and appended in list order. Each tile's image is replaced by a rounded-corner copy once loading
 * completes. A tap records an analytics event and opens ShopListActivity for that entry.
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
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.core.util.BitmapUtil;
import com.dalmevex.art.data.DataDicList;

import java.util.List;

public class MallHeadHorViewHelper {

	private LayoutInflater layoutInflater;
	private Context mContext;
	
	public MallHeadHorViewHelper(Context _context, LayoutInflater layout_Inflater) {
		this.mContext = _context;
		this.layoutInflater = layout_Inflater;
	}

	/**
	 * The context argument is used only for the analytics event, while mContext sizes the views
	 * and starts the activity. An empty list leaves the container with no children.
	 */
	public void setDataIndex(final Context context, LinearLayout index_sort_horizon, List<DataDicList> dataDicLists) {
		index_sort_horizon.removeAllViews();
		
		for(int i=0;i<dataDicLists.size();i++){
			View view = layoutInflater.inflate(R.layout.item_sort_list, null);
			final ImageView imageView = (ImageView) view.findViewById(R.id.index_list_image);
			final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			// Each image is an 80dp square, and every tile after the first gets a 20dp left
			// margin. Three entries therefore span 80+20+80+20+80 = 280dp of images and gaps.
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 80), DensityUtil.dip2px(mContext, 80));
			if(i!=0){
				ll.setMargins(DensityUtil.dip2px(mContext, 20), 0, 0, 0);
			}
			imageView.setLayoutParams(ll);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Loads the entry's value plus ".350x350" with the shared display options. On
			// completion the listener sets BitmapUtil.toRoundCorner of the loaded bitmap, with a
			// 5dp value, on the tile.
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
			// These are copied into finals on each iteration, so each click handler sends its own
			// entry's list order as goodsID and its key as title.
			final int goodsID = dataDicLists.get(i).getListOrder();
			final String title = dataDicLists.get(i).getDicKey();
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context, context.getResources().getString(R.string.umeng_onclick_3));
					Intent intent = new Intent(mContext, ShopListActivity.class);
					intent.putExtra("goodsID", goodsID);
					intent.putExtra("title", title);
					mContext.startActivity(intent);
				}
			});
			index_sort_horizon.addView(view);
		}
	}


}
