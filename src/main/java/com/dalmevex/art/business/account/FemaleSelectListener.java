/*
 * Marks female as the chosen sex on ModifyUserInfoActivity. It keeps the two buttons mutually
 * exclusive and clears isMale, which is saved as sex 1.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class FemaleSelectListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    FemaleSelectListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        activity.maleButton.setSelected(false);
        activity.femaleButton.setSelected(true);
        activity.isMale = false;
    }
}
