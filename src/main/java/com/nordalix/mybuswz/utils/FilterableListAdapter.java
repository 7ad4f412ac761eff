/*
 * Backs a list with a fixed array of items, shows each item's toString text, and lets
 * ListAdapterFilter narrow the list. At construction PinyinCombiner expands each item's text into
 * a set of spellings, which is stored in pinyinIndex at the item's original position. The filter
 * reads items, pinyinIndex and maxSuggestions directly and replaces items with its result, so
 * getCount, getItem and getView always reflect the latest filter pass.
 */
package com.nordalix.mybuswz.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FilterableListAdapter extends BaseAdapter implements Filterable {
	private Context context;
	private int itemLayoutId;
	private int textViewId = 0;
	
	private ListAdapterFilter filter;

	private LayoutInflater inflater;

	final Object lock = new Object();

	/**
	 * Items currently shown; starts as the constructor array and is replaced by each filter
	 * result.
	 */
	List items;
	/**
	 * One spelling set per original item, in constructor order; filtering never reorders it.
	 */
	List pinyinIndex;
	/**
	 * Full unfiltered list, copied by the filter on its first pass; lock guards that copy.
	 */
	ArrayList filteredItems;
	int maxSuggestions = 10;

	public FilterableListAdapter(Context context, Object[] items1) {
		List items = Arrays.asList(items1);
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");

		itemLayoutId = android.R.layout.simple_list_item_1;

		this.items = items;

		textViewId = 0;

		pinyinIndex = buildPinyinIndex(items1);
		
		// A non-positive value turns off the filter's cap on the number of results.
		maxSuggestions = -1;
	}

	private View bindView(int position, View convertView, ViewGroup parent,
			int resource) {
		View view;

		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		TextView text;
		try {
			// Zero means the inflated layout is itself the TextView, as with simple_list_item_1.
			if (0 == textViewId) {
				text = (TextView) view;
			} else {
				text = (TextView) view.findViewById(textViewId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView",
					e);
		}

		Object item = getItem(position);
		text.setText(item.toString());

		return view;
	}

	public static List toList(Set set) {
		List list = new ArrayList(set);
		return list;
	}

	private static List buildPinyinIndex(Object[] items) {
		List pinyinIndex = new ArrayList();

		PinyinCombiner pinyinCombiner = new PinyinCombiner();

		for (int i = 0; i < items.length; i++) {
			Set s = PinyinCombiner.combinations(items[i].toString());
			pinyinIndex.add(s);
		}
		return pinyinIndex;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Filter getFilter() {
		if (filter == null) {
			filter = new ListAdapterFilter(this);
		}
		return filter;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, itemLayoutId);
	}
}
