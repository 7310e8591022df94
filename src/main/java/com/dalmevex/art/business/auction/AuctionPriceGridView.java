/*
 * Shows a short preview of an auction's bids inside a caller-supplied LinearLayout, with a bid
 * count, up to three bid rows and a button that opens the full bid list. The constructor inflates
 * the preview and puts it into the container, but nothing appears in the grid until loadData runs.
 * The network callback in loadData fills the shared dataList and sets which child views are
 * visible. The inner adapter reads dataList directly to draw each row. auctionStatus is used both
 * by the adapter's name rules and by the extras passed to AuctionBidsListActivity.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ScrollGridView;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPriceModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AuctionPriceGridView {

	
	private View view;
	private ScrollGridView grid_price;
	/**
	 * Rows the grid shows, never more than three after a response; the inner adapter reads its
	 * size and items directly rather than keeping a copy.
	 */
	private List<AuctionPriceModel> dataList;
	private AuctionPriceAdapter adapter;	
	/**
	 * Auction status as passed in; the value 3 changes how names are shown and whether the adapter
	 * is refreshed for logged-out users.
	 */
	protected int auctionStatus;
	private String auctionId;
	private Context context;
	
	private LinearLayout layout_price;
	private RelativeLayout view_auction_relative;
	private TextView tv_price_times,tv_no_data,tv_more_times;
	private Resources resouse;
	
	/**
	 * Removes every existing child of ll before adding the preview, so the container holds only
	 * this view afterwards.
	 */
	public AuctionPriceGridView(Context context,String id,int status,LinearLayout ll){
		auctionId = id;
		this.context = context;
		auctionStatus = status;
		resouse = this.context.getResources();
		 this.layout_price = ll;
		// Inflated with a null parent, so the root's layout_ attributes are not applied; addView
		// at the end of the constructor attaches it with the container's default parameters.
		view=LayoutInflater.from(context).inflate(R.layout.view_auction_gridview_price, null);
		grid_price = (ScrollGridView) view.findViewById(R.id.grid_price);//自定义的GridView
		view_auction_relative = (RelativeLayout) view.findViewById(R.id.view_auction_relative);//整个填充布局的相对布局
		tv_price_times = (TextView) view.findViewById(R.id.tv_price_times);//出价次数
		tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);//没有出价记录（灰色的contentView，TextView）
		tv_more_times = (TextView) view.findViewById(R.id.tv_more_times);//更多出价按钮
		dataList = new ArrayList<AuctionPriceModel>();
		adapter = new AuctionPriceAdapter(auctionStatus);
		grid_price.setAdapter(adapter);
	    ll.removeAllViews();
	    ll.addView(view);
	    grid_price.setFocusable(false);// 不获取焦点
	}
	/**
	 * Requests the bid list for auctionId and rebuilds the preview when the response arrives; it
	 * can be called again to refresh.
	 */
	public void loadData() {
		SHttpTask task = new SHttpTask(context);
		task.setUrl("http://www.auction-host.example/app/findAuctionPricesList/?auId="
				+ auctionId);
		task.setSerializeClass(AuctionPriceModel.class);
		task.setListener(new ITaskListener() {
			@Override
			public void onTaskFinished(Task task) {
				// Cleared before refilling, so each response replaces the earlier rows instead of
				// appending to them.
				dataList.clear();
				List<AuctionPriceModel> newdataList = (List<AuctionPriceModel>) task.getResult();
		      // Three cases by count. Zero hides the grid and shows the no-data text. One to three
		      // shows every bid. Anything larger shows only the first three plus the more button;
		      // for example, 5 bids give "(5)", three rows and a visible button.
		      if(newdataList.size() == 0 ){
		    	  tv_more_times.setVisibility(View.GONE);
		    	  grid_price.setVisibility(View.GONE);
		    	  tv_no_data.setVisibility(View.VISIBLE);
		    	  tv_price_times.setText("(0)");
		    	  tv_no_data.setText("没有出价记录");
		      }else if(newdataList.size() <= 3){
		    	  tv_more_times.setVisibility(View.GONE);
		    	  tv_no_data.setVisibility(View.GONE);
		    	  grid_price.setVisibility(View.VISIBLE);
		    	  tv_price_times.setText("("+newdataList.size()+")");
		    	  dataList.addAll(newdataList);
		    	  
		      }else{
		    	  tv_no_data.setVisibility(View.GONE);
		    	  grid_price.setVisibility(View.VISIBLE);
		    	  tv_more_times.setVisibility(View.VISIBLE);
		    	  tv_price_times.setText("("+newdataList.size()+")");
		    	  dataList.addAll(newdataList.subList(0, 3));
		    	  
		      }
		   // Set again on every response, replacing the earlier listener; the activity receives
		   // the same id and status this view was built with.
		   tv_more_times.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context ,AuctionBidsListActivity.class);
				intent.putExtra("auctionId",auctionId);
				intent.putExtra("auctionStatus",auctionStatus);
				context.startActivity(intent);
			}
		});
		 // For a logged-out user on status 3, the method returns before the adapter is notified,
		 // although dataList was already filled above.
		 if(!UserInfoModel.getInstance().isLogin() && auctionStatus == 3){
			 return;
		    }
		  if (dataList != null && dataList.size()>0) {
				adapter.notifyDataSetChanged();
					}
				}

			@Override
			public void onTaskFailed(Task task) {
			}
		});
		task.start();
	}
	/**
	 * Grid adapter with no list of its own; count and items come from the enclosing dataList, so
	 * it must only be notified after that list has changed.
	 */
	class AuctionPriceAdapter extends BaseAdapter {

		private LayoutInflater mInflater = LayoutInflater.from(context);
		private int auctionStatus;
		public AuctionPriceAdapter(int status) {
			auctionStatus = status;
		}

		public int getCount() {
			return dataList.size();
		}

		public AuctionPriceModel getItem(int arg0) {
			return dataList.get(arg0);
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Reuses the ViewHolder kept in the row's tag when a recycled view is passed in, and
		 * inflates a fresh row only when convertView is null.
		 */
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_auction_grid_price, null);
				holder = new ViewHolder();
				holder.tvBidStatus = (TextView) convertView.findViewById(R.id.tvBidStatus);
				holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
				holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AuctionPriceModel data = getItem(position);
			// The first row is styled as the leading bid, and every other row as outbid, so the
			// list is assumed to come back ordered with the top bid first.
			if(position == 0){
				holder.tvBidStatus.setText("领先");
				holder.tvBidStatus.setBackgroundResource(R.drawable.bg_border_price);
				holder.tvUserName.setTextColor(resouse.getColor(R.color.gray_3f));
				holder.tvPrice.setTextColor(resouse.getColor(R.color.gray_3f));
				holder.tvUserName.setText(fixNickName("" + data.getUserId()));
				// The current user's own bid gets a fixed self label. On status 3 other bidders
				// show their raw user id; otherwise the id goes through fixNickName.
				if( auctionStatus == 3 ){
					if(data.getUserId() == UserInfoModel.getInstance().getId()){
						holder.tvUserName.setText("我自己");
					}
					else{
					holder.tvUserName.setText("" + data.getUserId());
					}
				}
				else{
					if(data.getUserId() == UserInfoModel.getInstance().getId()){
						holder.tvUserName.setText("我自己");
					}
					else{
						holder.tvUserName.setText(fixNickName("" + data.getUserId()));
					}
				}
			}
			else{
				holder.tvBidStatus.setText("出局");
				holder.tvBidStatus.setBackgroundResource(R.drawable.bg_border_price_low);
				holder.tvUserName.setTextColor(resouse.getColor(R.color.graycolor));
				holder.tvPrice.setTextColor(resouse.getColor(R.color.graycolor));
				if( auctionStatus == 3 ){
					if(data.getUserId() == UserInfoModel.getInstance().getId()){
						holder.tvUserName.setText("我自己");
					}
					else{
					holder.tvUserName.setText("" + data.getUserId());
					}
				}
				else{
					if(data.getUserId() == UserInfoModel.getInstance().getId()){
						holder.tvUserName.setText("我自己");
					}
					else{
						holder.tvUserName.setText(fixNickName("" + data.getUserId()));
					}
				}
			}
			// Always two decimals with at least one integer digit, e.g. 1234.5 becomes "1234.50"
			// and 0.5 becomes "0.50".
			DecimalFormat df=new DecimalFormat("#0.00");
			holder.tvPrice.setText(df.format(data.getBidPrice()));
			return convertView;
		}

		/**
		 * The substring runs from 0 to the full length, so the result has the same text as the
		 * input; for example, "12345" gives "12345".
		 */
		private String fixNickName(String nickName) {
			return nickName.length() > 2 ? nickName.substring(0, nickName.length()) : nickName;
		}

		class ViewHolder {
			public TextView tvBidStatus, tvUserName, tvPrice;
		}
	}
}
