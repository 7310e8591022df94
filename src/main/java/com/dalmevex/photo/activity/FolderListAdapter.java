/*
 * Lists the activity's image folders, one row per entry in activity.folders, each showing the
 * folder name followed by its image count in parentheses.
 */
package com.dalmevex.photo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;

final class FolderListAdapter extends BaseAdapter {

    final ImageGridActivity activity;

    FolderListAdapter(ImageGridActivity activity){
        this.activity = activity;
    }

    public int getCount() {
        return activity.folders.size();
    }

    public Object getItem(int i) {
        // The position itself is returned as the item, boxed as an Integer.
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int index, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.poplayoutitem, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // For a folder named Camera holding 12 images the row reads "Camera(12)".
        textView.setText(activity.folders.get(index).name + "(" + activity.folders.get(index).count + ")");
        return view;
    }
}
