/*
 * Click handler that closes SpecialShopActivity by finishing it.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SpecialShopCloseListener
    implements android.view.View.OnClickListener
{

    final SpecialShopActivity activity;

    SpecialShopCloseListener(SpecialShopActivity specialShopactivity)
    {
        activity = specialShopactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
