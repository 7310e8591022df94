/*
 * Handles taps on a category grid cell: it marks the tapped child as selected in the group's own
 * list, then reports that child and its group to the owner's listener.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final CategoriesViewHelper owner;
	private final CategoriesList categories;

	CategoryClickListener(CategoriesViewHelper owner,
			CategoriesList categoriesList) {
		this.owner = owner;
		this.categories = categoriesList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int childPosition,
			long id) {

		// childPosition indexes the group's list directly, which matches the grid because bind
		// copied that list in the same order. The owner's listener must have been set by bind,
		// since it is called without a null check.
		categories.getGoodsCategoriesList().get(childPosition)
				.setSelect(true);
		owner.listener.onCategorySelected(categories
				.getGoodsCategoriesList().get(childPosition), categories);

	}
}
