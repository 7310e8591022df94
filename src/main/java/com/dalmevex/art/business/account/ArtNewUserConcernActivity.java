/*
 * Shows the user's followed items as three swipeable pages, one fragment each, with three tab
 * headers above the pager. onCreate builds the fragment list in a fixed order and hands it to a
 * pager adapter. It then attaches the page-change listener and the three tab click listeners, each
 * holding this activity, so the tabs and the pager can be kept in step.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;

import java.util.ArrayList;

/**
 * 我的关注
 */
public class ArtNewUserConcernActivity extends ArtCommonActivity {
    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private LinearLayout tabThreeLayout;
    ViewPager viewPager = null;// viewpager

    /**
     * Index order follows the add calls in onCreate and is the page order the adapter receives.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();// 装页卡的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attent_commonlist);
        setTitleText("我的关注");

        viewPager=(ViewPager) findViewById(R.id.vpViewPager1);
        tabOneText = (TextView) findViewById (R.id.btn_attent1);
        tabTwoText = (TextView) findViewById (R.id.btn_attent2);
        tabThreeText = (TextView) findViewById (R.id.btn_attent3);
        tabOneLayout = (LinearLayout) findViewById (R.id.line_attent1);
        tabTwoLayout =(LinearLayout) findViewById (R.id.line_attent2);
        tabThreeLayout =(LinearLayout) findViewById (R.id.line_attent3);

        // Only the first two tab labels get an explicit selected state here; the first page is the
        // one shown initially.
        tabOneText.setSelected(true);
        tabTwoText.setSelected(false);

        fragments.add(new MyGoodsConcernFragment());// 商品关注列表
        fragments.add(new MyConcernListFragment());// 艺术家关注列表
        fragments.add(new MerchantListFragment());// 商家关注列表

        /*  --------------为viewpager设置adapter-------------- */
        viewPager.setAdapter(new ConcernFragmentAdapter(this, getSupportFragmentManager(), fragments));
        // setCurrentItem(0) is called before and after the listeners are attached. The second call
        // comes after the page-change listener is set.
        viewPager.setCurrentItem(0);//设置viewpager的初始加载
        viewPager.setOnPageChangeListener(new ConcernPageChangeListener(this));

        tabOneLayout.setOnClickListener(new FirstTabClickListener(this));
        tabTwoLayout.setOnClickListener(new SecondTabClickListener(this));
        tabThreeLayout.setOnClickListener(new ThirdTabClickListener(this));


        /*  --------------默认选择第1个fragment-------------- */
        viewPager.setCurrentItem(0);
    }

    TextView tabOneText;
    TextView tabTwoText;
    TextView tabThreeText;
}
