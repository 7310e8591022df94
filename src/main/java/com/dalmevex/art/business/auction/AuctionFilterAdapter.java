/*
 * Lists filter attributes, one row each, and tracks for every attribute whether it is expanded and
 * which value is selected. Names are copied once from the AuctionFilterModel list given to the
 * constructor, and all per-attribute state sits in arrays indexed by the same position. A row tap
 * goes through AttrClickListener to toggleAttr, which flips the flag and reports it to the
 * activity's applyFilter. Chosen values arrive through setAttrValue, and getView reads both arrays
 * whenever rows are redrawn.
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
import com.dalmevex.art.data.AuctionFilterModel;

import java.util.ArrayList;
import java.util.List;

class AuctionFilterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Attribute names in list order; the index of a name here is also its index in selectedValues
     * and expanded.
     */
    private List<String> attrNames;
    /**
     * Selected value per attribute; null means nothing is chosen and is shown as the placeholder
     * text.
     */
    private String[] selectedValues;
    private boolean[] expanded;

    final AuctionListFilterActivity activity;

    /**
     * Every element of attrs must be an AuctionFilterModel or the cast throws; both arrays are
     * sized from the names, so all entries start null and collapsed.
     */
    public AuctionFilterAdapter(AuctionListFilterActivity activity, Context context, List attrs) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.attrNames = new ArrayList<String>();
        for (Object obj : attrs) {
            AuctionFilterModel model = (AuctionFilterModel) obj;
            this.attrNames.add(model.getAttr().getName());
        }
        this.selectedValues = new String[attrNames.size()];
        this.expanded = new boolean[attrNames.size()];
    }

    /**
     * Flips the named attribute's flag, tells the activity the new state and returns it; an
     * unknown name changes nothing and returns false, which the listener draws as collapsed.
     */
    final boolean toggleAttr(String attr) {
        int index = this.findAttrIndex(attr);
        if (index >= 0) {
            this.expanded[index] = !this.expanded[index];
            this.activity.applyFilter(attr, this.expanded[index]);
            return this.expanded[index];
        }
        return false;
    }

    /**
     * Linear, case-insensitive search returning the first matching index or -1; with duplicate
     * names only the first is ever toggled or updated.
     */
    private int findAttrIndex(String attr) {
        for (int i = 0; i < this.attrNames.size(); i++) {
            if (this.attrNames.get(i).equalsIgnoreCase(attr)) {
                return i;
            }
        }
        return -1;
    }

    public String getAttrName(int position) {
        return this.attrNames.get(position);
    }

    /**
     * Only clears the flag: unlike toggleAttr it does not call the activity, and rows show the
     * change only when the list is next redrawn.
     */
    public void collapseAttr(String attr) {
        int index = this.findAttrIndex(attr);
        if (index >= 0) {
            this.expanded[index] = false;
        }
    }

    /**
     * Unknown names are ignored; a null value puts the row back to the placeholder.
     */
    public void setAttrValue(String attrName, String attrValue) {
        int index = findAttrIndex(attrName);
        if (index > -1) {
            this.selectedValues[index] = attrValue;
        }
    }

    @Override
    public int getCount() {
        return this.attrNames.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getAttrName(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lots_filter, null);
            AttrHolder holder = new AttrHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.detailView = (TextView) convertView.findViewById(R.id.tvDetail);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.ivArrow);
            convertView.setTag(holder);
        }

        AttrHolder holder = (AttrHolder) convertView.getTag();
        holder.titleView.setText(this.getAttrName(position));
        if (this.expanded[position]) {
            holder.arrowView.setBackgroundResource(R.drawable.icon_down_arrow);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.icon_right_arrow);
        }

        String selectedVal = this.selectedValues[position];
        if (selectedVal == null) {
            holder.detailView.setText("不限");
        } else {
            holder.detailView.setText(selectedVal);
        }

        // A new listener is set on every bind, and it finds the attribute from the row's title
        // text rather than from the position.
        convertView.setOnClickListener(new AttrClickListener(this));
        return convertView;
    }
}
