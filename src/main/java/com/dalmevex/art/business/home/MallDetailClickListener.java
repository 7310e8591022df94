package com.dalmevex.art.business.home;

import android.view.View;

class MallDetailClickListener implements android.view.View.OnClickListener {
final DetailResponseHandler handler;
MallDetailClickListener(DetailResponseHandler detailresponsehandler)
{
    handler = detailresponsehandler;
}

@Override
public void onClick(View v) {
    // Forwards the click to HomeMallDetailActivity.loadDetail for the handler's activity, passing
    // true.
    handler.activity.loadDetail(true);
}
}
