/*
 * Finishes ResetPasswordActivity when clicked, closing the reset screen with nothing else done.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class ResetCloseListener implements View.OnClickListener {

	final ResetPasswordActivity activity;
	
    ResetCloseListener(ResetPasswordActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
