/*
 * Renders one section of the order confirmation list, fixed at construction: a header with the
 * total, the receiver address, the payment and logistic choice, or one row per cart item. Rows
 * read live state from ShoppingOrderActivity (totalPrice, logistic, address, defaultMode), so the
 * adapter must be notified after that state changes before its rows redraw. getItem returns the
 * section type instead of a cart item, and SectionItemClickListener uses that to route clicks.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.data.OrderCartModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车订单
 * 
 * 
 */
class ShoppingOrderAdapter extends BaseAdapter {

	final ShoppingOrderActivity activity;

	private LayoutInflater inflater;
	/**
	 * The raw List parameter is stored unchecked, so its elements must be OrderCartModel or the
	 * detail rows fail on the get.
	 */
	private List<OrderCartModel> cartItems;

	private SectionType sectionType;

	public ShoppingOrderAdapter(ShoppingOrderActivity activity, Context context,
			SectionType sectionType, List cartItems) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.sectionType = sectionType;
		this.cartItems = cartItems;
	}

	/**
	 * The index is ignored because every row of the adapter is of its one section.
	 */
	public SectionType getSectionType(int index) {

		return this.sectionType;
	}

	@Override
	public int getCount() {
		// An empty or null cart hides every section, including the header.
		if (cartItems == null || cartItems.size() == 0) {
			return 0;
		}
		// A detail section has one row per item, so 3 items give 3 rows; every other section is a
		// single row.
		return sectionType == SectionType.SectionTypeDetail ? cartItems.size() : 1;
	}

	@Override
	public Object getItem(int arg0) {
		return this.getSectionType(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		// Recycled views are reused without a type check, which relies on this adapter holding one
		// section and therefore one layout.
		switch (this.sectionType) {

		case SectionTypeHeader: {
			View view = arg1;

			if (view == null) {
				view = inflater.inflate(R.layout.item_fillorder_header, null);
			}
			
			DecimalFormat df = new DecimalFormat("#0.00");
			TextView tvTotalAmount = (TextView) view.findViewById(R.id.tvTotalAmount);
			// The logistic's default cost is added only once a logistic is chosen: 120.5 plus 10
			// shows ¥130.50, and with no logistic the header shows ¥120.50.
			double price = activity.totalPrice + ((activity.logistic == null) ? 0 : activity.logistic.getDefaultCost());
			tvTotalAmount.setText("¥"+df.format(price));
			return view;
		}
		
		case SectionTypeContact: {

			View view = arg1;

			if (view == null) {
				view = inflater.inflate(R.layout.change_receiver_info, null);
			}

			// With no address the placeholder view is shown instead; otherwise the name and phone
			// go on the first line and the region parts and street on the second.
			if (activity.address == null) {

				view.findViewById(R.id.tvRecieveInfo).setVisibility(View.GONE);
				view.findViewById(R.id.noReceiverInfo).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.tvRecieveInfo).setVisibility(View.VISIBLE);
				view.findViewById(R.id.noReceiverInfo).setVisibility(View.GONE);
				
				((TextView) view.findViewById(R.id.tvRecieveInfo))
						.setText(activity.address.getReceiverName() + "  "
								+ activity.address.getMobilePhone() + "\n"
								+ activity.address.getCountryName() + " "
								+ activity.address.getProvinceName() + " "
								+ activity.address.getCityName() + " "
								+ activity.address.getCountyTownName() + " "
								+ activity.address.getAddress());
			}

			return view;
		}

		case SectionTypePayType: {
			View view = arg1;
			if (view == null) {
				view = inflater.inflate(R.layout.change_trans_info, null);
			}

			if (activity.logistic == null) {
				
				view.findViewById(R.id.tvTransInfo).setVisibility(View.GONE);
				view.findViewById(R.id.noTransInfo).setVisibility(View.VISIBLE);
			} else {
				
				view.findViewById(R.id.tvTransInfo).setVisibility(View.VISIBLE);
				view.findViewById(R.id.noTransInfo).setVisibility(View.GONE);
				
				// defaultMode 1 labels balance payment, 3 labels WeChat payment, and any other
				// value labels Alipay, each followed by the logistic name.
				if (activity.defaultMode == 1) {
					((TextView) view.findViewById(R.id.tvTransInfo))
						.setText("余额支付   " + activity.logistic.getName());
				} else if (activity.defaultMode == 3) {
					((TextView) view.findViewById(R.id.tvTransInfo))
						.setText("微信支付   " + activity.logistic.getName());
				} else {
					((TextView) view.findViewById(R.id.tvTransInfo))
						.setText("支付宝支付   " + activity.logistic.getName());
				}
			}

			return view;
		}

		case SectionTypeDetail: {
			
			View view = arg1;

			if (view == null) {
				view = inflater.inflate(R.layout.item_order_detail_name, null);
			}
			
			// arg0 can index cartItems directly because getCount returns cartItems.size() for this
			// section.
			OrderCartModel orderCartModel = cartItems.get(arg0);
			ImageView ivPic = (ImageView)view.findViewById(R.id.ivPic);
			TextView tvName = (TextView)view.findViewById(R.id.tvName);
			TextView tvPrice = (TextView)view.findViewById(R.id.tvPrice);
			TextView tvCount = (TextView)view.findViewById(R.id.tvCount);
			
			// The picture URL is loaded with a .100x100 suffix, and the count label is x1 for
			// every item.
			ImageLoader.getInstance().displayImage(orderCartModel.getPictureUrl() + ".100x100", ivPic, ArtApplication.getArgbDisplayOptions());
			
			tvName.setText(orderCartModel.getGoodsName());
			tvPrice.setText("¥"+ArtConstants.priceFormat.format(orderCartModel.getGoodsPrice()));
			tvCount.setText("x1");
				
			return view;
		}

		default: {
			return null;
		}
		}

	}
}
