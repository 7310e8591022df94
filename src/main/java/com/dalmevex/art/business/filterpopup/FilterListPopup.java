/*
 * A full-screen dropdown list of filter tags for one of four FilterType categories. On creation it
 * starts an HTTP request, and the request's handler later fills categories. showFilter copies the
 * list for the requested type into items and plays the enter animation. A tapped row records
 * pendingArgs and calls dismiss, which plays the exit animation. When that animation ends the
 * window closes and pendingArgs goes to callback.apply.
 */
package com.dalmevex.art.business.filterpopup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalmevex.art.EmptyViewListAdapter;
import com.dalmevex.art.R;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.SearchAllCategoriesList;
import com.dalmevex.art.data.SearchCategoriesList;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class FilterListPopup extends BasePopup {
    ListView listView;
    private LinearLayout lineLayout;
    /**
     * Assigned asynchronously and stays null until the request succeeds. Until then showFilter
     * shows an empty list.
     */
    SearchAllCategoriesList categories;
    private EmptyViewListAdapter adapter;
    /**
     * The list the adapter reads. showFilter clears and refills it.
     */
    List<SearchCategoriesList> items;
    FragmentActivity host;
    FilterCallback callback;//交互
    /**
     * The selection to deliver after the exit animation; null means close without applying.
     * showFilter resets it on every call.
     */
    Bundle pendingArgs = null;
    FilterType filterType;
    private Animation exitAnimation;
    private Animation enterAnimation;

    private FilterListPopup(FragmentActivity ctx, FilterCallback callback) {
        super(ctx, R.layout.pop_listview);
        this.callback = callback;
        popupWindow.setWidth(LayoutParams.FILL_PARENT);
        popupWindow.setHeight(LayoutParams.FILL_PARENT);
        // host must be set before bindViews and initAdapter, which pass it to the adapter. The
        // animations below are also loaded from it.
        this.setHost(ctx);
        setupViews();
        bindViews();
        initAdapter();
        loadCategories();
        exitAnimation = AnimationUtils.loadAnimation(host, R.anim.popwin_top_out);
        enterAnimation = AnimationUtils.loadAnimation(host, R.anim.popwin_top_in);
        // When the enter animation ends, the list's animation is cleared. When the exit animation
        // ends, the window closes and pendingArgs is applied.
        exitAnimation.setAnimationListener(new ExitAnimationListener(this));
        enterAnimation.setAnimationListener(new EnterAnimationListener(this));

    }

    public static FilterListPopup create(FragmentActivity ctx,
                                         FilterCallback callback) {
        return new FilterListPopup(ctx, callback);
    }

    private void setupViews() {

    }

    private void bindViews() {
        lineLayout= (LinearLayout) contentView.findViewById(R.id.line_pop);
        listView = (ListView) contentView.findViewById(R.id.pop_list);
        this.bindDismissOnClick();
        this.setDismissCallback(new CloseClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        initAdapter();
    }

    private void initAdapter() {
        items = new ArrayList<SearchCategoriesList>();
        adapter = new EmptyViewListAdapter(host, items, new CategoryViewFactory(this));
        listView.setAdapter(adapter);
    }

    private void loadCategories() {
        ApiUrls urls = new ApiUrls();
        String url = urls.listGoodsAttributesValuesUrl();
        Logger2.log("地址:" + url + "?" + urls.toString());
        HttpClientHolder.requestGet(url, urls, new CategoriesResponseHandler(this));
    }

    @Override
    public void dismiss() {
        // The window is not closed here. The exit animation plays first and its listener closes
        // the window, so the dismiss callbacks run only after the animation.
        listView.clearAnimation();
        listView.setAnimation(exitAnimation);
        exitAnimation.start();
    }

    public void setHost(FragmentActivity host) {
        this.host = host;
    }

    /**
     * 展示标签页面；同一类型再次点击时关闭
     */
    public void showFilter(View targetView, FilterType pageType) {
        pendingArgs = null;
        // Showing the same type while the window is open closes it. Because pendingArgs was just
        // cleared, nothing is applied. Example: tapping TYPE_PRICE twice shows the price list and
        // then hides it.
        if (popupWindow.isShowing() && filterType!=null && filterType == pageType) {
            dismiss();
        }else {
            this.filterType = pageType;

            // Each case copies that type's list into items. Before categories arrives, items stays
            // empty.
            switch (pageType) {
                case TYPE_SIZE:
                    items.clear();
                    if (categories!=null)
                        items.addAll(categories.getSize());
                    break;

                case TYPE_PRICE:
                    items.clear();
                    if (categories!=null)
                        items.addAll(categories.getPrice());
                    break;

                case TYPE_THEME:
                    items.clear();
                    if (categories!=null)
                        items.addAll(categories.getTheme());
                    break;

                case TYPE_STYLE:
                    items.clear();
                    if (categories!=null)
                        items.addAll(categories.getStyle());
                    break;

                default:
                    break;
            }
            // The adapter is refreshed before showing, so the dropdown opens with the new items
            // below targetView.
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(targetView);
            listView.setAnimation(enterAnimation);
            enterAnimation.start();
        }

    }

}
