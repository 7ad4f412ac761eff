/*
 * Filters FilterableListAdapter's items and swaps in the matches. The first call copies the full
 * item list into filteredItems, and every later pass searches that copy rather than the items
 * shown, so the query can both narrow and widen the list. Position i in the copy lines up with
 * pinyinIndex i.
 */
package com.nordalix.mybuswz.utils;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ListAdapterFilter extends Filter {
	final FilterableListAdapter adapter;

	@Override
	protected final FilterResults performFiltering(CharSequence prefix) {
		FilterableListAdapter adapter = this.adapter;
		FilterResults results = new FilterResults();
		if (adapter.filteredItems == null) {
			synchronized (adapter.lock) {
				adapter.filteredItems = new ArrayList(adapter.items);
			}
		}

		// An empty query restores the full list.
		if (prefix == null || prefix.length() == 0) {
			synchronized (adapter.lock) {
				ArrayList list = new ArrayList(adapter.filteredItems);
				results.values = list;
				results.count = list.size();
			}
		} else {
			String prefixString = prefix.toString().toLowerCase();

			ArrayList items = adapter.filteredItems;
			int count = items.size();

			// A HashSet drops duplicates but also loses the list order.
			Set set = new HashSet();
			for (int i = 0; i < count; i++) {
				Object item = items.get(i);
				String itemString = item.toString().toLowerCase();

				// An item matches when the lowercased query occurs anywhere, not only at the
				// start, in one of its spellings or in its own text.
				Iterator iter = ((Set) adapter.pinyinIndex.get(i)).iterator();
				while (iter.hasNext()) {
					Object str = iter.next();
					if (str.toString().toLowerCase().indexOf(prefixString) != -1) {
						set.add(item);
					} else if (itemString.indexOf(prefixString) != -1) {
						set.add(item);
					}
				}
				if (adapter.maxSuggestions > 0) {
					if (set.size() > adapter.maxSuggestions - 1) {
						break;
					}
				}
			}

			List itemList = FilterableListAdapter.toList(set);
			results.values = itemList;
			results.count = itemList.size();
		}
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		// With zero results the view is invalidated instead of just refreshed.
		adapter.items = (List) results.values;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

	ListAdapterFilter(FilterableListAdapter adapter) {
		this.adapter = adapter;
	}
}
