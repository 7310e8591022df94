/*
 * Adapts a list of comment models to rows inflated from item_comment_view, reusing a holder stored
 * as each view's tag. Each row shows the user name, creation time, an avatar or a default head
 * image, and the comment text with a leading name part in red. The list is the caller's own, read
 * live on every call, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtsCommentModel;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Held, not copied; getCount reads its size live, so items the owner adds show after
     * notifyDataSetChanged.
     */
    private List<ArtsCommentModel> commentList;
    private LayoutInflater inflater;
    private int columnCount = 0;
    private boolean hasMore = true;
    private DetailHandler handler;

    public CommentListAdapter(Context context, List<ArtsCommentModel> list, int columnCount, DetailHandler handler) {
        this.inflater = LayoutInflater.from(context);
        this.commentList = list;
        this.columnCount = columnCount;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ArticleViewHolder holder;

        // A new row and holder are inflated when there is no view to recycle; otherwise the holder
        // kept as the view's tag is reused.
        if (convertView == null || !convertView.getTag().getClass().isInstance(ArticleViewHolder.class)) {
            holder = new ArticleViewHolder(this);
            convertView = inflater.inflate(R.layout.item_comment_view, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.headIV);
            holder.title = (TextView) convertView.findViewById(R.id.userName);
            holder.subtitle = (TextView) convertView.findViewById(R.id.timeTV);
            holder.date = (TextView) convertView.findViewById(R.id.contentTV);
            convertView.setTag(holder);
        } else {
            // 复用
            holder = (ArticleViewHolder) convertView.getTag();
        }
            holder.title.setText(commentList.get(position).getUserName());
            holder.subtitle.setText(commentList.get(position).getCreateAt());
            // Avatar URLs of five characters or fewer are treated as absent and get the default
            // head image; longer ones are loaded with a .50x50 suffix through
            // BitmapRoundingListener.
            if (commentList.get(position).getUserUrl() != null && commentList.get(position).getUserUrl().length() > 5) {
                ImageLoader.getInstance().displayImage(commentList.get(position).getUserUrl() + ".50x50", holder.picture, new BitmapRoundingListener(this));
            } else {
                holder.picture.setImageResource(R.drawable.default_head_small_background);
            }
            // Text holding both ':' and '@' gets everything up to and including the first ':' in
            // red. For "@ann:nice", indexOf(":") is 4, so the span covers 0 to 5, that is "@ann:".
            if (commentList.get(position).getFansDesc().contains(":") && commentList.get(position).getFansDesc().contains("@")) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(commentList.get(position).getFansDesc());
                try {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, commentList.get(position).getFansDesc().indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    holder.date.setText("");
                } finally {
                    holder.date.setText(spannable);
                }
            } else {
                holder.date.setText(commentList.get(position).getFansDesc());
            }
        return convertView;
    }

}
