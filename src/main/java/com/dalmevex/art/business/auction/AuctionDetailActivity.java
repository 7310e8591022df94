/*
 * Shows one auction lot, named by the auctionId intent extra, and lets a logged-in user bid on it
 * while following live price changes. loadDetail fetches the lot over HTTP into an
 * AuctionDetailModel, and showDetail fills pictures, description and price history, then picks a
 * layout from the numeric status. A socket.io connection carries live data: handleBoardcast and
 * handleProxyMessage parse its payloads, update the shared fields currentPrice, proxyPrice,
 * highestBidder and proxyWinning, and post numeric codes to messageHandler. After a bid,
 * broadcastAuction sends the outcome back over the socket. The plus and minus buttons step the
 * typed price by the raise range from getRaiseRange2, and onDestroy stops the handler, the socket
 * and the web view.
 */
package com.dalmevex.art.business.auction;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.business.art.ArtPicViewItem;
import com.dalmevex.art.common.ArtHideTitleCommonActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.ExtendedWebView;
import com.dalmevex.art.core.util.BitmapUtil;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.Logger;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionDetailModel;
import com.dalmevex.art.data.AuctionPicModel;
import com.dalmevex.art.data.AuctionPriceListModel;
import com.dalmevex.art.data.BidResult;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.data.UserQuotaModel;
import com.dalmevex.lib.ShareHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class AuctionDetailActivity extends ArtHideTitleCommonActivity implements View.OnClickListener {

	private Button bidButton;
	private Button proxyButton;

	private TextView timeText;
	RelativeLayout bidLayout;
	int auctionType;

	PullToRefreshLayout refreshLayout;
	PullableScrollView scrollView;

	private ExtendedWebView introWebView;
	private TextView detailText;

	private LinearLayout priceLayout;
	private TextView warnText;

	private TextView currentPriceText;
	private TextView startPriceText;
	private TextView incrementText;
	private TextView buyText;

	RelativeLayout toolLayout;
	private TextView statePriceText;
	private Button stateButton;
	ImageView picImage;

	private AlertDialog dialog;
	/**
	 * True while the user's proxy (maximum) bid leads; set together with highestBidder from a bid
	 * status or a broadcast.
	 */
	private boolean proxyWinning;
	/**
	 * True while this user holds the top bid by any means; cleared when a broadcast names another
	 * bidder.
	 */
	private boolean highestBidder;

	boolean autoBidEnabled;

	/**
	 * Suggested next price written into the bid field by refreshBidPrice: either current price
	 * plus raise range, or the user's proxy maximum while it leads.
	 */
	double proxyPrice;
	double loadedPrice;
	/**
	 * Latest known price, overwritten by every broadcast for this auction and sent back out in
	 * broadcasts.
	 */
	double currentPrice;
	double quotaLimit;
	double proxyMaxPrice;
	/**
	 * Bid count, taken from each incoming broadcast and echoed in outgoing ones.
	 */
	int auctionTimes;
	/**
	 * Looks up the raise step for a price in the tiers of ArtConstants.offerPrices, where a tier
	 * matches when lowLimit <= price < upperLimit. The loop does not stop early, so if tiers
	 * overlap the last match wins; if none matches, 100 is returned. Example: with a tier [1000,
	 * 10000) of step 200, a price of 5000 gives 200, while 10000 falls outside that tier.
	 */
	private int getRaiseRange2(double totalPrice) {
		int raiseRange = 100;//默认为100
		for(int i=0;i<ArtConstants.offerPrices.size();i++){
			if(totalPrice>=ArtConstants.offerPrices.get(i).getLowLimit()&&totalPrice<ArtConstants.offerPrices.get(i).getUpperLimit()){
				raiseRange = ArtConstants.offerPrices.get(i).getRaiseRange();
			}
		}
		return raiseRange;
	}

	SocketIOClient socketClient;

	private String auctionId;
	AuctionDetailModel detail;

	AuctionPriceSection priceView;

	SwipeView picSwipeView;

	EditText bidPriceInput;

	/**
	 * Binds the views, then starts the first detail load with the loading overlay and opens the
	 * socket. The load and the socket start before the refresh layout is bound.
	 */
	private void initViews() {
		titleBar.getRightTitleButton().setVisibility(View.VISIBLE);
		titleBar.setRightButtonIcon(R.drawable.btn_share_white, new BidButtonClickListener(this));
		titleBar.setLeftButton(R.drawable.btn_back_white, new BackButtonClickListener(this));

		bidLayout = (RelativeLayout) findViewById(R.id.bidLayout);
		bidButton = (Button) findViewById(R.id.btnBid);

		bidPriceInput = (EditText) findViewById(R.id.tvBidPrice);

		introWebView = (ExtendedWebView) findViewById(R.id.web_introduce);
		detailText = (TextView) findViewById(R.id.tv_detail);

		currentPriceText = (TextView) findViewById(R.id.tv_auctioning_current_price);

		timeText = (TextView) findViewById(R.id.tv_auction_time);
		warnText = (TextView) findViewById(R.id.tv_auctioning_wran);
		picImage = (ImageView) findViewById(R.id.image_page);

		stateButton = (Button) findViewById(R.id.btn_state);
		statePriceText = (TextView) findViewById(R.id.tv_state_Price);
		toolLayout = (RelativeLayout) findViewById(R.id.layoutTool);

		priceLayout = (LinearLayout) findViewById(R.id.layout_price);

		winText = (TextView) findViewById(R.id.tvWin);

		loadDetail(true);
		connectSocket();

		scrollView = (PullableScrollView) findViewById(R.id.special_scrollview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_root);
		refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));

		warnText.setOnClickListener(this);
	}

	protected float bidStep = 0.0f;
	protected float bidStepMax = 0.0f;

	/** The typed bid price, or null, with 请输入出价 shown, when the field holds no number. */
	Float typedBidPrice() {
		try {
			return Float.parseFloat(bidPriceInput.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入出价", Toast.LENGTH_LONG).show();
			return null;
		}
	}

	/**
	 * Posts a form-encoded bid for this auction with the user's nickname and id; the reply is
	 * parsed into BidResult and handled by BidTaskCallback.
	 */
	void placeBid(float bidPrice) {
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.bidhouse.example/app/insertBidPrice");
		FormEntity body = null;
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("auId", auctionId));
			pairs.add(new BasicNameValuePair("bidPrice", "" + bidPrice));
			pairs.add(new BasicNameValuePair("nickname", UserInfoModel.getInstance().getNickname()));
			pairs.add(new BasicNameValuePair("appId", "1"));
			pairs.add(new BasicNameValuePair("userId", UserInfoModel.getInstance().getId() + ""));
			body = new FormEntity(pairs);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		// If building the form entity threw, body stays null and no request is sent at all.
		if (body != null) {
			List<NameValuePair> headers = new ArrayList<NameValuePair>();
			headers.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
			task.setHeaders(headers);
			task.setTargetClass(BidResult.class);
			task.setBody(body);
			task.setUrl("POST");
			task.setListener(new BidTaskCallback(this));
			task.execute();
		}
	}

	/**
	 * The state argument is not read here. Logged-in users also get a win check with bidded set to
	 * false, and the base info block is emptied so no live price fields remain.
	 */
	private void showSoldState(int state) {
		if (UserInfoModel.getInstance().isLogin()) {
			checkBiddingWin(false);
		}

		// 成交价
		stateButton.setText("已成交");
		statePriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getTotalAmount()) + " (成交价)");

		warnText.setVisibility(View.GONE);

		// Locale.CHINA fixes the formatting locale so the end time does not follow the device
		// settings.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		timeText.setText("成交时间:" + sdf.format(detail.getEndAt()));

		if (UserInfoModel.getInstance().isLogin()) {
			currentPriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getTotalAmount()) + "(成交价)");
			currentPriceText.setOnClickListener(null);
		} else {
			currentPriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getTotalAmount()) + "(成交价)");
			currentPriceText.setOnClickListener(null);
		}
		((LinearLayout) findViewById(R.id.layoutBaseInfo)).removeAllViews();
	}

	/**
	 * Entry point for a loaded model; a null model only clears the detail field. Integer.parseInt
	 * on the status throws if the server sends a non-numeric status, and the click listeners for
	 * the stepper and bid buttons are attached only after the layout is chosen.
	 */
	void showDetail(AuctionDetailModel model) {
		this.detail = model;
		if (model != null) {

			initPics(model.getAuctionPicList());
			((TextView) findViewById(R.id.tvName)).setText(model.getName());
			setupDescription();

			// Seeds the bid field with the server's current price; later socket updates overwrite
			// it through refreshBidPrice.
			bidPriceInput.setText("" + model.getCurrentPrice());

			int state = Integer.parseInt(model.getStatus());
			switch (state) {
			case 2:
				// 拍卖中
				showOngoingInfo();
				break;
			case 3:
				// 已成交
				showSoldState(state);
				break;
			default:
				// 未开始、流拍
				showStateBanner(state);
				break;

			}
			findViewById(R.id.btnMinus).setOnClickListener(this);
			findViewById(R.id.btnPlus).setOnClickListener(this);
			findViewById(R.id.btnBid).setOnClickListener(this);
		}
	}

	/**
	 * Order matters: the price broadcast to everyone goes first, then the user's own status is
	 * emitted, with the current price as bid price and the bidPrice argument as the proxy price.
	 */
	void broadcastAuction(String bidPrice, String bidStatus, String bidUserId, List<AuctionPriceListModel> prices) {
		broadcastBid(bidUserId, prices);
		emitOwnBid(currentPrice + "", bidPrice, bidStatus);
	}

	/**
	 * Sends the auction's new state on the _boardcast event. A null bidUserId is sent as an empty
	 * string, and the price list key is left out when the list is null or empty. The object is
	 * wrapped in a one-element array, matching the way handleBoardcast reads index 0.
	 */
	private void broadcastBid(String bidUserId, List<AuctionPriceListModel> prices) {
		try {
			JSONObject json = new JSONObject();
			json.put("auctionId", auctionId);
			if (bidUserId != null) {
				json.put("bidUserId", bidUserId);
			} else {
				json.put("bidUserId", "");
			}
			if (prices != null && prices.size() > 0) {
				JSONArray priceArr = new JSONArray();
				for (AuctionPriceListModel price : prices) {
					priceArr.put(price.getJsonObject());
				}
				json.put("auctionPriceList", priceArr);
			}
			json.put("currentPrice", currentPrice + "");
			json.put("auctionTimes", auctionTimes + "");
			JSONArray data = new JSONArray();
			data.put(json);
			socketClient.emit("_boardcast", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a bid status for the current user. First it posts message 6 while the auction has
	 * status 2 and has not expired, otherwise 5. The suggested price defaults to current price
	 * plus raise range: with current price 5000 and a 200 step it becomes 5200. PROXY_HIGHEST
	 * replaces it with the proxy maximum. Any unrecognised status clears both flags, posts 5 again
	 * and, when the lot has no bids yet, suggests the current price itself. Message 0 is always
	 * posted last.
	 */
	void handleBidStatus(String bidStatus, boolean own, double proxyMaxPrice) {
		if (detail.getStatus().equals("2")&&!CommonUtils.isExpired(detail.getEndAt())) {
			messageHandler.sendEmptyMessage(6);
		} else {
			messageHandler.sendEmptyMessage(5);
		}

		proxyPrice = currentPrice + getRaiseRange2(currentPrice);
		if (bidStatus.equals("PROXY_HIGHEST")) {
			highestBidder = true;
			proxyWinning = true;
			this.proxyMaxPrice = proxyMaxPrice;
			proxyPrice = this.proxyMaxPrice;

		} else if (bidStatus.equals("HIGHEST")) {
			highestBidder = true;
			proxyWinning = false;
		} else if (bidStatus.equals("OUT")) {
			proxyWinning = false;
			highestBidder = false;
		} else {
			proxyWinning = false;
			highestBidder = false;

			if (detail.getAuctionPriceCount() == 0) {
				proxyPrice = currentPrice;
			}
			messageHandler.sendEmptyMessage(5);
		}
		messageHandler.sendEmptyMessage(0);
	}

	/**
	 * Builds the picture pager only once: when picSwipeView is already bound, later detail reloads
	 * leave the pictures as they are. Each picture path gets a fixed size suffix, and the page
	 * indicator starts at page 1 of the list size.
	 */
	private void initPics(List<AuctionPicModel> list) {
		if (picSwipeView == null) {
			picSwipeView = (SwipeView) findViewById(R.id.swipeView);
			picSwipeView.setOnTouchListener(new ScrollTouchListener(this));
			for (AuctionPicModel auctionPic : list) {
				ArtPicViewItem pic = (ArtPicViewItem) LayoutInflater.from(this).inflate(R.layout.item_pic_view, null);
				pic.setImageUrl(auctionPic.getPricturepath() + ".560x446");
				picSwipeView.addView(pic);
				pic.getImage().setOnClickListener(new ImagePreviewClickListener(this, list));
				picSwipeView.setOnPageChangedListener(new ImagePageChangeListener(this, list));
				BitmapUtil.setPageIndicator(1, list.size(), picImage);
			}
		}
	}

	/**
	 * Reads the first element of a socket payload and acts only when it carries a userId, the auId
	 * equals this auction and the userId equals the logged-in user's id. Any parse failure, such
	 * as a missing key or a non-numeric id or price, is caught and printed, and nothing changes.
	 */
	void handleProxyMessage(JSONArray datas) {
		try {
			JSONObject data = datas.getJSONObject(0);
			String auctionId = data.getString("auId");
			String proxyStatus = data.getString("bidStatus");
			String proxyPriceText = data.getString("proxyPrice");
			if (data.has("userId")) {
				String userId = data.getString("userId");
				if (auctionId != null && auctionId.equals(this.auctionId) && Integer.parseInt(userId) == UserInfoModel.getInstance().getId()) {
					handleBidStatus(proxyStatus, true, Double.parseDouble(proxyPriceText));
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Asks the server whether this user won the lot; the bidded flag is handed to the callback
	 * with the request.
	 */
	void checkBiddingWin(boolean bidded) {
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.bidhouse.example/app/isBiddingWin?userId=" + UserInfoModel.getInstance().getId() + "&auctionId=" + auctionId);
		task.setListener(new WinStatusTaskCallback(this, bidded));
		task.execute();
	}

	final void noop() {

	}

	/**
	 * State 1 shows the preview label; any other state reaching here is treated as a failed sale
	 * and hides the reminder and the countdown. Both price texts show the start price.
	 */
	void showStateBanner(int state) {
		if (state == 1) {
			// 暂无竞拍
			stateButton.setText("预展中");
		} else {
			// 拍卖终止，...
			stateButton.setText("已流拍");
			warnText.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
		}
		statePriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getStartPrice()) + " (起拍价)");
		// 当前价
		currentPriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getStartPrice()) + " (起拍价)");
		((LinearLayout) findViewById(R.id.layoutBaseInfo)).removeAllViews();

	}

	/**
	 * Sends the user's bid outcome on the _boardmyself event. Its keys auId, bidStatus, proxyPrice
	 * and userId are the ones handleProxyMessage reads back.
	 */
	private void emitOwnBid(String currentPrice, String proxyPrice, String bidStatus) {
		try {
			JSONObject data = new JSONObject();
			data.put("auId", auctionId);
			data.put("bidPrice", currentPrice);
			data.put("proxyPrice", proxyPrice);
			data.put("bidStatus", bidStatus);
			data.put("userId", UserInfoModel.getInstance().getId() + "");
			JSONArray datas = new JSONArray();
			datas.put(data);
			Logger.debug("socket", socketClient.isConnected() + "");
			socketClient.emit("_boardmyself", datas);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Handles a price broadcast. auctionTimes is parsed before the auction id is checked, so it is
	 * taken from any broadcast. For this auction, a non-empty bidUserId that is not the current
	 * user means someone else now leads. Message 3 is posted only when this user was leading just
	 * before. Both flags are then cleared and the suggestion moves to the new price plus its step.
	 * Message 0 follows for every broadcast on this auction.
	 */
	void handleBoardcast(JSONArray datas) {
		try {
			JSONObject data = datas.getJSONObject(0);
			String currentPriceText = data.getString("currentPrice");
			String auctionId = data.getString("auctionId");
			auctionTimes = Integer.parseInt(data.getString("auctionTimes"));
			if (auctionId != null && auctionId.equals(this.auctionId)) {
				// Parsed as a float and widened to double, so the price keeps only float
				// precision.
				currentPrice = Float.parseFloat(currentPriceText);

				String bidUserId = null;
				if (data.has("bidUserId")) {
					bidUserId = data.getString("bidUserId");
				}
				if (bidUserId != null && !bidUserId.equals("")) {
					if (!bidUserId.equals(UserInfoModel.getInstance().getId() + "")) {
						if (proxyWinning || highestBidder) {
							messageHandler.sendEmptyMessage(3);
						}
						highestBidder = false;
						proxyWinning = false;
						proxyPrice = currentPrice + getRaiseRange2(currentPrice);
					}
				}
				messageHandler.sendEmptyMessage(0);
			}
		} catch (JSONException exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Adds the userId query parameter only for logged-in users; a foreground load shows the
	 * loading overlay first.
	 */
	void loadDetail(boolean foreground) {
		if (foreground) {
			showLoading();
		}
		SHttpTask task = new SHttpTask(this);
		if (UserInfoModel.getInstance().isLogin()) {
			task.setTag("http://www.bidhouse.example/app/findAuctionInfo?auId=" + auctionId + "&userId=" + UserInfoModel.getInstance().getId());
		} else {
			task.setTag("http://www.bidhouse.example/app/findAuctionInfo?auId=" + auctionId);
		}
		task.setTargetClass(AuctionDetailModel.class);
		task.setListener(new AuctionDetailTaskCallback(this));
		task.execute();
	}

	final void updateBidButton() {
		if (proxyWinning) {
			bidButton.setText("更新代理价");
		} else if (highestBidder && !proxyWinning) {
			bidButton.setText("出代理价");
		} else if (!highestBidder && proxyWinning) {
			bidButton.setText("出价");
		} else {
			bidButton.setText("出价");
		}
	}

	TextView winText;

	/**
	 * Only states 1 and 2 change the reminder view; remindSet picks the icon and label. setBounds
	 * is required because setCompoundDrawables draws nothing for a drawable without bounds.
	 */
	void updateWarnIcon(int state) {
		if (state == 2) {
			if (remindSet) {
				Drawable img = getResources().getDrawable(R.drawable.icon_warn_end_scuess);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				warnText.setCompoundDrawables(null, img, null, null);
				warnText.setText("提醒成功");
			} else {
				Drawable img = getResources().getDrawable(R.drawable.icon_warn_end);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				warnText.setCompoundDrawables(null, img, null, null);
				warnText.setText("结束前提醒");
			}
		} else if (state == 1) {
			if (remindSet) {
				Drawable img = getResources().getDrawable(R.drawable.icon_warn_end_scuess);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				warnText.setCompoundDrawables(null, img, null, null);
				warnText.setText("提醒成功");
			} else {
				Drawable img = getResources().getDrawable(R.drawable.icon_warn_end);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				warnText.setCompoundDrawables(null, img, null, null);
				warnText.setText("开拍前提前我");
			}
		}
	}

	/**
	 * Keeps one dialog for the activity. buttonText is applied only when the dialog is first
	 * built; later calls just change title and message and reshow it if hidden.
	 */
	final void showDialog(String tip, String content, String buttonText) {
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(tip).setMessage(content).setPositiveButton(buttonText, new DialogRefreshListener(this));
			dialog = builder.create();
			dialog.show();
		} else {
			dialog.setTitle(tip);
			dialog.setMessage(content);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	final void refreshBidPrice() {
		// The (int) cast drops any fraction, so 5200.9 is shown as 5200.
		bidPriceInput.setText("" + (int) proxyPrice);
		if (proxyButton != null) {
			proxyButton.setVisibility(proxyWinning ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Acts only when auctionType is 2, and needs showOngoingInfo to have bound incrementText and
	 * buyText first, as those views come from the info block it inflates.
	 */
	final void refreshPriceViews() {
		if (auctionType == 2) {
			currentPriceText.setText("\u00A5" + ArtConstants.priceFormat.format(currentPrice) + " (当前价)");
			incrementText.setText("加价幅度：\u00A5" + getRaiseRange2(currentPrice));
			buyText.setText("竞拍额度：\u00A5" + ArtConstants.priceFormat.format(quotaLimit));

			priceView.loadPrices();
		}
	}

	/**
	 * Status 1 counts down to the start time and status 2 to the end time; any other status leaves
	 * the text as it was.
	 */
	final void refreshTimeText() {
		if (this.detail.getStatus().equals("1")) {
			timeText.setText("距  开  始: " + CommonUtils.formatRemainingOrange(detail.getStartAt()));
		} else if (this.detail.getStatus().equals("2")) {
			timeText.setText("距  结  束: " + CommonUtils.formatRemainingOrange(detail.getEndAt()));
		}
	}

	/**
	 * Replaces the base info block with a freshly inflated one and rebinds startPriceText,
	 * incrementText and buyText to it. The current price text uses the model's price, while the
	 * step uses the currentPrice field.
	 */
	@SuppressLint({ "InflateParams", "CutPasteId" })
	private void showOngoingInfo() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutBaseInfo);
		layout.removeAllViews();
		View info = LayoutInflater.from(this).inflate(R.layout.item_lots_base_state, null);
		startPriceText = (TextView) info.findViewById(R.id.tv_auctioning_start_price);
		incrementText = (TextView) info.findViewById(R.id.tv_auctioning_increment);

		buyText = (TextView) info.findViewById(R.id.tv_auctioning_buy);

		currentPriceText.setText("\u00A5" + ArtConstants.priceFormat.format(detail.getCurrentPrice()) + " (当前价)");
		startPriceText.setText("起拍价格：\u00A5" + ArtConstants.priceFormat.format(detail.getStartPrice()));
		incrementText.setText("加价幅度：\u00A5" + getRaiseRange2(currentPrice));
		buyText.setText("竞买额度：\u00A5" + ArtConstants.priceFormat.format(quotaLimit));

		layout.addView(info);
	}

	@SuppressLint("InflateParams")
	private void setupDescription() {
		if (detail.getDesc() != null && !detail.getDesc().equals("")) {
			detailText.setVisibility(View.GONE);
			introWebView.setVisibility(View.VISIBLE);
			introWebView.getSettings().setSupportZoom(false);
			introWebView.setFocusable(true);
			introWebView.loadDataWithBaseURL(null, detail.getDesc(), "text/html", "utf-8", null);
		} else {
			detailText.setVisibility(View.VISIBLE);
			introWebView.setVisibility(View.GONE);
			detailText.setText("暂无描述信息");
		}
		priceView = new AuctionPriceSection(this, auctionId, auctionType, priceLayout);
		priceView.loadPrices();
		priceLayout.setFocusable(false);
	}

	/**
	 * Does nothing for a guest; the quota result goes to UserQuotaTaskCallback.
	 */
	final void loadUserQuota() {
		SHttpTask task = new SHttpTask(this);
		if (UserInfoModel.getInstance().isLogin()) {
			task.setTag("http://www.bidhouse.example/app/findUseableAccount?userId=" + UserInfoModel.getInstance().getId());
			task.setTargetClass(UserQuotaModel.class);
			task.setListener(new UserQuotaTaskCallback(this));
			task.execute();
		}
	}

	/**
	 * Sends this auction's id, plus the user id when logged in, on _handshake. If the socket is
	 * missing or down, it reconnects instead, unless the activity has been destroyed.
	 */
	final void sendHandshake() {
		if (socketClient != null && socketClient.isConnected()) {
			try {
				JSONObject json = new JSONObject().put("auctionId", auctionId);
				if (UserInfoModel.getInstance().isLogin()) {
					json.put("userId", UserInfoModel.getInstance().getId());
				}
				socketClient.emit("_handshake", new JSONArray().put(json));
			} catch (JSONException exp) {
				exp.printStackTrace();
			}
		} else {
			if (!destroyed) {
				connectSocket();
			}
		}
	}

	/**
	 * A connected client is disconnected and dropped before a new connection starts;
	 * SocketConnectCallback receives the result.
	 */
	final void connectSocket() {

		if (socketClient != null && socketClient.isConnected()) {
			socketClient.disconnect();
			socketClient = null;
		}
		SocketIORequest request = new SocketIORequest("http://push.lotstream.example:8100");
		SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), request, new SocketConnectCallback(this));
	}

	/**
	 * Picks the share page from auctionType: 1, 2 and any other value each get their own page. The
	 * lot's picture with a fixed size suffix and its name are passed to ShareHelper.
	 */
	final void shareAuction() {
		String shareUrl = "";
		if (this.auctionType == 1) {
			// 预展中
			shareUrl = "http://www.bidhouse.example/wechat/selectAuctionsUnstartDetail?auctionId=" + auctionId;
		} else if (this.auctionType == 2) {
			// 拍卖中
			shareUrl = "http://www.bidhouse.example/wechat/selectAuctionsDetail?auctionId=" + auctionId;
		} else {
			// 已流拍,已成交
			shareUrl = "http://www.bidhouse.example/wechat/selectAuctionsHistoryDetail?auctionId=" + auctionId;
		}
		ShareHelper.share(this, detail.getPictureUrl() + ".350x350", detail.getName(), shareUrl, detail.getName(), null);
	}

	/**
	 * Sends type=1 to set a reminder when none is set and type=0 to cancel it. remindSet is not
	 * changed here.
	 */
	final void toggleRemind() {
		SHttpTask task = new SHttpTask(this);
		if (!remindSet) {
			task.setTag("http://www.bidhouse.example/app/setAndCancelRemind?auctionId=" + auctionId
					+ "&type=1&userId=" + UserInfoModel.getInstance().getId()+"&remindSource=1");
		} else {
			task.setTag("http://www.bidhouse.example/app/setAndCancelRemind?auctionId=" + auctionId
					+ "&type=0&userId=" + UserInfoModel.getInstance().getId()+"&remindSource=1");
		}
		task.setListener(new CollectTaskCallback(this));
		task.execute();
	}

	boolean remindSet = false;

	private boolean destroyed = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 999 reloads the detail without the loading overlay. Other codes go to the
		// share SSO handler when one is registered for them.
		if (requestCode == 999) {
			loadDetail(false);
		} else {
			UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	boolean fromAppWarn = false;

	/**
	 * The WARN_START_TIME broadcast is sent after the normal back handling, and only when the
	 * screen was opened with isIntoAppWarn set.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (fromAppWarn) {
			Intent intent = new Intent("WARN_START_TIME");
			sendBroadcast(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// Minus clamps to 10 for typed prices below 10. Otherwise it lowers by the step of the
		// typed price only while the result stays strictly above currentPrice. Example: current
		// 5000, typed 5400, step 200 gives 5200; typed 5200 would give 5000, so a toast is shown
		// instead.
		case R.id.btnMinus:
			Float typed = typedBidPrice();
			if (typed == null) {
				break;
			}
			float price = typed;
			if (price < 10) {
				bidPriceInput.setText("10");
			} else {
				if (currentPrice < (price - getRaiseRange2(price))) {
					bidPriceInput.setText("" + (int) (price - getRaiseRange2(price)));
				} else {
					Toast.makeText(this, "不能低于当前价", Toast.LENGTH_LONG).show();
				}
			}
			break;
		// Adds the step for the typed price and drops the fraction: 5200.7 with step 200 becomes
		// 5400.
		case R.id.btnPlus:
			typed = typedBidPrice();
			if (typed == null) {
				break;
			}
			price = typed;
			bidPriceInput.setText("" + (int) (price + getRaiseRange2(price)));
			break;
		// Both actions run only through requireLogin, which receives the callback for the bid or
		// the reminder.
		case R.id.btnBid:
			requireLogin(new LoginBidCallback(this));
			break;
		case R.id.tv_auctioning_wran:
			requireLogin(new LoginCollectCallback(this));
			break;
		}
	}

	Handler messageHandler = new DetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lots_detail1);
		// Without an auctionId the activity finishes before any view, request or socket is set up.
		auctionId = getIntent().getStringExtra("auctionId");

		fromAppWarn = getIntent().getBooleanExtra("isIntoAppWarn", false);
		if (auctionId == null) {
			finish();
		} else {
			initViews();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so no pending update reaches views after destruction. The
		// destroyed flag then stops sendHandshake from reconnecting.
		messageHandler.removeCallbacksAndMessages(null);
		destroyed = true;
		if (socketClient != null && socketClient.isConnected()) {
			socketClient.disconnect();
		}
		// Web view teardown errors are caught and printed so they cannot break onDestroy.
		try {
			introWebView.removeAllViews();
			introWebView.destroy();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
}
