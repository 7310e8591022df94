/*
 * Wraps a PopupWindow around a layout inflated from a resource id, full width and as tall as its
 * content, and reports when it closes. Every window dismissal runs PopupDismissListener, which
 * restores the activity's window alpha and then calls notifyDismissed to forward the close to the
 * dismiss callback. bindDismissOnClick routes taps on the content view to dismiss, which
 * subclasses may override.
 */
package com.dalmevex.art.business.filterpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出选择的基类
 */
public class BasePopup {

    private View.OnClickListener dismissCallback;

    /**
     * Gate for the dismiss callback. notifyDismissed sets it back to true whenever the callback is
     * skipped.
     */
    private boolean callbackEnabled = true;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected Activity activity;

    public BasePopup(Context ctx, int layoutRes) {
        // The context must be an Activity or this cast throws ClassCastException. The activity
        // supplies both the inflater and the window whose alpha is changed.
        this.activity = (Activity) ctx;
        LayoutInflater inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    final void notifyDismissed() {
        // The callback runs only when it is both set and enabled, and it receives the content
        // view. Otherwise the flag is re-enabled, so a disabled state covers a single dismissal.
        if (dismissCallback != null && callbackEnabled) {
            dismissCallback.onClick(contentView);
        } else {
            // just revert callbackEnabled, no matter how it's disabled.
            callbackEnabled = true;
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window. The dismiss listener calls this with 1.0 to
     * bring the window back to full opacity.
     */
    protected void setWindowAlpha(float alpha) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setDismissCallback(View.OnClickListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Dismisses the popup when the content view is clicked.
     */
    public void bindDismissOnClick() {
        contentView.setOnClickListener(new DismissOnClickListener(this));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

}
