/*
 * Renders one child category as a title plus an underline view, and chooses their look from the
 * category's select flag. The constructor finds the views; bind stores the category, sets the
 * title, and applies either the selected style (line visible, selected text color) or the plain
 * style (line gone, gray text).
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsCategoriesList;

public class CategoryViewHelper extends ViewHelper {

	private TextView titleView;
	private View lineView;

	private GoodsCategoriesList category;

	private Context context14;

	public CategoryViewHelper(Context context, View view) {
		this.context14 = context;

		bindViews(view);
	}

	private void bindViews(View view) {
		if (view != null) {
			titleView = (TextView) view.findViewById(R.id.tv_title_categorg);
			lineView = view.findViewById(R.id.item_line);
		}
	}

	public void bind(GoodsCategoriesList goodsCategoriesList) {

		if (goodsCategoriesList != null) {

			this.category = goodsCategoriesList;
			setTitle(goodsCategoriesList.getName());
			// Both branches set both the visibility and the color, so a recycled row never keeps
			// the previous item's style.
			if (goodsCategoriesList.isSelect()) {
				lineView.setVisibility(View.VISIBLE);
				titleView.setTextColor(context14.getResources().getColor(
						R.color.text_select_categorg));
			} else {
				lineView.setVisibility(View.GONE);
				titleView.setTextColor(context14.getResources().getColor(
						R.color.gray_more));
			}
		}

	}

	public void setTitle(String title) {

		titleView.setText(title);
	}
}
