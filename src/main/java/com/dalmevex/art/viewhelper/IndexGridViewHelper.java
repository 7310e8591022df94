/*
 * Binds one auction entry to a grid cell: its picture, name and auction count. The widgets are
 * looked up once in the constructor and filled by setDataIndex. Each setter touches one widget, so
 * a single field can also be updated on its own.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionList;

import java.util.Date;

public class IndexGridViewHelper extends BaseHelper{

    private Context mContext;
    private ImageView index_grid_image;
    private TextView tv_title,tv_mount,tv_count,tv_time_end;
    private AuctionList auctionList;
    public IndexGridViewHelper(Context _context,View view) {
        this.mContext=_context;
        initView(view);
    }

    private void initView(View view){
        if(view!=null){
            // When view is null, every widget field stays null.
            index_grid_image=(ImageView)view.findViewById(R.id.index_grid_image);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            tv_mount=(TextView)view.findViewById(R.id.tv_mount);
            tv_count=(TextView)view.findViewById(R.id.tv_count);
            tv_time_end=(TextView)view.findViewById(R.id.tv_time_end);
        }
    }

    public void setDataIndex(AuctionList auction){
        auctionList=auction;
        setImage(auction.getPictureUrl());
        setTitleTv(auction.getName());
        setCountTv(auction.getAuctionTimes()+"");
    }

    public void setTimeTv(Date date){

    }

    public void setMountTv(int tv_mount_data){
        // Prefixes the currency sign to the amount as formatted by ArtConf.format.
        tv_mount.setText("¥"+ArtConf.format.format(tv_mount_data));
    }

    public void setCountTv(String tv_count_data){
        tv_count.setText(tv_count_data);
    }

    public void setTitleTv(String tv_title_data){
        tv_title.setText(tv_title_data);

    }
    public void setImage(String image_url){
         // Requests the URL with the ".560x446" suffix and lets the loader bind it directly into
         // the image view, without a tag check or listener.
         ImageLoader.getInstance().displayImage(image_url + ".560x446",
                index_grid_image, ArtApplication.getArgbDisplayOptions(), null);

    }
}
