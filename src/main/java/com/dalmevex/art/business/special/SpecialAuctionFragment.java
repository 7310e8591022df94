/*
 * Shows auction listings on three swipeable pages, each tied by index to one navigation button,
 * and lets the user narrow them by category or keyword. On resume it fetches the category tree and
 * flattens it behind a leading no-filter entry for a popup list. The search screen, opened with
 * request code 888, and the popup callbacks set keyword and categoryPinyin, then ask for a reload
 * of the current page held in state. getSearchData queries the auction search endpoint and picks
 * which page to scroll to from the returned statuses. Two public static flags, isSearch and
 * isDetail, are cleared on resume.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;
import com.dalmevex.art.business.category.AuctionCategoryAdapter;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.ListPopupWindow;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.AuctionCategoryModel;
import com.dalmevex.art.data.AuctionModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * Acts as its own LeftAndRightImpi listener, so header presses and popup picks call back into
 * leftButton, rightButton and the categorg methods.
 */
public class SpecialAuctionFragment extends ArtCommonFragment implements
        LeftAndRightImpi {
    private View head_bar;
    private Context context;
    private ListPopupWindow listPopupWindow;
    private AuctionCategoryAdapter categoryAdapter;
    private List<AuctionCategoryModel> categoryList;
    /**
     * Pinyin of the chosen category; empty means no category filter, which is also what picking
     * the leading placeholder yields.
     */
    private String categoryPinyin = "";
    /**
     * Search text; cleared to null on resume unless a search was just started.
     */
    private String keyword = null;
    private ImageView artmall_logo;
    private SwipeView swipeView;
    private List<Button> naviList;
    /**
     * Index of the page shown, matching the button's position in naviList; updated on every page
     * change the swipe view reports.
     */
    private int state = 0;

    /**
     * Static, so shared by every instance; rightButton sets it before opening the search screen
     * and onResume clears it.
     */
    public static boolean isSearch = false;
    public static boolean isDetail = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 is the request code rightButton uses; resultCode is not checked, only that data came
        // back. The returned keyword replaces any category filter.
        if (requestCode == 888) {
            if (data != null) {
                keyword = data.getStringExtra("keyword");
                categoryPinyin = "";
                getSearchData();
                reloadSearchOrKeywordData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_special, container,
				false);
		head_bar = view.findViewById(R.id.head_bar);
		context = view.getContext();
		configView(view, "拍卖");
        artmall_logo = (ImageView)view.findViewById(R.id.artmall_logo);
        // The title text is hidden and the logo shown in its place; this must follow configView,
        // which sets up the header views.
        mTitle.setVisibility(View.GONE);
        artmall_logo.setVisibility(View.VISIBLE);
		return view;
	}

    private void loadCategory() {
        showLoading();
        SHttpTask task = new SHttpTask(getActivity());
        task.setUrl("http://www.shop.example/app/findCatList");
        task.setCacheType(CacheType.NORMAL);
        task.setSerializeClass(AuctionCategoryModel.class);
        task.setListener(new ITaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                hideLoading();
                List<AuctionCategoryModel> categoryListAll = (List<AuctionCategoryModel>) task
                        .getResult();

                // With nothing returned, the previous list and adapter stay, so on a first load
                // the popup cannot open.
                if (categoryListAll == null || categoryListAll.size() == 0) {
                    return;
                }
                categoryList = new ArrayList<AuctionCategoryModel>();
                // A leading placeholder with empty pinyin lets the user clear the category filter
                // from the popup.
                AuctionCategoryModel categoryModel = new AuctionCategoryModel();
                categoryModel.setName("不限");
                categoryModel.setNamePinyin("");
                categoryList.add(categoryModel);

                // Only the second level is listed: each top-level category adds its sub-categories
                // and is itself dropped. Two parents with 3 and 2 children give 6 rows, counting
                // the placeholder.
                for (AuctionCategoryModel category:categoryListAll){
                    categoryList.addAll(category.getGoodsCategoriesList());
                }

                categoryAdapter = new AuctionCategoryAdapter(getActivity(),
                        categoryList);

            }

            @Override
            public void onTaskFailed(Task task) {
                // On failure the category list is left as it was.
                hideLoading();
            }
        });
        task.start();
    }

    @SuppressWarnings("unchecked")
	@Override
	protected void configView(View view,String title) {
		super.configView(view, title, this);
        left_button.setVisibility(View.GONE);
        right_button.setVisibility(View.GONE);

        naviList = new ArrayList<Button>();

        // Insertion order fixes the page each button controls: btnSaleing is 0, btnWillSale 1,
        // btnSaleEnd 2.
        naviList.add((Button) view.findViewById(R.id.btnSaleing));
        naviList.add((Button) view.findViewById(R.id.btnWillSale));
        naviList.add((Button) view.findViewById(R.id.btnSaleEnd));

        for (Button button : naviList) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View sender) {
                    // Matches the clicked button by identity to find its index; swipeView is
                    // assigned below, before any click can happen.
                    for (int i = 0; i < naviList.size(); ++i) {
                        Button button = naviList.get(i);
                        if (sender == button) {
                            swipeView.scrollToPage(i);
                        }
                    }
                }
            });
        }

        swipeView = (SwipeView) view.findViewById(R.id.swipeView);
        swipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPageIndex, int newPageIndex) {
                // Records the new index and highlights the matching button.
                state = newPageIndex;
                switchLoadData(newPageIndex);
                switchNavi(newPageIndex);
            }
        });
	}

    private void switchLoadData(int pageIndex) {
    }

    private void reloadSearchOrKeywordData() {
        // Reloads whichever page is current, using the keyword and categoryPinyin just set.
        switchLoadData(state);
    }

    private void switchNavi(int pageIndex) {
        updateNaviButton(pageIndex);
    }

    private void updateNaviButton(int pageIndex) {
        // Exactly one button ends up selected when pageIndex is 0 to 2; any other index clears
        // them all.
        for (int i = 0; i < naviList.size(); ++i) {
            if (i == pageIndex) {
                naviList.get(i).setSelected(true);
            } else {
                naviList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories are fetched again on every resume.
        loadCategory();
        // Returning from anywhere but the search screen clears both filters; after a search they
        // are kept, since onActivityResult runs before onResume. Both flags are then cleared for
        // the next resume.
        if (!SpecialAuctionFragment.isSearch) {
            SpecialAuctionFragment.isSearch = false;
            categoryPinyin = "";
            keyword = null;
        }
        SpecialAuctionFragment.isDetail = false;
        SpecialAuctionFragment.isSearch = false;
    }

    @Override
    public void leftButton() {
        // Before categories load and with no popup, nothing happens; the first press after loading
        // builds and shows the popup, a press while it shows hides it, and otherwise it is shown
        // again under head_bar.
        if (listPopupWindow == null && categoryList != null) {
            View view = getPupWindowView();
            listPopupWindow = new ListPopupWindow(view, context);
            listPopupWindow.showListPupWindow(head_bar);
            listPopupWindow.setPubListContentView(view, categoryAdapter,
                    categoryList, this);
        } else if (listPopupWindow != null && listPopupWindow.isShow()) {
            listPopupWindow.dissMissPupWindow();
        } else if (listPopupWindow != null) {
            listPopupWindow.updatePupWindow(head_bar);
        }
    }

    public View getPupWindowView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the popup supplies the container.
        return inflater.inflate(R.layout.pupwindow_category, null);
    }

    public View getPupSearchWindowView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.pupwindow_search, null);
    }

    @Override
    public void rightButton() {
        // Set before the search screen opens so the onResume that follows keeps the filters.
        SpecialAuctionFragment.isSearch = true;
        Intent intent = new Intent(getActivity(),
                SearchCategoryActiviy.class);
        startActivityForResult(intent, 888);
    }

    @Override
    public void categorgLeft(int postion, Object categoryModel) {
        // A popup pick closes the popup and switches from keyword to category filtering; a null
        // model clears both filters.
        if (listPopupWindow.isShow()) {
            listPopupWindow.dissMissPupWindow();
        }
        if (categoryModel == null) {
            categoryPinyin = "";
            keyword = "";
        } else {
            keyword = "";
            categoryPinyin = ((AuctionCategoryModel) categoryModel)
                    .getNamePinyin();
        }
        reloadSearchOrKeywordData();
    }

    @Override
    public void categorgRight(int postion, Object categoryModel, String keyword) {
        // A non-empty keyword, or no model, runs a keyword search and clears the category;
        // otherwise the model's pinyin becomes the keyword without calling getSearchData.
        if (categoryModel == null || !keyword.equals("")) {
            categoryPinyin = "";
            this.keyword = keyword;
            getSearchData();
        } else {
            this.keyword = ((AuctionCategoryModel) categoryModel)
                    .getNamePinyin();
        }
        reloadSearchOrKeywordData();
    }

    @Override
    public void categorgLeftShop(int postion, Object shoppingCategoryModel) {

    }

    @Override
    public void categorgRightShop(int postion, Object shoppingCategoryModel,
                                  String keyword) {

    }

    /**
     * Only keyword goes into the request; categoryPinyin is not sent.
     */
    private void getSearchData() {
        SHttpTask task = new SHttpTask(getActivity());
        String url = null;
        try {
            // The keyword is URL-encoded as UTF-8 and appended to the query. If that throws,
            // url stays null and no request is sent.
            if (!keyword.equals("")) {
                url = "http://www.shop.example/app/SearAuctionResultList/?keyword="
                        + URLEncoder.encode(keyword, "UTF-8");
            } else {
                url = "http://www.shop.example/app/SearAuctionResultList";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url != null) {
            task.setUrl(url);
            System.out.println("this is url :" + task.getUrl());
            // Caching is disabled so each search reaches the server.
            task.setCacheType(CacheType.DISABLE);
            task.setSerializeClass(AuctionModel.class);
            task.setListener(new ITaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    if (task.getResult() != null) {
                        List<AuctionModel> list = (List<AuctionModel>) task.getResult();
                        // This local shadows the field of the same name and only decides which
                        // page to scroll to.
                        int state = 0; // 进行中
                        int saling = 0;   // 即将开拍
                        int done = 0; // 结束
                        for (AuctionModel auctionModel:list) {
                            // Status 1, or status 2 whose startAt CommonUtils.isExpired does not
                            // report, counts as upcoming; status 2 with an unexpired endAt ends
                            // the walk with state 0; status 3 counts as ended; anything else
                            // counts nowhere. Statuses 3 then 1 give done 1, saling 1, state 1.
                            if (auctionModel.getStatus().equals("1") || (auctionModel.getStatus().equals("2") && !CommonUtils.isExpired(auctionModel.getStartAt()))) {
                                ++saling;
                                state = 1;
                            } else if (auctionModel.getStatus().equals("2") && !CommonUtils.isExpired(auctionModel.getEndAt())) {
                                state = 0;
                                break;
                            } else if (auctionModel.getStatus().equals("3")) {
                                ++done;
                                state = 2;
                            }
                        }

                        // Any in-progress auction gives page 0, else any upcoming gives 1, else
                        // any ended gives 2, else 0; so the 3-then-1 case above lands on page 1
                        // and an empty list on page 0.
                        if (state == 0) {
                            swipeView.scrollToPage(0);
                        } else if (saling > 0) {
                            swipeView.scrollToPage(1);
                        } else if (done > 0) {
                            swipeView.scrollToPage(2);
                        } else {
                            swipeView.scrollToPage(0);
                        }
                    } else {
                       // A null result and a failed request both land on page 2.
                       swipeView.scrollToPage(2);
                    }
                }

                @Override
                public void onTaskFailed(Task task) {
                    hideLoading();
                    swipeView.scrollToPage(2);
                }
            });
            task.start();
        }
    }
}
