/*
 * Binds one child category to its cell: its name, plus either a visible underline with the
 * highlight color or a hidden line with grey text, chosen by the entry's selected flag.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsCategoriesList;

public class CategorgMallChildListViewHelper extends BaseHelper{

    private Context mContext;
    private TextView tv_title;
    private View item_line;
    /**
     * Holds the entry from the last non-null setDataIndex call; nothing in this class reads it
     * back.
     */
    private GoodsCategoriesList auctionList;

    public CategorgMallChildListViewHelper(Context _context,View view) {
        this.mContext=_context;
        initView(view);
    }

    private void initView(View view){
        if(view!=null){
            tv_title=(TextView)view.findViewById(R.id.tv_title_categorg);
            item_line=view.findViewById(R.id.item_line);
        }
    }

    public void setDataIndex(GoodsCategoriesList categoriesList){
        if(categoriesList!=null){
            auctionList=categoriesList;
            setTitleTv(categoriesList.getName());
            // Both branches set the line visibility and the text color, so rebinding a cell always
            // overwrites the previous entry's highlight.
            if(categoriesList.isSelect()){
                item_line.setVisibility(View.VISIBLE);
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_select_categorg));
            }else{
                item_line.setVisibility(View.GONE);
                tv_title.setTextColor(mContext.getResources().getColor(R.color.gray_more));
            }
        }
    }

    public void setTitleTv(String tv_title_data){
        tv_title.setText(tv_title_data);

    }
}
