/*
 * Shows one goods picture in a rounded image. A tap on it records an analytics event and then
 * opens that goods' detail screen. setDataIndex does both the image load and the click wiring, and
 * a null entity leaves the view untouched.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.manage.ManageActicityUtil;

public class HorWayViewHelper extends BaseHelper{

    private Context mContext;
    private RoundedImageView roundedImageView;
    private GoodsEntities auctionList;

    public HorWayViewHelper(Context _context,View view) {
        this.mContext=_context;
        initView(view);
    }

    private void initView(View view){
        if(view!=null){
            roundedImageView=(RoundedImageView)view.findViewById(R.id.index_round_image);
        }
    }

    public void setDataIndex(final GoodsEntities auction){
        if(auction!=null){
            auctionList=auction;
             // Appends the ".350x350" suffix to the picture URL and lets the loader bind the
             // result straight into the view, with no completion listener.
             ImageLoader.getInstance().displayImage(auction.getPictureUrl() + ".350x350",
                    roundedImageView, ArtApplication.getArgbDisplayOptions(), null);
             roundedImageView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The event id comes from a string resource and is sent before the detail
                     // screen is started.
                     MobclickAgent.onEvent(mContext, mContext.getResources().getString(R.string.umeng_onclick_14));
                     ManageActicityUtil.startGoodDetail(mContext,auction.getId(),false);
                 }
             });
        }
    }

}
