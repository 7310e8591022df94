/*
 * Receives login state changes for the detail activity but ignores them, since onStateChanged has
 * an empty body.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.common.LoginState;
import com.dalmevex.art.common.SelectionListener;

class ArtDetailCallback implements SelectionListener {
    final ArtDetailActivity activity;

    ArtDetailCallback(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onStateChanged(LoginState state) {

    }
}
