/*
 * Shows the static contact-us screen; it only inflates its layout and sets the title through the
 * shared activity base class.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;

/**
 *
 * 联系我们
 */
public class AccountContactUsActivity extends ArtCommonActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTitleText("联系我们");
    }

}
