/*
 * Screen that shows a parcel's tracking number and carrier, then requests its tracking details.
 * onCreate reads the "company" and "logisticCode" extras before calling showLogisticInfo, which
 * binds the header views and then starts the request through fetchLogistic. The response goes to
 * LogisticQueryCallback, which is given this screen.
 */
package com.dalmevex.art.business.account.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.PackageLogisticDetailModel;

import java.util.List;

public class QueryLogisticActivity extends ArtCommonActivity {
	private TextView codeView;
	private TextView companyNameView;
	private ImageView iconView;
	private String logisticCode;
	private String company;
	ListView listView;
	
	private void showLogisticInfo(){
		listView = (ListView)findViewById(R.id.listView);
		iconView = (ImageView)findViewById(R.id.ivIcon);
		companyNameView = (TextView)findViewById(R.id.tvCompanyName);
		codeView = (TextView)findViewById(R.id.tvCode);
		codeView.setText("快递单号:" + logisticCode);
		// A carrier name and icon are chosen only for the three known carrier keys, and only when
		// both extras are present. In every other case the name after the label stays blank and
		// the icon is not set.
		if(company!=null && logisticCode != null){
			if(company.equals("tiantian")){
				companyNameView.setText("物流公司:天天快递");
				iconView.setImageResource(R.drawable.tiantian_icon);
			}else if(company.equals("shunfeng")){
				companyNameView.setText("物流公司:顺丰快递");
				iconView.setImageResource(R.drawable.shunfeng_icon);
			}else if(company.equals("yunda")){
				companyNameView.setText("物流公司:韵达快递");
				iconView.setImageResource(R.drawable.yunda_icon);
			}else{
				companyNameView.setText("物流公司:");
			}
		}else{
			companyNameView.setText("物流公司:");
		}
		
		fetchLogistic();
	}
	
	List<PackageLogisticDetailModel> logistics;
	private void fetchLogistic(){
		// The progress dialog opened here must be closed by the callback, because nothing in this
		// screen dismisses it.
		showProgressDialog("请稍候");
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.shop.example/app/findLogisticInfo?thirdLogicticCompany="+company+"&thirdLogicticNo="+logisticCode);
		task.setUrl("GET");
		task.setTargetClass(PackageLogisticDetailModel.class);
		task.setListener(new LogisticQueryCallback(this));
		task.execute();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querylogistic);

		setTitleText("物流查询");
		// parse incoming data
		logisticCode = this.getIntent().getStringExtra("logisticCode");
		company = this.getIntent().getStringExtra("company");
		showLogisticInfo();
	}
}
