/*
 * Callback that receives the chosen goods category together with the full category list it came
 * from.
 */
package com.dalmevex.art.viewhelper;

import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;

public interface CategorySelectListener {

	void onCategorySelected(GoodsCategoriesList goodscategorieslist,
			CategoriesList categorieslist);

}
