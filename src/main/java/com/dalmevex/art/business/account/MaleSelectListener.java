/*
 * Marks male as the chosen sex on ModifyUserInfoActivity. It selects only the male button and sets
 * isMale, which is saved as sex 0.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class MaleSelectListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    MaleSelectListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        activity.maleButton.setSelected(true);
        activity.femaleButton.setSelected(false);
        activity.isMale = true;
    }
}
