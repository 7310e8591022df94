/*
 * Fills a container with one inflated item per dictionary entry. Each item is an 80 dp square
 * image loaded from the entry's value with a 350x350 suffix. Each image gets a click listener
 * carrying the entry's list order and key.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.data.DataDicList;

import java.util.List;

public class SortListBuilder {
	private LayoutInflater inflater;
	Context context;
	public SortListBuilder(Context context,LayoutInflater inflater){
		this.context = context;
		this.inflater = inflater;
	}
	public void populateSortList(Context context, LinearLayout lineView,
			List<DataDicList> list) {
		// Existing children are removed first, so repeated calls replace the row rather than
		// append to it.
		lineView.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View view = inflater.inflate(R.layout.item_sort_list, null);
			ImageView listImage = (ImageView) view
					.findViewById(R.id.index_list_image);
			TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					DisplayUtils.dip2px(this.context, 80),
					DisplayUtils.dip2px(this.context, 80));
			// Only items after the first get a 20 dp left margin, which spaces them apart without
			// indenting the first.
			if (i != 0) {
				layoutParams.setMargins(
						DisplayUtils.dip2px(this.context, 20),0, 0, 0);
			}
			listImage.setLayoutParams(layoutParams);
			listImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ImageLoader.getInstance().displayImage(
					new StringBuilder().append(list.get(i).getDicValue())
							.append(".350x350").toString(), listImage,
					ArtApplication.getArgbDisplayOptions(),
					new RoundedImageListener(this, listImage));
			// These values are copied into finals on each pass, so each listener keeps its own
			// entry's order and key.
			final int position = list.get(i).getListOrder();
			final String id = list.get(i).getDicKey();
			listImage.setOnClickListener(new ShopClickListener(this,
					context, position, id));
			lineView.addView(view);
		}
	}
}
