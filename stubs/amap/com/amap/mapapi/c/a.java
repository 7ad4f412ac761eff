// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.a, the paged result of a POI search (c.b),
// ten places a page.
package com.amap.mapapi.c;

import com.amap.mapapi.core.Places;

import java.util.ArrayList;
import java.util.List;

public class a {
	private static final int PAGE_SIZE = 10;
	private final List<Places> found;

	a(List<Places> found) {
		this.found = found;
	}

	/** the PoiItems of a page (from 1), in a new list */
	public List a(int page) {
		List items = new ArrayList();
		for (int k = (page - 1) * PAGE_SIZE; k < page * PAGE_SIZE && k < found.size(); k++)
			items.add(found.get(k).item);
		return items;
	}

	/** number of pages */
	public int a() {
		return (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
	}
}
