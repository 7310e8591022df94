/*
 * Full-page list of an auction's bids, built as a LinearLayout that holds a ListView and a
 * container used for loading, empty and error states. loadData shows a loading item, fetches the
 * bids and then either installs a new adapter or shows an empty or error message. After a failure,
 * tapping the container runs loadData again. The inner adapter reads the outer dataList, which is
 * replaced by each response, and styles each row by position, by whether the bid is the current
 * user's, and by auctionStatus.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPriceModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.List;

public class AuctionPriceListView extends LinearLayout {

	/**
	 * Holds at most one state view at a time, either the loading item, an empty tip or an error
	 * tip; it is shown in place of the list.
	 */
	private ViewGroup emptyContainer;
	private ListView listView;
	
	/**
	 * Null until the first response arrives, then set to the list that response returned; the
	 * adapter reads this field on every call.
	 */
	private List<AuctionPriceModel> dataList;
	protected BaseTitlebar mTitleBar;
	
	protected int auctionStatus;
	private String auctionId;
	private Context context;
	private Resources resouse;
	
	
	
	/**
	 * Only builds the views; no request is made until loadData is called.
	 */
	public AuctionPriceListView(Context context,String id,int status) {
		super(context);
		auctionId = id;
		View view=LayoutInflater.from(context).inflate(R.layout.view_auction_price, null);
		
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view, params);
		
		emptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		listView = (ListView) view.findViewById(R.id.listView);
		auctionStatus = status;
		this.context = context;
		resouse = this.context.getResources();
	}


	
	/**
	 * Always clears the container first, so it either shows a single loading item or gets hidden
	 * with the list shown.
	 */
	private void showLoading(boolean show) {
		emptyContainer.removeAllViews();
		if (show){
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
	 * Adds to the container without clearing it, so callers call showLoading(false) first to
	 * remove the loading item.
	 */
	private void showEmpty(String tips){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_item, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	
	/**
	 * Clears the previous response's list so the old rows are dropped, then shows the loading
	 * state before the request starts.
	 */
	public void loadData() {
        if( dataList != null) {
        	dataList.clear();
        }
        showLoading(true);
		SHttpTask task = new SHttpTask(getContext());
		task.setUrl("http://www.auction-host.example/app/findAuctionPricesList/?auId="
				+ auctionId);
		task.setSerializeClass(AuctionPriceModel.class);
		task.setListener(new ITaskListener() {
			@Override
			public void onTaskFinished(Task task) {
				showLoading(false);
				// Replaces the shared list with this response; the adapter below is created only
				// after this assignment.
				dataList = (List<AuctionPriceModel>) task.getResult();
				// Logged-out users on status 3 get the empty state with a blank tip even when bids
				// were returned.
				if(!UserInfoModel.getInstance().isLogin() 
						&& auctionStatus == 3){
				    	showEmpty("");
				    }
				else if(dataList == null || dataList.size() == 0){
						 showEmpty("");
					    }
				else{
				 // A new adapter is created on every successful load rather than reusing the old
				 // one.
				 AuctionPriceAdapter adapter = new AuctionPriceAdapter(auctionStatus);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onTaskFailed(Task task) {
				// Loading is cleared before the error tip is added, so the container ends up
				// holding only the error view.
				showLoading(false);
				showEmpty("出错了，点击屏幕重新加载");
				// Tapping the error area reloads; loadData's showLoading(true) then clears the
				// error view again.
				emptyContainer.setOnClickListener(
						new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							loadData();
						}
					});
			}
		});
		task.start();
	}
	
	class AuctionPriceAdapter extends BaseAdapter {
		private LayoutInflater mInflater = LayoutInflater.from(getContext());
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
		 * Recycles rows through the ViewHolder tag. Because the current user's rows change text
		 * colours, every branch sets all three colours again so a reused row does not keep colours
		 * from an earlier bid.
		 */
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_auction_price, null);
				holder = new ViewHolder();
				holder.tvBidStatus = (TextView) convertView.findViewById(R.id.tvBidStatus);
				holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
				holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AuctionPriceModel data = getItem(position);
			// Row 0 is labelled as leading, so the response is taken to list the top bid first.
			if(position == 0){
				holder.tvBidStatus.setText("领先");
				holder.tvBidStatus.setBackgroundResource(R.drawable.price_ahead_textview_style);
				// Opaque light grey in ARGB form, used for other bidders' rows; the current user's
				// rows use the darker gray_3f resource instead.
				holder.tvUserName.setTextColor(0xFFC2C2C2);
				holder.tvPrice.setTextColor(0xFFC2C2C2);
				holder.tvTime.setTextColor(0xFFC2C2C2);
				holder.tvUserName.setText(fixNickName("" + data.getUserId()));
				// The current user's bid replaces the name with a fixed own-bid label and darker
				// text; otherwise status 3 shows the raw id and other statuses pass the id through
				// fixNickName.
				if(data.getUserId() == UserInfoModel.getInstance().getId()){
					holder.tvUserName.setText("我的出价");
					holder.tvUserName.setTextColor(resouse.getColor(R.color.gray_3f));
					holder.tvPrice.setTextColor(resouse.getColor(R.color.gray_3f));
					holder.tvTime.setTextColor(resouse.getColor(R.color.gray_3f));
				}else  if( auctionStatus == 3 ){
						holder.tvUserName.setText("" + data.getUserId());
				}else{
						holder.tvUserName.setText(fixNickName("" + data.getUserId()));
				}
			}
			else{
				if(data.getUserId() == UserInfoModel.getInstance().getId()){
					holder.tvBidStatus.setText("出局");
					holder.tvBidStatus.setBackgroundResource(R.drawable.price_out_textview_style);
					holder.tvUserName.setTextColor(resouse.getColor(R.color.gray_3f));
					holder.tvPrice.setTextColor(resouse.getColor(R.color.gray_3f));
					holder.tvTime.setTextColor(resouse.getColor(R.color.gray_3f));
					holder.tvUserName.setText("我的出价");
				}else{
				holder.tvBidStatus.setText("出局");
				holder.tvBidStatus.setBackgroundResource(R.drawable.price_out_textview_style);
				holder.tvUserName.setTextColor(0xFFC2C2C2);
				holder.tvPrice.setTextColor(0xFFC2C2C2);
				holder.tvTime.setTextColor(0xFFC2C2C2);
				
				
				// Same name rule as the leading row: the raw id on status 3, otherwise the id
				// through fixNickName.
				if( auctionStatus == 3 ){
					holder.tvUserName.setText("" + data.getUserId());
				}else {String str  = "" + data.getUserId();
				holder.tvUserName.setText(fixNickName("" + data.getUserId()));}
				}
				
			}
			DecimalFormat df=new DecimalFormat("#0.00");
			holder.tvPrice.setText(ArtConf.format.format(data.getBidPrice()));
			// Drops the first five characters of the creation time; if the value starts with a
			// four-digit year and a dash, this leaves the month onward.
			holder.tvTime.setText(data.getCreateAt().substring(5));
			return convertView;
		}

		/**
		 * The substring covers the whole string, so the text comes back unchanged.
		 */
		private String fixNickName(String nickName) {
			return nickName.length() > 2 ? nickName.substring(0, nickName.length()) : nickName;
		}

		class ViewHolder {
			public TextView tvBidStatus, tvUserName, tvPrice, tvTime;
		}
	}
}
