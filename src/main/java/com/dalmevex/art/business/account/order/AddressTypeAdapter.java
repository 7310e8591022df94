/*
 * Feeds address-type names into a list: a row is inflated from item_add_address only when no
 * recycled view is given, its TextView cached in an AddressTypeViewHolder kept as the view's tag,
 * and later binds reuse that holder and set only the name. The list passed in is kept by
 * reference, so getCount and getView see items the caller adds to it later.
 */
package com.dalmevex.art.business.account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AddressTypeModel;

import java.util.List;

class AddressTypeAdapter extends BaseAdapter {
    final SelectAddressTypeActivity activity;
    private List<AddressTypeModel> items;
    private LayoutInflater inflater;

    public AddressTypeAdapter(SelectAddressTypeActivity selectAddressTypeActivity, Context context, List items) {
        activity = selectAddressTypeActivity;
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddressTypeViewHolder holder;
        if (view == null) {
            // With a null parent, the root's layout_ attributes from the XML are not applied.
            view = inflater.inflate(R.layout.item_add_address, null);
            holder = new AddressTypeViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            holder = (AddressTypeViewHolder) view.getTag();
        }

        holder.nameView.setText(items.get(i).getName());

        return view;
    }
}
