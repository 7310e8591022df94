/*
 * Shows one artist's page: a header with name, avatar, work, follower and view counts and a follow
 * button, above a two-column grid of goods. onCreate reads artsId, builds the adapter over
 * goodsList, wires the views and sends the first detail request, whose response handler is given
 * this activity and the forceLoad flag. The follow state lives in isPraised: bindArtsInfo sets it
 * from the server data, attendArts picks the insert or delete request from it, and
 * updateAttendButton restyles the button to match. Refresh, grid item and description clicks go to
 * separate listener classes that hold this activity.
 */
package com.dalmevex.art.business.art;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.ShoppingCategoryAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.CircleImageView;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 艺作详情页
 */
public class ArtWorkDetailActivity extends ArtCommonActivity {
    PullToRefreshHeadFootGridView pullRefreshView;
    private GridViewWithHeaderAndFooter gridView;
    private View headView;
    private CircleImageView authorHeadImage;
    private TextView authorTitleText, workNumText, workBrowseText, attendButton, introduceText;
    TextView workFansText;
    private ShoppingCategoryAdapter commentAdapter;
    List<GoodsEntities> goodsList;
    /**
     * attendArts sends nothing while this or its arts info is null.
     */
    MerchantInfo merchantInfo;
    /**
     * Artist id from the launching intent; sent with every detail and follow request.
     */
    int artsId;

    /**
     * Page number sent as currentPage with every detail request; starts at 1.
     */
    int currentPage = 1;
    // tell if I am praised
    boolean isPraised = false;
    /**
     * Set from getArtsCollections on each forced bind, the same value written into workFansText.
     */
    int collectionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_work);
        // A missing artsId extra yields 0, which is still sent as the artsId parameter.
        artsId = getIntent().getIntExtra("artsId", 0);
        goodsList = new ArrayList<>();
        titleBar.setRightButtonIcon(R.drawable.auctiondetail_share_icon, new ShareClickListener2(this));
        titleBar.getTextTitle().setText("");
        // The adapter holds goodsList itself, so appending to that list and notifying is how the
        // grid grows.
        commentAdapter = new ShoppingCategoryAdapter(goodsList, this);
        // Views must exist before sendMerchantInfoRequest, because its response handler binds into the header
        // views.
        initViews();
        showLoading();
        sendMerchantInfoRequest(true);
    }


    /**
     * initailize
     */
    private void initViews() {
        pullRefreshView = (PullToRefreshHeadFootGridView) findViewById(R.id.refresh_view);
        gridView = pullRefreshView.getRefreshableView();
        headView = LayoutInflater.from(this).inflate(R.layout.item_art_head, null);
        gridView.addHeaderView(headView);

        authorHeadImage = (CircleImageView) headView.findViewById(R.id.image_author_head);
        authorTitleText = (TextView) headView.findViewById(R.id.tv_author_title);
        workNumText = (TextView) headView.findViewById(R.id.tv_work_num);
        workFansText = (TextView) headView.findViewById(R.id.tv_work_fans);
        workBrowseText = (TextView) headView.findViewById(R.id.tv_work_browse);
        attendButton = (TextView) headView.findViewById(R.id.tv_attend_user);
        introduceText = (TextView) headView.findViewById(R.id.tv_introduce);

        // Pull-up loading is turned off in favour of loading on scroll.
        pullRefreshView.setPullLoadEnabled(false);
        pullRefreshView.setScrollLoadEnabled(true);

        gridView.setSelector(R.color.white);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setScrollingCacheEnabled(false);
        gridView.setNumColumns(2);
        gridView.setAdapter(commentAdapter);
        // register the listener to refresh the view.
        pullRefreshView.setOnRefreshListener(new WorkDetailRefreshListener(this));
        gridView.setOnItemClickListener(new WorkItemClickListener(this));
        introduceText.setOnClickListener(new DescriptionClickListener(this));
    }

    /**
     * 绑定艺作信息
     *
     * @param merchantInfo
     */
    void bindArtsInfo(MerchantInfo merchantInfo, boolean forceLoad) {
        // A response without arts info changes nothing, not even the goods list.
        if (merchantInfo.getArtsInfo() == null) {
            return;
        }
        // forceLoad true rebinds the whole header; false only appends the new page of goods.
        if (forceLoad) {
            // A server value of 2 means followed; any other value, including 0, means not
            // followed.
            isPraised = merchantInfo.getArtsInfo().getIsParise() == 2;
            collectionCount = merchantInfo.getArtsInfo().getArtsCollections();
            updateAttendButton();
            authorTitleText.setText(merchantInfo.getArtsInfo().getName());
            workNumText.setText(merchantInfo.getArtsInfo().getArtsCounts() + "");
            workFansText.setText(merchantInfo.getArtsInfo().getArtsCollections() + "");
            workBrowseText.setText(merchantInfo.getArtsInfo().getPv() + "");
            ImageLoader.getInstance().displayImage(merchantInfo.getArtsInfo().getArtsUrl(), authorHeadImage, ArtApplication.getArgbDisplayOptions(), null);
            // The follow listener is attached only on a forced bind, so the button does nothing
            // until the first header data arrives.
            attendButton.setOnClickListener(new WorkDetailLoginClickListener(this));
        }
        // Goods are only appended here, never cleared, so each response adds its page to what the
        // grid already shows.
        goodsList.addAll(merchantInfo.getGoodsEntities());
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 加载
     *
     */
    void sendMerchantInfoRequest(boolean forceLoad) {
        ApiUrls apiUrls = new ApiUrls();
        // Anonymous requests omit userId; everything else in the request is the same.
        if (UserInfoModel.getInstance().isLogin()) {
            apiUrls.put("userId", UserInfoModel.getInstance().getId());
        }
        apiUrls.put("currentPage", currentPage);
        apiUrls.put("artsId", artsId);
        String url = apiUrls.findRecommendArtsDetailInfoUrl();
        Logger2.log("地址:" + url + "?" + apiUrls.toString());
        HttpClientHolder.requestGet(url, apiUrls, new MerchantInfoResponseHandler(this, forceLoad));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关注/取消关注
     */
    final void attendArts() {
        if (merchantInfo != null && merchantInfo.getArtsInfo() != null) {
            ApiUrls apiUrls = new ApiUrls();
            apiUrls.put("artsId", artsId);
            // userId is sent unconditionally here, unlike in sendMerchantInfoRequest.
            apiUrls.put("userId", UserInfoModel.getInstance().getId());
            String url;
            // The current state picks the request: followed sends delete, not followed sends
            // insert. isPraised itself is not flipped here.
            if (isPraised) {
                url = apiUrls.deleteCollectionUrl();
            } else {
                url = apiUrls.insertCollectionUrl();
            }
            Logger2.log("地址:" + url + "?" + apiUrls.toString());
            HttpClientHolder.requestGet(url, apiUrls, new WorkFollowResponseHandler(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 更新关注按钮
     */
    final void updateAttendButton() {
        if (isPraised) {
            attendButton.setBackgroundResource(R.drawable.bg_border_radius2dp_soild_80af8a);
            attendButton.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ok);
            // Left and right are both offset by 10dp, so the icon keeps its minimum width and sits
            // 10dp in from the left. setCompoundDrawables needs explicit bounds, unlike the
            // WithIntrinsicBounds variant, so skipping setBounds would leave the icon invisible.
            drawable.setBounds(DisplayUtils.dip2px(this, 10f), 0, drawable.getMinimumWidth() + DisplayUtils.dip2px(this, 10f), drawable.getMinimumHeight());
            attendButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            attendButton.setBackgroundResource(R.drawable.bg_border_radius2dp_line_80af8a);
            attendButton.setTextColor(getResources().getColor(R.color.bg_text_80af8a));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_add_attent);
            drawable.setBounds(DisplayUtils.dip2px(this, 10f), 0, drawable.getMinimumWidth() + DisplayUtils.dip2px(this, 10f), drawable.getMinimumHeight());
            attendButton.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
