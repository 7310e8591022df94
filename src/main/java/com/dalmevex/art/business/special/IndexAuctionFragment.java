/*
 * Shows the auction home screen: a pull-to-refresh list whose header holds a banner slider and an
 * "all specials" link, and whose footer holds a grid of auctions. onCreateView builds the views
 * through configView and then starts two requests. LoadListGoodsIndex fetches the index model, and
 * its three lists feed bannerInit, auctionListInit and auctionGridViewInit. loadPrice refills the
 * shared ArtConf.oferPriceModels list. The adapters are bound once to the two list fields, so each
 * later load refills those lists in place and notifies the adapters instead of replacing the
 * lists.
 */
package com.dalmevex.art.business.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adpter.IndexGridViewAdapter;
import com.dalmevex.art.business.adpter.IndexListAdapter;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.common.ScrollGridView;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.data.GoodsIndex;
import com.dalmevex.art.data.OferPriceModel;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAuctionFragment extends ArtCommonFragment implements BaseSliderView.OnSliderClickListener {

    private SliderLayout mDemoSlider;
    private ListView scrollView;
    private ScrollGridView index_gridview;
    private PullToRefreshListView pull_scrollview;
    private View scrllview_view;
    private View scrllview_foot;
    /**
     * Root view inflated in onCreateView; bannerInit looks up the custom page indicator through
     * it.
     */
    private View view = null;
    private LinearLayout line_all_special;
    // 首页数据模型
    private GoodsIndex indexVoModel;

    private IndexListAdapter indexListAdapter;
    private Context context;
    /**
     * Backing list of indexListAdapter; it holds the SpecialModel rows from getAuctionSpecialList,
     * while auctionSpecialLists holds the AuctionList rows from getAuctionList.
     */
    private List<SpecialModel> auctionLists;
    private List<AuctionList> auctionSpecialLists;
    private IndexGridViewAdapter indexGridViewAdapter;
    private View banner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_auction_index, container, false);
        // Taken from the inflated view because configView and both adapters need a context before
        // the fragment has loaded anything.
        context = view.getContext();
        // Both lists must exist before configView, because the adapters are created over these
        // same instances and later loads only clear and refill them.
        auctionLists = new ArrayList<>();
        auctionSpecialLists = new ArrayList<>();
        configView(view, "拍卖");
        // The first load passes true, so the loading overlay shows and bannerInit also applies the
        // one-time slider setup.
        LoadListGoodsIndex(true);
        loadPrice();
        return view;
    }

    /**
     * Hides the title text in favour of the logo image, attaches the header and footer to the
     * inner ListView, wires every click and refresh listener, and binds both adapters last.
     */
    @SuppressLint("NewApi")
    @Override
    protected void configView(View view, String title) {
        super.configView(view, title);
        mTitleBar.getTextTitle().setVisibility(View.GONE);
        mTitleBar.getImageIconButton().setVisibility(View.VISIBLE);
        mTitleBar.getImageIconButton().setImageResource(R.drawable.artmall_logo_text);
        pull_scrollview = (PullToRefreshListView) view.findViewById(R.id.pull_scrollview);
        // The pull-to-refresh widget wraps a plain ListView; headers, dividers and item clicks are
        // all configured on that inner list.
        scrollView = pull_scrollview.getRefreshableView();
        scrllview_view = LayoutInflater.from(context).inflate(R.layout.pull_index_head, null);
        scrllview_foot = LayoutInflater.from(context).inflate(R.layout.pull_index_foot, null);
        banner = scrllview_view.findViewById(R.id.banner);
        // The header and footer are added before setAdapter below, which older Android versions
        // require.
        scrollView.addHeaderView(scrllview_view);
        // The footer is added as not selectable, so taps on the grid area never reach the list's
        // item click listener.
        scrollView.addFooterView(scrllview_foot, null, false);
        scrollView.setDivider(getResources().getDrawable(R.drawable.dash_line));
        // The divider height of 2 dp is converted to pixels for the current screen density.
        scrollView.setDividerHeight(DensityUtil.dip2px(context, 2));
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setFooterDividersEnabled(false);
        scrollView.setHeaderDividersEnabled(false);
        scrollView.setScrollingCacheEnabled(false);
        line_all_special = (LinearLayout) scrllview_view.findViewById(R.id.line_all_special);
        index_gridview = (ScrollGridView) scrllview_foot.findViewById(R.id.index_gridview);
        mDemoSlider = (SliderLayout) scrllview_view.findViewById(R.id.slider);
        scrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions count the header row, so the item is read through the list's own
                // wrapping adapter; the header carries no data and yields null. With one header,
                // position 1 maps to auctionLists.get(0).
                if (scrollView.getAdapter().getItem(position) == null) {
                    return;
                }
                Intent intent = new Intent(context, SpecialListActivity.class);
                intent.putExtra("auctionType", 0);
                intent.putExtra("specialModel", (SpecialModel) scrollView.getAdapter().getItem(position));
                context.startActivity(intent);
            }
        });
        index_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(context, AuctionDetailActivity.class);
                // Grid positions index the grid's own list, which holds the rows it displays.
                intent.putExtra("auctionId", auctionSpecialLists.get(position).getId());
                startActivity(intent);
            }
        });
        line_all_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpecialActivity.class);
                startActivity(intent);

            }
        });
        // A pull-down reloads the index without the loading overlay; a pull-up does nothing.
        pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadListGoodsIndex(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Both adapters wrap the field lists, which is what lets auctionListInit and
        // auctionGridViewInit update the screen by mutating them.
        indexListAdapter = new IndexListAdapter(auctionLists, context);
        scrollView.setAdapter(indexListAdapter);
        indexGridViewAdapter = new IndexGridViewAdapter(auctionSpecialLists, context);
        index_gridview.setAdapter(indexGridViewAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible period is one analytics
        // page view.
        MobclickAgent.onPageStart(getResources().getString(R.string.umeng_page_special));
    }


    /**
     * isShowLoadIng is true for the first load and for a retry, and false for a pull-down; it
     * decides both whether the overlay shows and whether the slider is restyled.
     */
    private void LoadListGoodsIndex(final boolean isShowLoadIng) {
        if (isShowLoadIng) {
            showLoading();
        }
        // ----调用http请求获取json数据
        SHttpTask requestTask = new SHttpTask(this.getActivity());
        requestTask
                .setUrl("https://www.lotshop.example/app/listAuctionIndex");
        // Caching is disabled so every index load goes to the network, unlike loadPrice, which
        // uses the normal cache.
        requestTask.setCacheType(CacheType.DISABLE);
        requestTask.setSerializeClass(GoodsIndex.class);
        requestTask.setListener(new ITaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                // 移除等待动画和修改更新标志
                hideLoading();
                // The overlay and the pull header are both reset, whichever way the load was
                // started.
                pull_scrollview.onPullDownRefreshComplete();
                // The model is kept in a field so that onSliderClick can map a slide index back to
                // its banner.
                indexVoModel = (GoodsIndex) task.getResult();
                bannerInit(indexVoModel.getSpecialBannerList(), isShowLoadIng);
                auctionListInit(indexVoModel.getAuctionSpecialList());
                auctionGridViewInit(indexVoModel.getAuctionList());
            }

            @Override
            public void onTaskFailed(Task task) {
                // 移除等待动画和修改更新标志
                hideLoading();
                pull_scrollview.onPullDownRefreshComplete();
                // On failure the page is replaced by a retry prompt, and tapping it reloads with
                // the overlay shown.
                showEmpty("点击屏幕重试", true, new ArtCommonActivity.EmptyClickActionListener() {
                    @Override
                    public void clickAction() {
                        LoadListGoodsIndex(true);
                    }
                });
            }
        });
        requestTask.start();

    }

    /**
     * A null list leaves the current rows shown; an empty list clears them.
     */
    private void auctionListInit(List<SpecialModel> auctionSpecialLists) {
        if (auctionSpecialLists != null) {
            auctionLists.clear();
            auctionLists.addAll(auctionSpecialLists);
            indexListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same refill rule as auctionListInit, applied to the footer grid.
     */
    private void auctionGridViewInit(List<AuctionList> auctionLists) {
        if (auctionLists != null) {
            this.auctionSpecialLists.clear();
            this.auctionSpecialLists.addAll(auctionLists);
            indexGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty banner list hides the whole banner area without touching the old slides.
     * Otherwise every slide is rebuilt, and each slide's bundle records its list index under
     * "extra" for onSliderClick.
     */
    private void bannerInit(List<SpecialBanner> topicVoModels, boolean isShow) {
        if (topicVoModels == null || topicVoModels.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        mDemoSlider.removeAllSliders();
        banner.setVisibility(View.VISIBLE);

        mDemoSlider.removeAllSliders();
        for (int i = 0; i < topicVoModels.size(); i++) {
            // 实例化TextSliderView
            TextSliderView textSliderView = new TextSliderView(context);
            // 初始化一个幻灯片
            textSliderView.description("")
                    .image(topicVoModels.get(i).getBannerUrl() + ".560x446")
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putInt("extra", i);
            // 将幻灯页添加到幻灯容器
            mDemoSlider.addSlider(textSliderView);
        }
        // Transformer, indicator, start page and the 3000 passed to setDuration are applied only
        // on loads with isShow true, not on a pull-down refresh.
        if (isShow) {
            // 设置幻灯片的动画特效
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            // 设置页码的位置样式
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            // 设置自定义页码View的ID
            mDemoSlider.setCustomIndicator((PagerIndicator) view.findViewById(R.id.custom_indicator));
            // 设置开始页为0
            mDemoSlider.setCurrentPosition(0);
            // 自动滚动
            mDemoSlider.setDuration(3000);
        }
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        try {
            // The stored index is used against the banner list of the most recent load.
            int sliderPage = slider.getBundle().getInt("extra");
            // Without a loaded model or with no banners there is nothing to open, so the click is
            // ignored.
            if (indexVoModel == null || indexVoModel.getSpecialBannerList() == null || indexVoModel.getSpecialBannerList().size() <= 0) {
                return;
            }
            SpecialBanner model = indexVoModel.getSpecialBannerList().get(sliderPage);
            SpecialModel specialModel = new SpecialModel();
            // Banners of type "52" open their link in a web activity; every other type is turned
            // into a SpecialModel for the special list screen.
            if (model.getBannerType().equals("52")) {
                Intent intent = new Intent(getActivity(), ArtBannerWebActivity.class);
                intent.putExtra("bannerLink", model.getLinkUrl());
                getActivity().startActivity(intent);
            } else {
                // The special's id is the last path segment of the link, or 0 without a link; name,
                // description and picture are always copied from the banner.
                if (model.getLinkUrl() == null || model.getLinkUrl().equals(""))
                    specialModel.setId(0);
                else
                    specialModel.setId(Integer.parseInt(model.getLinkUrl().split("/")[model.getLinkUrl().split("/").length - 1]));
                // Example: the link "x/special/123" splits to the last segment "123" and gives id
                // 123. A trailing slash is dropped by split. A non-numeric segment, or an index
                // past the end of a shorter banner list, throws and is caught below, so nothing
                // opens.
                specialModel.setName(model.getSubject());
                specialModel.setDescription(model.getRemark());
                specialModel.setSpecialAdPictureUrl(model.getBannerUrl());

                Intent intent = new Intent(getActivity(), SpecialListActivity.class);
                intent.putExtra("auctionType", 0);
                intent.putExtra("specialModel", specialModel);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.umeng_page_special));
    }

    /**
     * The price list is cleared as soon as a response arrives, so a null result leaves it empty,
     * while a failed request leaves its previous contents untouched.
     */
    private void loadPrice() {
        SHttpTask task = new SHttpTask(this.getActivity());
        task.setUrl("https://www.lotshop.example/app/findRaiseList");
        // Unlike the index request, this one may be served from the cache.
        task.setCacheType(CacheType.NORMAL);
        task.setSerializeClass(OferPriceModel.class);
        task.setListener(new ITaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                ArtConf.oferPriceModels.clear();
                if (task == null || task.getResult() == null)
                    return;
                // The result is added as a whole collection to the list that ArtConf shares with
                // the rest of the app.
                ArtConf.oferPriceModels.addAll((Collection<? extends OferPriceModel>) task.getResult());
            }

            @Override
            public void onTaskFailed(Task task) {

            }
        });
        task.start();
    }
}
