/*
 * Click handler that closes SpecialListActivity by finishing it, returning to the screen below it.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SpecialListCloseListener
    implements android.view.View.OnClickListener
{

    final SpecialListActivity activity;

    SpecialListCloseListener(SpecialListActivity specialListactivity)
    {
        activity = specialListactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
