/*
 * Base class for paged list screens. Subclasses supply the request through createTask and the
 * adapter through createAdapter. loadData appends the current page number to the task's URL, turns
 * off caching, and runs the task with a listener that holds this activity. Each onResume resets to
 * page 1 and clears items, so returning to the screen reloads the list from the start.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表界面的基类
 */
public abstract class ArtUserListCommonActivity extends ArtCommonActivity {

    /*加载更多*/
    protected View footerView;

    /**
     * One-based page number, sent as the page query parameter. It is reset to 1 in onCreate and in
     * every onResume.
     */
    protected int page;

    /*是否在请求中*/
    boolean isRequesting;


    /*列表*/
    protected ListView listView;

    /*数据列表*/
    public List items;
    /*是否有更多的*/
    boolean hasMore;


    /*创建任务*/
    protected abstract SHttpTask createTask();

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_user_commonlist);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(null);

        footerView = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
        listView.addFooterView(footerView);

        page = 1;
        hasMore = false;
        items = new ArrayList ();
    }

    /*加载当前页*/
    protected void loadData(boolean showDialog) {
        SHttpTask task = createTask();
        // A subclass may return null to skip loading; in that case no loading indicator is shown.
        if (task == null)
            return;
        showLoading(showDialog);
        String baseUrl = task.getUrl();
        // The page parameter is joined with & when the URL already has a query, otherwise with ?.
        // For example, list?type=2 becomes list?type=2&page=3.
        String url = baseUrl.contains("?") ? (baseUrl + "&page=" + page) : (baseUrl + "?page=" + page);
        task.setCachePolicy(RequestMode.DISABLE);
        task.setUrl(url);
        task.setListener(new UserListTaskListener(this));
        // The task is fully configured before this check, but it runs only when no request is
        // already flagged as in progress.
        if(!isRequesting) {
            isRequesting = true;
            task.execute();
        }
    }

    protected void onDataLoaded(final List<Object> items) {

    }
    protected abstract UserListCommonAdapter createAdapter();

    protected void showLoading(final boolean showDialog) {
        if (showDialog)
            super.showLoading();
    }

    @Override
    protected void onResume() {
        page = 1 ;
        items.clear();
        loadData(true);
        super.onResume();
    }

    protected String getEmptyText() {
        return "暂无订单信息";
    }

    protected int getEmptyIconRes()  { return R.drawable.mybidding_nodata_icon; }

    @Override
    public void showEmptyText(final String text) {
        super.showEmptyText(text);
        emptyContainer.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.empty_image_item, null);
        ((ImageView) view.findViewById(R.id.ivTips)).setImageResource(getEmptyIconRes());
        emptyContainer.addView(view);
        emptyContainer.setOnClickListener(new UserListLoadClickListener(this));
    }
}
