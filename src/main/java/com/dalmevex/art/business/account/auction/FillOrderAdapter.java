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

    public FillOrderSectionType getSectionType(int i) {
        return sectionType;
    }

    @Override
    public int getCount() {
        int flag;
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
        switch (sectionType) {
            case SectionTypeHeader:
                if(view == null)
                    view = inflater.inflate(R.layout.item_fillorder_header, null);
                DecimalFormat format = new DecimalFormat("#0.00");
                TextView tvTotalAmount = (TextView)view.findViewById(R.id.tvTotalAmount);
                StringBuilder stringbuilder2 = new StringBuilder("\uFFE5");
                double d2 = activity.totalPrice;
                double d4;
                if(activity.logistic == null)
                    d4 = 0.0D;
                else
                    d4 = activity.logistic.getDefaultCost();
                String s3 = format.format(d2 + d4);
                tvTotalAmount.setText(stringbuilder2.append(s3).toString());
                break;

            case SectionTypeContact:
                if(view == null)
                    view = inflater.inflate(R.layout.change_receiver_info, null);
                if(activity.address == null)
                {
                    view.findViewById(R.id.tvRecieveInfo).setVisibility(View.GONE);
                    view.findViewById(R.id.noReceiverInfo).setVisibility(View.VISIBLE);
                } else
                {
                    view.findViewById(R.id.tvRecieveInfo).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noReceiverInfo).setVisibility(View.GONE);
                    TextView textview2 = (TextView)view.findViewById(R.id.tvRecieveInfo);
                    StringBuilder stringbuilder3 = (new StringBuilder(String.valueOf(activity.address.getReceiverName()))).append("  ").append(activity.address.getMobilePhone()).append("\n").append(activity.address.getCountryName()).append(" ").append(activity.address.getProvinceName()).append(" ").append(activity.address.getCityName()).append(" ").append(activity.address.getCountyTownName()).append(" ").append(activity.address.getAddress());
                    String s4 = stringbuilder3.toString();
                    textview2.setText(s4);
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
                    if(activity.defaultMode == 1)
                    {
                        TextView textview8 = (TextView)view.findViewById(R.id.tvTransInfo);
                        String s9 = (new StringBuilder("\u4F59\u989D\u652F\u4ED8   ")).append(activity.logistic.getName()).toString();
                        textview8.setText(s9);
                    } else
                    if(activity.defaultMode == 3)
                    {
                        TextView textview6 = (TextView)view.findViewById(R.id.tvTransInfo);
                        String s7 = (new StringBuilder("\u5FAE\u4FE1\u652F\u4ED8   ")).append(activity.logistic.getName()).toString();
                        textview6.setText(s7);
                    } else
                    {
                        TextView textview2 = (TextView)view.findViewById(R.id.tvTransInfo);
                        String s5 = (new StringBuilder("\u652F\u4ED8\u5B9D\u652F\u4ED8   ")).append(activity.logistic.getName()).toString();
                        textview2.setText(s5);
                    }
                }
                break;
            case SectionTypeDetail:
                if(view == null)
                    view = inflater.inflate(R.layout.item_order_detail, null);
                DecimalFormat decimalformat1 = new DecimalFormat("\uFFE5#0.00");
                LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.layoutName);
                linearlayout.removeAllViews();
                float f = 0.0F;
                AuctionOrderModel abyte1;
                for(Iterator iterator1 = items.iterator(); iterator1.hasNext(); f += abyte1.getTotalAmount())
                {
                    abyte1 = (AuctionOrderModel)iterator1.next();
                    View view2 = inflater.inflate(R.layout.item_order_detail_name, null);
                    linearlayout.addView(view2);
                    ImageView imageview = (ImageView)view2.findViewById(R.id.ivPic);
                    TextView textview3 = (TextView)view2.findViewById(R.id.tvName);
                    TextView textview4 = (TextView)view2.findViewById(R.id.tvPrice);
                    TextView textview5 = (TextView)view2.findViewById(R.id.tvCount);
                    ImageLoader imageloader = ImageLoader.getInstance();
                    StringBuilder stringbuilder4 = new StringBuilder(String.valueOf(abyte1.getPictureUrl()));
                    String s10 = ".100x100";
                    String s11 = stringbuilder4.append(s10).toString();
                    imageloader.displayImage(s11, imageview, ArtApplication.getArgbDisplayOptions());
                    String s12 = abyte1.getName();
                    textview3.setText(s12);
                    String s13 = decimalformat1.format(abyte1.getTotalAmount());
                    textview4.setText(s13);
                    textview5.setText("x1");
                }

                TextView textview = (TextView)view.findViewById(R.id.tvFreight);
                StringBuilder stringbuilder = new StringBuilder();
                Object obj;
                if(activity.logistic == null)
                    obj = decimalformat1.format(0.0D);
                else
                    obj = decimalformat1.format(activity.logistic.getDefaultCost());
                String s6 = stringbuilder.append(obj).toString();
                textview.setText(s6);
                TextView textview1 = (TextView)view.findViewById(R.id.tvTotalAmount);
                TextView textview7 = (TextView)view.findViewById(R.id.tvYingfuTotalAmount);
                String s8 = decimalformat1.format(f);
                textview1.setText(s8);
                double d = f;
                double d1;
                if(activity.logistic == null)
                    d1 = 0.0D;
                else
                    d1 = activity.logistic.getDefaultCost();
                String s = decimalformat1.format(d + d1);
                textview7.setText(s);
                break;

            default:
                view = null;
                break;
        }

        return view;
    }
}
