/*
 * Lists the possible values of one filter attribute and marks the single chosen one with a check
 * and a highlight color. A tap goes through FilterValueClickListener to setSelectedValue, which
 * records the choice, copies it into the activity's selectionState under this adapter's attribute
 * name and refreshes the activity's attribute list so its detail text shows the value.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionFilterValueModel;

import java.util.List;

class AuctionFilterValueAdapter extends BaseAdapter {

    private List<AuctionFilterValueModel> values;
    private LayoutInflater inflater;
    /**
     * One chosen value per attribute; choosing another replaces it.
     */
    private String selectedValue;
    private String attrName;

    final AuctionListFilterActivity activity;

    public AuctionFilterValueAdapter(AuctionListFilterActivity activity, Context context, String attrName, List values) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.attrName = attrName;
        setValues(values);
    }

    public AuctionFilterValueModel getValueAt(int position) {
        return this.values.get(position);
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    /**
     * The choice is stored here first, then pushed to selectionState, then the activity's
     * sectionAdapter is told to redraw, so that redraw already sees the new value.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        this.activity.selectionState.setAttrValue(this.attrName, selectedValue);
        this.activity.sectionAdapter.notifyDataSetChanged();
    }

    /**
     * A null list is accepted and makes getCount return 0.
     */
    public void setValues(List<AuctionFilterValueModel> values) {
        this.values = values;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.values != null ? this.values.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.getValueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lots_filter_selection, null);
            FilterValueHolder holder = new FilterValueHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.checkView = (ImageView) convertView.findViewById(R.id.ivSelected);
            convertView.setTag(holder);
        }

        FilterValueHolder holder = (FilterValueHolder) convertView.getTag();
        holder.value = this.getValueAt(position).getName();
        holder.titleView.setText(holder.value);

        // Case-insensitive match against the choice; while nothing is chosen (null)
        // equalsIgnoreCase returns false, so no row is checked.
        if (this.getValueAt(position).getName().equalsIgnoreCase(this.selectedValue)) {
            // Both branches set color and check visibility because a recycled row keeps whatever
            // its previous binding left.
            holder.titleView.setTextColor(0xffb57a7a);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(0xff333333);
            holder.checkView.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new FilterValueClickListener(this));

        return convertView;
    }
}
