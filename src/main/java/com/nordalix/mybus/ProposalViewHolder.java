/*
 * Caches the text and layout views of one scheme row so ProposalListAdapter can fill a recycled
 * row without looking its views up again. The adapter sets every field right after creating the
 * holder.
 */
package com.nordalix.mybus;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 结果列表项视图持有者
 */
final class ProposalViewHolder {
	private final ProposalListAdapter adapter;

	private ProposalViewHolder(ProposalListAdapter adapter) {
		this.adapter = adapter;
	}

	ProposalViewHolder(ProposalListAdapter adapter, byte b) {
		this(adapter);
	}
	public TextView fanganNumber;
	public TextView startWalk;
	public TextView startStation;
	public TextView zdRoute;
	public TextView hcStartRoute;
	public TextView hcStation;
	public TextView hcEndRoute;
	public TextView zdChengzuoTip;
	public TextView hcChengzuoTip;
	public TextView hcDaoTip;
	public TextView hcTip;
	/**
	 * The two layouts wrap the zd and hc parts of the row, and the adapter shows or hides each as
	 * a whole block.
	 */
	public LinearLayout zdArea;
	public LinearLayout hcArea;
}
