/*
 * Negative-button handler of the update dialog. It dismisses the dialog and, when
 * ServerTimeProvider reports a nonzero time, passes that time to CommonUtils.isOlderThanOneDay.
 */
package com.dalmevex.art;

import android.content.DialogInterface;

import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.ServerTimeProvider;

/**
 * 取消更新
 *
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    UpdateCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (ServerTimeProvider.getTime() != 0) {
            CommonUtils.isOlderThanOneDay(ServerTimeProvider.getTime());
        }
    }
}
