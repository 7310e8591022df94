/*
 * Binds a list of ArtsModel items to recycled ArtWaterFlowItem rows, loading each item's picture
 * through the shared ImageLoader. Row count and items come straight from the list given to the
 * constructor.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtsModel;

import java.util.List;

public class ArtsIndexWaterFlowAdapter extends BaseAdapter {
    private List<ArtsModel> dataList;
    private int itemWidth;
    private int status;

    private LayoutInflater mInflater;

    public ArtsIndexWaterFlowAdapter(Context context, List<ArtsModel> dataList, int itemWidth, int status) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is stored as given, so later changes to it show up in getCount and
        // getItem once the adapter is notified.
        this.dataList = dataList;
        this.itemWidth = itemWidth;
        this.status = status;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ArtsModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ArtWaterFlowItem holder;
        ArtsModel event;

        // A null convertView means no row is available for reuse, so one is inflated. Otherwise
        // the recycled row is rebound.
        if (convertView == null) {
            holder = (ArtWaterFlowItem) mInflater.inflate(R.layout.item_art_index_item, null);
        } else {
            holder = (ArtWaterFlowItem) convertView;
        }
        event = getItem(position);
        // The size suffix is appended directly to the value of getPictureUrls before the image
        // request.
        ImageLoader.getInstance().displayImage(event.getPictureUrls() + ".560x446",
                holder.imageView, ArtApplication.getArgbDisplayOptions(), null);

        return holder;
    }

}
