/*
 * Shows the goods category list fetched from the server and passes a picked subcategory to the
 * host activity. onCreateView takes the title from the host's intent, binds an adapter to an empty
 * list and then starts loading. The request callback therefore fills the very list the adapter
 * reads. Picking an item clears the previous pick, retitles the bar with the parent and child
 * names, and hands both objects to ShopListActivity.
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
import com.dalmevex.art.business.adpter.CategorgMallListAdapter;
import com.dalmevex.art.business.special.ShopListActivity;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.viewhelper.CategorgMallListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryMallFrgment extends ArtCommonFragment implements
		CategorgMallListViewHelper.ClickItemCategorg {

	private ListView categoey_listView;
	private List<CategoriesList> categoryLists;
	private CategorgMallListAdapter categorgMallListAdapter;
	private Context mcontext;
	private GoodsCategoriesList goodsCategoriesList;
	private int goodsID;
	private String title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mall_category, null);
		mcontext = getActivity();
		// The title comes from the host activity's launch intent under the key title. The cast
		// assumes getActivity returned an Activity.
		title = ((Activity) mcontext).getIntent().getStringExtra("title");
		configView(view, title);
		categoey_listView = (ListView) view.findViewById(R.id.categoey_listView);

		// The adapter wraps this empty list before loading starts, and the callback appends into
		// it in place.
		categoryLists = new ArrayList<CategoriesList>();

		categorgMallListAdapter = new CategorgMallListAdapter(categoryLists,mcontext, this);
		categoey_listView.setAdapter(categorgMallListAdapter);
		loadData();
		return view;
	}

	private void loadData() {

		SHttpTask task = new SHttpTask(getActivity());
		task.setUrl("http://www.auction-host.example/app/showGoodsCategories");
		task.setCacheType(CacheType.NORMAL);
		// The response is deserialized into CategoriesList objects, which getResult returns as a
		// list.
		task.setSerializeClass(CategoriesList.class);
		task.setListener(new ITaskListener() {
			
			@Override
			public void onTaskFinished(Task task) {
				// Results are appended rather than replacing the list, so a second load would add
				// the categories again.
				categoryLists.addAll((List) task.getResult());
				categorgMallListAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onTaskFailed(Task task) {
				hideLoading();
			}
		});
		task.start();
	}

	@Override
	public void itemCategorg(GoodsCategoriesList goodsCategoriesList,CategoriesList categoriesList) {
			// Only the previous pick's select flag is cleared here; on the first pick it is null
			// and skipped.
			if(this.goodsCategoriesList != null){
				this.goodsCategoriesList.setSelect(false);
			}
			this.goodsCategoriesList = goodsCategoriesList;
	
			categorgMallListAdapter.notifyDataSetChanged();
			// A parent named A and a child named B give the title "A  •  B".
			mTitleBar.setTitle(categoriesList.getName() + "  •  "+ goodsCategoriesList.getName());
			switchFragment(goodsCategoriesList,categoriesList);
	}

	private void switchFragment(GoodsCategoriesList goodsCategoriesList,CategoriesList categoriesList) {

		// A detached fragment has no activity and does nothing. Hosts other than ShopListActivity
		// also ignore the pick.
		if (getActivity() == null) {
			return;
		} else if (getActivity() instanceof ShopListActivity) {

			ShopListActivity fca = (ShopListActivity) getActivity();
				fca.onCategorySelected(goodsCategoriesList,categoriesList);

		}

	}

}
