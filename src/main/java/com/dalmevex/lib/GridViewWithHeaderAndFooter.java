/*
 * Grid that shows full-width header and footer rows around an adapter's items by wrapping that
 * adapter in an inner adapter. Each header or footer takes a whole row of cells: the first cell
 * hosts the view in a container measured to the grid's width, and the remaining cells are
 * invisible placeholders matching that row's height. Data cells follow the headers and are padded
 * to a full row when footers exist. Item clicks are shifted back by the header cells. Adding
 * headers or footers or changing the column count notifies the wrapper, which also relays the data
 * adapter's change events.
 */
package com.dalmevex.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可加头部和尾部的GridView。每个头部/尾部占一整行, 宽度与GridView相同; 数据项排在头部之后。
 * 头尾不可点击, 点击回调里的position是数据适配器中的位置(不含头部)。
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private List<View> headers;
	private List<View> footers;
	/**
	 * Caches one container per header or footer view so the same container comes back each time,
	 * since a View can have only one parent.
	 */
	private Map<View, FullWidthLayout> containers;
	/**
	 * 0 until setNumColumns runs; columns() falls back to another value when this is not positive.
	 */
	private int numColumns;
	private HeaderFooterAdapter wrapper;

	public GridViewWithHeaderAndFooter(Context context) {
		this(context, null);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		headers = new ArrayList<View>();
		footers = new ArrayList<View>();
		containers = new HashMap<View, FullWidthLayout>();
	}

	public void addHeaderView(View view) {
		headers.add(view);
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	public void addFooterView(View view) {
		footers.add(view);
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	@Override
	public void setNumColumns(int columns) {
		// GridView的构造函数也会调用这里, 那时本类的字段还未初始化
		super.setNumColumns(columns);
		// Stored even when negative, as with AUTO_FIT; columns() then uses the grid's resolved
		// count instead.
		numColumns = columns;
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	/**
	 * Column count used for all cell arithmetic: the stored value if positive, else the grid's
	 * current count, else 1 so no division by zero occurs. Example: setNumColumns(-1) before
	 * layout with getNumColumns() 0 gives 1.
	 */
	private int columns() {
		if (numColumns > 0) {
			return numColumns;
		}
		return getNumColumns() > 0 ? getNumColumns() : 1;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter clears the wrapper, so later addHeaderView, addFooterView and
		// setNumColumns calls skip notifying.
		wrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
		super.setAdapter(wrapper);
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shifts the position past the header cells. Example: one header and 3 columns
				// turn a tap on cell 5 into position 2. Header, padding and footer cells are
				// disabled, so taps on them are not delivered here; the id is passed unchanged.
				listener.onItemClick(parent, view, position - headers.size() * columns(), id);
			}
		});
	}

	/**
	 * Returns one cell of a header or footer row: column 0 gets the cached full-width container,
	 * any later column a fresh invisible placeholder that fills out the row.
	 */
	private View fixedCell(View fixedView, int column) {
		if (column > 0) {
			View placeholder = new PlaceholderView(getContext());
			placeholder.setVisibility(View.INVISIBLE);
			return placeholder;
		}
		FullWidthLayout container = containers.get(fixedView);
		if (container == null) {
			container = new FullWidthLayout(getContext());
			// The view is added only once; later calls reuse this container.
			container.addView(fixedView);
			containers.put(fixedView, container);
		}
		return container;
	}

	/**
	 * 放头部/尾部的容器, 宽度撑满整个GridView。
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Forces the container to the grid's inner width so the view spans every column, not
			// just the first cell.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/**
	 * 同一行里头部/尾部之后或数据末行之后的空格子, 高度与同行前一格相同。
	 */
	private static class PlaceholderView extends View {
		PlaceholderView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes the height of the previous child, the cell before it in the same row, so the
			// row keeps one height; with no previous child it measures 0 tall.
			int height = 0;
			if (getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) getParent();
				int index = parent.indexOfChild(this);
				if (index > 0) {
					height = parent.getChildAt(index - 1).getMeasuredHeight();
				}
			}
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	private class HeaderFooterAdapter extends BaseAdapter {
		private final ListAdapter data;

		HeaderFooterAdapter(ListAdapter data) {
			this.data = data;
			// Relays the wrapped adapter's change events so the grid refreshes when the data
			// changes.
			data.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			return headers.size() * columns();
		}

		/**
		 * 数据占的格子数; 有尾部时补足到整行, 让尾部从新的一行开始。
		 */
		private int dataCells() {
			int count = data.getCount();
			if (footers.isEmpty()) {
				return count;
			}
			// Rounds the count up to a multiple of columns. Example: 7 items and 3 columns give 9,
			// so cells 7 and 8 become placeholders and the footer starts on a new row.
			return (count + columns() - 1) / columns() * columns();
		}

		private int dataPosition(int position) {
			int dataPosition = position - headerCells();
			// Gives -1 for header, padding and footer cells; getItem, getItemId, isEnabled and
			// getItemViewType use that to tell them apart from data cells.
			return dataPosition >= 0 && dataPosition < data.getCount() ? dataPosition : -1;
		}

		@Override
		public int getCount() {
			// Example: 1 header, 7 items, 1 footer and 3 columns give 3 + 9 + 3 = 15 cells.
			return headerCells() + dataCells() + footers.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			int dataPosition = dataPosition(position);
			return dataPosition < 0 ? null : data.getItem(dataPosition);
		}

		@Override
		public long getItemId(int position) {
			int dataPosition = dataPosition(position);
			return dataPosition < 0 ? -1 : data.getItemId(dataPosition);
		}

		@Override
		public boolean hasStableIds() {
			return data.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// False because header, footer and padding cells are disabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int dataPosition = dataPosition(position);
			return dataPosition >= 0 && data.isEnabled(dataPosition);
		}

		@Override
		public int getViewTypeCount() {
			// Fixed and placeholder cells report IGNORE_ITEM_VIEW_TYPE, so they need no extra view
			// type and are not recycled into data positions.
			return data.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int dataPosition = dataPosition(position);
			return dataPosition < 0 ? IGNORE_ITEM_VIEW_TYPE : data.getItemViewType(dataPosition);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int headerCells = headerCells();
			if (position < headerCells) {
				// The row index picks the header and the column picks container or placeholder.
				// Example: with 3 columns, position 4 is header 1, column 1, a placeholder.
				return fixedCell(headers.get(position / columns()), position % columns());
			}
			int dataPosition = position - headerCells;
			// convertView goes only to the data adapter; fixed cells ignore it because they are
			// built or cached here.
			if (dataPosition < data.getCount()) {
				return data.getView(dataPosition, convertView, parent);
			}
			if (dataPosition < dataCells()) {
				View placeholder = new PlaceholderView(getContext());
				placeholder.setVisibility(View.INVISIBLE);
				return placeholder;
			}
			// Offset within the footer rows. Example: 3 header cells and 9 data cells make
			// position 13 give dataPosition 10, footerPosition 1, so footer 0, column 1.
			int footerPosition = dataPosition - dataCells();
			return fixedCell(footers.get(footerPosition / columns()), footerPosition % columns());
		}
	}
}
