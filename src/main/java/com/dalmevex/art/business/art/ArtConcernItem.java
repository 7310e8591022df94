/*
 * A list row that shows one user's avatar, name and a follow button, and sends follow or unfollow
 * requests for that user. onFinishInflate looks up the child views, so it must run before
 * setConcern, updateFans or bindView touch them. Call updateFans before bindView: it stores the
 * ArtFansModel that bindView, addCollect and removeCollect all read, and it sets the button state
 * and visibility. The listener objects get this item and handle clicks, image loads and request
 * results.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtFansModel;
import com.dalmevex.art.data.UserInfoModel;

public class ArtConcernItem extends RelativeLayout{
	
	
	private ImageView headImage;
	private TextView userNameView;
	Button concernButton;
	/**
	 * Whether the shown user is followed. Change it only through setConcern, which also switches
	 * the button background to match.
	 */
	private boolean concerned;
	private ArtFansModel fansModel;
	private Context context;
	UserCenterHandler handler;

	public ArtConcernItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArtConcernItem(Context context) {
		super(context);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Before inflation finishes these fields are null, so the button and text setters
		// elsewhere in this class fail if called earlier.
		headImage = (ImageView) findViewById(R.id.headIV);
		concernButton = (Button) findViewById(R.id.concentButton);
		userNameView = (TextView) findViewById(R.id.userName);
	}
	
	/**
	 * Sends a follow request built from the logged-in user's id and this row's user id, so
	 * fansModel must already be set. When no one is logged in, it only shows a toast and sends
	 * nothing. ConcernFollowTaskListener receives the response and is handed this item.
	 */
	final void addCollect() {
		
		if (UserInfoModel.getInstance().isLogin()) {
			SHttpTask httpTask = new SHttpTask(getContext());
			httpTask.setTag("http://www.gallery.example/app/insetCollect?userId="
					+ UserInfoModel.getInstance().getId() + "&collectionUserId="
					+ getFansModel().getUserId());
			System.out.println("this is url :"+ httpTask.getTag());
			httpTask.setCachePolicy(RequestMode.DISABLE);
			httpTask.setListener(new ConcernFollowTaskListener(this));
			httpTask.execute();
		} else {
			Toast.makeText(getContext(), "您尚未登录", Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * The unfollow counterpart of addCollect. It uses the same ids and the same login check, but a
	 * different endpoint, and ConcernCancelTaskListener handles the result.
	 */
	final void removeCollect() {

		if (UserInfoModel.getInstance().isLogin()) {
			SHttpTask httpTask = new SHttpTask(getContext());
			httpTask.setTag("http://www.gallery.example/app/deleteCollect?userId="
					+ UserInfoModel.getInstance().getId() + "&collectionUserId="
					+ getFansModel().getUserId());
			System.out.println("this is url :"+ httpTask.getTag());
			httpTask.setCachePolicy(RequestMode.DISABLE);
			httpTask.setListener(new ConcernCancelTaskListener(this));
			httpTask.execute();

		} else {
			Toast.makeText(getContext(), "您尚未登录", Toast.LENGTH_LONG).show();

		}
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setConcern(boolean concerned) {
		this.concerned = concerned;
		if (isConcerned()) {
			concernButton.setBackgroundResource(R.drawable.forum_cancel_concern);
		} else {
			concernButton
					.setBackgroundResource(R.drawable.forum_concern_button);
		}
	}

	public boolean isConcerned() {
		return concerned;
	}

	/**
	 * Needs updateFans first, because the first line reads the fans model. A non-empty avatar
	 * address gets the ".100x100" suffix, so "u/1" loads "u/1.100x100". A null or empty address
	 * shows the default head background instead.
	 */
	public void bindView() {
		userNameView.setText(getFansModel().getUserName());
		if (fansModel.getUserUrl() != null && !fansModel.getUserUrl().equals("")){
			ImageLoader.getInstance().displayImage(
					getFansModel().getUserUrl() + ".100x100", headImage, new ConcernImageListener(this));
		}else{
			headImage.setBackgroundResource(R.drawable.default_head_small_background);
		}
		// The model is stored on the button so the click listener can tell which user the button
		// belongs to.
		concernButton.setTag(getFansModel());
		concernButton.setOnClickListener(new ConcernClickListener(this));
	}

	/**
	 * Shows the button as "cancel" when isCollect is 1. It hides the button for the logged-in
	 * user's own row, or for a user already followed when this is not the like list. For example,
	 * isLike false with isCollect 1 hides it, while isLike true with isCollect 1 shows the cancel
	 * button.
	 */
	public void updateFans(ArtFansModel fansModel, boolean isLike) {
		this.fansModel = fansModel;
		// 自己或（非喜欢列表中）已关注的用户不显示关注按钮
		boolean hide = (!isLike && this.fansModel.getIsCollect() == 1)
				|| fansModel.getUserId() == UserInfoModel.getInstance().getId();
		setConcern(this.fansModel.getIsCollect() == 1);
		if (isConcerned()) {
			concernButton.setBackgroundResource(R.drawable.forum_cancel_concern);
		} else {
			concernButton
					.setBackgroundResource(R.drawable.forum_concern_button);
		}
		// INVISIBLE keeps the button's space in the layout, so hidden rows stay aligned with
		// visible ones.
		concernButton.setVisibility(hide?View.INVISIBLE:View.VISIBLE);
	}

	public ArtFansModel getFansModel() {
		return fansModel;
	}

	public UserCenterHandler getmHandler() {
		return handler;
	}

	public void setmHandler(UserCenterHandler mHandler) {
		this.handler = mHandler;
	}


}
