/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. A group position indexes headers, and a child lookup goes through the title at that
 * position into the map. Group rows and child rows are both single TextViews built by text, which
 * reuses convertView when one is given.
 */
package com.belneno.assethomes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belneno.assethomes.R;

import java.util.HashMap;
import java.util.List;

/**
 * Specification list: one group an amenity, its children the amenity's descriptions.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private List<String> headers;
	/**
	 * Keyed by header text, so every header needs an entry here, or getChildrenCount and getChild
	 * fail on the null list. Two equal headers would share one child list.
	 */
	private HashMap<String, List<String>> children;

	public ExpandableListAdapter(Context context, List<String> headers,
			HashMap<String, List<String>> children) {
		inflater = LayoutInflater.from(context);
		this.headers = headers;
		this.children = children;
	}

	public int getGroupCount() {
		return headers.size();
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(headers.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(headers.get(groupPosition)).get(childPosition);
	}

	/**
	 * Ids are just positions, so they change whenever the lists change; that is why hasStableIds
	 * answers false.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(R.layout.list_group, (String) getGroup(groupPosition), convertView, parent);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return text(R.layout.list_item, (String) getChild(groupPosition, childPosition), convertView, parent);
	}

	// both rows are a single TextView
	private View text(int layout, String text, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so convertView must come from the same layout. The
		// cast requires the layout's root to be a TextView.
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		row.setText(text);
		return row;
	}
}
