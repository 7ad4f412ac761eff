/*
 * ListView with a pull-to-refresh header and two footers, one for loading more and one for an
 * empty list, of which at most one is attached. The header is measured once and hidden by a
 * negative top padding; onTouchEvent moves pullState according to drag distance, and
 * updateHeaderState redraws the header for each state. onScroll records the visible window so that
 * onScrollStateChanged can call the Refreshable when scrolling stops at the end. getCount,
 * getItemAtPosition and performItemClick account for the header and footer rows, so callers work
 * in data positions.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Touch handling for pull-to-refresh runs only while this is true; it starts false and
	 * initHeader sets it false again.
	 */
	private boolean pullEnabled = false;

	private LinearLayout headerView;
	private TextView lastUpdatedTextView;
	private TextView tipsTextView;
	private ProgressBar progressBar;
	private ImageView arrowImageView;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * DONE hides the header, NEED_PULL_REFRESH is a drag that is still too short, NEED_TO_DO is
	 * far enough that releasing starts a refresh, and PULL_REFRESHING shows the full header with
	 * progress. DONW_NEW blocks move and release handling in the same way as PULL_REFRESHING.
	 */
	private final static int NEED_TO_DO = 0;
	private final static int NEED_PULL_REFRESH = 1;
	private final static int PULL_REFRESHING = 2;
	private final static int DONE = 3;
	private final static int DONW_NEW = 4;
	private int pullState;

	private boolean isDragging;
	/**
	 * Set on entering NEED_TO_DO, so that falling back to NEED_PULL_REFRESH plays the reverse
	 * arrow rotation once; it is cleared on release.
	 */
	private boolean needRotateBack = false;

	/**
	 * Starts at -1, which never equals getCount() + 2, so load-more cannot fire before onScroll
	 * has reported a position.
	 */
	private int lastVisibleItem = -1;
	private int startY;
	private int firstVisibleItem;
	private int headerHeight;
	private int headerWidth;

	private LayoutInflater inflater;

	private View refreshFooterView;
	private View noDataFooterView;
	private LayoutInflater footerInflater;
	private boolean hasLoadMoreFooter = false;
	private boolean noDataFooterShown = false;
	private Refreshable loadMoreListener;
	private Marker refreshListener;

	public MyListView(Context context) {
		super(context);
		initHeader(context);
		initFooter(context);
		setOnScrollListener(this);

	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
		initFooter(context);
		setOnScrollListener(this);

	}

	private void initHeader(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.mylistview_head,
				null);
		arrowImageView = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);

		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);

		tipsTextView = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// Measuring before layout is what makes headerHeight known here; missing layout params are
		// treated as MATCH_PARENT wide and WRAP_CONTENT tall, and an unspecified height spec lets
		// the header take its natural height.
		View view = headerView;
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int height;
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		if (lpHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, height);

		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the header height pushes the content fully out of view, for
		// example -60 for a 60-pixel header; dragging later shrinks this offset toward zero.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as a non-selectable header, it takes adapter position 0 and shifts every data row
		// down by one.
		this.addHeaderView(headerView, null, false);

		// fillAfter keeps the arrow at its final angle; the up rotation flips it to -180 degrees
		// in 250 ms and the down rotation restores it in 200 ms.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);

		pullState = DONE;
		pullEnabled = false;
	}

	/**
	 * Callers set pullState first. Only DONE and PULL_REFRESHING set the header padding here,
	 * while the drag states get theirs in onTouchEvent.
	 */
	private void updateHeaderState() {
		switch (pullState) {
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipsTextView.setText("下拉刷新");

			lastUpdatedTextView.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态，done");

			break;
		case PULL_REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态,正在刷新...");

			break;

		case NEED_PULL_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);

			// Only the move back from NEED_TO_DO sets needRotateBack, so coming from DONE shows
			// the arrow without animating it.
			if (needRotateBack) {
				needRotateBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
			}

			tipsTextView.setText("下拉刷新");
			Log.v("listview", "当前状态，下拉刷新");

			break;

		case NEED_TO_DO:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();

			arrowImageView.startAnimation(rotateUpAnimation);

			tipsTextView.setText("松开刷新");

			Log.v("listview", "当前状态，松开刷新");

			break;

		}
	}

	private void initFooter(Context context) {
		footerInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		refreshFooterView = footerInflater.inflate(
				R.layout.listview_item_refresh_footer, null);
		noDataFooterView = footerInflater.inflate(
				R.layout.listview_item_nodata_footer, null);
	}

	/**
	 * Uses the data count from getCount, so it must run after the adapter's data changes; showing
	 * the empty footer also removes the load-more footer.
	 */
	public final void updateNoDataFooter() {
		if (this.getCount() == 0) {
			if (!noDataFooterShown) {
				addFooterView(noDataFooterView, null, false);
				if (hasLoadMoreFooter) {
					setLoadMoreFooter(false);
				}
				noDataFooterShown = true;
			}
		} else {
			if (noDataFooterShown && noDataFooterShown) {
				removeFooterView(noDataFooterView);
				noDataFooterShown = false;
			}
		}
	}

	public final void setAdapterWithTime(BaseAdapter adapter) {
		// Stamps the header's last-updated line with the current time in the default locale
		// format, then installs the adapter.
		lastUpdatedTextView.setText("最近更新:" + (new Date()).toLocaleString());
		super.setAdapter(adapter);
	}

	public final void setLoadMoreListener(Refreshable refreshable) {
		loadMoreListener = refreshable;
		setLoadMoreFooter(true);
	}

	/**
	 * Adding the load-more footer first removes the empty footer, which keeps to the one-footer
	 * rule that getCount depends on.
	 */
	public final void setLoadMoreFooter(boolean visible) {
		if (visible) {
			if (!hasLoadMoreFooter) {
				if (noDataFooterShown) {
					removeFooterView(noDataFooterView);
					noDataFooterShown = false;
				}
				this.addFooterView(refreshFooterView, null, false);
				hasLoadMoreFooter = visible;
			}
		} else {
			if (hasLoadMoreFooter) {
				this.removeFooterView(refreshFooterView);
				hasLoadMoreFooter = visible;
			}
		}
	}

	@Override
	public int getCount() {
		int res;
		if (getAdapter() == null) {
			res = 0;
		} else {
			// super.getCount includes the header and any footer: 10 data rows with a footer give
			// 12 - 2 = 10, and without one 11 - 1 = 10.
			int footers = (hasLoadMoreFooter || noDataFooterShown) ? 2 : 1;
			res = super.getCount() - footers;
		}
		return res;
	}

	@Override
	public Object getItemAtPosition(int position) {
		// Skips the header so that position 0 is the first data row.
		return super.getItemAtPosition(position + 1);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		firstVisibleItem = first;
		lastVisibleItem = first + visibleCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (hasLoadMoreFooter) {

			// Data rows plus header plus footer equal the full row total, and lastVisibleItem
			// (first + visibleCount) reaches that total only when the last row is on screen.
			// Example: 10 rows give 12, and first 5 with 7 visible also gives 12, so the refresh
			// fires when scrolling goes idle.
			int lastAdapterItem = this.getCount() + 2;

			if (state == OnScrollListener.SCROLL_STATE_IDLE) {

				if (lastVisibleItem == lastAdapterItem) {

					if (loadMoreListener != null) {
						loadMoreListener.refresh();
					}

					Log.v("listview", "上推刷新");
				}

			}

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pullEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag begins only with the list at its top, where the hidden header sits above
				// the first row; startY is the reference for all later distances.
				if (firstVisibleItem == 0 && !isDragging) {
					isDragging = true;
					startY = (int) event.getY();

					Log.v("listview", "在down时候记录当前位置‘");

				}
				break;
			case MotionEvent.ACTION_UP:
				// While refreshing or in DONW_NEW, release changes nothing; otherwise a short pull
				// falls back to DONE and a long one enters PULL_REFRESHING, which shows the whole
				// header.
				if (pullState != PULL_REFRESHING && pullState != DONW_NEW)
				{
					if (pullState == NEED_PULL_REFRESH) {
						pullState = DONE;
						updateHeaderState();

						Log.v("listview", "由下拉刷新状态，到done状态");
					}

					if (pullState == NEED_TO_DO) {
						pullState = PULL_REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
						}
						Log.v("listview", "由松开刷新状态，到done状态");
					}

				}

				isDragging = false;
				needRotateBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// Starts a drag here when the gesture reaches the top after the down event.
				if (!isDragging && firstVisibleItem == 0) {

					Log.v("listview", "在move时候记录下位置");
					isDragging = true;
					startY = tempY;

				}
				// The distance is halved, so the header follows the finger at half speed, and
				// setSelection(0) keeps the list pinned to the top. The checks run in sequence, so
				// one event can move DONE to NEED_PULL_REFRESH and apply padding. With
				// headerHeight 60, an 80-pixel drag gives 40 - 60 = -20 and stays
				// NEED_PULL_REFRESH, while 120 pixels gives 60 >= 60, NEED_TO_DO and padding 0.
				// Moving back to or above startY returns to DONE.
				if (pullState != PULL_REFRESHING && isDragging
						&& pullState != DONW_NEW) {
					if (pullState == NEED_TO_DO) {
						setSelection(0);
						if (((tempY - startY) / 2 < headerHeight)
								&& (tempY - startY) > 0) {
							pullState = NEED_PULL_REFRESH;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						} else if (tempY - startY <= 0) {
							pullState = DONE;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					if (pullState == NEED_PULL_REFRESH) {
						setSelection(0);
						if ((tempY - startY) / 2 >= headerHeight) {
							pullState = NEED_TO_DO;
							needRotateBack = true;
							updateHeaderState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						} else if (tempY - startY <= 0) {

							pullState = DONE;
							updateHeaderState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");

						}
					}
					if (pullState == DONE) {
						if (tempY - startY > 0) {
							pullState = NEED_PULL_REFRESH;
							updateHeaderState();
						}
					}
					if (pullState == NEED_PULL_REFRESH) {
						headerView.setPadding(0, -1 * headerHeight
								+ (tempY - startY) / 2, 0, 0);
					}
					if (pullState == NEED_TO_DO) {
						headerView.setPadding(0, (tempY - startY) / 2
								- headerHeight, 0, 0);

					}
				}
				break;
			}
		}
		// The event is always passed on, so normal scrolling and clicks still work during a pull.
		return super.onTouchEvent(event);

	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Subtracts the header row so that click listeners receive data positions.
		return super.performItemClick(view, position - 1, id);
	}

}
