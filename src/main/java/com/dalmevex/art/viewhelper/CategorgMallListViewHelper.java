/*
 * Binds one top-level category group: its title and a nested grid of child categories. The
 * constructor creates an adapter over a list owned by this helper. setDataIndex replaces that
 * list's contents with the group's children, refreshes the grid, and then wires the title and grid
 * clicks. Both clicks flag a child as selected and pass it, together with the group, to the
 * callback stored in itemCategorg.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.adpter.CategorgMallChildListAdapter;
import com.dalmevex.art.common.ScrollGridView;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;

import java.util.ArrayList;
import java.util.List;

public class CategorgMallListViewHelper extends BaseHelper{

    private Context mContext;
    private TextView tv_title;
    private ScrollGridView categorg_gridview;
    private CategorgMallChildListAdapter categorgMallChildListAdapter;
    /**
     * Backing list handed to the child adapter; it is cleared and refilled in place and never
     * reassigned.
     */
    private List<GoodsCategoriesList> categoriesLists;
    private CategoriesList auctionList;

    /**
     * Callback from the latest setDataIndex call; both click handlers read this field rather than
     * their captured parameter.
     */
    private ClickItemCategorg itemCategorg;
    /**
     * Receives the tapped child category and the group it belongs to.
     */
    public interface ClickItemCategorg{
        public void itemCategorg(GoodsCategoriesList goods,CategoriesList root);
    }

    public CategorgMallListViewHelper(Context _context,View view) {
        this.mContext=_context;
        categoriesLists=new ArrayList<GoodsCategoriesList>();
        initView(view);
    }

    private void initView(View view){
        if(view!=null){
            tv_title=(TextView)view.findViewById(R.id.tv_title_categorg);
            categorg_gridview=(ScrollGridView)view.findViewById(R.id.categorg_gridview);
            categorgMallChildListAdapter=new CategorgMallChildListAdapter(categoriesLists,mContext);
            categorg_gridview.setAdapter(categorgMallChildListAdapter);
        }

    }

    public void setDataIndex(final CategoriesList categoriesList ,final ClickItemCategorg clickItemCategorg){
        if(categoriesList!=null){
            auctionList=categoriesList;
            itemCategorg=clickItemCategorg;
            // Clearing first keeps children of a previously bound group from lingering in the
            // grid.
            categoriesLists.clear();
            categoriesLists.addAll(categoriesList.getGoodsCategoriesList());
            setTitleTv(categoriesList.getName(),categoriesList,clickItemCategorg);
            // The adapter is notified only after the backing list holds the new children.
            categorgMallChildListAdapter.notifyDataSetChanged();
            categorg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int postion, long id) {
                  // The grid position indexes the group's child list directly because the backing
                  // list was filled from it in the same order. Only the tapped child is flagged;
                  // earlier selections are not cleared here.
                  categoriesList.getGoodsCategoriesList().get(postion).setSelect(true);
                  itemCategorg.itemCategorg(categoriesList.getGoodsCategoriesList().get(postion),categoriesList);

                }
            });
        }
    }

    /**
     * Tapping the title selects and reports the first child. It does nothing
     * when the group has no children.
     */
    public void setTitleTv(String tv_title_data,final CategoriesList categoriesList,final ClickItemCategorg clickItemCategorg){
        tv_title.setText(tv_title_data);
        tv_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(categoriesList.getGoodsCategoriesList().isEmpty()) return;
                    categoriesList.getGoodsCategoriesList().get(0).setSelect(true);
                    itemCategorg.itemCategorg(categoriesList.getGoodsCategoriesList().get(0),categoriesList);
            }
        });
    }

}
