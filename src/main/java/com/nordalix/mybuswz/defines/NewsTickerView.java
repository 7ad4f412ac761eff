/*
 * Shows the activity title in a ticker and cycles through the titles in NewsTitleService.newsList.
 * startScrolling starts a TickerRunnable thread that sends message 1 to TickerHandler, which
 * advances the static currentIndex and sets the text; stopScrolling sets stopRequested, which that
 * loop checks each cycle. Clicks go to TickerClickListener or LinkClickListener, and chosen items
 * go to handleItemClick.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.nordalix.mybus.BroadcastSender;
import com.nordalix.mybus.NewsDetailsActivity;
import com.nordalix.mybus.R;

public final class NewsTickerView {

	public static boolean updating = false;
	/**
	 * -1 means the activity title is showing; otherwise it indexes newsList.
	 */
	static int currentIndex = -1;
	ImageView notifyImage = null;
	private ImageView notifyIcon = null;
	MyTextView notifyText = null;
	Activity activity = null;
	boolean stopRequested = false;
	/**
	 * Cleared by the ticker thread while it loops and set again when it exits; startScrolling
	 * checks it before starting a thread.
	 */
	boolean idle = true;

	TickerHandler handler = new TickerHandler(this, (byte) 0);

	public static void handleItemClick(Context context, AdDisplayable news) {
		try {
			AppUtils.addFavorite(context, news, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable());
			new BroadcastSender(context).broadcast(AppUtils.newTipCheckedBroadcast);
			if (news.getActionType().equals("2") || news.getActionType().equals("12")) {
				IdRecord record = new IdRecord();
				record.setValue(news.getAdId());
				Intent intent = new Intent();
				intent.putExtra("CommonParam", record.toBytes());
				intent.setClass(context, NewsDetailsActivity.class);
				context.startActivity(intent);
			} else if (news.getActionType().equals("3") || news.getActionType().equals("13")) {
				try {
					if (!news.getContact().trim().equals("")) {
						String link = news.getContact().trim();
						if (!link.startsWith("http")) {
							link = "http://" + link;
						}
						Uri uri = Uri.parse(link);
						if (AppUtils.cityCode.equals("0592")) {
							uri = AppUtils.buildShareUri(link);
						}
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					}
				} catch (Exception e) {
				}
			} else if (news.getActionType().equals("4") || news.getActionType().equals("14")) {
				try {
					if (!news.getContact().trim().equals("")) {
						context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + news.getContact().trim())));
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	public NewsTickerView(Activity activity) {
		this.activity = activity;
		this.notifyImage = (ImageView) activity.findViewById(R.id.notify_image);
		this.notifyText = (MyTextView) activity.findViewById(R.id.notify);
		this.notifyIcon = (ImageView) activity.findViewById(R.id.notify_iv);
		this.notifyText.setText(activity.getTitle().toString());
		this.notifyText.setOnClickListener(new TickerClickListener(this, (byte) 0));
		this.notifyImage.setOnClickListener(new TickerClickListener(this, (byte) 0));
		this.notifyIcon.setOnClickListener(new LinkClickListener(this));
	}

	public final void startScrolling() {
		stopRequested = false;
		if (idle) {
			new Thread(new TickerRunnable(this), "动画线程").start();
		}
	}

	public final void setText(String text) {
		this.notifyText.setText(text);
	}

	public final void stopScrolling() {
		stopRequested = true;
	}
}
