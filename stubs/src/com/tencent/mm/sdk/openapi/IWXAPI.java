/* Stand-in for the WeChat SDK: registration works; no payment is ever made. A PayReq
 * sent after registration is answered as WeChat answers it, by starting the app's
 * <package>.wxapi.WXPayEntryActivity, whose handleIntent then gives its handler a PayResp with
 * errCode -2 (not paid). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class IWXAPI {

	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

	private final Context context;
	private String appId;

	IWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	public boolean sendReq(BaseReq req) {
		if (appId == null || !(req instanceof PayReq)) {
			return false;
		}
		String pkg = context.getPackageName();
		Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
				.putExtra(EXTRA_ERR_CODE, -2)
				.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
		resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
		handler.onResp(resp);
		return true;
	}
}
