/*
 * Click handler for the request-failure tip. It reloads through the callback's fragment with the
 * loading animation, starting from page 1, which the failure path has already set.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener{
    final ArtIndexTaskCallback callback;
    
    ErrorRetryListener(ArtIndexTaskCallback callback){
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        callback.fragment.loadData(true);        
    };
}
