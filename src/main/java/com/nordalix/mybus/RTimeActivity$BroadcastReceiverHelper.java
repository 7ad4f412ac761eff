/*
 * Routes app-wide broadcasts to the real-time bus screen. The helper is registered on the context
 * passed to the constructor, once per action name through registerAction. It only receives actions
 * that have been registered that way. onReceive compares the intent's action with the AppUtils
 * constants and runs the matching branch. Each branch either calls into the owning RTimeActivity
 * instance or reads and writes RTimeActivity's static state (lockedBusNumber, allStationsText,
 * lastAlertStation). Some branches also write RTMapActivity.lastAlertBus or send a reply
 * broadcast.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.utils.AlarmSettingPopup;

import java.util.Vector;

public class RTimeActivity$BroadcastReceiverHelper extends BroadcastReceiver {

	/**
	 * Activity that every branch of onReceive acts on; fixed at construction.
	 */
	final RTimeActivity activity;
	
	/**
	 * Context used only for registration, so registerAction needs it to be non-null.
	 */
	Context appContext = null;
	public RTimeActivity$BroadcastReceiverHelper(RTimeActivity activity, Context context)
	{
		this.activity = activity;
		this.appContext = context;
	}
	
	/**
	 * Builds a filter holding just the one action and registers this same receiver with it.
	 */
	public final void registerAction(String action) {

		IntentFilter filter = new IntentFilter();

		filter.addAction(action);

		appContext.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppUtils.fanxiangMapAction)) {
			activity.exitActivity(true);
		} else if (intent.getAction().equals(AppUtils.setWaitingStationBroadcast)) {
			// 响应设置上车站点广播
			try {
				String stationName = intent.getStringExtra("WaitingStationName");
				// Splits the shared station text on the display separator, then looks up the
				// requested name by index. The range check means only a station that is actually
				// in the list gets selected and confirmed.
				Vector allStations = AppUtils.splitTrimmed(RTimeActivity.allStationsText, DisplayConfig.separator);
				
				int idx = RTimeActivity.indexOfStation(stationName, allStations);
				if (idx >= 0 && idx < allStations.size()) {
					RTimeActivity.doSelectStation(activity, idx, true);
					
					BroadcastSender b = new BroadcastSender(activity);
					// The confirmation broadcast is sent only after doSelectStation returns. Any
					// exception above is swallowed, so a failed lookup gives no reply and no
					// selection change.
					b.broadcast(AppUtils.setWaitingStationOkBroadcast);
				}
			} catch (Exception e) {
			}
		} else if (intent.getAction().equals(AppUtils.lockGuiBroadcast)) {
			// This action toggles the lock: an empty lockedBusNumber starts the lock flow, and
			// anything else clears it.
			if (RTimeActivity.lockedBusNumber.equals("")) {
				// 锁定GUI如果当前未锁定车，先弹出选择车牌对话框框
				RTimeActivity.doLockBus(activity, null);
			} else {
				// 如果已经锁定，锁定GUI相当于解锁车牌
				activity.clearLock();
			}
		} else if (intent.getAction().equals(AppUtils.lockBusNumberBroadcast)) {
			String fullBusNumber = intent.getStringExtra("LockBusNumber");
			// A missing extra skips the assignment and the saving, but the reload and reset below
			// still run. An empty string is stored but not saved.
			if (fullBusNumber != null) {
				RTimeActivity.lockedBusNumber = fullBusNumber;
				if (fullBusNumber != null && !RTimeActivity.lockedBusNumber.equals("")) {
					// 记录输入的车牌号码
					AppUtils.saveBusNumber(activity, RTimeActivity.lockedBusNumber);
					
					// 保存车牌号码到历史记录中
					HistoryItem item = new HistoryItem();
					item.setHomeUrl(RTimeActivity.lockedBusNumber);
					HistoryManager.save(activity, item, HistoryManager.busNumberType);
				}
			}
			
			activity.reloadData();
			// The alert markers are reset after reloadData and before updateLockMode, so that call
			// sees them as -1.
			RTimeActivity.lastAlertStation = "-1";
			RTMapActivity.lastAlertBus = "-1";
			activity.updateLockMode();
		} else if (intent.getAction().equals(
				AppUtils.adReadBroadcast)) {
			// Ads are matched and shown only while a bus listener is attached.
			if(activity.busListener != null) {
				Vector pages = GuangGaoReadService.matchAds( RTimeActivity.buildQueryParam() );
				activity.busListener.showItems(pages);
			}			
		} else if (intent.getAction().equals(AppUtils.alertTypeBroadcast)) {
			// Refreshes the alert tip text from the current alarm setting.
			activity.alertTipsView.setText( AlarmSettingPopup.describeAlarm() );
		}
		
	}
}
