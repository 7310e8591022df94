/*
 * Flattens an ordered map from section name to adapter into one list. Every position method walks
 * the sections in insertion order and subtracts each section's size (its row count plus one
 * header) until the position falls inside one, so lookups take time linear in the number of
 * sections. View types give each section its own range after type 0.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分段列表适配器: 按addSection的顺序排列各段, 每段先是一行段头, 然后是该段适配器的各行。
 * 段头可以是给定布局(headerLayout)、段头适配器的第i行(headerAdapter), 或显示段名的文字。
 * 段头不可点击; getItem对段头返回段名, 对其余各行返回所在段适配器的getItem。
 */
public class SectionListAdapter extends BaseAdapter {

	/**
	 * Only headers use type 0; section rows are shifted past it.
	 */
	private static final int TYPE_SECTION_HEADER = 0;

	private final Context context;
	private final int headerLayout;
	private final BaseAdapter headerAdapter;
	/**
	 * LinkedHashMap keeps the order in which sections were added; adding a name already present
	 * replaces its adapter but keeps its original place.
	 */
	private final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

	public SectionListAdapter(Context context) {
		this(context, 0, null);
	}

	public SectionListAdapter(Context context, int headerLayout) {
		this(context, headerLayout, null);
	}

	public SectionListAdapter(Context context, BaseAdapter headerAdapter) {
		this(context, 0, headerAdapter);
	}

	private SectionListAdapter(Context context, int headerLayout, BaseAdapter headerAdapter) {
		this.context = context;
		this.headerLayout = headerLayout;
		this.headerAdapter = headerAdapter;
	}

	public void addSection(String section, Adapter adapter) {
		sections.put(section, adapter);
	}

	public Adapter getSectionAdapter(String section) {
		return sections.get(section);
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections.values()) {
			// Every section adds one header row, even when its adapter is empty.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
			Adapter adapter = entry.getValue();
			int size = adapter.getCount() + 1;
			// Example with section A of 2 rows and B of 1: position 0 gives "A", 1 and 2 give A's
			// rows 0 and 1, 3 gives "B", and 4 gives B's row 0.
			if (position == 0) {
				return entry.getKey();
			}
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One type for headers plus each section's own type count. ListView reads this when the
		// adapter is set, so sections should be added before then.
		int total = 1;
		for (Adapter adapter : sections.values()) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (Adapter adapter : sections.values()) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				// With sections A (2 types) and B (1 type), A's rows use types 1 and 2, and B's
				// rows use type 3.
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		// Only positions past the end reach here.
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the end get IGNORE_ITEM_VIEW_TYPE, which is not 0, so they count as
		// enabled.
		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
			Adapter adapter = entry.getValue();
			int size = adapter.getCount() + 1;
			if (position == 0) {
				// sectionIndex counts the sections passed, so the header adapter is asked for the
				// row at this section's ordinal.
				return getHeaderView(sectionIndex, entry.getKey(), convertView, parent);
			}
			if (position < size) {
				// convertView comes from the pool for this row's view type, so the section adapter
				// gets back only views of the type it reported.
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
			sectionIndex++;
		}
		return null;
	}

	private View getHeaderView(int sectionIndex, String section, View convertView, ViewGroup parent) {
		if (headerAdapter != null) {
			return headerAdapter.getView(sectionIndex, convertView, parent);
		}
		if (headerLayout != 0) {
			// All headers share type 0, so a recycled header is returned as it is, with no
			// rebinding.
			return convertView != null ? convertView : LayoutInflater.from(context).inflate(headerLayout, parent, false);
		}
		// A recycled header that is not a TextView is not reused; a new TextView is made instead.
		TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		title.setText(section);
		return title;
	}
}
