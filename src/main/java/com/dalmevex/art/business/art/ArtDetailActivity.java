/*
 * The detail screen for one art post: its pictures, text, author, like and read counts, comments,
 * sharing, and edit and delete actions. onCreate reads the ArtsModel from the intent, works out
 * the starting like state, then calls initViews, bindData and updateLikeView in that order,
 * because bindData writes into the views that initViews looks up. It then counts a page view and
 * starts the picture and comment requests. Each listener class is built with this activity and
 * calls back into its package-level methods, such as toggleLike, loadComments, submitComment,
 * confirmDelete and deleteComment. The fields liked, likeCount, commentCount and commentTime are
 * the state those callbacks share.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCustomDialog;
import com.dalmevex.art.common.BaseListView;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtPicsModel;
import com.dalmevex.art.data.ArtsCommentModel;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class ArtDetailActivity extends ArtCommonActivity{
	
	static String TAG = "ArtDetailActivity" ;
	
	ArtsModel artsModel;
	List<ArtPicsModel> picList;
	List<ArtsCommentModel> comments;
	TextView commentCountView;
	EditText commentEdit;
	SwipeView pager;
	private TextView readCountView;
	/**
	 * Created empty in onCreate.
	 */
	List<Bitmap> bitmaps;
	BaseListView listView;
	private Button commentButton;
	private TextView likeCountView;
	private ImageView deleteButton;
	private ImageView editButton;
	private TextView tagView;
	private TextView contentView;
	/**
	 * The like total shown on screen. It starts from artsModel.getLikePv() and then changes only
	 * through changeLikeCount, without another server read.
	 */
	private int likeCount;
	View footerView;
	/**
	 * Chooses which endpoint toggleLike calls and which colour and icon updateLikeView shows.
	 */
	boolean liked;
	private ImageView likeImage;
	TextView countView;
	Context context;
	private RelativeLayout shareLayout;
	RelativeLayout shareSendLayout;
	ImageView headImage;
	private ImageView userStateView;
	private TextView userNameView;
	private LinearLayout editLayout;
	/**
	 * Starts from the post's getFansPv() value in bindData.
	 */
	int commentCount = 0;
	/**
	 * Null on the first comment load. When it is non-empty, loadComments adds it to the request as
	 * a time parameter.
	 */
	String commentTime = null;
	private RelativeLayout sinaShareLayout;
	private RelativeLayout qqWeiboShareLayout;
	private RelativeLayout qqShareLayout;
	private RelativeLayout weixinShareLayout;
	
	
	
	/**
	 * Created in onCreate just before the picture and comment requests start.
	 */
	protected DetailHandler helper;
	
	protected boolean checking;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {

		// The comment list is created here, so anything that adds comments depends on initViews
		// having run.
		comments = new ArrayList<ArtsCommentModel>();
		userStateView = (ImageView)findViewById(R.id.userStateIV);
		userNameView = (TextView)findViewById(R.id.userName);
		headImage = (ImageView) findViewById(R.id.headIV);
		RelativeLayout headLayout = (RelativeLayout)findViewById(R.id.headLayout);
		// Tapping the author header is handled by DetailUserCenterClickListener.
		headLayout.setOnClickListener(new DetailUserCenterClickListener(this));
		
		editButton = (ImageView) findViewById(R.id.editButton);
		editButton.setOnClickListener(new EditArtcleClickListener(this));
		
		deleteButton = (ImageView) findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		pager = (SwipeView) findViewById(R.id.artSwipeView);
		pager.setOnPageChangedListener(new PageChangedListener(this));
		
		tagView = (TextView) findViewById(R.id.tagTextView);
		contentView = (TextView) findViewById(R.id.contentTextView);
		
		listView = (BaseListView) findViewById(R.id.commentList);
		listView.setOnItemClickListener(new CommentItemClickListener(this));

		// The load_more footer is inflated without a parent and placed at the bottom of the
		// comment list.
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more,
				null);

		listView.addFooterView(footerView);

		commentCountView = (TextView) findViewById(R.id.commentPV);
		readCountView = (TextView) findViewById(R.id.readPV);
		likeCountView = (TextView) findViewById(R.id.likePV);
		likeImage = (ImageView) findViewById(R.id.likeIV);
		editLayout = (LinearLayout) findViewById(R.id.editLayout);
		shareLayout = (RelativeLayout) findViewById(R.id.share);
		shareSendLayout = (RelativeLayout) findViewById(R.id.shareSendLayout);

		// The share button is handled by ToggleVisibilityListener, which gets this activity and so
		// can reach shareSendLayout.
		shareLayout.setOnClickListener(new ToggleVisibilityListener(this));

		RelativeLayout likeLayout = (RelativeLayout) findViewById(R.id.likeLayout);
		likeLayout.setOnClickListener(new ActionClickListener(this));
		
		weixinShareLayout = (RelativeLayout) findViewById(R.id.weixinShare);
		weixinShareLayout.setOnClickListener(new WeixinShareListener(this));
		
		sinaShareLayout = (RelativeLayout) findViewById(R.id.sinaShare);
		sinaShareLayout.setOnClickListener(new DetailTabOneClickListener(this));
		
		qqWeiboShareLayout = (RelativeLayout) findViewById(R.id.qqweiboShare);
		qqWeiboShareLayout.setOnClickListener(new DetailTabTwoClickListener(this));
		
		qqShareLayout = (RelativeLayout) findViewById(R.id.qqShare);
		qqShareLayout.setOnClickListener(new DetailTabThreeClickListener(this));
		
		commentButton = (Button) findViewById(R.id.commentAction);
		commentButton.setOnClickListener(new DetailActionClickListener(this));
		
		commentEdit = (EditText) findViewById(R.id.commentContent);
		
		commentEdit.clearFocus();
		countView = (TextView) findViewById(R.id.countTV);
		
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {

		// The comment label uses getFansPv(), so a post with 5 gives the comment prefix followed
		// by 5. Read and like counts come straight from the model.
		commentCount = artsModel.getFansPv();
		commentCountView.setText("评论 " + commentCount);
		readCountView.setText("阅读 " + artsModel.getPv());
		likeCountView.setText("喜欢 " + artsModel.getLikePv());
		tagView.setText(artsModel.getGoodsCategories());
		contentView.setText(artsModel.getPictureDesc());
		userNameView.setText(artsModel.getUserName());
		if (artsModel.getUserUrl() != null && !artsModel.getUserUrl().equals("")){
			// The avatar goes through loadImage with a listener rather than straight into
			// headImage. The listener gets the loaded result, and an empty or null address falls
			// back to the large default head.
			ImageLoader.getInstance().loadImage(
					artsModel.getUserUrl() + ".100x100", new DetailImageListener(this));
		}else{
			headImage.setImageResource(R.drawable.default_head_large_background);
		}

		// The state icon is shown only when the user state is exactly "0".
		userStateView.setVisibility(artsModel.getUserState().equals("0") ? View.VISIBLE : View.GONE);
		
		// The edit and delete controls appear only when someone is logged in and their id equals
		// the post author's id.
		editLayout.setVisibility(UserInfoModel.getInstance().isLogin()
				&& UserInfoModel.getInstance().getId() == artsModel.getUserId()?
						View.VISIBLE : View.GONE);
	}

	/**
	 * 加载图片
	 */
	private void loadPictures() {

		// Shows the loading indicator and requests this post's pictures, parsed as ArtPicsModel.
		// DetailPicsTaskListener handles the response.
		showLoading();
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.gallery.example/app/findArtPictureList?artId="
				+ artsModel.getId());
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(ArtPicsModel.class);
		task.setListener(new DetailPicsTaskListener(this));
		task.execute();
	}

	/**
	 * 加载评论
	 */
	final void loadComments() {
		SHttpTask task = new SHttpTask(this);
		String url = "http://www.gallery.example/app/findCrimiList?artId=" + artsModel.getId();
		if (commentTime != null && !commentTime.equals("")){
			try {
				commentTime = URLEncoder.encode(commentTime, "UTF-8");
				url = url + "&time="+commentTime+"&state=0";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		task.setTag(url);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(ArtsCommentModel.class);
		task.setListener(new DetailCommentTaskListener(this));
		task.execute();
	}

	/**
	 * 点赞
	 */
	final void toggleLike() {
		if (UserInfoModel.getInstance().isLogin()) {
			SHttpTask httpTask = new SHttpTask(this);
			if (liked) {
				httpTask.setTag("http://www.gallery.example/app/deleteArtPraises?artId="
						+ artsModel.getId() + "&userId="
						+ UserInfoModel.getInstance().getId());
			} else {
				httpTask.setTag("http://www.gallery.example/app/inserArtPraises?artId="
						+ artsModel.getId() + "&userId="
						+ UserInfoModel.getInstance().getId());
			}
			httpTask.setCachePolicy(RequestMode.DISABLE);
			httpTask.setListener(new DetailLikeTaskListener(this));
			httpTask.execute();
		}
	}

	/**
	 * 浏览计数
	 */
	private void countPageView() {
		// Runs once per onCreate to add one read to the post. The response goes to
		// DetailNoOpTaskListener.
		SHttpTask httpTask = new SHttpTask(this);
		httpTask.setTag("http://www.gallery.example/app/updatePv?artId="
				+ artsModel.getId());
		httpTask.setCachePolicy(RequestMode.DISABLE);
		httpTask.setListener(new DetailNoOpTaskListener(this));
		httpTask.execute();
	}

	protected void updateLikeView() {
		likeCountView
				.setTextColor(getResources().getColor(this.liked ? R.color.red : R.color.grey));

		likeImage
				.setImageResource(this.liked ? R.drawable.forum_detail_liked_icon
						: R.drawable.forum_detail_like_icon);
	}

	/**
	 * Steps the local count by one and redraws the label, with no lower bound. From 3, an
	 * increment shows 4 and a decrement shows 2.
	 */
	protected void changeLikeCount(boolean increment) {
		if (increment)
			likeCount++;
		else
			likeCount--;
		likeCountView
				.setText("喜欢 " + likeCount);
	}

	/**
	 * 确认删除
	 */
	final void confirmDelete() {
		// The positive button goes to DetailConfirmClickListener and the negative button to
		// DismissDialogListener.
		ArtCustomDialog.Builder customBuilder = new ArtCustomDialog.Builder(this);
		customBuilder.setMessage("确定要删除这条艺论文章?");
		customBuilder.setPositiveButton("确定",
				new DetailConfirmClickListener(this));
		customBuilder.setNegativeButton("取消",
				new DismissDialogListener(this));

		customBuilder.create().show();
	}
	
	

	/**
	 * 删除艺论文章
	 */
	final void deleteComment() {
		// Sends the deleteArtCriti request with the post id and the post author's id taken from
		// artsModel, not the logged-in user's id. DeleteArtcleTaskListener handles the result.
		showLoading();
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.gallery.example/app/deleteArtCriti?artId="
				+ artsModel.getId() + "&userId=" + artsModel.getUserId());
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new DeleteArtcleTaskListener(this));
		task.execute();
	}
	
	/**
	 * 提交评论
	 */
	final void submitComment() {
		// When no one is logged in, it asks for a login with a callback to this activity and
		// returns without sending.
		if (!UserInfoModel.getInstance().isLogin()) {
			requireLogin(new ArtDetailCallback(this));
			return;
		}

		// 如果输入框中没有输入内容
		// 提示用户
		// 不把数据发送到服务器
		if (commentEdit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "请输入评论内容",
					Toast.LENGTH_LONG).show();
			return;
		}
		// A whitespace-only comment never gets this far. The trimmed text is sent as fansDesc,
		// together with the user id and the post id, as form fields.
		showProgressDialog("请稍候");
		SHttpTask task = new SHttpTask(this);
		task.setTag("http://www.gallery.example/app/inserCrimi");
		task.setUrl("POST");
		task.setBody(new FormEntity("userId", ""+
				UserInfoModel.getInstance().getId(), "artCriticismsId", ""+artsModel.getId(),
				"fansDesc", ""+commentEdit.getText().toString().trim()));
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new AddCommentTaskListener(this));
		task.execute();
		
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_art_detail);
		context = this;
		bitmaps = new ArrayList<Bitmap>();
		setTitleText("艺论详情");
		if (titleBar != null) {
			titleBar.setRightButtonIcon(R.drawable.forum_publish_carmea_icon,
					new DetailPublishClickListener(this));
		}
		// The post must be in the intent under this key, because the next line reads it right
		// away.
		artsModel = (ArtsModel) getIntent().getSerializableExtra(
				"com.dalmevex.art.bussiness.art");
		// A null, "0" or empty isLike means not liked, and any other value such as "1" means
		// liked.
		if (artsModel.getIsLike() == null || artsModel.getIsLike().equals("0") || artsModel.getIsLike().equals("")) {
			this.liked = false;
		} else {
			this.liked = true;
		}
		likeCount = artsModel.getLikePv();
		initViews();
		bindData();
		updateLikeView();
		countPageView();

		helper = new DetailHandler(this);
		loadPictures();
		loadComments();
	}

	/**
	 * Request 1001 just closes this screen. Request 101 also sets result 999 for the screen that
	 * opened this one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1001) {
			finish();
		}else if (requestCode == 101) {
			setResult(999);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	void updatePage(int index) {
		
	}

}
