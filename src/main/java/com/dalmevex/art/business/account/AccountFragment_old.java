/*
 * Runs the user-centre account screen, filled from the shared UserInfoModel singleton. It shows
 * balances, auction, order and account counts in a sectioned list whose row positions choose the
 * next screen. Each resume reloads the data from the server, merges it into the singleton and
 * redraws. Changing the avatar runs as a chain: the chooser dialog starts an album or camera
 * activity, then onPhotoCropped decodes the cropped image into picBitmap and calls
 * uploadImageUseX. That saves the image to a file, uploads it, and passes the returned picture URL
 * to updateUserHead, which commits it. Logging out clears the singleton and sends the "EXIT_LOGIN"
 * broadcast.
 */
package com.dalmevex.art.business.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.auction.AuctionNoLogisticActivity;
import com.dalmevex.art.business.account.auction.AuctionNoPayActivity;
import com.dalmevex.art.business.account.auction.AuctionReadyToActivity;
import com.dalmevex.art.business.account.auction.AuctionSaleingActivtity;
import com.dalmevex.art.business.account.auction.AuctionSendingActivity;
import com.dalmevex.art.business.account.order.OrderNoPayActivity;
import com.dalmevex.art.business.art.ArtUserContactUsActivity;
import com.dalmevex.art.business.photo.SelectMainActivity;
import com.dalmevex.art.common.ArtRequestParams;
import com.dalmevex.art.common.ChooseImgDialog;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.HttpUtil;
import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.UserInfoModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasePhotoCropFctivity and overrides its onPhotoCropped and getCropParams, which tie the
 * crop results to this fragment's avatar upload.
 */
public class AccountFragment_old extends BasePhotoCropFctivity {
	
	private ImageView ivAvatar;
	private TextView tvName,tvTotalAccount,tvUseableCash,tvBiddingAmount;
	private ListView listView;
	
	/**
	 * Holds the most recent cropped avatar; saveBitmapLocal compresses it and updateUserHead draws
	 * it once the server accepts the new URL.
	 */
	private Bitmap picBitmap;
	
	/**
	 * Request code for the album picker; the camera capture uses 128 instead.
	 */
	public static final int REQUEST_CROP = 127;	
	private Context context;
	/**
	 * A single instance whose uri is both the camera's output target and the source onPhotoCropped
	 * decodes, so both must stay the same object.
	 */
	CropParams mCropParams = new CropParams();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_account_old,container, false);
		// Kept as a field so the nested listeners and the upload callbacks can build intents and
		// toasts from it.
		context=this.getActivity();
		configView(view,"用户中心");
		ivAvatar=(ImageView) view.findViewById(R.id.ivAvatar);
		
		ivAvatar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				ChooseImgDialog.Builder builder=new ChooseImgDialog.Builder(AccountFragment_old.this.getActivity());
				builder.setAlbumClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context,SelectMainActivity.class);
						startActivityForResult(intent,REQUEST_CROP);
					}
				});
				builder.setCameraClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The camera writes its photo to mCropParams.uri, the same location
						// onPhotoCropped later reads.
						Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
						startActivityForResult(intent, 128);
					}
				});
				builder.create().show();
			}
		});
		tvName=(TextView) view.findViewById(R.id.tvName);
		listView=(ListView) view.findViewById(R.id.listView);
		
		tvTotalAccount=(TextView) view.findViewById(R.id.tvTotalAccount);
		tvUseableCash=(TextView) view.findViewById(R.id.tvUseableCash);
		tvBiddingAmount=(TextView) view.findViewById(R.id.tvBiddingAmount);
		
		Button btnLogout = (Button)view.findViewById(R.id.btnLogout);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
				// The positive button carries the cancel label and only dismisses; the negative
				// button carries the confirm label and performs the logout.
				builder.setTitle("提示").setMessage("确定退出登录?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the logged-in user and the default address first, so any receiver
						// of the broadcast sees the user already signed out.
						UserInfoModel.getInstance().clear();
						ArtApplication.getInstance().setDefaultAddress(null);
						android.content.Intent intent = new android.content.Intent("EXIT_LOGIN");
						getActivity().sendBroadcast(intent);
					}
				});
				AlertDialog dlg = builder.create();
				dlg.show();
			}
		});
		// Draws the cached singleton values right away, before any network reload has finished.
		updateUI();
		mTitleBar.setRightButtonIcon(R.drawable.icon_setting,new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(AccountFragment_old.this.getActivity(),ModifyUserInfoActivity.class);
				AccountFragment_old.this.startActivity(intent);
			}
			
		});
		return view;
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Only request code 11100 triggers a reload here, and that reload shows the loading
		// indicator; all codes go to super first.
		if (requestCode == 11100) {
			loadData(true);
		}
	}
	/**
	 * Saves picBitmap to a file, then posts it as "imgFile" with a 30-second timeout. A reply is
	 * parsed as JSON, and data[0].pictureUrl goes to updateUserHead. A null file, a failed request
	 * or a FileNotFoundException from req.put each show the failure toast. A JSON parse error is
	 * only printed, so the user gets no message.
	 */
	private void uploadImageUseX() {
		try {
			ArtRequestParams req = new ArtRequestParams();
			File imgFile = saveBitmapLocal(picBitmap);
			if (imgFile == null) {
				Toast.makeText(context, "更改头像失败", Toast.LENGTH_LONG).show();
				return;
			}
			req.put("imgFile", imgFile);
			String url = "http://www.shop.example/app/uploadImg";
			
			AsyncHttpClient client = HttpUtil.getClient();
			client.setTimeout(30000);
			client.post(url, req, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// 获取返回json
					try {
						String str = new String(responseBody);
						JSONObject object = new JSONObject(str);
						
						updateUserHead(((JSONObject)object.getJSONArray("data").get(0)).getString("pictureUrl"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(context, "更改头像失败", Toast.LENGTH_LONG).show();
				}
			});
		} catch (FileNotFoundException e1) {
			Toast.makeText(context, "更改头像失败", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Second step of the avatar change: posts userId and the uploaded headUrl. Both outcomes hide
	 * the loading indicator. The singleton and the avatar view change only when the reply's
	 * "Status" is 0; any other status and any HTTP failure leave the old avatar without a message.
	 */
	private void updateUserHead(final String url){
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", UserInfoModel.getInstance().getId() + "");
		params.addBodyParameter("headUrl", url);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/app/updateUserHearurl", params,
				new RequestCallBack<Object>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				hideLoading();
			}
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				hideLoading();
				try {
					String reult = responseInfo.result+"";
					JSONObject object = new JSONObject(reult);
					if(object.getInt("Status")==0){
						UserInfoModel.getInstance().setHeadPortraitUrl(url);
						// Shows the local bitmap as a circle instead of reloading it from url, so
						// no second download is needed.
						ivAvatar.setImageBitmap(CommonUtils
								.toCircle(picBitmap, 0));
						Toast.makeText(getActivity(), "更改头像成功", Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Writes picBitmap, not its argument, as a JPEG at quality 80 to imageCache/test.jpg under
	 * external storage, creating the folder if needed. Every call overwrites that same file. The
	 * result is null when compress reports false or any exception is thrown.
	 */
	private File saveBitmapLocal(Bitmap img) {
		File file;
		File bitmapFile = new File(Environment.getExternalStorageDirectory(),
				"imageCache");
		if (!bitmapFile.exists()) {
			bitmapFile.mkdirs();
		}
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(bitmapFile
					.getPath() + "/test.jpg");
			if (!picBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream)) {
				return null;
			}
			outStream.close();
			System.out.println("saveBmp is here");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The returned File points at the path just written; it is reached only after a successful
		// compress.
		file = new File(bitmapFile.getPath() + "/test.jpg");
		return file;
	}
	/**
	 * The avatar is requested before the login check as well as inside it. Each request appends
	 * ".100x100" to the stored portrait URL.
	 */
	@Override
	public void onResume(){
		super.onResume();
		 
		ImageLoader.getInstance().displayImage(UserInfoModel.getInstance().getHeadPortraitUrl()+".100x100", ivAvatar, ArtApplication.getArgbDisplayOptions());
		if(UserInfoModel.getInstance().isLogin()){
			tvName.setText(UserInfoModel.getInstance().getNickname());
			ImageLoader.getInstance().displayImage(UserInfoModel.getInstance().getHeadPortraitUrl()+".100x100", ivAvatar, ArtApplication.getArgbDisplayOptions());
		}
		
		// Passes false, so this refresh shows no loading indicator and no error view.
		loadData(false);
	}
	/**
	 * Fetches the user-centre data by the current user id with caching disabled, deserialised as a
	 * UserInfoModel. On success the counts are merged into the singleton with updateCount,
	 * persisted with sync, and the screen redrawn. A null result changes nothing. A failure shows
	 * the retry view only when showLoading is true; tapping it calls loadData again with the same
	 * flag.
	 */
	private void loadData(final boolean showLoading){
		if(showLoading)showLoading();
		
		SHttpTask request = new SHttpTask(getActivity());
		request.setSerializeClass(UserInfoModel.class);
		request.setUrl("http://www.shop.example/app/findUserCenterInfo?userId=" + UserInfoModel.getInstance().getId());
		request.setCacheType(CacheType.DISABLE);
		request.setListener(new ITaskListener() {
			@Override public void onTaskFinished(Task task) {
				if(showLoading)hideLoading(); 
				UserInfoModel data = (UserInfoModel) task.getResult();
				if (data != null){
					UserInfoModel commonUser = UserInfoModel.getInstance();
					commonUser.updateCount(data);
					commonUser.sync();
					updateUI();
				}
			}
			@Override public void onTaskFailed(Task task) {
				if(showLoading){
					hideLoading();
					showEmpty("出错了，点击屏幕重新加载");
					mEmptyContainer.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View view) {
							loadData(showLoading);
						}
					});
				}
			}
		});
		request.start();
	}
	private void updateUI(){
		// Always two decimals and at least one integer digit: 1234.5 gives "1234.50" and 0 gives
		// "0.00".
		DecimalFormat df = new DecimalFormat("#0.00");
		tvTotalAccount.setText("￥"+df.format(UserInfoModel.getInstance().getTotalAccount()));
		tvUseableCash.setText("￥"+df.format(UserInfoModel.getInstance().getUseableCash()));
		tvBiddingAmount.setText("￥"+df.format(UserInfoModel.getInstance().getBiddingAmount()));
		tvName.setText(UserInfoModel.getInstance().getNickname());
		
		// Rebuilds the adapter on every call, so each redraw takes fresh counts from the
		// singleton.
		SectionListAdapter adapter = new SectionListAdapter(getActivity(), new AccountHeaderAdapter(getActivity(), new String[]{"我的竞买","我的订单","账户中心"}));
		List<NameValuePair> valueList = new ArrayList<NameValuePair>();
		// Each AccountListAdapter keeps the list it is given, so rows added after addSection still
		// reach it.
		adapter.addSection("我的竞买", new AccountListAdapter(getActivity(), valueList));
		valueList.add(new BasicNameValuePair("竞买中",""+UserInfoModel.getInstance().getPayingCount()));
		valueList.add(new BasicNameValuePair("待支付",""+UserInfoModel.getInstance().getWaitPayCount()));
		valueList.add(new BasicNameValuePair("待发货",""+UserInfoModel.getInstance().getNoLogisticCount()));
		valueList.add(new BasicNameValuePair("发货中",""+UserInfoModel.getInstance().getLogisticIngCount()));
		valueList.add(new BasicNameValuePair("已发货",""+UserInfoModel.getInstance().getHasLogisticCount()));
		
		List<NameValuePair> valueList1 = new ArrayList<NameValuePair>();
		adapter.addSection("我的订单", new AccountListAdapter(getActivity(), valueList1));
		valueList1.add(new BasicNameValuePair("待支付",""+UserInfoModel.getInstance().getNotPayCount()));
		valueList1.add(new BasicNameValuePair("待发货",""+UserInfoModel.getInstance().getWaitLogisticCount()));
		valueList1.add(new BasicNameValuePair("已发货",""+UserInfoModel.getInstance().getOrderHasLogisticCount()));
		
		List<NameValuePair> valueList3 = new ArrayList<NameValuePair>();
		adapter.addSection("账户中心",new AccountListAdapter(getActivity(),valueList3));
		// A null value hides the count badge; AccountListAdapter.getView treats null and "0" the
		// same way.
		valueList3.add(new BasicNameValuePair("我的账户",null));
		valueList3.add(new BasicNameValuePair("我的关注",""+UserInfoModel.getInstance().getCollectCount()));
		valueList3.add(new BasicNameValuePair("联系我们",null));
		
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// size the list to its full content height
		int totalHeight = 0;  
        for (int i = 0, len = adapter.getCount(); i < len; i++) {  
            View listItem = adapter.getView(i, null, listView);  
            // Measuring with 0, 0 passes unspecified specs, so each row reports its natural
            // height.
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();   
        }  
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // For example, three rows of 48px with 1px dividers give 144 + 2 * 1 = 146px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));  
        listView.setLayoutParams(params); 
		listView.setFocusable(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NameValuePair data = (NameValuePair)listView.getAdapter().getItem(position);
				// These fixed positions count one header row before each section. Auction rows are
				// 1–5, order rows 7–9, and account rows 11–13, with 0, 6 and 10 as headers.
				if(position == 1){
					Intent intent = new Intent(getActivity(),AuctionSaleingActivtity.class);
					getActivity().startActivity(intent);
				}else if(position == 2){
					Intent intent = new Intent(getActivity(),AuctionNoPayActivity.class);
					getActivity().startActivity(intent);
				}else if(position == 3){
					Intent intent = new Intent(getActivity(),AuctionNoLogisticActivity.class);
					// Auction rows pass isOrder 1 and type 1, while order rows pass isOrder 2 and
					// type 0; the target activities read these extras.
					intent.putExtra("isOrder", 1);
					intent.putExtra("type", 1);
					getActivity().startActivity(intent);
				}else if(position == 4){	
					Intent intent = new Intent(getActivity(), AuctionSendingActivity.class);
					intent.putExtra("isOrder", 1);
					intent.putExtra("type", 1);
					getActivity().startActivity(intent);
				}else if(position == 5){
					Intent intent = new Intent(getActivity(), AuctionReadyToActivity.class);
					intent.putExtra("isOrder", 1);
					intent.putExtra("type", 1);
					getActivity().startActivity(intent);
				}else if(position == 7){
					Intent intent=new Intent(getActivity(),OrderNoPayActivity.class);
					getActivity().startActivity(intent);
				}else if(position ==8){
					Intent intent = new Intent(getActivity(),AuctionNoLogisticActivity.class);
					intent.putExtra("isOrder", 2);
					intent.putExtra("type", 0);
					getActivity().startActivity(intent);
				}else if(position == 9){
					Intent intent = new Intent(getActivity(), AuctionReadyToActivity.class);
					intent.putExtra("isOrder", 2);
					intent.putExtra("type", 0);
					getActivity().startActivity(intent);
				}else{
					// Account rows match on a case-insensitive label or on their fixed position,
					// so either one is enough to open the screen.
					if(data.getName().equalsIgnoreCase("我的账户") ||position ==11){
						Intent intent = new Intent(getActivity(),AccountInfoActivity.class);
						getActivity().startActivity(intent);
					}else if(data.getName().equalsIgnoreCase("我的关注") || position == 12){
						Intent intent = new Intent(getActivity(),ArtUserConcernActivity.class);
						getActivity().startActivity(intent);
					}else if(data.getName().equalsIgnoreCase("联系我们") || position == 13){
						Intent intent = new Intent(getActivity(),ArtUserContactUsActivity.class);
						getActivity().startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Draws one section's label and count rows from the list it holds, reading the values at draw
	 * time.
	 */
	class AccountListAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		private List<NameValuePair> dataList;
		
		public AccountListAdapter(Context context,List<NameValuePair> dataList){
			inflater = LayoutInflater.from(context);
			this.dataList=dataList;
		}
		
		@Override public int getCount() {
			return dataList.size();
		}

		@Override public NameValuePair getItem(int position) {
			return dataList.get(position);
		}

		@Override public long getItemId(int position) {
			// Every row reports id 0, so callers must identify rows by position.
			return 0;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when no recycled view is given and caches the two TextViews in a
			// ViewHolder tag for reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_user_list, null);
				holder = new ViewHolder();
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			NameValuePair data = getItem(position);
			holder.tvTitle.setText(data.getName());
			// A value of null or "0" hides the badge. The visibility is set again on every bind,
			// because a recycled row may carry the opposite state.
			if(data.getValue() == null || data.getValue().equalsIgnoreCase("0")){
				holder.tvCount.setVisibility(View.GONE);
			}else{
				holder.tvCount.setVisibility(View.VISIBLE);
				holder.tvCount.setText(data.getValue());
			}
			return convertView;
		}
		class ViewHolder{
			TextView tvTitle,tvCount;
		}
	}
	
	/**
	 * Draws one row for each header string passed in, used as the section titles.
	 */
	class AccountHeaderAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private String[] headers;
		
		public AccountHeaderAdapter(Context context,String[] headers){
			mInflater = LayoutInflater.from(context);
			this.headers=headers;
		}
		@Override public int getCount() {
			return headers.length;
		}

		@Override public String getItem(int position) {
			return headers[position];
		}

		@Override public long getItemId(int position) {
			return 0;
		}
		/**
		 * Reuses convertView when given but looks up tvTitle again on every call, since no holder
		 * is kept.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_userlist_header,null);
			}
			
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvTitle.setText(getItem(position));
			
			return convertView;
		}
	}
	
	/**
	 * Decodes from mCropParams.uri rather than the uri argument, shows the result at once, and
	 * starts the upload before the server confirms it.
	 */
	@Override public void onPhotoCropped(Uri uri) {
		picBitmap = CropHelper.decodeUriAsBitmap(context, mCropParams.uri);
		ivAvatar.setImageBitmap(picBitmap);
		uploadImageUseX();
	}
	
	/**
	 * Returns the shared instance, so capture, crop and decode all use the same uri.
	 */
	@Override public CropParams getCropParams() {
		return mCropParams;
	}
}
