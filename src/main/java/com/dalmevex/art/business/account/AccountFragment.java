/*
 * Builds the user-centre screen. onCreateView binds the balance fields, eight count badges, eight
 * auction and order rows and three shortcut lines, then fills them from the UserInfoModel
 * singleton through refreshBalances. onResume chooses between two paths: when logged in it runs a
 * background reload through loadUserInfo, an SHttpTask with caching disabled; when logged out it
 * calls clearUserView. Row clicks open the matching list screens, or LoginActivity for a result
 * when nobody is logged in. For a new avatar, the crop result is decoded into avatarBitmap,
 * written to a JPEG and posted with AsyncHttpClient, and uploadHeadUrl separately posts a head URL
 * for the current user id.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.auction.AuctionNoLogisticActivity;
import com.dalmevex.art.business.account.auction.AuctionNoPayActivity;
import com.dalmevex.art.business.account.auction.AuctionReadyToActivity;
import com.dalmevex.art.business.account.auction.AuctionSaleingActivtity;
import com.dalmevex.art.business.account.order.OrderNoPayActivity;
import com.dalmevex.art.business.shoppingcart.ShopingCartNoPayActivity;
import com.dalmevex.art.common.ArtRequestParams;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * Every view field is assigned in onCreateView, so any method that writes to views must run after
 * it. The crop flow reads cropParams through getCropParams and returns through onPhotoCropped.
 */
public class AccountFragment extends PayFragment implements View.OnClickListener {

	/**
	 * Money and name fields filled by refreshBalances and reset to placeholders by clearUserView.
	 */
	private TextView nameView;
	private TextView totalAccountView;
	private TextView useableCashView;
	private TextView biddingAmountView;
	
	/**
	 * Count badges, paired in order with the UserInfoModel counters read in refreshOrderBadges:
	 * auction 1 to 4 with paying, waitPay, noLogistic and hasLogistic; order 1 to 4 with notPay,
	 * waitLogistic, orderHasLogistic and goodsCart.
	 */
	private TextView auctionBadge1;
	private TextView auctionBadge2;
	private TextView auctionBadge3;
	private TextView auctionBadge4;
	private TextView orderBadge1;
	private TextView orderBadge2;
	private TextView orderBadge3;
	private TextView orderBadge4;
	
	
	/**
	 * Tappable rows. Each one registers this fragment as its listener, and onClick tells them
	 * apart by view id.
	 */
	private RelativeLayout auctionRow1;
	private RelativeLayout auctionRow2;
	private RelativeLayout auctionRow3;
	private RelativeLayout auctionRow4;
	private RelativeLayout orderRow1;
	private RelativeLayout orderRow2;
	private RelativeLayout orderRow3;
	private RelativeLayout orderRow4;
	/**
	 * Shortcut lines for followed items, account info and contacts, also dispatched by id in
	 * onClick.
	 */
	private  LinearLayout attentLine;  
	private  LinearLayout accountLine;
	private  LinearLayout contactLine;
    
	/**
	 * Hidden with GONE by clearUserView when nobody is logged in.
	 */
	Button logoutButton;
	
	// 上下文
	Context context5;

	/**
	 * Writes the current avatar to a file through saveBitmap and posts it as the multipart field
	 * "imgFile". The reply goes to AvatarUrlResponseHandler.
	 */
	private void uploadAvatar() {
		try {
			ArtRequestParams params = new ArtRequestParams();
			// saveBitmap returns its File even after deleting a failed write. Attaching a missing
			// file throws FileNotFoundException, which skips the upload silently.
			params.put("imgFile", saveBitmap(avatarBitmap));
			AsyncHttpClient client = HttpClientHolder.getClient();
			// The 30000 ms timeout is set on the client instance that HttpClientHolder returns, so
			// that instance keeps it after this call.
			client.setTimeout(30000);
			client.post("http://www.api.example/app/uploadImg", params,
					new AvatarUrlResponseHandler(this));
		} catch (FileNotFoundException e) {
			// skip
		}
	}

	/**
	 * Formats each amount with "#0.00", always to two decimals: 1234.5 becomes "¥1234.50" and 0.5
	 * becomes "¥0.50". The badges are refreshed last, so one call updates the whole logged-in
	 * view.
	 */
	final void refreshBalances() {

		DecimalFormat df = new DecimalFormat("#0.00");
		totalAccountView.setText("¥"
				+ df.format(UserInfoModel.getInstance().getTotalAccount()));
		useableCashView.setText("¥"
				+ df.format(UserInfoModel.getInstance().getUseableCash()));
		biddingAmountView.setText("¥"
				+ df.format(UserInfoModel.getInstance().getBiddingAmount()));
		nameView.setText(UserInfoModel.getInstance().getNickname());
	
		refreshOrderBadges();
	}

	/**
	 * Each badge follows one counter. A count above zero is shown as its number, for example 3
	 * gives "3". Zero or a negative count makes the badge INVISIBLE, which keeps its layout space
	 * so the rows do not shift.
	 */
	private void refreshOrderBadges() {
		
		if (UserInfoModel.getInstance().getPayingCount() > 0) {
			auctionBadge1.setVisibility(View.VISIBLE);
			auctionBadge1.setText(""
					+ UserInfoModel.getInstance().getPayingCount());
		} else {
			auctionBadge1.setVisibility(View.INVISIBLE);
		}

		if (UserInfoModel.getInstance().getWaitPayCount() > 0) {
			auctionBadge2.setVisibility(View.VISIBLE);
			auctionBadge2.setText(""
					+ UserInfoModel.getInstance().getWaitPayCount());
		} else {
			auctionBadge2.setVisibility(View.INVISIBLE);
		}

		if (UserInfoModel.getInstance().getNoLogisticCount() > 0) {
			auctionBadge3.setVisibility(View.VISIBLE);
			auctionBadge3.setText(""
					+ UserInfoModel.getInstance().getNoLogisticCount());
		} else {
			auctionBadge3.setVisibility(View.INVISIBLE);
		}

		if (UserInfoModel.getInstance().getHasLogisticCount() > 0) {
			auctionBadge4.setVisibility(View.VISIBLE);
			auctionBadge4.setText(""
					+ UserInfoModel.getInstance().getHasLogisticCount());
		} else {
			auctionBadge4.setVisibility(View.INVISIBLE);
		}
		
		if (UserInfoModel.getInstance().getNotPayCount() > 0) {
			orderBadge1.setVisibility(View.VISIBLE);
			orderBadge1.setText(""
					+ UserInfoModel.getInstance().getNotPayCount());
		} else {
			orderBadge1.setVisibility(View.INVISIBLE);
		}
		

		if (UserInfoModel.getInstance().getWaitLogisticCount() > 0) {
			orderBadge2.setVisibility(View.VISIBLE);
			orderBadge2.setText(""
					+ UserInfoModel.getInstance().getWaitLogisticCount());
		} else {
			orderBadge2.setVisibility(View.INVISIBLE);
		}
		
		if (UserInfoModel.getInstance().getOrderHasLogisticCount() > 0) {
			orderBadge3.setVisibility(View.VISIBLE);
			orderBadge3.setText(""
					+ UserInfoModel.getInstance().getOrderHasLogisticCount());
		} else {
			orderBadge3.setVisibility(View.INVISIBLE);
		}
		
		if (UserInfoModel.getInstance().getGoodsCartCount() > 0) {
			orderBadge4.setVisibility(View.VISIBLE);
			orderBadge4.setText(""
					+ UserInfoModel.getInstance().getGoodsCartCount());
		} else {
			orderBadge4.setVisibility(View.INVISIBLE);
		}
		
		

	}

	/**
	 * Logged-out state: hides all eight badges, shows the "未登录" (not logged in) label, zeroed
	 * amounts and the default avatar drawable, and hides the logout button.
	 */
	private void clearUserView() {
		auctionBadge1.setVisibility(View.INVISIBLE);
		auctionBadge2.setVisibility(View.INVISIBLE);
		auctionBadge3.setVisibility(View.INVISIBLE);
		auctionBadge4.setVisibility(View.INVISIBLE);
		orderBadge1.setVisibility(View.INVISIBLE);
		orderBadge2.setVisibility(View.INVISIBLE);
		orderBadge3.setVisibility(View.INVISIBLE);
		orderBadge4.setVisibility(View.INVISIBLE);
		nameView.setText("未登录");
		// The bitmap is recycled before the reference is dropped, so its pixel memory is released
		// now rather than left to garbage collection.
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		totalAccountView.setText("¥0.0");
		useableCashView.setText("¥0.0");
		biddingAmountView.setText("¥0.0");
		avatarView.setImageResource(R.drawable.head_small_background);
		logoutButton.setVisibility(View.GONE);
	}


	/**
	 * One instance lives for the life of the fragment. The crop helper gets it from getCropParams,
	 * and onPhotoCropped reads the cropped image back from its uri field.
	 */
	CropParams cropParams = new CropParams();

	// 头像控件
	ImageView avatarView;

	// 头像文件
	private File saveBitmap(Bitmap bitmap) {
		// Uses an "imageCache" directory under external storage, created on first use, with the
		// fixed name test.jpg. Each upload overwrites the previous file.
		File file = new File(Environment.getExternalStorageDirectory(),
				"imageCache");
		if (!file.exists()) {
			file.mkdirs();
		}
		try {
			FileOutputStream fos;

			fos = new FileOutputStream(file.getPath() + "/test.jpg");

			// The JPEG comes from the avatarBitmap field, so onPhotoCropped must set that field
			// before calling uploadAvatar.
			avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);// 80为JPEG压缩质量
			fos.close();
			System.out.println("saveBmp is here");
		} catch (Exception e) {

			e.printStackTrace();
			// Any failure while writing deletes the partial file, so a broken JPEG is never left
			// behind to be uploaded.
			new File(file.getPath() + "/test.jpg").delete();
		}
		return new File(file.getPath() + "/test.jpg");
	}

	// 头像临时位图
	Bitmap avatarBitmap;

	@Override
	public CropParams getCropParams() {
		return cropParams;
	}

	/**
	 * The order matters: the bitmap is decoded from cropParams.uri, shown, and only then uploaded,
	 * because saveBitmap reads the field that was just set.
	 */
	@Override
	public void onPhotoCropped(Uri uri) {
		// 获取位图
		avatarBitmap = CropHelper.decodeUriAsBitmap(context5,
				cropParams.uri);
		avatarView.setImageBitmap(avatarBitmap);
		uploadAvatar();
	}

	/**
	 * Request code 11100 triggers a fresh user-info load with the loading overlay shown. Other
	 * codes only reach the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 11100){
			loadUserInfo(true);
		}
	}

	/**
	 * All findViewById calls finish before refreshBalances runs, because it writes to the balance
	 * fields and the badges.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account, container,
				false);

		// The hosting activity is kept here and used to start every screen in onClick and to
		// decode the cropped image.
		context5 = this.getActivity();

		initViews(rootView, "用户中心");
	
		// 初始化头像控件
		avatarView = (ImageView) rootView.findViewById(R.id.ivAvatar);

		avatarView.setOnClickListener(new AvatarClickListener(this));
		
		nameView = (TextView) rootView.findViewById(R.id.tvName);
		totalAccountView = (TextView) rootView
				.findViewById(R.id.tvTotalAccount);
		useableCashView = (TextView) rootView.findViewById(R.id.tvUseableCash);
		biddingAmountView = (TextView) rootView
				.findViewById(R.id.tvBiddingAmount);
		
		
		auctionBadge1 = (TextView) rootView.findViewById(R.id.auction_tvCount1);
		auctionBadge2 = (TextView) rootView.findViewById(R.id.auction_tvCount2);
		auctionBadge3 = (TextView) rootView.findViewById(R.id.auction_tvCount3);
		auctionBadge4 = (TextView) rootView.findViewById(R.id.auction_tvCount4);
		orderBadge1 = (TextView) rootView.findViewById(R.id.order_tvCount1);
		orderBadge2 = (TextView) rootView.findViewById(R.id.order_tvCount2);
		orderBadge3 = (TextView) rootView.findViewById(R.id.order_tvCount3);
		orderBadge4 = (TextView) rootView.findViewById(R.id.order_tvCount4);
		
		auctionRow1 = (RelativeLayout) rootView.findViewById(R.id.auction_relative1);
		auctionRow2 = (RelativeLayout) rootView.findViewById(R.id.auction_relative2);
		auctionRow3 = (RelativeLayout) rootView.findViewById(R.id.auction_relative3);
		auctionRow4 = (RelativeLayout) rootView.findViewById(R.id.auction_relative4);
		orderRow1 = (RelativeLayout) rootView.findViewById(R.id.order_relative1);
		orderRow2 = (RelativeLayout) rootView.findViewById(R.id.order_relative2);
		orderRow3 = (RelativeLayout) rootView.findViewById(R.id.order_relative3);
		orderRow4 = (RelativeLayout) rootView.findViewById(R.id.order_relative4);
		
		accountLine=(LinearLayout)rootView.findViewById(R.id.account_line);
		attentLine=(LinearLayout)rootView.findViewById(R.id.attent_line);
		contactLine=(LinearLayout)rootView.findViewById(R.id.contact_line);
		
		// The rows, and the three lines below them, share this fragment's onClick; the avatar,
		// logout button and settings icon get their own listener objects.
		auctionRow1.setOnClickListener(this);
		auctionRow2.setOnClickListener(this);
		auctionRow3.setOnClickListener(this);
		auctionRow4.setOnClickListener(this);
		orderRow1.setOnClickListener(this);
		orderRow2.setOnClickListener(this);
		orderRow3.setOnClickListener(this);
		orderRow4.setOnClickListener(this);
		
		accountLine.setOnClickListener(this);
		attentLine.setOnClickListener(this);
		contactLine.setOnClickListener(this);
		
		// 退出登录
		logoutButton = (Button) rootView.findViewById(R.id.btnLogout);

		logoutButton.setOnClickListener(new LogoutClickListener(this));

		// 刷新余额
		refreshBalances();
		// 设置页面
		titlebar.setRightButtonIcon(R.drawable.icon_setting,
				new AccountSettingClickListener(this));

		return rootView;
	}

	/** 更新头像 */
	void uploadHeadUrl(final String headUrl) {
		// Posts userId and headUrl as form fields through HttpUtils. The callback also receives
		// headUrl, so the value is still there when the reply arrives.
		HttpUtils http = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", "" + UserInfoModel.getInstance().getId());
		reqParams.addBodyParameter("headUrl", headUrl);
		http.send(HttpRequest.HttpMethod.POST, "http://www.api.example/app/updateUserHearurl",
				reqParams, new HeadPortraitUploadCallBack(this, headUrl));
	}


	/**
	 * isHide true shows the loading overlay. onResume passes false, so routine refreshes run
	 * without it.
	 */
	void loadUserInfo(boolean isHide) {
		if(isHide)
			showLoading();
		
		SHttpTask task = new SHttpTask(getActivity());
		task.setTargetClass(UserInfoModel.class);
		// The tag carries the full request URL with the user id as a query parameter, and the
		// result is parsed into a UserInfoModel.
		task.setTag("http://www.api.example/app/findUserCenterInfo"
				+ "?userId=" + UserInfoModel.getInstance().getId());
		// Caching is disabled so that each load asks the server again instead of reusing stored
		// data.
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new UserInfoTaskListener(this, isHide));
		task.execute();
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Runs on every return to this screen, so the data is reloaded each time it comes back into
	 * view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// 头像
		if (UserInfoModel.getInstance().isLogin()) {
			nameView.setText(UserInfoModel.getInstance().getNickname());
			// The ".100x100" suffix is appended to the stored URL, so "…/a.jpg" is requested as
			// "…/a.jpg.100x100".
			ImageLoader.getInstance().displayImage(
					UserInfoModel.getInstance().getHeadPortraitUrl() + ".100x100",
					avatarView,
					ArtApplication.getArgbDisplayOptions());
		}
		// Starts analytics page timing. onPause ends it with the same page name, and the two calls
		// must stay paired.
		MobclickAgent.onPageStart(getResources().getString(R.string.umeng_page_me)); 
		
		if(UserInfoModel.getInstance().isLogin()){
			loadUserInfo(false);
		}else{
			clearUserView();
		}
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.umeng_page_me));
	}
	
	
	/**
	 * Every target needs a logged-in user. A click while logged out opens the login screen instead
	 * of the tapped item.
	 */
	@Override
	public void onClick(View v) {
		
		Intent it = new Intent();
		if(UserInfoModel.getInstance().isLogin()){
			switch(v.getId()){
				case R.id.auction_relative1:
					//竞拍-拍卖中
					it.setClass(context5, AuctionSaleingActivtity.class);
					context5.startActivity(it);
					break;
				case R.id.auction_relative2:
					//竞拍-待付款
					it.setClass(context5, AuctionNoPayActivity.class);
					context5.startActivity(it);
					break;
				case R.id.auction_relative3:
					//竞拍-待发货
					it.setClass(context5, AuctionNoLogisticActivity.class);
					// The auction and order rows reuse the same list activities and tell them
					// apart through extras: auction rows send isOrder 1 and type 1, order rows
					// send isOrder 2 and type 0.
					it.putExtra("isOrder", 1);
					it.putExtra("type", 1);
					context5.startActivity(it);
					break;
				case R.id.auction_relative4:
					//竞拍-待收货
					it.setClass(context5, AuctionReadyToActivity.class);
					it.putExtra("isOrder", 1);
					it.putExtra("type", 1);
					context5.startActivity(it);
					break;
				case R.id.contact_line:
					it.setClass(context5,UserContactListCommonActivity.class);
					context5.startActivity(it);
					break;
				case R.id.account_line:
					it.setClass(context5, AccountInfoActivity.class);
					context5.startActivity(it);
					break;
				case R.id.order_relative1:
					//订单-待付款
					it.setClass(context5, OrderNoPayActivity.class);
					context5.startActivity(it);
					break;
				case R.id.order_relative2:
					//订单-待发货
					it.setClass(context5, AuctionNoLogisticActivity.class);
					it.putExtra("isOrder", 2);
					it.putExtra("type", 0);
					context5.startActivity(it);
					break;
				case R.id.order_relative3:
					//订单-待收货
					it.setClass(context5, AuctionReadyToActivity.class);
					it.putExtra("isOrder", 2);
					it.putExtra("type", 0);
					context5.startActivity(it);
					break;
				case R.id.order_relative4:
					//购物车
					it.setClass(context5, ShopingCartNoPayActivity.class);
					context5.startActivity(it);
					break;
				case R.id.attent_line://关注的拍品
					it.setClass(context5,ArtNewUserConcernActivity.class);
					context5.startActivity(it);
					break;
			}
		}else{
			it.setClass(context5, LoginActivity.class);
			// Started from the fragment, not from context5, so the login result comes back to this
			// fragment's onActivityResult.
			startActivityForResult(it, 1100);
		}
	}

}
