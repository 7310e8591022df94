package com.koushikdutta.async.callback;

/**
 * The app's own callback for the title bar's left/right buttons and the category/search popup
 * (ListPopupWindow). It is not part of AndroidAsync, only placed in its package.
 */
public interface LeftAndRightImpi {

	void leftButton();

	void rightButton();

	void categorgLeft(int position, Object category);

	void categorgRight(int position, Object category, String keyword);

	void categorgLeftShop(int position, Object category);

	void categorgRightShop(int position, Object category, String keyword);

}
