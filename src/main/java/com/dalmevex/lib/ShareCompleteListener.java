/*
 * Counts share completions in the shared static ShareHelper.count and reports success to the
 * ShareListener only on the completion that brings the count to exactly 1.
 */
package com.dalmevex.lib;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * 分享回调（仅仅针对分享结果做处理）
 */
class ShareCompleteListener implements SnsPostListener {

	private final ShareListener callback;

	ShareCompleteListener(ShareListener callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		ShareHelper.count++;
		System.out.println("count:" + ShareHelper.count);
		if (ShareHelper.count == 1 && callback != null) {
			// 判断分享成功
			ShareHelper.socialService.getConfig().cleanListeners();
			callback.onSuccess();
		}
	}
}
