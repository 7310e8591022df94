/*
 * Adapts a list of AuctionModel objects into item views: each cell shows the current price after a
 * yuan sign, the item name and a square thumbnail. The constructor keeps the caller's list by
 * reference, so the caller's later changes appear after notifyDataSetChanged. Two private helpers
 * sit beside the binding code. One sends a request that sets or cancels a reminder for the
 * logged-in user and, on success, flips the model's reminder flag and restyles the given views.
 * The other sets a leading/out or won/lost label from the auction state and the user's id.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.business.home.ShopingWaterFlowItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

public class AuctionWaterFlowNewAdapter extends BaseAdapter {
	private int itemWidth;
	private LayoutInflater mInflater;
	/**
	 * getCount and getItem read this list directly, so a position must stay within its current
	 * size.
	 */
	private List<AuctionModel> dataList;
	private Context context;
	/**
	 * Picks the label the reminder helper shows after a cancel: 1 gives 开拍前提醒我 and 0 gives 结束前提醒我.
	 * With any other value the success callback changes nothing.
	 */
	private int status;
	public AuctionWaterFlowNewAdapter(Context context, List<AuctionModel> dataList ,int webminSize,int status) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.itemWidth = webminSize;
		this.context=context;
		this.status=status;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AuctionModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so items carry no distinct ids.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		ShopingWaterFlowItem holder;
		// A recycled view is reused as is. The cast assumes the inflated layout's root is a
		// ShopingWaterFlowItem, so both branches yield the same type.
		if (convertView == null) {
			holder = (ShopingWaterFlowItem)mInflater.inflate(R.layout.item_shopping_categorg_item, null);
		}else{
			holder = (ShopingWaterFlowItem) convertView;
		}
		AuctionModel data = getItem(position);
		holder.tv_price.setText("¥" + ArtConf.format.format(data.getCurrentPrice()));
		holder.tv_title.setText(data.getName());
		// The thumbnail suffix asks for a square of half the item width. For example, an itemWidth
		// of 720 requests 360 by 360.
		ImageLoader.getInstance().displayImage(data.getPictureUrl() + ArtApplication.getThumbnailUrl(itemWidth/2, itemWidth/2), holder.ivPic,
				ArtApplication.getArgbDisplayOptions(), null);
		return holder;
	}
	
	
	private void loadData(final TextView tv_warn,final ImageView warn_image,final int postion ,final int state) {
        SHttpTask requestTask = new SHttpTask(context);
        //提醒按钮点击事件。0是未设置，1是设置成功
        if (dataList.get(postion).getIsAuctionRemind()==0) {
        	requestTask.setUrl("http://www.auction-host.example/app/setAndCancelRemind?auctionId=" + dataList.get(postion).getId() + "&type=1&userId=" +UserInfoModel.getInstance().getId()+"&remindSource=" + 1);
		}else if (dataList.get(postion).getIsAuctionRemind()==1) {
			requestTask.setUrl("http://www.auction-host.example/app/setAndCancelRemind?auctionId=" + dataList.get(postion).getId() + "&type=0&userId=" +UserInfoModel.getInstance().getId()+"&remindSource=" + 1);
		}
        requestTask.setListener(new ITaskListener() {
            
            @Override
            public void onTaskFinished(Task task) {
            	// Only status code 0 counts as success. The branches read the flag before it is
            	// flipped below, so it still names the state the request changed.
            	if (((SHttpTask) task).getStatusCode() == 0) {
					if (dataList.get(postion).getIsAuctionRemind() == 0
							&& AuctionWaterFlowNewAdapter.this.status == 1) {
						warn_image
								.setImageResource(R.drawable.icon_warn_end_scuess);
						Toast.makeText(context, "设置提醒成功", Toast.LENGTH_SHORT)
								.show();
						tv_warn.setTextColor(context.getResources().getColor(
								R.color.black));
						tv_warn.setText("提醒成功");
						// Flipping the model keeps the next click's request type in step with the
						// change just made.
						dataList.get(postion).setIsAuctionRemind(1);
					} else if (dataList.get(postion).getIsAuctionRemind() == 1
							&& AuctionWaterFlowNewAdapter.this.status == 1) {
						warn_image.setImageResource(R.drawable.icon_warn_end);
						Toast.makeText(context, "取消提醒成功", Toast.LENGTH_SHORT)
								.show();
						tv_warn.setText("开拍前提醒我");
						tv_warn.setTextColor(context.getResources().getColor(
								R.color.black));
						dataList.get(postion).setIsAuctionRemind(0);
					} else if (dataList.get(postion).getIsAuctionRemind() == 0
							&& AuctionWaterFlowNewAdapter.this.status == 0) {
						warn_image
								.setImageResource(R.drawable.icon_warn_end_scuess);
						Toast.makeText(context, "设置提醒成功", Toast.LENGTH_SHORT)
								.show();
						tv_warn.setTextColor(context.getResources().getColor(
								R.color.black));
						tv_warn.setText("提醒成功");
						dataList.get(postion).setIsAuctionRemind(1);
					} else if (dataList.get(postion).getIsAuctionRemind() == 1
							&& AuctionWaterFlowNewAdapter.this.status == 0) {
						warn_image.setImageResource(R.drawable.icon_warn_end);
						Toast.makeText(context, "取消提醒成功", Toast.LENGTH_SHORT)
								.show();
						tv_warn.setText("结束前提醒我");
						tv_warn.setTextColor(context.getResources().getColor(
								R.color.black));
						dataList.get(postion).setIsAuctionRemind(0);
					}
				}
            	
            }
            
            @Override
            public void onTaskFailed(Task task) {
            }
        });
        requestTask.start();
    }
	
	private void updateStatus(int state,TextView tvStatus,AuctionModel auctionModel){
		// In state 2 the label reads leading when the user holds the top bid and out when another
		// user does and this user has bid; otherwise it is hidden.
		if (state==2){
			if(auctionModel.getMaxPriceUserId()==UserInfoModel.getInstance().getId()){
				tvStatus.setVisibility(View.VISIBLE);
				tvStatus.setBackgroundResource(R.drawable.price_ahead_textview_style);
				tvStatus.setText("领先");
			}else if (auctionModel.getMaxPriceUserId()!=UserInfoModel.getInstance().getId()&&auctionModel.getIsOfferPrice()==1) {
				tvStatus.setVisibility(View.VISIBLE);
				tvStatus.setBackgroundResource(R.drawable.price_out_textview_style);
				tvStatus.setText("出局");
			}else {
				tvStatus.setVisibility(View.GONE);
			}
		}else if (state==3&&auctionModel.getIsOfferPrice()==1) {
			if(auctionModel.getMaxPriceUserId()==UserInfoModel.getInstance().getId()){
				tvStatus.setVisibility(View.VISIBLE);
				tvStatus.setBackgroundResource(R.drawable.price_ahead_textview_style);
				tvStatus.setText("已得标");
			}else if (auctionModel.getMaxPriceUserId()!=UserInfoModel.getInstance().getId()) {
				tvStatus.setVisibility(View.VISIBLE);
				tvStatus.setBackgroundResource(R.drawable.price_out_textview_style);
				tvStatus.setText("未得标");
			}else {
				tvStatus.setVisibility(View.GONE);
			}
		}else {
			tvStatus.setVisibility(View.GONE);
		}
	}
	class VoidHold{
		AuctionWaterNewFlowItem holder;
	}
}
