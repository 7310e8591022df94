/*
 * Renders logistics entries as rows holding a marker image, a description and a time. Views are
 * inflated once from item_logistic_info, and their children are cached in a LogisticInfoViewHolder
 * stored as the tag, so recycled rows reuse that holder. Position 0 gets the red status drawable
 * and every other position gets the gray one.
 */
package com.dalmevex.art.business.account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.PackageLogisticDetailModel;

import java.util.List;

class LogisticInfoAdapter extends BaseAdapter{
    final QueryLogisticActivity activity;
    private Context context;
    private List<PackageLogisticDetailModel> items;

    public LogisticInfoAdapter(QueryLogisticActivity queryLogisticActivity, Context context, List items) {
        activity = queryLogisticActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogisticInfoViewHolder holder;
        if(view == null)
        {
            holder = new LogisticInfoViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_logistic_info,null);
            holder.colorView = (ImageView) view.findViewById(R.id.ivColor);
            holder.contentView = (TextView) view.findViewById(R.id.tvContent);
            holder.timeView = (TextView) view.findViewById(R.id.tvTime);
            view.setTag(holder);
        }else
        {
            holder = (LogisticInfoViewHolder) view.getTag();
        }

        // The marker background is set on every bind, not only at inflation, because a recycled
        // view that was row 0 must turn gray again.
        if(i == 0)
        {
            holder.colorView.setBackgroundColor(R.color.red);
            // setBackgroundResource replaces the background set on the line before, so the red
            // drawable is what shows.
            holder.colorView.setBackgroundResource(R.drawable.status_red);
        }else
        {
            holder.colorView.setBackgroundResource(R.drawable.status_gray);
        }

        PackageLogisticDetailModel model = items.get(i);

        // For a null entry the text views are left untouched, so a recycled row keeps the text it
        // showed before.
        if(model != null)
        {
            holder.contentView.setText(model.getContext());
            holder.timeView.setText(model.getTime());
        }

        return view;
    }
}
