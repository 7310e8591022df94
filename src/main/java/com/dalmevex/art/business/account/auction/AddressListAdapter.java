/*
 * Backs the address picker list: each row shows the receiver, the phone and a space-joined
 * address, with buttons to use, edit or delete it. Use and row taps go through
 * updateDefaultAddress, which fires an SHttpTask whose SetDefaultAddressCallback returns the
 * chosen address to the activity. Delete goes through showDeleteDialog, whose confirm button calls
 * deleteAddress; its DeleteAddressCallback then posts message 100 to the handler so the list
 * reloads. selectedPosition is shared with the row click listeners and starts at -1, meaning no
 * selection.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCustomDialog;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

class AddressListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Index of the highlighted row, or -1 for none; AddressItemClickListener both reads and writes
	 * it.
	 */
	int selectedPosition;
    /**
     * Receives message 100 from DeleteAddressCallback after a successful delete.
     */
    SelectAddressHandler handler;
	private LayoutInflater inflater;
    private List<AddressModel> addresses;
    final SelectAddressActivity activity;

	public AddressListAdapter(SelectAddressActivity selectaddressactivity, Context context2, List list, SelectAddressHandler selectaddresshandler) {
        super();
        activity = selectaddressactivity;
        inflater = LayoutInflater.from(context2);
        context = context2;
        addresses = list;
        selectedPosition = -1;
        handler = selectaddresshandler;
    }

	/**
	 * The int argument is an address id, not a list position; the URL carries it together with the
	 * current user's id, and SetDefaultAddressCallback handles success with the full model.
	 */
	final void updateDefaultAddress(int i, AddressModel addressmodel)
    {
        SHttpTask shttptask = new SHttpTask(context);
        shttptask.setTag("http://shop.example/app/updateUserDefaultAddress?userId=" + UserInfoModel.getInstance().getId() + "&addressId=" + i);
        shttptask.setListener(new SetDefaultAddressCallback(this, addressmodel));
        shttptask.execute();
    }

	/**
	 * Takes an address id; confirming forwards that id to deleteAddress through
	 * DeleteConfirmClickListener, and cancelling only dismisses the dialog.
	 */
	final void showDeleteDialog(int i)
    {
        ArtCustomDialog.Builder builder = new ArtCustomDialog.Builder(context);
        builder.setMessage("\u786E\u5B9A\u8981\u5220\u9664\u8FD9\u6761\u6536\u8D27\u4EBA\u4FE1\u606F?");
        DeleteConfirmClickListener deleteconfirmclicklistener = new DeleteConfirmClickListener(this, i);
        builder.setPositiveButton("\u786E\u5B9A", deleteconfirmclicklistener);
        CancelDialogClickListener canceldialogclicklistener = new CancelDialogClickListener(this);
        builder.setNegativeButton("\u53D6\u6D88", canceldialogclicklistener);
        builder.create().show();
    }

	public AddressModel getAddressAt(int i)
    {
        return addresses.get(i);
    }

	/**
	 * As in updateDefaultAddress, i is an address id placed in the URL; the callback compares it
	 * with the cached default address.
	 */
	protected void deleteAddress(int i)
    {
        SHttpTask shttptask = new SHttpTask(context);
        shttptask.setTag("http://shop.example/app/deleteUserAddress?userId=" + UserInfoModel.getInstance().getId() + "&addressId=" + i);
        shttptask.setListener(new DeleteAddressCallback(this, i));
        shttptask.execute();
    }

	@Override
	public int getCount()
    {
        return addresses.size();
    }

	@Override
	public Object getItem(int i)
    {
        return getAddressAt(i);
    }

	@Override
	public long getItemId(int i)
    {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0L;
    }

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused as it is; fresh listeners and the tag below are set on every
        // call, so a reused view never keeps another row's address.
        if(view == null)
            view = inflater.inflate(R.layout.item_order_address, null);
        TextView textview = (TextView)view.findViewById(R.id.tvName);
        TextView textview1 = (TextView)view.findViewById(R.id.tvPhone);
        TextView textview2 = (TextView)view.findViewById(R.id.tvAddress);
        Button button = (Button)view.findViewById(R.id.btnEdit);
        Button button1 = (Button)view.findViewById(R.id.btnDelete);
        Button button2 = (Button)view.findViewById(R.id.btnUseAddress);
        final AddressModel address = getAddressAt(position);
        SetDefaultAddressClickListener setdefaultaddressclicklistener = new SetDefaultAddressClickListener(this, address);
        button2.setOnClickListener(setdefaultaddressclicklistener);
        DeleteAddressClickListener deleteaddressclicklistener = new DeleteAddressClickListener(this, address);
        button1.setOnClickListener(deleteaddressclicklistener);
        EditAddressClickListener editaddressclicklistener = new EditAddressClickListener(this, address);
        button.setOnClickListener(editaddressclicklistener);
        textview.setText(address.getReceiverName());
        textview1.setText(address.getMobilePhone());
        // String.valueOf turns a null province into the text null instead of throwing; for
        // example, parts A, B, C and D come out as "A B C D".
        textview2.setText((new StringBuilder(String.valueOf(address.getProvinceName()))).append(" ").append(address.getCityName()).append(" ").append(address.getCountyTownName()).append(" ").append(address.getAddress()).toString());
        view.findViewById(R.id.layoutTool).setVisibility(View.VISIBLE);
        // AddressItemClickListener reads this position tag to toggle selectedPosition.
        view.findViewById(R.id.layoutContent).setTag(Integer.valueOf(position));
        view.findViewById(R.id.layoutContent).setOnClickListener(new AddressItemClickListener(this, address));
        return view;
    }
}
