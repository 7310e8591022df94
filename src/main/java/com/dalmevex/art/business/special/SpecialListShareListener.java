/*
 * Shares the special shown by SpecialListActivity once it is loaded; with a null special the click
 * does nothing.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.dalmevex.lib.ShareHelper;

class SpecialListShareListener
    implements android.view.View.OnClickListener
{

    final SpecialListActivity activity;

    SpecialListShareListener(SpecialListActivity specialListactivity)
    {
        activity = specialListactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The image link is the ad picture URL with ".350x350" appended, e.g. "p.jpg" becomes
        // "p.jpg.350x350". The name serves as both title and text, and the link carries the
        // special's id.
        if (activity.special != null)
            ShareHelper.share(activity, (new StringBuilder(String.valueOf(activity.special.getSpecialAdPictureUrl()))).append(".350x350").toString(), activity.special.getName(), "http://www.shop.example/wechat/selectAuctionsSpecial?specialId=" + activity.special.getId(), activity.special.getName(), null);
    }
}
