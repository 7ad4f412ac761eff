/*
 * Builds a three-group expandable list for the favourites screen from three Vectors of records.
 * The constructor turns each stop, route and direction record into a display string, and
 * loadChildItems then packs the group titles and the three string lists into two parallel lists
 * indexed by group position. The list view reads them back through getGroup, getChild and their
 * counts, drawing children as padded TextViews and groups from the v_groud layout. Expanding or
 * collapsing a group writes its state into MyCollectionActivity.expandedGroups, a static array the
 * adapter shares with that activity.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LabeledValue;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.StopInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// 可展开ListView的适配器：收藏夹列表
public final class HistoryExpandableAdapter extends BaseExpandableListAdapter {

	private Activity activity = null;
	/**
	 * Titles by group position; index i here pairs with childItems.get(i), so the two orders must
	 * stay in step.
	 */
	private String[] groupTitles = {"线路收藏", "站牌收藏", "站站收藏"};
	private String[] childLabels = null;
	private String[] routeLabels = null;
	private String[] directionLabels = null;
	
	/**
	 * groups holds the titles and childItems holds one List of strings per group in the same
	 * order; both are filled once, by loadChildItems.
	 */
	private List groups = null;
	private List childItems = null;
	
	//渲染出收藏项目列表的适配器
	public HistoryExpandableAdapter(Activity activity, Vector stops, Vector routes, Vector directions) {
		this.activity = activity;
		this.groups = new ArrayList();
		this.childItems = new ArrayList();
		
		childLabels = new String[stops.size()];		
		for (int i = 0; i < stops.size(); i ++) {
			StopInfo busstation = (StopInfo) stops.elementAt(i);
			// A stop whose isVisible() is true gets "(失效)" after its description: desc "A" and
			// name "B" give "A(失效)\nB", and otherwise "A\nB".
			childLabels[i] = busstation.isVisible() ? busstation.getDesc() + "(失效)\n" +busstation.getName() 
			: busstation.getDesc() + "\n" + busstation.getName();
		}
		
		routeLabels = new String[routes.size()];		
		for (int i = 0; i < routes.size(); i ++) {
			StationRecord route = (StationRecord) routes.elementAt(i);
			// Route label is name then code; name "5" and code "K" give "5 → K".
			routeLabels [i] = route.getName() + " → " + route.getCode();
		}
		
		directionLabels = new String [directions.size()];
		for(int i =0; i < directions.size(); i++) {
			LabeledValue ld = (LabeledValue) directions.elementAt(i);
			// Direction label joins the label and the note with " 开往 ".
			directionLabels[i] = ld.getLabel() + " 开往 " + ld.getNote();
		}
		
		// Must run after the three label arrays are built, because it copies them into the child
		// lists.
		loadChildItems();
	}

	private void loadChildItems() {
		for (int i = 0; i < groupTitles.length; i ++){
			groups.add(groupTitles[i]);
		}
		
		List  directionChild= new ArrayList();
		for(int i =0; i < directionLabels.length; i++){
			directionChild.add(directionLabels[i]);
		}
		
		List childChild = new ArrayList();
		for (int i = 0; i < childLabels.length; i++){
			childChild.add(childLabels[i]);
		}
		
		List routeChild = new ArrayList();
		for (int i = 0; i < routeLabels.length; i++){
			routeChild.add(routeLabels[i]);
		}
	
		// The order of these adds fixes the group mapping: group 0 gets the direction labels,
		// group 1 the stop labels and group 2 the route labels.
		childItems.add(directionChild);
		childItems.add(childChild);
		childItems.add(routeChild);
	}

	public final boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Looks up by group first, then by child; a position out of range throws
	 * IndexOutOfBoundsException from the list.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		return ((List) childItems.get(groupPosition)).get(childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Reuses convertView when one is given, expecting a TextView made by this method, and resets
	 * layout, size, gravity, padding, text and colour on every call so a recycled view carries
	 * nothing over.
	 */
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView textView = null;
		
		if (convertView == null) {
			textView = new TextView(activity);
		} else {
			textView = (TextView) convertView;
		}
		
		String s = (String) ((List) childItems.get(groupPosition)).get(childPosition);
		
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(16f);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// A 40dp left indent sets children apart from the group headers, with 15dp above and below
		// and no right padding.
		textView.setPadding(AppUtils.dpToPx(activity, 40), AppUtils.dpToPx(activity, 15), 0, AppUtils.dpToPx(activity, 15));
		textView.setText(s);
		textView.setTextColor(activity.getResources().getColorStateList(R.color.lightgray));
		
		return textView;
	}

	public final int getChildrenCount(int groupPosition) {
		return ((List) childItems.get(groupPosition)).size();
	}

	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Inflates a new v_groud view on every call instead of reusing convertView; the arrow drawable
	 * shows down when the group is expanded and up when it is collapsed.
	 */
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.v_groud, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_group);
		ImageView imageView = (ImageView) view.findViewById(R.id.group_arrows);
	    String str = (String) groups.get(groupPosition);
	    textView.setText(str);
	    if(isExpanded){
	    	imageView.setBackgroundResource(R.drawable.group_arrow_down);
	    }
	    else{
	    	imageView.setBackgroundResource(R.drawable.group_arrow_up);
	    }
		return view;
	}

	/**
	 * Ids are plain positions, so they are not stable across data changes.
	 */
	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Reports non-empty even when all three child lists are empty, since the three group headers
	 * are always present.
	 */
	public final boolean isEmpty() {
		return false;
	}


	/**
	 * Writes into the static MyCollectionActivity.expandedGroups by group position, so that array
	 * needs at least three slots.
	 */
	public final void onGroupCollapsed(int groupPosition) {
		MyCollectionActivity.expandedGroups[groupPosition] = false;
	}


	public final void onGroupExpanded(int groupPosition) {
		MyCollectionActivity.expandedGroups[groupPosition] = true;
	}

}
