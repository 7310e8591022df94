/*
 * Shows a paged list of art critique articles in two modes, latest and hot, chosen with two toggle
 * buttons. Either button, or an activity result with request code 888, resets paging with initData
 * and then calls loadData. loadData builds the URL for the current mode and page, adding the user
 * id when logged in, then runs an SHttpTask and appends its ArtsModel results to dataList. The
 * fields page, isEnd and isLoading carry paging state between calls, and only callbacks from the
 * most recent task are acted on. An empty or failed load shows a message whose container retries
 * loadData when tapped.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArtFragment extends ArtCommonFragment {
	private Context context;
	private SHttpTask task;
	private Button btnArticle, btnHotmArticle;
	private List<ArtsModel> dataList;
	private ArtsWaterFlowAdapter adapter;
	/**
	 * Next page number to request; starts at 1 and is incremented after each load that leaves
	 * dataList non-empty.
	 */
	protected int page;
	/**
	 * Set once page * 10 reaches the server's reported total, so the page size is taken to be 10.
	 */
	protected boolean isEnd;
	/**
	 * Selects the hot endpoint in loadData; starts false, matching the article button being
	 * selected on creation.
	 */
	private boolean isHot;
	protected boolean flag;
	private boolean isLoading;
	public static final String SER_KEY = "com.dalmevex.art.bussiness.art";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_art, container, false);

		configView(view,"艺论");

		context = view.getContext();
		page = 1;
		isEnd = false;
		dataList = new ArrayList<ArtsModel>();

		// 初始化查看类型按钮
		btnArticle = (Button) view.findViewById(R.id.btnArticle);
		btnArticle.setSelected(true);
		isHot = false;
		btnHotmArticle = (Button) view.findViewById(R.id.btnHotArticle);

		btnArticle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isHot = false;
				btnArticle.setSelected(true);
				btnHotmArticle.setSelected(false);
				initData();
				loadData(true);
			}
		});
		btnHotmArticle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isHot = true;
				initData();
				btnArticle.setSelected(false);
				btnHotmArticle.setSelected(true);

				loadData(true);

			}
		});

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();

	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 888 forces a full reload from page 1 whatever the result code; other codes
		// only go to the superclass.
		if(requestCode == 888){
			initData();
			loadData(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets paging and empties the list; it must run before loadData(true) when the mode
	 * switches, so pages from the old mode are not mixed in.
	 */
	private void initData() {
		page = 1;
		isEnd = false;
		isLoading = false;
		dataList.clear();
	}

	/**
	 * The parameter only controls the loading indicator. The isLoading field guards against
	 * overlapping calls; initData clears it so a reload replaces a pending request, whose result is discarded.
	 */
	public void loadData(boolean isLoading) {
		// The whole call is skipped while a request is in flight, so repeated triggers during a
		// load are dropped.
		if (!this.isLoading) {
			hideEmpty();
			if (isLoading) {
				showLoading();
			}
			this.isLoading = true;
			task = new SHttpTask(getActivity());
			String url;
			if (isHot) {
				url = "http://www.host.example/app/findHotCriti?page=" + page;
			} else {
				url = "http://www.host.example/app/artCritiList?page=" + page;
			}
			if (UserInfoModel.getInstance().isLogin()) {
				// Logged-in users get their id appended as an extra query parameter; guests
				// request the bare page URL.
				url += "&userId=" + UserInfoModel.getInstance().getId();
			}
			task.setUrl(url);
			// Caching is disabled so every call fetches fresh data from the server.
			task.setCacheType(CacheType.DISABLE);
			task.setSerializeClass(ArtsModel.class);
			task.setListener(new ITaskListener() {

				@Override
				public void onTaskFinished(Task aTask) {
					// Drops callbacks from a task replaced by a newer loadData call, since the
					// task field always points at the latest one.
					if (aTask != task) {
						return;
					}
					hideLoading();
					dataList.addAll((Collection<? extends ArtsModel>) aTask
							.getResult());
					System.out.println("dataList size :" + dataList.size());
					if (dataList != null && dataList.size() > 0) {
						// For example, on page 3 with a total of 25, 30 >= 25 so isEnd becomes
						// true; on page 2, 20 < 25 so more pages remain.
						isEnd = page * 10 >= ((SHttpTask) aTask)
								.getTotal();
						page++;
						adapter.notifyDataSetChanged();
					} else {
						// Reached only when the list is still empty after adding the result. If
						// earlier pages already filled the list, an empty page still takes the
						// success branch and advances page.
						showEmpty("抱歉,没有找到艺论文章");
						mEmptyContainer
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										loadData(true);
									}
								});
					}
					ArtFragment.this.isLoading = false;
				}

				@Override
				public void onTaskFailed(Task aTask) {
					if (aTask != task) {
						return;
					}
					hideLoading();

					showEmpty("出错了，点击屏幕重新加载");
					ArtFragment.this.isLoading = false;
					// Tapping the empty container retries the same page, because page is not
					// advanced on failure.
					mEmptyContainer
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									loadData(true);

								}
							});
				}

			});
			task.start();
		}
	}

}
