/*
 * List adapter that draws each delivery option of the selection screen as a row with a selection
 * marker and a name-plus-fee line. getView reads the screen's selectedIndex each time, so callers
 * change that field and then call notifyDataSetChanged to move the marker. The list reference is
 * shared with the screen, so items added to it later appear after the same notification.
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
import com.dalmevex.art.data.LogisticModel;

import java.util.List;

class LogisticAdapter extends BaseAdapter {
	private Context context;
	private List<LogisticModel> logisticList;
	private LayoutInflater inflater;

	final SelectTransActivity activity;
	/**
	 * The raw List is stored as List<LogisticModel>, so it must hold only LogisticModel items or
	 * getView fails when it reads a row.
	 */
	public LogisticAdapter(SelectTransActivity activity, Context context,
			List logisticList) {
		this.activity = activity;
		this.context = context;
		this.logisticList = logisticList;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return logisticList.size();
	}

	@Override
	public Object getItem(int position) {
		return logisticList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticViewHolder vh = null;
		// A row is inflated and its holder stored as the tag only when no recycled view is
		// offered; recycled rows take their cached views from the tag.
		if (convertView == null) {
			vh = new LogisticViewHolder(this);
			convertView = inflater.inflate(R.layout.item_trans, null);
			vh.statusView = (ImageView) convertView.findViewById(R.id.ivStatus);
			vh.infoView = (TextView) convertView.findViewById(R.id.tvInfo);
			convertView.setTag(vh);
		} else {
			vh = (LogisticViewHolder) convertView.getTag();
		}

		if (activity.selectedIndex == position) {
			vh.statusView.setImageResource(R.drawable.round_selected);
		} else {
			vh.statusView.setImageResource(R.drawable.round_unselected);
		}
		vh.infoView.setText(logisticList.get(position).getName()+ "   运费:¥" + logisticList.get(position).getDefaultCost());
		return convertView;
	}

}
