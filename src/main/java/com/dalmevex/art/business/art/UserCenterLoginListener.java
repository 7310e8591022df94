/*
 * Runs after the login prompt that the follow button opens. Once the state is anything other than
 * UNLOGINED, it hides the follow button on the user's own center, shows it on other centers, and
 * reloads the counts through loadArtNum.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.art.common.LoginState;
import com.dalmevex.art.common.SelectionListener;
import com.dalmevex.art.data.UserInfoModel;

class UserCenterLoginListener implements SelectionListener {
	final UserCenterFollowClickListener owner;

	UserCenterLoginListener(UserCenterFollowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStateChanged(LoginState loginState) {
		// The follow that was tapped is not repeated here; only the button and the counts are
		// refreshed.
		if (loginState != LoginState.UNLOGINED) {
			if (owner.activity.userId == UserInfoModel.getInstance().getId()) {
				owner.activity.concernButton.setVisibility(View.INVISIBLE);
			} else {
				owner.activity.concernButton.setVisibility(View.VISIBLE);
			}
			owner.activity.loadArtNum();
		}
	}
}
