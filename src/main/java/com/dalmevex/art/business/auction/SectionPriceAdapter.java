/*
 * Binds the bids in an AuctionPriceSection's prices list, at most three after a load, to grid
 * cells showing status, bidder and price. Position 0 gets the leading label on bg_border_price in
 * gray_3f, later cells the out label on bg_border_price_low in graycolor. A bid from the logged-in
 * user, matched by id, shows a fixed self label. Other ids show as raw text when auctionStatus is
 * 3 and through formatUserName otherwise.
 */
package com.dalmevex.art.business.auction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionPriceModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;

class SectionPriceAdapter extends BaseAdapter {

    /**
     * Reads section.prices on every call rather than copying it, so it sees each refill
     * PriceLoadCallback makes.
     */
    final AuctionPriceSection section;
    private LayoutInflater inflater;
    private int auctionStatus;

    public SectionPriceAdapter(AuctionPriceSection section, int auctionStatus) {
        this.section = section;
        this.inflater = LayoutInflater.from(section.context);
        this.auctionStatus = auctionStatus;
    }

    private String formatUserName(String userName) {
        String s = userName;
        if (userName.length() > 2) {
            s = userName.substring(0, userName.length());
            userName = new String(s);
        }

        return userName;
    }
    public AuctionPriceModel getPriceAt(int position) {
        return this.section.prices.get(position);
    }

    @Override
    public int getCount() {
        return this.section.prices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getPriceAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Cell views are looked up once per inflated cell and cached in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_auction_grid_price, null);
            SectionPriceHolder holder = new SectionPriceHolder(this);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.tvBidStatus);
            holder.userView = (TextView) convertView
                    .findViewById(R.id.tvUserName);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tvPrice);

            convertView.setTag(holder);
        }

        SectionPriceHolder holder = (SectionPriceHolder) convertView.getTag();
        AuctionPriceModel model = this.getPriceAt(position);

        // Status depends only on position, so whichever bid sits first in prices is labeled
        // leading.
        if (position == 0) {
            holder.statusView.setText("领先");
            holder.statusView
                    .setBackgroundResource(R.drawable.bg_border_price);

            // Colors are set on every bind because a recycled cell keeps its last colors.
            holder.userView.setTextColor(this.section.resources.getColor(R.color.gray_3f));

            holder.priceView.setTextColor(this.section.resources.getColor(R.color.gray_3f));
            holder.userView.setText(this.formatUserName("" + model.getUserId()));
            if (auctionStatus == 3){
                if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                    holder.userView.setText("我自己");
                } else {
                    holder.userView.setText("" + model.getUserId());
                }
            }else {
                if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                    holder.userView.setText("我自己");
                } else {
                    holder.userView.setText(this.formatUserName("" + model.getUserId()));
                }
            }

        } else {
            holder.statusView.setText("出局");
            holder.statusView
                    .setBackgroundResource(R.drawable.bg_border_price_low);

            holder.userView.setTextColor(this.section.resources.getColor(R.color.graycolor));

            holder.priceView.setTextColor(this.section.resources.getColor(R.color.graycolor));
            if (auctionStatus == 3){
                if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                    holder.userView.setText("我自己");
                } else {
                    holder.userView.setText("" + model.getUserId());
                }
            }else {
                if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                    holder.userView.setText("我自己");
                } else {
                    holder.userView.setText(this.formatUserName("" + model.getUserId()));
                }
            }


        }

        // The pattern #0.00 gives two decimals and at least one integer digit: 1500 becomes
        // 1500.00 and 0.5 becomes 0.50.
        DecimalFormat fnum  = new DecimalFormat("#0.00");
        holder.priceView.setText(fnum.format(model.getBidPrice()));

        return convertView;
    }
}
