// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.b, the POI search (a cloud service). It answers
// the places of its data (core.Places) of the query's city whose name or address holds the keyword, of the query's
// type when one is given, and within the bound when one is set, nearest to the bound's centre first.
// Only the members MyBus calls.
package com.amap.mapapi.c;

import android.content.Context;

import com.amap.mapapi.core.Places;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final c query;
	private d bound;

	public b(Context context, c query) {
		this.query = query;
	}

	/** Sets the search bound. */
	public void a(d bound) {
		this.bound = bound;
	}

	/** Runs the search. */
	public a a() throws com.amap.mapapi.core.a {
		List<Places> found = new ArrayList<Places>();
		for (Places p : Places.all())
			if (p.code.equals(query.city) && (query.type.equals("") || p.item.f().equals(query.type))
					&& (p.item.b().contains(query.keyword) || p.item.c().contains(query.keyword))
					&& (bound == null || p.metres(bound.centre) <= bound.radius))
				found.add(p);
		if (bound != null)
			found.sort((p, q) -> Float.compare(p.metres(bound.centre), q.metres(bound.centre)));
		return new a(found);
	}
}
