/*
 * Click listener that reloads the activity's user list by calling loadData(true), the same method
 * the adapter calls with false.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class UserListLoadClickListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        activity.loadData(true);
    }

    final ArtUserListCommonActivity activity;

    UserListLoadClickListener(ArtUserListCommonActivity artuserlistcommonactivity)
    {
        activity = artuserlistcommonactivity;
    }
}
