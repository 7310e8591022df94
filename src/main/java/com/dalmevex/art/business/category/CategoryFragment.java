/*
 * Shows the shop's goods categories in a list and passes the user's pick up to the hosting
 * activity. onCreateView builds an empty list, hands that same list to a CategoryAdapter and
 * starts loadCategories. CategoryTaskCallback later appends the server result into that list and
 * refreshes the adapter. A pick comes back through onCategorySelected, which updates the stored
 * selection and the title bar, then forwards to ShopListActivity when that is the host.
 */
package com.dalmevex.art.business.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.CategoryAdapter;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.common.EmptyStateFragment;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.viewhelper.CategorySelectListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends EmptyStateFragment implements CategorySelectListener {
	/**
	 * Backing list shared by reference with the adapter and CategoryTaskCallback; it must exist
	 * before loadCategories runs.
	 */
	List<CategoriesList> categories;
	CategoryAdapter adapter;
	private ListView listView;
	private Context context7;
	private String title;
	/**
	 * Last picked goods category, held so its select flag can be cleared on the next pick.
	 */
	private GoodsCategoriesList selectedGoodsCategory;

	/**
	 * Response is parsed as CategoriesList and delivered to CategoryTaskCallback, which needs
	 * categories and adapter already set.
	 */
	private void loadCategories() {
		SHttpTask task = new SHttpTask(getActivity());
		task.setTag("http://www.store.example/app/showGoodsCategories");
		task.setCachePolicy(RequestMode.NORMAL);
		task.setTargetClass(CategoriesList.class);
		task.setListener(new CategoryTaskCallback(this));
		task.execute();
	}

	@Override
	public void onCategorySelected(GoodsCategoriesList goodsCategory, CategoriesList category) {
		// Only the previous entry's flag is cleared here. The first pick has nothing to clear.
		if (selectedGoodsCategory != null) {
			selectedGoodsCategory.setSelect(false);
		}

		this.selectedGoodsCategory = goodsCategory;
		adapter.notifyDataSetChanged();
		// Title reads as the parent category name, a dot, then the goods category name.
		titlebar.setTitle(category.getName() + "  •  " + goodsCategory.getName());

		showSelection(goodsCategory, category);
	}

	private void showSelection(GoodsCategoriesList goodsCategory, CategoriesList category) {
		// Forwarding is skipped when the fragment is detached or hosted by another activity.
		if (getActivity() != null && getActivity() instanceof ShopListActivity) {
			((ShopListActivity) getActivity()).onCategorySelected(goodsCategory, category);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mall_category, null);
		context7 = getActivity();

		// The title comes from the hosting activity's intent extra "title" and may be null when
		// the extra is absent.
		title = ((Activity) context7).getIntent().getStringExtra("title");
		initViews(view, title);
		listView = (ListView) view.findViewById(R.id.categoey_listView);
		categories = new ArrayList<CategoriesList>();
		adapter = new CategoryAdapter(categories, context7, this);
		listView.setAdapter(adapter);
		// Starts the request last, after the list and adapter exist for the callback to fill.
		loadCategories();
		return view;
	}
}
