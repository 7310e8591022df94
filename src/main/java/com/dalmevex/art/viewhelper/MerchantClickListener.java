/*
 * Handles a tap on a merchant row's store area. It logs a Umeng event whose id is the
 * umeng_onclick_13 string, then opens the artwork detail for the merchant's arts info id through
 * IntentHelper, using the owner's context for both.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.navigation.IntentHelper;

class MerchantClickListener implements View.OnClickListener {
	final MerchantGoodsViewHelper owner;
	private final MerchantInfo merchant;

	MerchantClickListener(MerchantGoodsViewHelper owner,
			MerchantInfo merchantInfo) {
		this.owner = owner;
		this.merchant = merchantInfo;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context12,
				owner.context12.getResources().getString(
						R.string.umeng_onclick_13)); // 统计点击事件

		IntentHelper.openArtWorkDetail(
				owner.context12,
				merchant.getArtsInfo()
						.getId());
	}
}
