/*
 * Binds each bid in the owning AuctionPriceView's prices list to a row showing status, bidder,
 * price and time. The row at position 0 gets the leading label and background, every other row the
 * out label. A bid whose user id equals the logged-in user's id shows a fixed own-bid label in
 * gray_3f. For other bidders the id is shown as raw text when auctionStatus is 3 and through
 * formatUserName otherwise.
 */
package com.dalmevex.art.business.auction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionPriceModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;

class PriceListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read on every call instead of copied, so view.prices must be non-null while this adapter is
     * attached; PriceListCallback attaches it only for a non-empty result.
     */
    final AuctionPriceView view;
    private int auctionStatus;

    public PriceListAdapter(AuctionPriceView view, int auctionStatus) {
        this.view = view;
        this.inflater = LayoutInflater.from(view.getContext());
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
        return this.view.prices.get(position);
    }

    @Override
    public int getCount() {
        return this.view.prices.size();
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

        // Views are looked up once per inflated row and cached in its tag; recycled rows skip
        // this.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_auction_price, null);
            PriceListHolder holder = new PriceListHolder(this);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.tvBidStatus);
            holder.userView = (TextView) convertView
                    .findViewById(R.id.tvUserName);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tvPrice);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);

            convertView.setTag(holder);
        }

        PriceListHolder holder = (PriceListHolder) convertView.getTag();
        AuctionPriceModel model = this.getPriceAt(position);

        // Position alone decides the status, so whichever bid is first in prices is labeled
        // leading.
        if (position == 0) {
            holder.statusView.setText("领先");
            holder.statusView
                    .setBackgroundResource(R.drawable.price_ahead_textview_style);

            // Colors are set on every bind because a recycled row keeps its previous colors; the
            // own-bid branch then overrides them.
            holder.userView.setTextColor(0xffc2c2c2);

            holder.priceView.setTextColor(0xffc2c2c2);
            holder.timeView.setTextColor(0xffc2c2c2);
            holder.userView.setText(this.formatUserName("" + model.getUserId()));
            if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                holder.userView.setText("我的出价");
                holder.userView.setTextColor(this.view.resources.getColor(R.color.gray_3f));
                holder.priceView.setTextColor(this.view.resources.getColor(R.color.gray_3f));
                holder.timeView.setTextColor(this.view.resources.getColor(R.color.gray_3f));
            } else if(auctionStatus == 3){
                holder.userView.setText("" + model.getUserId());
            }else {
                holder.userView.setText(this.formatUserName("" + model.getUserId()));
            }

        } else {
            // Outbid rows differ only in colors and bidder text; both branches set the same out
            // label and background.
            if (model.getUserId() == UserInfoModel.getInstance().getId()) {
                holder.statusView.setText("出局");
                holder.statusView
                        .setBackgroundResource(R.drawable.price_out_textview_style);

                holder.userView.setTextColor(this.view.resources.getColor(R.color.gray_3f));

                holder.priceView.setTextColor(this.view.resources.getColor(R.color.gray_3f));
                holder.timeView.setTextColor(this.view.resources
                        .getColor(R.color.gray_3f));
                holder.userView.setText("我的出价");
            } else {
                holder.statusView.setText("出局");
                holder.statusView
                        .setBackgroundResource(R.drawable.price_out_textview_style);

                holder.userView.setTextColor(0xffc2c2c2);

                holder.priceView.setTextColor(0xffc2c2c2);
                holder.timeView.setTextColor(0xffc2c2c2);
                if (auctionStatus == 3){
                    holder.userView.setText("" + model.getUserId());
                }else {
                    String string = "" + model.getUserId();
                    holder.userView.setText(this.formatUserName("" + model.getUserId()));
                }
            }


        }
        DecimalFormat fnum  = new DecimalFormat("#0.00");
        holder.priceView.setText(ArtConstants.priceFormat.format(model.getBidPrice()));
        // Drops the first five characters of createAt; a shorter string makes substring throw, and
        // exactly five leaves the time empty.
        holder.timeView.setText(model.getCreateAt().substring(5));

        return convertView;
    }
}
