/*
 * On tap, turns the stored list into goods ids through IntentHelper and opens the home view page
 * with them, using zero for every numeric argument and false for both flags.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

import java.util.ArrayList;
import java.util.List;

class ImageListClickListener implements View.OnClickListener {
    final HomeMallDetailActivity activity;
    private final List imageList;

    ImageListClickListener(HomeMallDetailActivity hmda, List list) {
        activity = hmda;
        imageList = list;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> goodsIds = IntentHelper.getRecommendGoodsIds(imageList);
        IntentHelper.openHomeViewPage(activity, 0, 0, goodsIds, false, false, 0);
    }
}
