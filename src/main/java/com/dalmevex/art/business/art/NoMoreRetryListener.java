/*
 * Click handler for the null-result tip. It reloads through the callback's fragment with the
 * loading animation, starting from page 1, which the callback has already set.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class NoMoreRetryListener implements View.OnClickListener{
    final ArtIndexTaskCallback callback;
    
    NoMoreRetryListener(ArtIndexTaskCallback callback){
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        callback.fragment.loadData(true);
    }
}
