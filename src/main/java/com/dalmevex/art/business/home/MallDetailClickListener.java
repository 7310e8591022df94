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
    // Forwards the click to HomeMallDetailActivity.access$4100 for the handler's activity, passing
    // true.
    HomeMallDetailActivity.access$4100(handler.activity,true);
}
}
