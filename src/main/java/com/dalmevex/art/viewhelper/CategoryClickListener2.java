package com.dalmevex.art.viewhelper;

import android.view.View;

import com.dalmevex.art.data.CategoriesList;

/**
 * Click handler for a category entry. It picks the first goods category of the given list, if there is one.
 */
class CategoryClickListener2 implements View.OnClickListener {
	private final CategoriesList categories;
 final CategoriesViewHelper holder;

 CategoryClickListener2(CategoriesViewHelper categoriesviewhelper, CategoriesList categories)
    {
        holder = categoriesviewhelper;
        this.categories = categories;
    }

    @Override
    public void onClick(View arg0) {
	    if (categories.getGoodsCategoriesList().isEmpty()) {
	        return;
	    }
	    categories.getGoodsCategoriesList().get(0).setSelect(true);
	holder.listener.onCategorySelected(categories.getGoodsCategoriesList().get(0), categories);
    }
}
