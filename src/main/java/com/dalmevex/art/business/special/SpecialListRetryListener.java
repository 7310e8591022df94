/*
 * Retry click on SpecialListActivity's empty container, installed by SpecialListTaskCallback after
 * a failed load; it calls loadAuctions with true for both flags.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SpecialListRetryListener
    implements android.view.View.OnClickListener
{

    final SpecialListTaskCallback owner;

    SpecialListRetryListener(SpecialListTaskCallback specialListtaskcallback)
    {
        owner = specialListtaskcallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.loadAuctions(true, true);
    }
}
