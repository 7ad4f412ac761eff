/*
 * Backs a list view of messages and replies. Each element of items is a Map whose four keys
 * (advice_title, advice_content, reply_title, reply_content) fill the four text views of one
 * advice_reply_item row. setItems only swaps the list reference and does not call
 * notifyDataSetChanged.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 留言与回复列表：每行显示留言类型和时间、留言内容、回复时间、回复内容
 */
final class AdviceAndReplyAdapter extends BaseAdapter {

	final AdviceAndReplyActivity activity;

	private Context context;

	private List items;

	AdviceAndReplyAdapter(Context context, AdviceAndReplyActivity activity, List items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
	}

	final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is just the position, so ids are not stable after setItems replaces the list.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all four text views are overwritten below, so no text
		// from an earlier row remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.advice_reply_item, null);
		}
		// A missing key makes toString throw NullPointerException, so every map must carry all
		// four keys.
		Map meta = (Map) items.get(position);
		((TextView) convertView.findViewById(R.id.advice_title)).setText(meta.get("advice_title").toString());
		((TextView) convertView.findViewById(R.id.advice_content)).setText(meta.get("advice_content").toString());
		((TextView) convertView.findViewById(R.id.reply_title)).setText(meta.get("reply_title").toString());
		((TextView) convertView.findViewById(R.id.reply_content)).setText(meta.get("reply_content").toString());
		return convertView;
	}
}
