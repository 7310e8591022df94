/*
 * Retry click on SpecialShopActivity's empty container, installed by SpecialShopTaskCallback; it
 * reloads the current page without resetting it.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SpecialShopRetryListener
    implements android.view.View.OnClickListener
{

    final SpecialShopTaskCallback owner;

    SpecialShopRetryListener(SpecialShopTaskCallback specialShoptaskcallback)
    {
        owner = specialShoptaskcallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.loadGoods(false);
    }
}
