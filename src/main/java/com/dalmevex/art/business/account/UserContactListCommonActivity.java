/*
 * Shows a private chat thread for the signed-in user and lets the user send replies; the thread
 * can be scoped to a goods id taken from the "GoodId" extra. loadMessages fetches page
 * currentPage; onMessagesLoaded merges the result at the top of the list, and appendMessage adds
 * one message at the bottom and clears the input. getView builds rows through ChatMessageHolder,
 * with this activity serving as the ViewProvider for EmptyViewListAdapter. Pull-down refresh is
 * the only loading gesture enabled; its listener and the send and touch listeners are separate
 * classes bound to this activity.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.dalmevex.art.EmptyViewListAdapter;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.EmojiFilter;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.intf.ViewProvider;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.data.UserMessageModel;
import com.dalmevex.art.viewhelper.ChatMessageHolder;

import java.util.ArrayList;
import java.util.List;

public class UserContactListCommonActivity extends ArtCommonActivity implements ViewProvider {

    public PullToRefreshListView refreshView;                     // 下拉刷新的view
    private ListView listView;                                     // 展示View的listview

    private List<UserMessageModel> messages;                    // 数据源
    private EmptyViewListAdapter adapter;
    /**
     * 1-based page to request; onMessagesLoaded steps it back by one when a page comes back empty,
     * never going below 1.
     */
    int currentPage = 1;
    private TextView sendButton;
    private EditText replyInput;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        goodsId = getIntent().getStringExtra("GoodId");
        setTitleText("私洽");

        initViews();
        initAdapter();
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 初始化界面、控件，绑定监听
    private void initViews() {
        sendButton = (TextView) findViewById(R.id.btn_send);
        replyInput = (EditText) findViewById(R.id.reply_text);
        replyInput.setSingleLine(false);

        new EmojiFilter.TextChangedListener(this).attachTo(replyInput);
        refreshView = (PullToRefreshListView) findViewById(R.id.refresh_view);
        // Only pull-down refresh is on; pull-up loading and load-on-scroll are both disabled.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(false);
        refreshView.setPullRefreshEnabled(true);

        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        listView.setSelector(R.color.list_color);

        listView.setFastScrollEnabled(true);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        // In normal transcript mode the list scrolls to new items only when it is already showing
        // the bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        refreshView.setOnRefreshListener(new UserContactRefreshListener(this));

        sendButton.setOnClickListener(new UserContactClickListener(this));
        listView.setOnTouchListener(new UserContactTouchListener(this));
    }

    // 初始化adapter
    private void initAdapter() {
        messages = new ArrayList<UserMessageModel>();
        adapter = new EmptyViewListAdapter(this, messages, this);
        listView.setAdapter(adapter);
    }

    // 装载消息到list数据源
    void appendMessage(UserMessageModel message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        replyInput.setText("");
        hideKeyboard();
        // Selecting messages.size(), one past the last row, scrolls to the end of the list.
        listView.setSelection(messages.size());
    }

    /**
     * Page, user id and the optional goods id are put into ApiUrls before the URL is built, and
     * the same object is passed as the request params of the GET.
     */
    final void loadMessages() {

        // 调用加载消息接口
        ApiUrls urls = new ApiUrls();
        urls.put("currentPage", currentPage);
        urls.put("userId", UserInfoModel.getInstance().getId());
        if (goodsId != null) {
            urls.put("goodsId", goodsId);
        }
        String url = urls.listUserMessageUrl();

        ContactListResponseHandler handler = new ContactListResponseHandler(this);
        AsyncHttpClient client = HttpClientHolder.getClient();
        client.get(url, urls, handler);
    }

    /**
     * The message text goes into addUserMessageUrl rather than being put as a parameter; the URL
     * and params are logged before the POST.
     */
    private void sendMessage(String message) {

        ApiUrls urls = new ApiUrls();
        urls.put("userId", UserInfoModel.getInstance().getId());
        if (goodsId != null) {
            urls.put("goodsId", goodsId);
        }
        String url = urls.addUserMessageUrl(message);
        Logger2.log("地址：" + url + "?" + urls.toString());
        AsyncHttpClient client = HttpClientHolder.getClient();
        client.post(url, urls, new UserMessageResponseHandler(this));
    }

    /**
     * Blank or whitespace-only input shows a toast and sends nothing; otherwise the untrimmed text
     * is sent.
     */
    final void sendReply() {
        String reply = replyInput.getText().toString();
        if (reply.trim().length() > 0) {

            sendMessage(reply);
        } else {
            Toast.makeText(this, "请输入你要说的话", Toast.LENGTH_SHORT).show();
        }
    }

    // 为listview提供item view
    @Override
    public View getView(int position, View convertView, ViewGroup parent, Object item) {
        // Reuses the holder stored on convertView when one is passed in, so each row view is
        // inflated once and only rebound afterwards.
        UserMessageModel message = (UserMessageModel) item;
        ChatMessageHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_artgoer_sys_message, null);
            holder = new ChatMessageHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatMessageHolder) convertView.getTag();
        }
        holder.bind(message);
        return convertView;
    }

    /**
     * Page 1 replaces the list, and later pages are inserted at the front. Page 1 then scrolls to
     * the end; a later page selects loadedMessages.size() to keep the previously first row in
     * view. Example: with 20 rows shown, 10 more for page 2 make 30 rows, and row 10 is the one
     * that was at 0. A null or empty result steps currentPage back by one (2 becomes 1, 1 stays
     * 1), so the next load asks for that page again.
     */
    public void onMessagesLoaded(List<UserMessageModel> loadedMessages) {
        if (currentPage == 1) {
            messages.clear();
        }
        if (loadedMessages != null) {
            messages.addAll(0, loadedMessages);
            adapter.notifyDataSetChanged();

            if (currentPage == 1) {
                listView.setSelection(messages.size());

            } else {
                listView.setSelection(loadedMessages.size());
            }
        }
        if (loadedMessages == null || loadedMessages.size() == 0) {
            currentPage = currentPage > 1 ? (currentPage - 1) : 1;
        }
    }
}
