/*
 * Shows one user's profile, chosen by the userId extra. It shows the name, avatar and a follow
 * button, hidden on the viewer's own profile. Four tab buttons, each with a count label, sit over
 * four swipe pages. showTab highlights a tab and loads its page. collectUser and cancelCollect
 * send follow and unfollow requests, and loadArtNum fetches the counts. Each reply goes to its own
 * listener class. Selecting an art opens ArtDetailActivity for it.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.data.UserNumModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

@SuppressWarnings("deprecation")
public class ArtUserCenterActivity extends ArtCommonActivity implements ArtSelectListener {
	private Context context;

	/**
	 * Profile owner's id from the intent. A missing extra reads as 0, and onCreate then finishes
	 * before building any views.
	 */
	int userId;
	private String userName;
	private String userUrl;

	ImageView headImage;
	private TextView userNameText;
	private ImageView userStateImage;

	Button concernButton;

	/**
	 * tabButtons and tabCounts share indexes: 0 arts, 1 likes, 2 fans, 3 concern. showTab also
	 * uses those indexes in its switch.
	 */
	List<Button> tabButtons;
	private List<TextView> tabCounts;
	TextView artsCountText;
	TextView likeCountText;
	TextView fansCountText;
	TextView concernCountText;

	// user center pages
	SwipeView swipeView;
	private UserCenterHandler pageCallback;

	private ArtListView artsPage;
	private ArtListView likesPage;
	ArtUserListView fansPage;
	ArtUserListView concernPage;

	boolean isCollected = false;

	int currentTab = 0;

	private void initViews() {
		headImage = (ImageView) findViewById(R.id.headIV);
		userNameText = (TextView) findViewById(R.id.userName);
		userStateImage = (ImageView) findViewById(R.id.userStateIV);

		userNameText.setText(userName);

		if (userUrl != null && !userUrl.equals("")) {
			ImageLoader.getInstance().displayImage(userUrl, headImage, new AvatarLoadingListener(this));
		}

		concernButton = (Button) findViewById(R.id.concernButton);
		// The follow button is hidden when the profile's userId equals the logged-in user's id,
		// and only the visible button gets a listener.
		if (UserInfoModel.getInstance().getId() == userId) {
			concernButton.setVisibility(View.GONE);
		} else {
			concernButton.setVisibility(View.VISIBLE);
			concernButton.setOnClickListener(new UserCenterFollowClickListener(this));
		}
		artsCountText = (TextView) findViewById(R.id.artsCount);
		likeCountText = (TextView) findViewById(R.id.likeCount);
		fansCountText = (TextView) findViewById(R.id.fansCount);
		concernCountText = (TextView) findViewById(R.id.concernCount);

		tabCounts = new ArrayList<TextView>();
		tabCounts.add(artsCountText);
		tabCounts.add(likeCountText);
		tabCounts.add(fansCountText);
		tabCounts.add(concernCountText);

		swipeView = (SwipeView) findViewById(R.id.swipeView);

		pageCallback = new UserCenterHandler(this);

		// Pages are added to the swipe view in tab order, so a page's position matches its tab
		// index.
		artsPage = new ArtListView(this, 0, userId,
				this);
		swipeView.addView(artsPage);

		likesPage = new ArtListView(this, 1,
				userId, this);
		swipeView.addView(likesPage);

		fansPage = new ArtUserListView(this, 2,
				userId, pageCallback);
		swipeView.addView(fansPage);

		concernPage = new ArtUserListView(this, 1,
				userId, pageCallback);
		swipeView.addView(concernPage);

		swipeView.setOnPageChangedListener(new UserCenterPageChangedListener(this));

		tabButtons = new ArrayList<Button>();
		tabButtons.add((Button) findViewById(R.id.artButton));
		tabButtons.add((Button) findViewById(R.id.likeButton));
		tabButtons.add((Button) findViewById(R.id.fansButton));
		tabButtons.add((Button) findViewById(R.id.concernSelectButton));

		// Runs after both tabButtons and tabCounts are filled, because showTab indexes both lists.
		// The first tab's arts start loading at once.
		selectTab(0);

		for (Button button : tabButtons) {
			button.setOnClickListener(new UserCenterTabClickListener(this));
		}

		loadArtNum();

	}

	private void selectTab(int index) {
		showTab(index);

	}

	final void collectUser() {
		// Both follow and unfollow refuse with an alert when not logged in. Otherwise they send
		// the viewer's id and the profile's id.
		if (!UserInfoModel.getInstance().isLogin()) {
			showAlert("提示", "您尚未登录");
		} else {
			SHttpTask task = new SHttpTask(this);
			task.setUrl("http://www.gallery.example/app/insetCollect?userId=" + UserInfoModel.getInstance().getId()
					+ "&collectionUserId=" + userId);
			task.setCachePolicy(RequestMode.DISABLE);
			task.setListener(new FollowTaskListener(this));
			task.execute();
		}

	}

	/**
	 * The matching button is selected and its count gets the red style; all others are deselected
	 * with the normal style. For an index outside 0–3 every tab ends deselected and no page loads.
	 */
	final void showTab(int index) {

		for (int i = 0; i < tabButtons.size(); i++) {

			if (i == index) {
				tabButtons.get(i).setSelected(true);
				tabCounts.get(i).setTextAppearance(ArtUserCenterActivity.this,
						R.style.redText);
			} else {
				tabButtons.get(i).setSelected(false);
				tabCounts.get(i).setTextAppearance(ArtUserCenterActivity.this,
						R.style.normalText);
			}

		}
		switch (index) {
		case 0:
			artsPage.loadArts();
			break;
		case 1:
			likesPage.loadArts();
			break;
		case 2:
			fansPage.loadData(true);
			break;
		case 3:
			concernPage.loadData(true);
			break;
		}
	}

	final void cancelCollect() {
		if (!UserInfoModel.getInstance().isLogin()) {
			showAlert("提示", "您尚未登录");
		} else {

			SHttpTask task = new SHttpTask(this);
			task.setUrl("http://www.gallery.example/app/deleteCollect?userId="
					+ UserInfoModel.getInstance().getId()
					+ "&collectionUserId=" + userId);
			task.setCachePolicy(RequestMode.DISABLE);
			task.setListener(new UnfollowTaskListener(this));
			task.execute();
		}

	}

	/**
	 * Adds the viewer's id as currentId only when logged in. The reply is parsed into UserNumModel
	 * for UserNumTaskListener.
	 */
	final void loadArtNum() {
		SHttpTask task = new SHttpTask(this);
		String url = "http://www.gallery.example/app/findArtNum?userId=" + userId;
		if (UserInfoModel.getInstance().isLogin()) {
			url += "&currentId=" + UserInfoModel.getInstance().getId();
		}
		task.setUrl(url);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(UserNumModel.class);
		task.setListener(new UserNumTaskListener(this));
		task.execute();
	}

	@Override
	public void onArtSelected(ArtsModel art) {
		Intent intent = new Intent(this, ArtDetailActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("com.dalmevex.art.bussiness.art", art);
		// With FLAG_ACTIVITY_CLEAR_TOP, a detail screen already in the task is brought forward and
		// the activities above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(extras);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_center);
		context = this;
		setTitleText("个人资料");

		userId = getIntent().getIntExtra("userId", 0);
		// Returning right after finish skips initViews, which would otherwise build pages and send
		// requests for user 0.
		if (userId == 0) {
			finish();
			return;
		}
		userName = getIntent().getStringExtra("userName");
		userUrl = getIntent().getStringExtra("userUrl");

				System.out.println("this is userid :" + userId
						+ "user name :" + userName + "userUrl :" + userUrl);

		initViews();
	}

}
