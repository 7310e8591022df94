/*
 * Binds one category group to a title TextView and a grid of its child categories. The constructor
 * looks up the views and attaches an adapter backed by categoryItems. bind then refills that same
 * list in place, stores the selection listener, and installs click listeners on both the grid and
 * the title. The listener field is package-private so CategoryClickListener can reach it.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.ChildCategoryAdapter;
import com.dalmevex.art.common.ScrollGridView;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;

import java.util.ArrayList;
import java.util.List;

public class CategoriesViewHelper extends ViewHelper {

	private TextView titleView;
	private ScrollGridView gridView;
	private ChildCategoryAdapter adapter;
	private CategoriesList categories;
	private List<GoodsCategoriesList> categoryItems;

	private Context context15;

	CategorySelectListener listener;

	public CategoriesViewHelper(Context context, View view) {

		this.context15 = context;
		// The list must exist before bindViews runs, because the adapter keeps this exact list
		// instance and bind later changes it rather than replacing it.
		categoryItems = new ArrayList<GoodsCategoriesList>();
		bindViews(view);
	}

	private void bindViews(View view) {
		// bind and setTitle assume a non-null view was passed here, since the widgets and adapter
		// are only created in this branch.
		if (view != null) {
			titleView = (TextView) view.findViewById(R.id.tv_title_categorg);
			gridView = (ScrollGridView) view
					.findViewById(R.id.categorg_gridview);
			adapter = new ChildCategoryAdapter(categoryItems, context15);
			gridView.setAdapter(adapter);
		}
	}

	public void bind(CategoriesList categoriesList,
			CategorySelectListener state) {

		if (categoriesList != null) {
			this.categories = categoriesList;
			this.listener = state;

			// Clearing before addAll makes a reused row show only the new group instead of adding
			// it to the previous one.
			categoryItems.clear();
			categoryItems.addAll(categoriesList.getGoodsCategoriesList());

			setTitle(categoriesList.getName(), categoriesList, state);

			// Notify after the list changes and before the click listener is set, so the grid
			// positions match the list the listener indexes.
			adapter.notifyDataSetChanged();

			gridView.setOnItemClickListener(new CategoryClickListener(this,
					categoriesList));

		}
	}

	public void setTitle(String title, final CategoriesList categories,
			final CategorySelectListener state) {

		titleView.setText(title);
		titleView.setOnClickListener(new CategoryClickListener2(this, categories));
	}
}
