/*
 * Runs when the like-count pulse animation ends. It restores the count text's scale and redraws
 * the focus icon. It then moves the cached like number in the direction of the focus flag, which
 * was already toggled before the animation began.
 */
package com.dalmevex.art.viewhelper;

import android.annotation.TargetApi;

import com.nineoldandroids.animation.Animator;
import com.dalmevex.art.data.ListRecommendGoods;

class FocusAnimationListener implements Animator.AnimatorListener {
 final RecommendGoodsHolder holder;

 FocusAnimationListener(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    @TargetApi(11)
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        holder.likeCountText.clearAnimation();
        holder.likeCountText.setScaleX(1);
        holder.likeCountText.setScaleY(1);
        holder.updateFocusIcon();
        // Because the flag was flipped before the animation, "1" here means the user just
        // followed, so the count goes up by one, for example from 7 to 8.
        if (holder.goods.getGoodsFocus().equals("1")) {
            RecommendGoodsHolder recommendgoodsholder = holder;
            recommendgoodsholder.goods.setLikeNum(recommendgoodsholder.goods.getLikeNum() + 1);
            holder.setLikeCount(holder.goods.getLikeNum());
        } else {
            // Unfollowing decrements only while the count is above zero, so a count of 0 stays 0.
            if (holder.goods.getLikeNum() > 0) {
                ListRecommendGoods listrecommendgoods = holder.goods;
                listrecommendgoods.setLikeNum(listrecommendgoods.getLikeNum() - 1);
            }
            holder.setLikeCount(holder.goods.getLikeNum());
        }
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

}
