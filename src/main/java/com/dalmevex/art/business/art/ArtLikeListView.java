/*
 * A LinearLayout that shows a paged, endlessly scrolling list of art items for one user, either
 * that user's own works or the works they liked. The constructor inflates the layout, chooses the
 * list type, attaches the adapter and click handler, then requests the first page. loadData builds
 * the request URL, and its listener appends results to dataList, advances page and sets isEnd. The
 * adapter reads that same list and, while isEnd is false, shows one extra loading row whose
 * rendering calls loadData for the next page. isLoading stops a second request from starting while
 * one is pending.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ArtLikeListView extends LinearLayout {
    private static final int PAGE_SIZE = 10;
    private ViewGroup emptyContainer;
    private ListView listView;
    private List<ArtsModel> dataList;
    /**
     * True from the start of loadData until its listener reports success or failure; while true,
     * further loadData calls do nothing, so repeated rendering of the loading row starts only one
     * request.
     */
    private boolean isLoading;
    /**
     * Set once the loaded pages cover the server's total; after that the adapter stops adding the
     * loading row.
     */
    private boolean isEnd;
    private SHttpTask task;
    /**
     * Next page number to request. It starts at 1 and advances only after a successful response,
     * so a failed page is requested again on retry.
     */
    protected int page;
    private int userid;
    private MyAdpater adpater;
    private ItemClickListener itemClickListener;
    private ArtsType dataType;

    public ArtLikeListView(Context context, int adataType, int userid,
            ItemClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_view, null);
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        this.addView(view, params);
        this.itemClickListener = clickListener;
        this.userid = userid;
        this.emptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);

        this.listView = (ListView) view.findViewById(R.id.listView);

        this.page = 1;
        this.isEnd = false;
        this.isLoading = false;
        this.dataList = new ArrayList<ArtsModel>();
        // Only 0 selects the user's own works; any other value selects liked works.
        if (adataType == 0) {
            this.dataType = ArtsType.MY_ART;
        } else {
            this.dataType = ArtsType.LIKE_ART;
        }

        // 适配器
        this.adpater = new MyAdpater(this.getContext(), this.dataList);
        this.listView.setAdapter(this.adpater);
        // 点击事件
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * 点击事件
             */
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
                // the trailing loading row has no data item
                if (position < dataList.size()) {
                    itemClickListener.itemtOnClick(dataList.get(position));
                }
            }
        });

        // The first page must be requested here: while dataList is empty getCount returns 0, so no
        // loading row exists to trigger it.
        this.loadData();
    }

    /**
     * showLoading
     * 
     * @param isLoading
     */
    private void showLoading(boolean isLoading) {
        // Clears the spinner or an earlier message before either branch, so views do not pile up
        // in the container.
        this.emptyContainer.removeAllViews();
        if (isLoading) {
            LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(this.getContext())
                    .inflate(R.layout.loading_item, null);
            this.emptyContainer.addView(loadingItem);
            this.emptyContainer.setVisibility(VISIBLE);
            this.listView.setVisibility(GONE);
        } else {
            this.emptyContainer.setVisibility(GONE);
            this.listView.setVisibility(VISIBLE);
        }
    }

    /**
     * showEmpty
     * 
     * @param tips
     */
    private void showEmpty(String tips) {
        // Hides the list and shows the message in its place; items already loaded stay in
        // dataList.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.empty_item, null);
        TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
        tvTips.setText(tips);
        this.emptyContainer.addView(view);
        this.emptyContainer.setVisibility(VISIBLE);
        this.listView.setVisibility(GONE);
    }

    /**
     * loadData
     */
    public void loadData() {
        if (!this.isLoading) {
            this.isLoading = true;
            this.task = new SHttpTask(this.getContext());
            // A logged-in viewer's id is sent as currentId; anonymous requests carry only userId
            // and page.
            if (UserInfoModel.getInstance().isLogin()) {
                if (this.dataType == ArtsType.MY_ART) {
                    this.task
                            .setUrl("http://www.gallery.example/app/findArtList?userId="
                                    + this.userid + "&page=" + this.page + "&currentId="
                                    + UserInfoModel.getInstance().getId());
                } else {
                    this.task
                            .setUrl("http://www.gallery.example/app/findLikeList?userId="
                                    + this.userid + "&page=" + this.page + "&currentId="
                                    + UserInfoModel.getInstance().getId());
                }
            } else {
                if (this.dataType == ArtsType.MY_ART) {
                    this.task.setUrl("http://www.gallery.example/app/findArtList?userId=" + this.userid
                            + "&page=" + this.page);
                } else {
                    this.task.setUrl("http://www.gallery.example/app/findLikeList?userId=" + this.userid
                            + "&page=" + this.page);
                }

            }
            // Caching is disabled so each page comes fresh from the server.
            this.task.setCacheType(CacheType.DISABLE);
            // The response is parsed into ArtsModel objects, which the listener casts to a List.
            this.task.setSerializeClass(ArtsModel.class);
            this.task.setListener(new ITaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    // Status 0 counts as success; any other status shows a message without
                    // changing page or isEnd.
                    if (((SHttpTask) task).getStatusCode() == 0) {
                        List<ArtsModel> model = (List<ArtsModel>) ((SHttpTask) task).getResult();
                        dataList.addAll(model);
                        showLoading(false);
                        int total = ((SHttpTask) task).getTotal();
                        // The page size of 10 is written here directly. Example with total 25:
                        // after page 1, 10 >= 25 is false; after page 2, 20 is false; after page
                        // 3, 30 >= 25 is true, so the loading row disappears.
                        isEnd = page * 10 >= total;
                        page++;
                        // 刷新数据
                        adpater.notifyDataSetChanged();
                    } else {
                        showEmpty("抱歉,未查询数据");
                    }
                    // Reset in both branches so a later scroll or retry can load again.
                    isLoading = false;
                }

                @Override
                public void onTaskFailed(Task task) {
                    showEmpty("出错了，点击屏幕重新加载");
                    // Tapping the error area calls loadData with the unchanged page, retrying the
                    // request that failed.
                    emptyContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                    isLoading = false;
                }
            });
            this.task.start();
        }
    }

    class MyAdpater extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Holds the same list object the outer view fills, so appended items show after
         * notifyDataSetChanged.
         */
        private List<ArtsModel> dataList;

        @Override
        public int getCount() {
            // No rows at all while the list is empty; otherwise one extra row while not at the
            // end. Example: 10 items with isEnd false gives 11 rows.
            return this.dataList == null || this.dataList.size() == 0 ? 0 : this.dataList.size()
                    + (isEnd ? 0 : 1);
        }

        /**
         * MyAdpater
         * 
         * @param context
         * @param dataList
         * @param acutionType
         */
        public MyAdpater(Context context, List<ArtsModel> dataList, int acutionType) {
            // The third argument is not stored; this constructor behaves like the two-argument
            // one.
            this.mInflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        /**
         * MyAdpater
         * 
         * @param context
         * @param dataList
         */
        public MyAdpater(Context context, List<ArtsModel> dataList) {
            this.mInflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        @Override
        public ArtsModel getItem(int position) {
            return this.dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * getLoadingItem
         * 
         * @return
         */
        protected View getLoadingItem() {
            return (LoadingItem) this.mInflater.inflate(R.layout.loading_item, null);
        }

        @Override
        public int getViewTypeCount() {
            // Data rows use type 0 and the trailing loading row uses type 1, so ListView recycles
            // each kind only into its own kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position, one past the data, can equal the list size, and that is the
            // loading row.
            return position == this.dataList.size() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rendering the loading row means the user reached the bottom, so the next page is
            // requested here; isLoading keeps repeated renders from sending duplicates.
            if (position == this.dataList.size()) {
                loadData();
                return convertView == null ? this.mInflater.inflate(R.layout.loading_item, null)
                        : convertView;
            }
            // 引用对象
            ViewHolder holder = null;
            // A new row view gets its child views looked up once and stored as a tag; recycled
            // rows reuse those references.
            if (null == convertView) {
                // 加载布局
                convertView = this.mInflater.inflate(R.layout.item_article, null);
                // 实例化
                holder = new ViewHolder();
                holder.ivPic = (ImageView) convertView.findViewById(R.id.picIV);
                holder.tvDesc = (TextView) convertView.findViewById(R.id.contentTV);

                // 绑定数据
                convertView.setTag(holder);
            } else {
                // 获取
                holder = (ViewHolder) convertView.getTag();
            }
            // 绑定, get data
            ArtsModel data = this.getItem(position);
            // Null description and URL are replaced with empty strings before binding.
            if (data != null && holder != null) {
                // 进行对控件赋值
                holder.tvDesc.setText(data.getPictureDesc() == null ? "" : data.getPictureDesc());
                // The image loads asynchronously into the row's ImageView with the application's
                // shared display options.
                ImageLoader.getInstance().displayImage(
                        data.getPictureUrls() == null ? "" : data.getPictureUrls(), holder.ivPic,
                        ArtApplication.getArgbDisplayOptions(), null);
            }
            return convertView;
        }

        /**
         * ViewHolder
         */
        class ViewHolder {
            ImageView ivPic;
            TextView tvDesc;
        }
    }

    public interface ItemClickListener {
        /**
         * Receives the ArtsModel of the tapped row; taps on the loading row are not passed on.
         */
        public void itemtOnClick(ArtsModel object);
    }

    enum ArtsType {
        /**
         * MY_ART uses the findArtList endpoint and LIKE_ART uses findLikeList.
         */
        MY_ART, LIKE_ART;
    }
}
