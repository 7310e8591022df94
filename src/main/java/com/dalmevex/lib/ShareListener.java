/*
 * Callback interface with one method, called when a share succeeds.
 */
package com.dalmevex.lib;

/**
 * 分享成功回调（ShareHelper.share）
 */
public interface ShareListener {

	public void onSuccess();

}
