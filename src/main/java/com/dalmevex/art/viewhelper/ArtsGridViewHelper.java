/*
 * Binds one goods entry to a grid cell: a picture loaded asynchronously, the name, and a price
 * line whose color and text depend on the sale status. The constructor looks up the three widgets
 * once. setDataIndex then stores the entity and fills each widget. setStatePrice reads that stored
 * entity instead of taking a parameter, so it must run only after setDataIndex has received a
 * non-null entity.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;

public class ArtsGridViewHelper extends BaseHelper{

    private Context mContext;
    private ImageView ivPic;
    private TextView tv_title;
    private TextView tv_price;

    /**
     * Holds the entity from the last non-null setDataIndex call; setStatePrice reads it back from
     * here.
     */
    private GoodsEntities listRecommendGoods;

    public ArtsGridViewHelper(Context _context,View view) {
        this.mContext=_context;
        initView(view);
    }

    private void initView(View view){
        // When view is null, every widget field stays null.
        if(view!=null){
            ivPic =(ImageView)view.findViewById(R.id.ivPic);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            tv_price=(TextView)view.findViewById(R.id.tv_price);
        }
    }

    public void setDataIndex(GoodsEntities listRecommendGood){
        // A null entity leaves the widgets showing whatever they were last bound to.
        if(listRecommendGood!=null){
            listRecommendGoods=listRecommendGood;
            setImage(listRecommendGood.getPictureUrl());
            setTitleTv(listRecommendGood.getName());
            setStatePrice();
        }
    }
    //设置价格
    public void setStatePrice(){
        //在售
        if(listRecommendGoods.getGoodsStatus().equals("1")){
            tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_3b3b3b));
            // Prefixes the currency sign to the selling price as formatted by ArtConf.format.
            tv_price.setText("¥"+ArtConf.format.format(listRecommendGoods.getSellingPrice()));
        }else{
            // Any status other than "1" shows grey sold-out text instead of a price.
            tv_price.setTextColor(mContext.getResources().getColor(R.color.bg_b5b5b5));
            tv_price.setText("已售完");
        }
    }

    public void setTitleTv(String tv_title_data){
        tv_title.setText(tv_title_data);
    }
    public void setImage(String image_url){
        // Tagging the view with the requested URL lets the completion callback tell whether a
        // later setImage call has since asked for a different picture.
        ivPic.setTag(image_url+".350x350");
        ImageLoader.getInstance().loadImage(image_url+".350x350", ArtApplication.getArgbDisplayOptions(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Shows the placeholder while loading, so the previous picture is hidden.
                ivPic.setImageResource(R.drawable.imageback);
            }
            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUrl, view, loadedImage);
                // Applies the bitmap only while the tag still matches, so a slow earlier load
                // cannot overwrite a newer one.
                if (imageUrl.equals(ivPic.getTag())) {
                    ivPic.setImageBitmap(loadedImage);
                }
            }
        });

    }
}
