/*
 * Fills one list row from model: the inflated child views are looked up once in onFinishInflate,
 * and setDataFill switches the row between a section heading and a story entry.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtsIndexModel;

/**
 * 艺站列表的一行(item_art_index_item的根视图)。type为1的行是分段标题, 只显示currentTitle;
 * 其余是故事, 显示图片、标题和艺术家。spacer是行上方的间隔。
 */
public class ArtWaterFlowItem extends LinearLayout {

	public ArtsIndexModel model;
	public View spacer;
	public ImageView imageView;
	private TextView titleText, artsText;

	public ArtWaterFlowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		spacer = findViewById(R.id.line_view);
		imageView = (ImageView) findViewById(R.id.ivPic);
		titleText = (TextView) findViewById(R.id.tvTitle);
		artsText = (TextView) findViewById(R.id.tvName);
	}

	/**
	 * 按model填写文字; section为true时只显示分段标题currentTitle, 否则显示图片、故事标题和艺术家。
	 */
	public void setDataFill(boolean section) {
		// Visibility is set before the null check, so the row takes the right shape even when
		// model is null and the texts keep their old values.
		imageView.setVisibility(section ? View.GONE : View.VISIBLE);
		artsText.setVisibility(section ? View.GONE : View.VISIBLE);
		if (model == null) {
			return;
		}
		titleText.setText(section ? model.getCurrentTitle() : model.getStoryTitle());
		// The artist text is filled in section mode too, even though the view is hidden then.
		artsText.setText(model.getArts());
	}
}
