/*
 * Binds one recommended goods entry to a home-list card and handles its like and share actions.
 * setDataIndex stores the entry in auctionList, loads the main and title images, and fills the
 * share and like counters; every later handler reads and updates that entry. Tapping the like
 * counter sends a follow or unfollow request when a user is logged in; on success it flips the
 * entry's focus flag, animates the counter and adjusts the like count. Without a login, the tap
 * opens the login screen for a result. Tapping the share counter shares the goods, and once
 * sharing succeeds it reports this to the server and raises the share count.
 */
package com.dalmevex.art.viewhelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.common.HttpUtil;
import com.dalmevex.art.core.net.ArtRequestParams;
import com.dalmevex.art.core.util.PrintMessage;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.ShareStateListen;
import com.dalmevex.lib.ShareYoumeng;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexHomeHelper extends BaseHelper{

    private Context mContext;
    private ImageView index_list_image,title_list_image;
    private TextView tv_like_count,tv_share_count;
    /**
     * Public so callers can reach the divider directly; this class only looks it up.
     */
    public View line;

    /**
     * Entry bound by the last setDataIndex call. The click handlers and network callbacks change
     * its focus flag and counters, so later redraws reflect those changes.
     */
    private ListRecommendGoods auctionList;

    public IndexHomeHelper(Context _context,View view) {
        this.mContext=_context;
        initView(view);
    }

    private void initView(View view){
        if(view!=null){
            line=view.findViewById(R.id.line);
            index_list_image=(ImageView)view.findViewById(R.id.index_list_image);
            title_list_image=(ImageView)view.findViewById(R.id.title_list_image);
            tv_like_count=(TextView)view.findViewById(R.id.tv_like_count);
            tv_share_count=(TextView)view.findViewById(R.id.tv_share_count);
        }
    }

    public void setDataIndex(ListRecommendGoods listRecommendGoods){
        auctionList=listRecommendGoods;
        setImage(listRecommendGoods.getPictureUrl());
        // The title area is also an image: the recommend-reason field is loaded as an image URL
        // into the title image.
        setTitleTv(listRecommendGoods.getRecommendReasonUrl());
        setShareCount(listRecommendGoods.getShareNum());
        setLikeCount(listRecommendGoods.getLikeNum());
        //更新关注状态
        if(UserInfoModel.getInstance().isLogin()){
            // Skipped when logged out or when the entry has no focus value; the like icon then
            // keeps whatever drawable it already had.
            if(auctionList.getGoodsFocus()!=null){
                updateConernData();
            }
        }
    }

    public void setLikeCount(int like_count){
        tv_like_count.setText(like_count+"");
        // Each call replaces the click listener, so redrawing the count after a change still
        // leaves one handler attached.
        tv_like_count.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserInfoModel.getInstance().isLogin()){
                    // The login screen is started for a result with request code 1100, which
                    // requires mContext to be an Activity; any other Context type fails the cast.
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    ((Activity)(mContext)).startActivityForResult(intent, 1100);
                }else{
                    //concern 关注
                    if(auctionList.getGoodsFocus()!=null){
                        // A null focus value makes the tap do nothing, since the request needs the
                        // current state to know which way to toggle.
                        concernAction();
                    }
                }
            }
        });

    }

    public void setShareCount(int share_count){
        tv_share_count.setText(share_count+"");
        tv_share_count.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction();
            }
        });
    }

    public void setTitleTv(String tv_title_data){
        // Uses the same tag-and-compare scheme as setImage: the bitmap is applied only if no later
        // call has retagged the view.
        title_list_image.setTag(tv_title_data);
        ImageLoader.getInstance().loadImage(tv_title_data, ArtApplication.getArgbDisplayOptions(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                title_list_image.setImageResource(R.drawable.imageback);
            }
            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUrl, view, loadedImage);
                if (imageUrl.equals(title_list_image.getTag())) {
                    title_list_image.setImageBitmap(loadedImage);
                }
            }
        });

    }
    public void setImage(String image_url){
        // The suffixed URL serves as both the tag and the requested URI, so the completion check
        // compares like with like.
        index_list_image.setTag(image_url+".560x446");
        ImageLoader.getInstance().loadImage(image_url+".560x446", ArtApplication.getArgbDisplayOptions(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Shows the placeholder while the new image loads, hiding the picture from the
                // previous binding.
                index_list_image.setImageResource(R.drawable.imageback);
            }
            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUrl, view, loadedImage);
                if (imageUrl.equals(index_list_image.getTag())) {
                    index_list_image.setImageBitmap(loadedImage);
                }
            }
        });
    }

    //share 分享
    private void shareAction(){
        // Sharing is skipped until an entry has been bound.
        if(auctionList!=null){
            ShareYoumeng.shareContentImageUrl(mContext, auctionList.getPictureUrl()+".100x100",auctionList.getName(),
                    "http://www.shop.example//wechat/selectWechatGoodDetails?goodsId="+auctionList.getId(), auctionList.getName(), new ShareStateListen(){
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSucess() {
                    // Only a reported success triggers the server call and the share counter
                    // update.
                    shareGoodData();
                }

            });
        }
    }

    //分享商品
    private void shareGoodData(){
        ArtRequestParams ansyRequestParams=new ArtRequestParams();
        ansyRequestParams.put("goodsId", auctionList.getId());
        String url=ansyRequestParams.getShareGoods();
        PrintMessage.printLog("地址:"+url+"?"+ansyRequestParams.toString());
        // The local share count rises on any successful response without its body being inspected;
        // failures are ignored.
        HttpUtil.get(url, ansyRequestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String data=new String(responseBody);
                PrintMessage.printLog("分享商品:"+data);
                // Example: shareNum 7 becomes 8, and the label and its listener are redrawn with
                // 8.
                auctionList.setShareNum(auctionList.getShareNum()+1);
                setShareCount(auctionList.getShareNum());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {

            }

        });
    }

    private void concernAction(){
        ArtRequestParams ansyRequestParams=new ArtRequestParams();
        ansyRequestParams.put("goodsId", auctionList.getId());
        ansyRequestParams.put("userId", UserInfoModel.getInstance().getId());
        // The endpoint is chosen from the current flag: "1" sends a delete, and any other value
        // sends an insert. The local flag changes only after the server confirms.
        String url;
        //判断是已经关注 和未关注  已经关注就取消关注
        if(auctionList.getGoodsFocus().equals("1")){
            url=ansyRequestParams.getUserDeleteAttention();
        }else{
            url=ansyRequestParams.getUserInsertAttention();
        }
        PrintMessage.printLog("地址:"+url+"?"+ansyRequestParams.toString());
        HttpUtil.get(url, ansyRequestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    String data=new String(responseBody);
                    JSONObject jsonObject=new JSONObject(data);
                    PrintMessage.printLog("关注状态:"+data);
                    // A Status of "0" counts as success. Other values and request failures leave
                    // the flag and icon unchanged, and a reply without Status throws
                    // JSONException, which is only printed.
                    if(jsonObject.getString("Status").equals("0")){
                        //改变图片关注状态
                        updateConcern();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {

            }

        });
    }
    //更新关注状态
    private void updateConernData(){
        // Picks the pressed or normal favourite drawable for the like counter from the focus flag.
        if(auctionList.getGoodsFocus().equals("1")){
            PrintMessage.printLog("已关注");
            Drawable img= mContext.getResources().getDrawable(R.drawable.fvorate_press);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first; without them the icon is not drawn.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_like_count.setCompoundDrawables(img, null, null, null);

        }else{
            PrintMessage.printLog("未关注");
            Drawable img =mContext.getResources().getDrawable(R.drawable.fvorate_normal);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv_like_count.setCompoundDrawables(img, null, null, null);
        }
    }


    //更新点赞动画和数据
    @SuppressLint("NewApi")
    private void updateConcern(){
        //判断是已经关注 和未关注  已经关注就取消关注

        if(auctionList.getGoodsFocus().equals("1")){
            // Flips the flag: "1" becomes "0" and any other value becomes "1". This happens before
            // the animation starts, so the end handler sees the new state.
            auctionList.setGoodsFocus("0");
        }else{
            auctionList.setGoodsFocus("1");
        }
        // Scales the counter from 1 to 1.5 on both axes together, linearly over 2000 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(tv_like_count, "scaleX",1, 1.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(tv_like_count, "scaleY",1, 1.5f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(2000);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(anim1, anim2);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @TargetApi(11)
            @Override
            public void onAnimationEnd(Animator animation) {
                tv_like_count.clearAnimation();
                tv_like_count.setScaleX(1); // 必须设置恢复属性，否则退出时View显示状态
                tv_like_count.setScaleY(1); // 跟动画开始前不同

                // The icon and count change only when the animation ends, not at the moment the
                // server replied.
                updateConernData();
                // Example: following with likeNum 4 shows 5; unfollowing from 5 shows 4.
                if(auctionList.getGoodsFocus().equals("1")){
                    auctionList.setLikeNum(auctionList.getLikeNum()+1);
                    setLikeCount(auctionList.getLikeNum());
                }else{
                    // The guard keeps the count from going below zero, so unfollowing with likeNum
                    // 0 leaves 0.
                    if(auctionList.getLikeNum()>0){
                        auctionList.setLikeNum(auctionList.getLikeNum()-1);
                    }
                   setLikeCount(auctionList.getLikeNum());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
}
