/*
 * Shows the user's cart as a paged list loaded over HTTP and lets the user pick rows one by one or
 * all at once. It keeps a running total of the picked prices and passes the picked list on to an
 * order screen. loadData fills dataList page by page; the adapter reads dataList, asks for the
 * next page when its last row is drawn, and changes selectList and totalMoney on row taps.
 * updateUi shows the total and enables confirm only while something is picked. onResume resets all
 * this state and starts the first load, so the views found in onCreateView must already exist.
 */
package com.dalmevex.art.business.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.common.ActionCallback;
import com.dalmevex.art.common.RTPullListView;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopingCartNoPayFragment extends ArtCommonFragment {
	private static final int LOAD_NEW_INFO = 0x01;
	private static final int LOAD_SEND_INFO= 0x02;
	protected RTPullListView listView;
	protected View footView;
	private static final int PAGE_SIZE = 10;
	private TextView tvTotalMoney;
	private Button btnConfirm;
	protected List<OrderCartModel> dataList;
	protected int page;
	private UserAuctionNoPayAdapter adapter;
	private boolean isEnd;
	private float totalMoney = 0f;
	private LinearLayout line_check;
	private CheckBox cbOrder;
	private boolean isLoading;
	private List<OrderCartModel> selectList;
	/**
	 * Runs on the main thread. LOAD_NEW_INFO redraws the rows and ends the pull spinner.
	 * LOAD_SEND_INFO clears the selection and total, then reloads with isPull true, so the old
	 * rows are replaced only once a non-empty page arrives.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_NEW_INFO:
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			case LOAD_SEND_INFO:
				page = 1;
				selectList.clear();
				totalMoney = 0f;
				updateUi();
				loadData(false, true);
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fagment_shopingcart, container,false);
		configView(v, "购物车");
		listView = (RTPullListView) v.findViewById(R.id.listView);
		tvTotalMoney = (TextView) v.findViewById(R.id.tvTotalAmount);
		btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
		cbOrder = (CheckBox) v.findViewById(R.id.cbOrder);
		line_check = (LinearLayout) v.findViewById(R.id.line_check);
		
		
		// The refresh callback posts LOAD_SEND_INFO from a worker thread, and myHandler carries
		// the reset and reload back to the main thread, where the views and lists are touched.
		listView.setonRefreshListener(new ActionCallback() {
			@Override
			public void onAction() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						myHandler.sendEmptyMessage(LOAD_SEND_INFO);
					}
				}).start();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ShoppingOrderActivity.class);
				// selectList holds the same model objects as dataList; they go to the order screen
				// as a parcelable list under "orderList", with request code 999.
				intent.putParcelableArrayListExtra("orderList", (ArrayList) selectList);
				startActivityForResult(intent, 999);
			}
		});

		// Toggles select-all. If it is checked, every pick is cleared; otherwise all rows are
		// picked, but only when no row has status "2" or "3". In that case a toast is shown and
		// nothing changes.
		line_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cbOrder.isChecked()) {
					selectList.clear();
					totalMoney = 0;
					adapter.notifyDataSetChanged();
					updateUi();
					cbOrder.setChecked(false);
				} else {
					if (!isContainShopOut()) {
						selectList.clear();
						selectList.addAll(dataList) ;
						adapter.notifyDataSetChanged();
						
						totalMoney = 0;
						// The total is summed afresh rather than adjusted, e.g. prices 12.5 and
						// 7.5 give 20.0 whatever was picked before.
						for (int i = 0; i < selectList.size(); i++) {
							totalMoney += selectList.get(i).getGoodsPrice();
						}
						updateUi();
						cbOrder.setChecked(true);

					} else {
						Toast.makeText(getActivity(), "选择中含有已售罄商品，请删除已售罄商品",
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		});
		adapter = new UserAuctionNoPayAdapter(getActivity());
		footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.loading_item, null);
		// The loading footer stays until a page shows that the server total has been reached.
		listView.addFooterView(footView);
		
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Returns true if any row's status equals "2" or "3". getStatus is dereferenced, so it must
	 * not be null for any row.
	 */
	private boolean isContainShopOut() {
		boolean isShop_out = false;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getStatus().equals("2") || dataList.get(i).getStatus().equals("3")) {
				isShop_out = true;
			}
		}
		return isShop_out;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Each resume starts over: the selection, page counter, end flag and rows are replaced,
		// and emptyClickLoad fetches page one with the loading view shown.
		selectList = new ArrayList<OrderCartModel>();
		
		page = 1;
		isEnd = false;
		dataList = new ArrayList<OrderCartModel>();
		listView.setAdapter(adapter);
		emptyClickLoad();
		cbOrder.setChecked(false);
		totalMoney = 0;
		updateUi();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	//删除数据
	private void deteleShopingData(final OrderCartModel model, final float goodsPrice) {
		SHttpTask task = new SHttpTask(getActivity());
		if (UserInfoModel.getInstance().isLogin()) {
			task.setUrl("http://api.shop.example/app/deleteCartByIds?userId="+ UserInfoModel.getInstance().getId()+"&ids="+model.getGoodsId());
			System.out.println("删除购物车信息:"+task.getUrl());
		}
		task.setListener(new ITaskListener() {
			@Override
			public void onTaskFinished(Task task) {
				if (((SHttpTask) task).getStatusCode() == 0) {
					if (selectList.contains(model)) {
						dataList.remove(model);
						selectList.remove(model);
						totalMoney -= model.getGoodsPrice();
						updateUi();
						cbOrder.setChecked(false);
						adapter.notifyDataSetChanged();
					}else{
						dataList.remove(model);
						adapter.notifyDataSetChanged();
					}
					setTitle("购物车("+ dataList.size() + ")");

				}
			}

			@Override
			public void onTaskFailed(Task task) {
				hideLoading();
			}
		});
		task.start();
	}

	/**
	 * Builds the list request with OrderCartModel as the result type; loadData reads its URL back
	 * and starts the task itself.
	 */
	protected SHttpTask getTask() {
		SHttpTask task = new SHttpTask(getActivity());
		task.setSerializeClass(OrderCartModel.class);
		task.setUrl("http://api.shop.example/app/myGoodsCart?userId="
				+ UserInfoModel.getInstance().getId());
		return task;
	}
	/**
	 * Shows the base loading view only when normal is true, so pull and next-page loads run
	 * without it.
	 */
	public void showLoading(boolean normal) {
		if (normal)
			super.showLoading();
	}
	/**
	 * waiting controls the loading view; isPull makes a non-empty result replace the rows instead
	 * of being appended. A call made while isLoading is still set builds the task but does not
	 * start it; both listener paths clear the flag.
	 */
	protected void loadData(final boolean waiting, final boolean isPull) {
		SHttpTask task = getTask();
		if (task != null) {
			showLoading(waiting);
			String url = task.getUrl();
			System.out.println("购物车列表:"+url);
			// Caching is off, so each load reflects the server cart.
			task.setCacheType(CacheType.DISABLE);
			task.setUrl(url);
			task.setListener(new ITaskListener() {

				@Override
				public void onTaskFinished(Task task) {
					isLoading = false;
					hideLoading();
					if (((SHttpTask) task).getStatusCode() == 0) {
						final List<OrderCartModel> list = (List<OrderCartModel>) task.getResult();
						// An empty page keeps any existing rows and resets the title only when
						// nothing is shown. It still sends LOAD_NEW_INFO so a pull spinner stops.
						if (list == null || list.size() == 0) {
							if (dataList == null || dataList.size() == 0) {
								setTitle("购物车");
							}
							myHandler.sendEmptyMessage(LOAD_NEW_INFO);
							showEmpty(getEmptyTips(), true,new ArtCommonActivity.EmptyClickActionListener() {
												@Override
												public void clickAction() {
													emptyClickLoad();
												}
											});
						} else {
							if(isPull){
								dataList.clear();
							}
							dataList.addAll(list);
							setTitle("购物车("+ dataList.size() + ")");

							int total = ((SHttpTask)task).getTotal();
							// Example: on page 2 with PAGE_SIZE 10 and a total of 15, 20 >= 15
							// makes isEnd true, so the footer goes and getView stops asking for
							// more; page then becomes 3.
							isEnd = page * PAGE_SIZE  >= total;
							if(isEnd){
								listView.removeFooterView(footView);
							}
							page++;
							myHandler.sendEmptyMessage(LOAD_NEW_INFO);
						}
					} else {
						myHandler.sendEmptyMessage(LOAD_NEW_INFO);
						showEmpty(getEmptyTips(), true,
								new ArtCommonActivity.EmptyClickActionListener() {
									@Override
									public void clickAction() {
										emptyClickLoad();
									}
								});
					}
				}

				@Override
				public void onTaskFailed(Task task) {
					isLoading = false;
					hideLoading();
					showEmpty(getEmptyTips(), true,
							new ArtCommonActivity.EmptyClickActionListener() {
								@Override
								public void clickAction() {
									emptyClickLoad();
								}
							});
				}
			});
			if (isLoading == false) {
				isLoading = true;
				task.start();
			}
		}
	}

	public String getEmptyTips() {
		return "暂无订单信息";
	}

	/**
	 * Restarts from page one with no rows and the loading view; also the retry action of the empty
	 * view.
	 */
	private void emptyClickLoad() {
		page = 1;
		dataList.clear();
		loadData(true, false);
	}

	/**
	 * Shows two decimals, e.g. 20.5 shows as ￥20.50.
	 */
	protected void updateUi() {

		DecimalFormat df = new DecimalFormat("#0.00");
		tvTotalMoney.setText("￥" + df.format(totalMoney));

		btnConfirm.setEnabled(selectList.size() > 0);
	}

	/**
	 * Binds dataList rows to recycled item views and handles row taps and delete buttons against
	 * the fragment's selection state.
	 */
	class UserAuctionNoPayAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public UserAuctionNoPayAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		private ShopingCartNoPayItem holder;
		private MHandler mHandler = new MHandler();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Drawing the last row while more pages remain asks for the next page; isLoading keeps
			// repeated draws from starting extra requests.
			if (position == dataList.size() - 1 && !isEnd) {
				loadData(false, false);
			}
			if (convertView == null) {
				holder = (ShopingCartNoPayItem) mInflater.inflate(R.layout.item_shoping_cart_list, null);
			} else {
				holder = (ShopingCartNoPayItem) convertView;
			}
			final OrderCartModel model = dataList.get(position);
			holder.setData(model);

			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deteleShopingData(model, model.getGoodsPrice());
				}
			});
			// The row's checkbox is stored as the layout's tag, so the tap handler changes the
			// checkbox of the row actually tapped even though holder is reassigned on every
			// getView.
			holder.orderLayout.setTag(holder.checkBox);
			holder.orderLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each tap adjusts totalMoney by one price. Unpicking a row unchecks
					// select-all, and picking the last unpicked row checks it. Rows with status
					// "2" or "3" cannot be picked.
					if (selectList.contains(model)) {
						selectList.remove(model);
						totalMoney -= model.getGoodsPrice();
						((CheckBox) view.getTag()).setChecked(false);
						if (cbOrder.isChecked()) {
							cbOrder.setChecked(false);
						}
					} else {
						if (model.getStatus().equals("2") || model.getStatus().equals("3")) {
							Toast.makeText(getActivity(), "该商品已下架或已售罄，请删除掉已售罄商品",
									Toast.LENGTH_SHORT).show();
							return;
						}
						selectList.add(model);
						totalMoney += model.getGoodsPrice();
						((CheckBox) view.getTag()).setChecked(true);
						if (selectList.size() == dataList.size() && !cbOrder.isChecked()) {
							cbOrder.setChecked(true);
						}
					}
					// Message 0 only makes MHandler call updateUi, so the total and button refresh
					// after this tap.
					mHandler.sendEmptyMessage(0);
				}

			});
			// The checkbox state is set from selectList every time, because a recycled view still
			// shows its previous row's state.
			if (selectList.contains(model)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			return holder;
		}

		/**
		 * For what 1 or 2, sets the checkbox of the last bound holder; every message then
		 * refreshes the total and confirm button.
		 */
		class MHandler extends Handler {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					holder.checkBox.setChecked(true);
				} else if (msg.what == 2) {
					holder.checkBox.setChecked(false);
				}
				updateUi();
				super.handleMessage(msg);
			}

		}
	}
}
