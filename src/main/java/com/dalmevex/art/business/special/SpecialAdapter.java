/*
 * List adapter that binds SpecialModel rows into SpecialItem views for one tab of SpecialActivity.
 * The mode chooses the time label: a countdown to the end for 0, a countdown to the start for 1,
 * and otherwise a month.day start-end range. After binding, it posts a DescriptionLinesRunnable so
 * the collapse decision runs once the description is laid out, then lets the item set up its
 * toggle.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.data.SpecialModel;

import java.text.SimpleDateFormat;
import java.util.List;

class SpecialAdapter extends BaseAdapter {
	final SpecialActivity activity;
    private LayoutInflater inflater;

    private List<SpecialModel> items;
    
    /**
     * Fixed per adapter from the constructor's position argument and copied to every item view,
     * where TimeReceiver reads it to refresh the same label.
     */
    private int mode;

    public SpecialAdapter(SpecialActivity activity, Context context, List items,
    		int position) {
    	this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.mode = position;
        this.items = items;
    }

    public SpecialModel getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are not meaningful; every row reports 0.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	SpecialItem itemView;
    	// Recycled rows are reused as-is; the cast needs the inflated layout's root to be a
    	// SpecialItem.
    	if(convertView == null){
    		itemView = (SpecialItem) inflater.inflate(R.layout.item_special_list, null);
    	}else {
    		itemView = (SpecialItem) convertView;
    	}
    	
    	// The mode and model are stored on the view so TimeReceiver can later recompute the label
    	// without the adapter.
    	itemView.position = mode;
    	SpecialModel item = getItemAt(position);
    	itemView.model = item;
    	itemView.titleView.setText(item.getName());
    	itemView.descView.setText(item.getDescription());
    	//进行图片加载
    	String url = item.getSpecialAdPictureUrl() + ArtApplication.getThumbnailUrl(DisplayUtils.getScreenWidth(activity) - 
    			DisplayUtils.dip2px(activity.context,25.0F),DisplayUtils.dip2px(activity.context,300.0F));
    	ImageLoader.getInstance().displayImage(url, itemView.picView, ArtApplication.getRgbDisplayOptions(), null);
    	if (mode == 0) {
    		// A null result from formatRemainingWhite hides the label; otherwise the remaining
    		// time is formatted again for the text.
    		if (CommonUtils.formatRemainingWhite(item.getEndAt())!=null) {
    			itemView.remainView.setVisibility(View.VISIBLE);
        		itemView.remainView.setText(" 距结束:" + CommonUtils.formatRemainingWhite(item.getEndAt()));
			}else {
				itemView.remainView.setVisibility(View.GONE);
			}
		}else if (mode == 1) {
			if (CommonUtils.formatRemainingWhite(item.getStartAt())!=null) {
				itemView.remainView.setVisibility(View.VISIBLE);
	    		itemView.remainView.setText(" 距开始:" + CommonUtils.formatRemainingWhite(item.getStartAt()));
			}else {
				itemView.remainView.setVisibility(View.GONE);
			}
		} else {
			// The fixed yyyy-MM-dd HH:mm:ss layout puts the month at substring(5,7) and the day at
			// substring(8,10); for example, month 03 day 05 to month 03 day 12 gives 03.05-03.12.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String start = sdf.format(item.getStartAt());
			String end = sdf.format(item.getEndAt());
			itemView.remainView.setText(" 开拍时间:" +
					start.substring(5,7) + "." + start.substring(8,10) + "-" +
					end.substring(5,7) + "." + end.substring(8,10));
		
			
			
		}
    	
    	// Posting defers the line check until after layout, when the description's line count is
    	// valid.
    	itemView.descView.post(new DescriptionLinesRunnable(this, itemView));
    	
    	itemView.setupDescToggle();
    	return itemView;
	}
}
