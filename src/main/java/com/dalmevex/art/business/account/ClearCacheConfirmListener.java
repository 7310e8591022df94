/*
 * Dialog button handler that clears the disk and memory caches through CacheUtil, resets the size
 * label, shows a toast and closes clearCacheDialog.
 */
package com.dalmevex.art.business.account;

import android.content.DialogInterface;

import com.dalmevex.art.core.util.CacheUtil;
import com.dalmevex.lib.ToastUtil;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	
	final AccountSettingActivity activity;

	ClearCacheConfirmListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheUtil.clearDiskCache(activity);
		CacheUtil.clearMemoryCache(activity);
		// The label is set to a fixed zero string instead of measuring the cache again after
		// clearing.
		activity.cacheSizeText.setText("0.0Byte");
		ToastUtil.show(activity,"缓存数据清理成功");
		activity.clearCacheDialog.dismiss();
	}
	
	
}
