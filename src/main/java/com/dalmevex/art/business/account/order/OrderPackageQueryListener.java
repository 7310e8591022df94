/*
 * Click handler for one package of an order. When the package has both a third-party carrier and a
 * tracking number, it opens the tracking screen with them as the "company" and "logisticCode"
 * extras. Otherwise it shows a toast saying no logistics information is available.
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalmevex.art.data.OrderPackageModel;

class OrderPackageQueryListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;
	
	private final OrderPackageModel orderPackage;

	OrderPackageQueryListener(MyOrderDetailActivity activity, OrderPackageModel pack) {
		this.activity = activity;
		this.orderPackage = pack;
	}

	@Override
	public void onClick(View v) {
		if (orderPackage.getThirdLogicticCompany() != null && orderPackage.getThirdLogicticNo() != null) {
			  Intent intent = new Intent(activity,QueryLogisticActivity.class);
			  intent.putExtra("company", orderPackage.getThirdLogicticCompany());
			  intent.putExtra("logisticCode", orderPackage.getThirdLogicticNo());
			  activity.startActivity(intent);
		  }else{
			  Toast.makeText(activity, "暂无物流信息", Toast.LENGTH_SHORT).show();
		  }
	}
}
