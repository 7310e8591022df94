/*
 * Supplies rows straight from the activity's cartList. Each row is bound to a ShopingCartNoPayItem
 * whose checkbox reflects selectedList. Drawing the last row starts the next page load unless
 * reachedEnd is set.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevex.art.R;
import com.dalmevex.art.data.OrderCartModel;

class ShopingCartNoPayAdapter extends BaseAdapter {

    final ShopingCartNoPayActivity activity;

    private LayoutInflater inflater;
    CartCheckHandler checkHandler = new CartCheckHandler(this);
    /**
     * Holds the row most recently bound by getView.
     */
    ShopingCartNoPayItem itemView;

    public ShopingCartNoPayAdapter(ShopingCartNoPayActivity activity,Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.cartList == null ? 0 : activity.cartList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.cartList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The activity's loading flag keeps repeated draws of the last row from starting
        // overlapping requests.
        if (i == activity.cartList.size() - 1 && !activity.reachedEnd) {
            activity.loadCart(false, false);
        }

        if (view == null) {
            itemView = (ShopingCartNoPayItem) inflater.inflate(R.layout.item_shoping_cart_list, null);
        } else {
            itemView = (ShopingCartNoPayItem) view;
        }
        final OrderCartModel model = activity.cartList.get(i);
        itemView.setData(model);
        // Listeners are reset on every bind because recycled views are reused for other models; a
        // stale listener would act on the wrong item.
        itemView.deleteButton.setOnClickListener(new DeleteClickListener(this, model));

        itemView.orderLayout.setTag(itemView.checkBox);
        itemView.orderLayout.setOnClickListener(new CartItemCheckListener(this, model));
        // List.contains compares with OrderCartModel.equals. The checkbox is set both ways because
        // a recycled view may still carry another row's state.
        if (activity.selectedList.contains(model)) {
            itemView.checkBox.setChecked(true);
        } else {
            itemView.checkBox.setChecked(false);
        }
        return itemView;
    }
}
