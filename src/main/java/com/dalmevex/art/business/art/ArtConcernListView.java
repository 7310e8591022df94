/*
 * Shows a list of fans or followed users for one user id, fetched over HTTP, inside a ListView
 * that swaps with a container for loading, empty or error content. The constructor inflates the
 * layout and starts the first load. A successful result gets a fresh adapter. A failure turns the
 * container into a tap-to-reload target. Each row asks the enclosing view, at bind time, whether
 * the page belongs to the logged-in user.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.ArtFansModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

public class ArtConcernListView extends LinearLayout {

	private ListView listView;
	private ViewGroup emptyContainer;
	/**
	 * A value of 2 selects the fans endpoint and the fans empty tip; any other value selects the
	 * collect endpoint and its tip.
	 */
	private int dataType;
	private int userid;
	private boolean isUser;
	private List<ArtFansModel> dataList;
	private UserCenterHandler mHandler;
	private SHttpTask task;

	public ArtConcernListView(Context context, int dataType, int userid, UserCenterHandler handler) {
		super(context);

		View view = LayoutInflater.from(context).inflate(R.layout.item_special_view, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		addView(view, params);
		this.userid = userid;
		emptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		listView = (ListView) view.findViewById(R.id.listView);
		mHandler = handler;
		this.dataType = dataType;
		loadData(true);
	}

	private void showLoading(boolean show) {
		// Clearing here matters because showEmpty only adds views; both task callbacks call
		// showLoading(false) before showEmpty so old loading or tip views do not pile up.
		emptyContainer.removeAllViews();
		if (show) {
			LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(getContext()).inflate(R.layout.loading_item, null);
			emptyContainer.addView(loadingItem);
			emptyContainer.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyContainer.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Precondition: emptyContainer should already be cleared, otherwise this tip is added beside
	 * earlier content.
	 */
	private void showEmpty(String tips) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_item, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	public void loadData(boolean reload){
		// With reload true, the list from the previous load is emptied in place; the finished task
		// then assigns a new list.
		if (reload && dataList != null) {
			dataList.clear();
		}
		showLoading(true);

		task = new SHttpTask(getContext());
		String url = null;
		if (dataType == 2) {
			url = "http://www.shopfront.example/app/findFansList?userId=" + userid;
		} else {
			url = "http://www.shopfront.example/app/findCollectList?userId=" + userid;
		}
		// The currentId parameter is added only for a logged-in user, so a guest request carries
		// just userId.
		if (UserInfoModel.getInstance().isLogin()) {
			url += "&currentId=" + UserInfoModel.getInstance().getId();
		}
		task.setUrl(url);
		// Caching is disabled, so every call, including a retry, goes to the network.
		task.setCacheType(CacheType.DISABLE);
		task.setSerializeClass(ArtFansModel.class);
		task.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {

				showLoading(false);
				// A null or empty result falls through to the empty tip chosen by dataType.
				dataList = (List<ArtFansModel>) task.getResult();
				if (dataList != null && dataList.size() > 0) {

					MyAdpater adapter = new MyAdpater(getContext(),dataList,dataType,mHandler);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					if (dataType == 2) {
						showEmpty("暂时没有粉丝");
					} else {
						showEmpty("暂时还未关注其他用户");
					}
				}
			}

			@Override
			public void onTaskFailed(Task task) {
				showLoading(false);
				showEmpty("出错了，点击屏幕重新加载");
				// Tapping the error area calls loadData(true), which shows the loading view again.
				emptyContainer.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData(true);
					}
				});
			}
		});
		task.start();
	}

	/**
	 * 判断是不是自己的个人页面
	 */
	public boolean isUser(){
		// True only when someone is logged in and their id equals the userid shown by this view.
		if (UserInfoModel.getInstance().isLogin() && UserInfoModel.getInstance().getId() == userid) {
			return true;
		} else {
			return false;
		}
	}

	public void setUser(boolean isUser) {
		this.isUser = isUser;
	}

	class MyAdpater extends BaseAdapter {
		private List<ArtFansModel> dataList;
		private LayoutInflater mInflater;
		private UserCenterHandler mHandler;

		public MyAdpater(Context context, List<ArtFansModel> dataList, int actionType, UserCenterHandler handler) {
			mInflater = LayoutInflater.from(context);
			this.dataList = dataList;
			mHandler = handler;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public ArtFansModel getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ArtConcernItem holder;
			// A new row is inflated on every call and convertView is not reused; the cast requires
			// the root of item_fans to be an ArtConcernItem.
			holder = (ArtConcernItem) mInflater.inflate(R.layout.item_fans, null);
			// isUser() is evaluated for each row, so it follows the current login state.
			holder.updateFans(getItem(position), isUser());
			holder.setContext(getContext());
			holder.setmHandler(mHandler);
			holder.bindView();
			return holder;
		}
	}
}
