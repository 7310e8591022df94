/*
 * Builds the home screen: a swipeable banner strip with page dots, and three image buttons that
 * open the auction list. The buttons start AuctionListActivity with the same category name and an
 * empty pinyin, differing only in the status extra of 0, 1 or 2. requestSpecial fetches the banner
 * list, adds one banner view per entry to the SwipeView, and makes each banner open
 * SpecialListActivity. The special opened is the one whose id is parsed from that banner's link.
 */
package com.dalmevex.art.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionListActivity;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialModel;

import java.util.List;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * 首页
 *
 */
public class HomeFragment extends ArtCommonFragment {
    private SwipeView swipeView;
    private PageControl pageControl;
    private ImageView ivBidding;
    private ImageView ivWill;
    private ImageView ivDone;

    private List<SpecialBanner> bannerList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        swipeView = (SwipeView) view.findViewById(R.id.specialSwipeView);
        // Each page is made 40 narrower than the SwipeView's default page width.
        int pageWidth = swipeView.getPageWidth()-40;
        swipeView.setPageWidth(pageWidth);
        pageControl = (PageControl) view.findViewById(R.id.pageControl);
        swipeView.setPageControl(pageControl);

        ivBidding = (ImageView) view.findViewById(R.id.ivBidding);
        ivBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AuctionListActivity.class);
                intent.putExtra("categoryName", "竞拍");
                intent.putExtra("categoryPinyin", "");
                // Status 0, 1 and 2 on the three buttons choose which auction list the activity
                // shows; the other extras are the same for all three.
                intent.putExtra("status", 0);
                getActivity().startActivity(intent);
            }
        });
        ivWill = (ImageView) view.findViewById(R.id.ivWill);
        ivWill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AuctionListActivity.class);
                intent.putExtra("categoryName", "竞拍");
                intent.putExtra("categoryPinyin", "");
                intent.putExtra("status", 1);
                getActivity().startActivity(intent);
            }
        });
        ivDone = (ImageView) view.findViewById(R.id.ivDone);
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AuctionListActivity.class);
                intent.putExtra("categoryName", "竞拍");
                intent.putExtra("categoryPinyin", "");
                intent.putExtra("status", 2);
                getActivity().startActivity(intent);
            }
        });

        configView(view, "首页");

        return view;
    }

    private void requestSpecial() {
        // The loading indicator is hidden on every outcome below: a null result, after the loop,
        // or on failure.
        showLoading();

        SHttpTask requestTask = new SHttpTask(getActivity());
        requestTask.setUrl("http://www.auction-host.example/app/findspecialBanner");
        requestTask.setCacheType(CacheType.DISABLE);
        requestTask.setListener(new ITaskListener() {
            @Override
            public void onTaskFinished(Task task) {

                // The result is cast without a check. A null result skips all setup and only hides
                // the loading indicator.
                bannerList = (List<SpecialBanner>) task.getResult();

                if (bannerList != null) {
                    // There is one dot per banner, starting on the first. The red active dot is
                    // set only when at least one banner exists.
                    pageControl.setPageCount(bannerList.size());
                    pageControl.setCurrentPage(0);
                    if (bannerList.size() > 0)
                        pageControl.setActiveDrawable(getResources().getDrawable(R.drawable.inflator_red));

                    for (SpecialBanner banner : bannerList) {
                        SpecialBannerViewItem view = (SpecialBannerViewItem) getActivity().getLayoutInflater().inflate(R.layout.item_special_banner, null);
                        view.showSpecailBanner(banner);
                        // The banner is stored as the view's tag, so the click handler reads the
                        // banner of the view actually clicked.
                        view.setTag(banner);

                        swipeView.addView(view);
                        
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpecialBanner banner = (SpecialBanner) v.getTag();
                                SpecialModel specialModel = new SpecialModel();
                                specialModel.setName(banner.getSubject());
                                // the special's id is the last path segment of the link
                                if(banner.getLinkUrl() != null && !banner.getLinkUrl().equals("")){
                                    // Splits on / and takes the last piece, so a link ending in
                                    // /special/42 gives id 42. A trailing slash is dropped by
                                    // split, and a last piece that is not an integer makes
                                    // parseInt throw.
                                    specialModel.setId(Integer.parseInt(banner.getLinkUrl().split("/")[banner.getLinkUrl().split("/").length-1]));
                                }else{
                                    // A null or empty link falls back to id 0.
                                    specialModel.setId(0);
                                }
                                specialModel.setDescription(banner.getRemark());

                                Intent intent = new Intent(getActivity(),SpecialListActivity.class);
                                // SpecialListActivity receives auctionType 0 together with the
                                // SpecialModel built from the banner's subject, link id and
                                // remark.
                                intent.putExtra("auctionType", 0);
                                intent.putExtra("specialModel", specialModel);
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                    hideLoading();
                } else {
                    hideLoading();
                    return;
                }
            }

            @Override
            public void onTaskFailed(Task task) {
                hideLoading();
            }
        });
        requestTask.start();
    }

}
