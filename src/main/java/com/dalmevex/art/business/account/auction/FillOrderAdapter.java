/*
 * Renders one section of the fill-order screen, chosen by the FillOrderSectionType given at
 * construction: the total header, the receiver info, the payment and logistics line, or the item
 * breakdown. Each adapter shows at most one row, and none when the item list is null or empty. All
 * values are read live from the owning FillOrderActivity (address, logistic, defaultMode,
 * totalPrice), so notifying the adapter after they change redraws it. A null logistic counts as
 * zero freight in every section.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionOrderModel;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

class FillOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
    /**
     * Fixed for each instance; every position maps to this one section.
     */
    private FillOrderSectionType sectionType;
    private List<AuctionOrderModel> items;
    final FillOrderActivity activity;

    public FillOrderAdapter(FillOrderActivity fillOrderActivity, Context context, FillOrderSectionType fillordersectiontype, List list) {
        super();
        activity = fillOrderActivity;
        inflater = LayoutInflater.from(context);
        sectionType = fillordersectiontype;
        items = list;
    }

    /**
     * Ignores the index and returns the section type, which FillOrderItemClickListener reads back
     * through getItem to decide which screen to open.
     */
    public FillOrderSectionType getSectionType(int i) {
        return sectionType;
    }

    @Override
    public int getCount() {
        int flag;
        // The count is 1 or 0: one row for the section whenever items is non-empty, even for
        // sections that do not draw items.
        if(items == null || items.size() == 0)
            flag = 0;
        else
            flag = 1;
        return flag;
    }

    @Override
    public Object getItem(int i) {
        return getSectionType(i);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A view is reused only when it is not null; because an adapter has a single section type,
        // a recycled view comes from the same layout.
        switch (sectionType) {
            case SectionTypeHeader:
                if(view == null)
                    view = inflater.inflate(R.layout.item_fillorder_header, null);
                // The header total is the activity's totalPrice plus freight; for example, 120.5
                // plus 10 formats as 130.50 after the fixed prefix.
                DecimalFormat format = new DecimalFormat("#0.00");
                TextView tvTotalAmount = (TextView)view.findViewById(R.id.tvTotalAmount);
                double d4;
                if(activity.logistic == null)
                    d4 = 0.0D;
                else
                    d4 = activity.logistic.getDefaultCost();
                tvTotalAmount.setText("\uFFE5" + format.format(activity.totalPrice + d4));
                break;

            case SectionTypeContact:
                if(view == null)
                    view = inflater.inflate(R.layout.change_receiver_info, null);
                // With no address, the placeholder view is shown instead; otherwise the receiver
                // and phone go on one line, and country, province, city, county/town and street go
                // on the next.
                if(activity.address == null)
                {
                    view.findViewById(R.id.tvRecieveInfo).setVisibility(View.GONE);
                    view.findViewById(R.id.noReceiverInfo).setVisibility(View.VISIBLE);
                } else
                {
                    view.findViewById(R.id.tvRecieveInfo).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noReceiverInfo).setVisibility(View.GONE);
                    TextView textview2 = (TextView)view.findViewById(R.id.tvRecieveInfo);
                    textview2.setText(activity.address.getReceiverName() + "  " + activity.address.getMobilePhone() + "\n" + activity.address.getCountryName() + " " + activity.address.getProvinceName() + " " + activity.address.getCityName() + " " + activity.address.getCountyTownName() + " " + activity.address.getAddress());
                }
                break;

            case SectionTypePayType:
                if(view == null)
                    view = inflater.inflate(R.layout.change_trans_info, null);
                if(activity.logistic == null)
                {
                    view.findViewById(R.id.tvTransInfo).setVisibility(View.GONE);
                    view.findViewById(R.id.noTransInfo).setVisibility(View.VISIBLE);
                } else
                {

                    view.findViewById(R.id.tvTransInfo).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noTransInfo).setVisibility(View.GONE);
                    // defaultMode values 1 and 3 pick two distinct fixed labels; any other value,
                    // including 0, falls to the third label, and each label is followed by the
                    // logistic name.
                    if(activity.defaultMode == 1)
                    {
                        TextView textview8 = (TextView)view.findViewById(R.id.tvTransInfo);
                        textview8.setText("\u4F59\u989D\u652F\u4ED8   " + activity.logistic.getName());
                    } else
                    if(activity.defaultMode == 3)
                    {
                        TextView textview6 = (TextView)view.findViewById(R.id.tvTransInfo);
                        textview6.setText("\u5FAE\u4FE1\u652F\u4ED8   " + activity.logistic.getName());
                    } else
                    {
                        TextView textview2 = (TextView)view.findViewById(R.id.tvTransInfo);
                        textview2.setText("\u652F\u4ED8\u5B9D\u652F\u4ED8   " + activity.logistic.getName());
                    }
                }
                break;
            case SectionTypeDetail:
                if(view == null)
                    view = inflater.inflate(R.layout.item_order_detail, null);
                DecimalFormat decimalformat1 = new DecimalFormat("\uFFE5#0.00");
                LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.layoutName);
                // The rows are cleared before rebuilding, because a reused view still holds the
                // item rows from its last bind.
                linearlayout.removeAllViews();
                float f = 0.0F;
                AuctionOrderModel order;
                // The loop's update clause adds each order's amount after the body runs, so f ends
                // as the sum over all orders; for example, 50 and 70.5 give 120.50.
                for(Iterator iterator1 = items.iterator(); iterator1.hasNext(); f += order.getTotalAmount())
                {
                    order = (AuctionOrderModel)iterator1.next();
                    View view2 = inflater.inflate(R.layout.item_order_detail_name, null);
                    linearlayout.addView(view2);
                    ImageView imageview = (ImageView)view2.findViewById(R.id.ivPic);
                    TextView textview3 = (TextView)view2.findViewById(R.id.tvName);
                    TextView textview4 = (TextView)view2.findViewById(R.id.tvPrice);
                    TextView textview5 = (TextView)view2.findViewById(R.id.tvCount);
                    // Appends .100x100 to the picture URL before loading it with the application's
                    // shared display options.
                    ImageLoader.getInstance().displayImage(order.getPictureUrl() + ".100x100", imageview, ArtApplication.getArgbDisplayOptions());
                    textview3.setText(order.getName());
                    textview4.setText(decimalformat1.format(order.getTotalAmount()));
                    // Every order is shown as a single unit.
                    textview5.setText("x1");
                }

                TextView textview = (TextView)view.findViewById(R.id.tvFreight);
                if(activity.logistic == null)
                    textview.setText(decimalformat1.format(0.0D));
                else
                    textview.setText(decimalformat1.format(activity.logistic.getDefaultCost()));
                // The items total uses the computed sum f, not totalPrice as the header does; the
                // payable total adds the same freight to f.
                TextView textview1 = (TextView)view.findViewById(R.id.tvTotalAmount);
                TextView textview7 = (TextView)view.findViewById(R.id.tvYingfuTotalAmount);
                textview1.setText(decimalformat1.format(f));
                double d1;
                if(activity.logistic == null)
                    d1 = 0.0D;
                else
                    d1 = activity.logistic.getDefaultCost();
                textview7.setText(decimalformat1.format(f + d1));
                break;

            // None of the four current constants reaches this branch; a constant without a case
            // would yield a null view.
            default:
                view = null;
                break;
        }

        return view;
    }
}
