/* Stand-in for the jasonfry PageControl: a row of dots, one a page, the current one drawn with the
 * active drawable. */
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageControl extends LinearLayout {

	private Drawable activeDrawable;
	private Drawable inactiveDrawable;
	private int pageCount;
	private int currentPage;

	public PageControl(Context context) {
		this(context, null);
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		activeDrawable = dot(Color.DKGRAY);
		inactiveDrawable = dot(Color.LTGRAY);
	}

	private Drawable dot(int color) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		drawable.setIntrinsicWidth(size);
		drawable.setIntrinsicHeight(size);
		drawable.getPaint().setColor(color);
		return drawable;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		removeAllViews();
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pageCount; i++) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			addView(new ImageView(getContext()), params);
		}
		update();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		update();
	}

	public void setActiveDrawable(Drawable activeDrawable) {
		this.activeDrawable = activeDrawable;
		update();
	}

	private void update() {
		for (int i = 0; i < pageCount; i++) {
			Drawable drawable = i == currentPage ? activeDrawable : inactiveDrawable;
			// Each dot draws its own copy, as a drawable keeps the bounds of one view.
			((ImageView) getChildAt(i)).setImageDrawable(drawable.getConstantState() != null
					? drawable.getConstantState().newDrawable() : drawable);
		}
	}
}
