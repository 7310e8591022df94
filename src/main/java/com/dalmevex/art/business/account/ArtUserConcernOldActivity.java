/*
 * Lists the user's followed auctions on the inherited list screen. It supplies the request, the
 * empty-state icon and the adapter through the methods that ArtUserListCommonActivity lets it
 * override. Each row shows the name, end price, status image and thumbnail, and tapping a row
 * opens the auction detail screen.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.MyConcernModel;
import com.dalmevex.art.data.UserInfoModel;

/**
 * 我的关注
 */
public class ArtUserConcernOldActivity extends ArtUserListCommonActivity{
	/**
	 * Created in onCreate and returned by createAdapter, so createAdapter yields null until
	 * onCreate has run past its assignment.
	 */
	private ConcernAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的关注");
		
		adapter = new ConcernAdapter(this);
		listView.setAdapter(adapter);
		
		// Item clicks open the auction detail screen, passing the model's id under "auctionId".
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyConcernModel model = (MyConcernModel) adapter.getItem(position);
				Intent intent = new Intent(ArtUserConcernOldActivity.this, AuctionDetailActivity.class);
				intent.putExtra("auctionId", model.getId() );
				startActivity(intent);
			}
		});
		
		((Button)findViewById(R.id.btnConfirm)).setVisibility(View.GONE);
	}
	@Override
	protected SHttpTask createTask() {
		SHttpTask task = new SHttpTask(this);
		task.setSerializeClass(MyConcernModel.class);
		// Requests the followed auctions by user id alone; no page number is sent.
		task.setUrl("http://api.shop.example/app/findMyattention?userId="+UserInfoModel.getInstance().getId() );
		return task;
	}
	@Override
	protected int getEmptyIconRes() {
		return R.drawable.user_noattention_icon;
	}
	@Override
	protected UserListCommonAdapter createAdapter() {
		return adapter;
	}
	
	/**
	 * Binds MyConcernModel rows for the base adapter; the data arrives as an Object and is cast
	 * here.
	 */
	class ConcernAdapter extends UserListCommonAdapter{
		public ConcernAdapter(Context context) {
			super(ArtUserConcernOldActivity.this, context);
		}
		
		@Override
		protected View getItemView(View convertView, Object data) {
			ViewHolder viewHolder;
			final MyConcernModel model = (MyConcernModel) data;
			// New rows look up their child views once and store them in a ViewHolder as the tag;
			// recycled rows reuse it.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_userconcern, null);
				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
				viewHolder.ivImage = (ImageView)convertView.findViewById(R.id.ivImage);
				viewHolder.btnStatus = (Button)convertView.findViewById(R.id.btnStatus);
				viewHolder.btnDel = (Button) convertView.findViewById(R.id.btnDel);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvTitle.setText(model.getName() );
			// An end price of zero or less shows "--"; otherwise it is prefixed with "￥ ", so
			// 350.0 shows "￥ 350.0".
			if (model.getEndPrice() <= 0.0f) {
				viewHolder.tvPrice.setText("--");
			}else {
				viewHolder.tvPrice.setText("￥ "+model.getEndPrice());
			}
			// Status "2" selects the bidding image and any other number the bid-over image. A null
			// status keeps the recycled row's previous image, and a non-numeric status throws
			// NumberFormatException.
			if (model.getStatus() != null) {
				if (Integer.parseInt(model.getStatus() ) != 2) {
					viewHolder.btnStatus.setBackgroundResource(R.drawable.concern_bid_over);
				}else {
					viewHolder.btnStatus.setBackgroundResource(R.drawable.concern_bidding);
				}
			}
			
			// Requests the ".100x100" variant of the picture.
			ImageLoader.getInstance().displayImage(model.getPictureUrl()+".100x100", viewHolder.ivImage);
			
			// The listener is reset on every bind so that a recycled row opens the auction it
			// currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ArtUserConcernOldActivity.this, AuctionDetailActivity.class);
					intent.putExtra("auctionId", model.getId() );
					startActivity(intent);
				}
			});
			return convertView;
		}
		
		class ViewHolder{
			TextView tvTitle,tvPrice;
			ImageView ivImage;
			Button btnStatus,btnDel;
		}
	}
}
