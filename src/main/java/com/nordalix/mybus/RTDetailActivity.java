/*
 * Shows live details for one bus on a route. onCreate binds the views and reads the bus number, a
 * station-result flag and serialized line data from the launching intent. It then registers three
 * receivers and draws the screen once with refreshDetail. Refresh broadcasts replace busLineInfo
 * and call refreshDetail again, and a close broadcast ends the screen. Locking and unlocking a
 * bus, from the top buttons or the options menu, is only sent out as a broadcast. The static
 * RTimeActivity.lockedBusNumber decides which lock control is offered. onDestroy unregisters the
 * receivers.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.StopInfo2;

import java.util.Vector;

public class RTDetailActivity  extends BaseActivity implements View.OnClickListener  {
	
	private TextView routeNumberView;
	private MyTextView busNumberView;
	private TextView directionView;
	private TextView crowdView;
	private MyTextView waitingStationView;
	private TextView upperStationsView;
	private TextView upperTipsView;
	private MyTextView endStationView;
	private TextView distanceView;        // 车距离等待站台
	private TextView distanceToMeView;    // 车距离自己
	private TextView toStartTipView;
	private MyTextView toStartStationView;
	private Button distantAlertButton;
	
	/**
	 * An empty string means no bus is selected. That hides the top buttons, the lock icon and the
	 * lock and alert menu items.
	 */
	private String busNumber = "";
	/**
	 * When true, the top buttons and every options-menu item are hidden, whatever the bus and lock
	 * state.
	 */
	private boolean openFromStationResult;
	/**
	 * Each of the three receivers is registered for exactly one action in onCreate and
	 * unregistered in onDestroy if it was created.
	 */
	private RTDetailActivity$BroadcastReceiverHelper refreshReceiver = null;
	private RTDetailActivity$BroadcastReceiverHelper srRefreshReceiver = null;
	private RTDetailActivity$BroadcastReceiverHelper closeReceiver = null;
	
	/**
	 * Package-visible so the receiver helper can replace it just before calling refreshDetail.
	 */
	BusLineInfo busLineInfo = null;
	
	HttpRequestTask httpTask = null;  
	
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's looper.
	 */
	private android.os.Handler handler = new android.os.Handler(); 
    /**
     * Posted by refreshDetail when the map route is not ready yet; reloadRunnable is handed to the
     * base window setup in onCreate.
     */
    Runnable refreshRunnable = new RTDetailThreadStarter(this);
    Runnable reloadRunnable = new RTDetailDataLoader(this);
    
    /**
     * Leaves the view untouched when it already shows the same text, so repeated refreshes do not
     * reset it.
     */
    private static void setTextIfChanged(MyTextView textView, String text) {
    	if (!text.equals(textView.getText().toString())) {
    		textView.setText(text);
    	}
    }

	/**
	 * Looks up the stop entry for busNumber in busLineInfo, then fills every label from that entry
	 * and from RTimeActivity/RTMapActivity statics. If the line data is missing or has no stops,
	 * the whole fill fails, or no stop matches the bus, it shows a "no data" toast and finishes.
	 * Called once from onCreate and again on each matching refresh broadcast.
	 */
	void refreshDetail() {
		int visible = View.VISIBLE;
		StopInfo2 info = null;
		info = AppUtils.findStationByName(busLineInfo, busNumber);
		// No line data or an empty stop list counts as "no live data". busNumber is cleared and
		// the block below toasts and finishes.
		if (busLineInfo == null || busLineInfo.getStops().getItems().isEmpty()) {
			visible = View.GONE;
			busNumber = "";
		}
		else {
			try {
				routeNumberView.setText("线路：" + busLineInfo.getLineId());
				String text = "车牌号：" + busNumber;
				setTextIfChanged(busNumberView, text);
				
				// 方向
				String dir = "下行";
				// A line name of "1" is shown as 上行 (up). Any other value is shown as 下行 (down).
				String busDir = busLineInfo.getLineName();
				if (busDir.equals("1"))
					dir = "上行";
				directionView.setText("方向：" + dir);

				text = RTimeActivity.waitingStationLabel + RTimeActivity.currentBusLine.getPhone();
				setTextIfChanged(waitingStationView, text);
				
				// The last item of the separator-split station list is the end station; with items
				// A, B, C it shows C. If the split is empty, elementAt(-1) throws and the catch
				// below closes the screen.
				Vector<String> stations = AppUtils.splitTrimmed(RTimeActivity.allStationsText, DisplayConfig.separator);
				text = "终点站：" + stations.elementAt(stations.size() - 1);
				setTextIfChanged(endStationView, text);
				
				// Shows the whole route as one scrollable string, with each separator replaced by
				// "->", so A, B, C reads "A->B->C".
				text = RTimeActivity.allStationsText.replace(DisplayConfig.separator, "->");
				upperStationsView.setText(text);
				
				if (info != null) {
					
					// When the map has no route yet, a request task is created and refreshRunnable
					// is posted. The code 26 is passed through as given.
					if (!RTMapActivity.isRouteReady()) {
						httpTask = new HttpRequestTask(AppUtils.deviceTag, 26, RTMapActivity.currentLine, this);
    	        		handler.post(refreshRunnable);
					}
					
					// A distance of -1 means unknown and prints 未知. Any other value is formatted
					// and suffixed with 公里 (km). The same rule is used for the distance to the
					// user below.
					double distant = RTMapActivity.distanceToWaitingStation(info);
					text = "距" + RTimeActivity.waitingStationLabel;
					if (distant != -1)
						text += AppUtils.formatDistance(distant) + "公里";
					else
						text += "未知";
					distanceView.setText(text);
					
					distant = RTMapActivity.getUserDistance(info);
					distanceToMeView.setText("距我自己：" + (distant != -1 ? AppUtils.formatDistance(distant) + "公里" : "未知"));
					
					toStartTipView.setText("距" + RTimeActivity.waitingStationLabel);
					
					// Only the first entry of the hint array is displayed.
					String[] tips = AppUtils.buildStationHint(busLineInfo, info);
					text = tips[0];
					setTextIfChanged(toStartStationView, text);
					
					text = "未知";
					// Remark codes "1", "2" and "3" map to sparse, normal and crowded. Any other
					// value leaves the text as 未知 (unknown).
					if (info.getRemark().equals("1")) {
						text = "较空";
					} else if (info.getRemark().equals("2")) {
						text = "正常";
					} else if (info.getRemark().equals("3")) {
						text = "拥挤";
					}					
					crowdView.setText("人数：" + text);
				} 
				else { // info == null
					Toast.makeText(this, "没有" + busNumber + "的实时数据", Toast.LENGTH_SHORT).show();
					finish();
				}
			} catch (Exception e) {
				busNumber = "";
				visible = View.GONE;
			}
		}

		// Both paths that reach here cleared busNumber, so the toast shows the message without a
		// bus number.
		if (visible == View.GONE) {
			Toast.makeText(this, "没有" + busNumber + "的实时数据", Toast.LENGTH_SHORT).show();
			finish();
		}
		else {		
			routeNumberView.setVisibility(visible);
		    busNumberView.setVisibility(visible);
		    directionView.setVisibility(visible);				
			crowdView.setVisibility(visible);
			waitingStationView.setVisibility(visible);
			distanceView.setVisibility(visible);
			distanceToMeView.setVisibility(visible);
			toStartTipView.setVisibility(visible);
			toStartStationView.setVisibility(visible);
			upperStationsView.setVisibility(visible);
			upperTipsView.setVisibility(visible);
			endStationView.setVisibility(visible);

			routeNumberView.setVisibility(visible);

			ImageButton button = (ImageButton) findViewById(R.id.lock_mode);
			// The lock icon appears only when a bus is shown and some bus is locked. The locked
			// number is not compared with this bus.
			if (busNumber.equals("") || RTimeActivity.lockedBusNumber.equals("")) {
				button.setVisibility(View.GONE);
			} else {
				button.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private LinearLayout topButtons;
	private LinearLayout lockBusLayout;
	private ImageButton lockBusButton;
	private TextView lockBusText;
	private LinearLayout alertSettingLayout;
	private ImageButton alertSettingButton;
	private TextView alertSettingText;

	@Override
	public void onClick(View v) {
		 // The layout, icon and label of the lock row share one handler. With nothing locked, it
		 // broadcasts this bus number to lock it. With a bus locked, it broadcasts an empty string
		 // to unlock. The label and icon switch to the action offered next. lockedBusNumber itself
		 // is only read here; the broadcast carries the change.
		 if(v.getId() == R.id.ll_lock_bus || v.getId() == R.id.lock_bus_ib || v.getId() == R.id.lock_bus_tv)
		 {
		    if (RTimeActivity.lockedBusNumber.equals("")) {
		    	lockBusText.setText(getResources().getString(R.string.changgui_menu));
		    	lockBusButton.setImageResource(R.drawable.icon_changgui);
				Intent intent = new Intent(AppUtils.lockBusNumberBroadcast);
				intent.putExtra("LockBusNumber", busNumber);
				sendBroadcast(intent);
			} else {
				lockBusText.setText(getResources().getString(R.string.lockbus_menu));
		    	lockBusButton.setImageResource(R.drawable.icon_lockbus);
				Intent intent = new Intent(AppUtils.lockBusNumberBroadcast);
				intent.putExtra("LockBusNumber", "");
				sendBroadcast(intent);
			}
		 }
		 else if(v.getId() == R.id.ll_alert_setting || v.getId() == R.id.alert_setting_ib || v.getId() == R.id.alert_setting_tv)
		 {
			 // The alert row opens the shared popup from RTimeActivity, anchored on this screen's
			 // root layout.
			 RTimeActivity.showPopup(RTDetailActivity.this, this.findViewById(R.id.ll_rtime_detail));
		 }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Hands reloadRunnable to the base window setup before the layout is inflated.
		super.setupWindow(savedInstanceState, reloadRunnable);
        setContentView(R.layout.rtime_detail);
        // Everything below runs only when ensureLoggedIn returns true. Otherwise no views, extras
        // or receivers are set up, and onDestroy's null checks skip the unregistering.
        if (AppUtils.ensureLoggedIn(RTDetailActivity.this)) {
        	((TextView) findViewById(R.id.title)).setText("车辆实时信息");
        	
        	routeNumberView = (TextView) findViewById(R.id.rtime_detail_routenumber);
			busNumberView = (MyTextView) findViewById(R.id.rtime_detail_busnumber);
			directionView = (TextView) findViewById(R.id.rtime_detail_fangxiang);
			crowdView = (TextView) findViewById(R.id.rtime_detail_yongji);
			waitingStationView = (MyTextView) findViewById(R.id.rtime_detail_waitingstation);
			upperStationsView = (TextView) findViewById(R.id.rtime_detail_upperstations);
			upperTipsView = (TextView) findViewById(R.id.rtime_detail_upper_tips);
			endStationView = (MyTextView) findViewById(R.id.rtime_detail_endstation);
			distanceView = (TextView) findViewById(R.id.rtime_detail_distant);
			distanceToMeView = (TextView) findViewById(R.id.rtime_detail_to_me);
			toStartTipView = (TextView) findViewById(R.id.rtime_detail_tostartstation_tip);
			toStartStationView = (MyTextView) findViewById(R.id.rtime_detail_tostartstation);
			distantAlertButton = (Button) findViewById(R.id.distantalert_button);
			distantAlertButton.setOnClickListener(new RTDetailRTimeClick(this));
			upperStationsView.setMovementMethod(ScrollingMovementMethod.getInstance()); 
			
			hideTopNotifyBar();
		
			// 读入参数
			Intent i = null;
			// Failures reading the extras are swallowed. busLineInfo then stays null, and the
			// first refreshDetail closes the screen.
			try {
				i = getIntent();
				busNumber = i.getStringExtra("BusNumber");
				openFromStationResult = i.getBooleanExtra("OpenFromStationResult", false);
				byte[] bytes = i.getByteArrayExtra("RouteRTimeInfo");
				if (bytes != null) {
					busLineInfo = BusLineInfo.fromBytes(bytes);
				}
			} catch (Exception e) {
			}

			// The receivers are registered before the first refreshDetail so later broadcasts can
			// redraw the screen. Each helper reacts only to the action it was registered for.
			try {
				refreshReceiver = new RTDetailActivity$BroadcastReceiverHelper(RTDetailActivity.this, this);
				refreshReceiver.registerAction(AppUtils.refreshRealTimeBroadcast);
				srRefreshReceiver = new RTDetailActivity$BroadcastReceiverHelper(RTDetailActivity.this, this);
				srRefreshReceiver.registerAction(AppUtils.srRefreshRealTimeBroadcast);
				closeReceiver = new RTDetailActivity$BroadcastReceiverHelper(RTDetailActivity.this, this);
				closeReceiver.registerAction(AppUtils.realTimeCloseBroadcast);
			} catch (Exception e) {
			}
			
			// First render. It may already finish the activity when there is no data for this bus.
			refreshDetail();
			
			loadDefaultAds();
			topButtons = (LinearLayout) findViewById(R.id.ll_top_buttons);
			lockBusLayout = (LinearLayout)findViewById(R.id.ll_lock_bus);
			lockBusButton = (ImageButton) findViewById(R.id.lock_bus_ib);
			lockBusText = (TextView) findViewById(R.id.lock_bus_tv);
			lockBusLayout.setOnClickListener(this);
			lockBusButton.setOnClickListener(this);
			lockBusText.setOnClickListener(this);
			alertSettingLayout = (LinearLayout)findViewById(R.id.ll_alert_setting);
			alertSettingButton = (ImageButton) findViewById(R.id.alert_setting_ib);
			alertSettingText = (TextView) findViewById(R.id.alert_setting_tv);
			alertSettingLayout.setOnClickListener(this);
			alertSettingButton.setOnClickListener(this);
			alertSettingText.setOnClickListener(this);

			// The top buttons are shown only for a real bus that was not opened from station
			// results. The label shows the action available next: lock when nothing is locked,
			// unlock otherwise.
			if (busNumber.equals("") || openFromStationResult) {
				topButtons.setVisibility(View.GONE);
			} else {
				topButtons.setVisibility(View.VISIBLE);
				if (RTimeActivity.lockedBusNumber.equals("")) {
					lockBusText.setText(getResources().getString(R.string.lockbus_menu));
			    	lockBusButton.setImageResource(R.drawable.icon_lockbus);
				} else {
					lockBusText.setText(getResources().getString(R.string.changgui_menu));
			    	lockBusButton.setImageResource(R.drawable.icon_changgui);
				}
			}
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Item ids: 1 lock, 2 unlock, 4 arrival alert, 3 tips. onPrepareOptionsMenu and
		// onOptionsItemSelected rely on these ids.
		menu.add(0, 1, 0, getResources().getString(R.string.lockbus_menu));
		menu.add(0, 2, 0, getResources().getString(R.string.changgui_menu));
		menu.add(0, 4, 0, getResources().getString(R.string.daozhan_alert));
		menu.add(0, 3, 0, "小贴士");
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
    @Override
	protected void onDestroy() {   
       // Each receiver is unregistered only if onCreate got far enough to create it.
       if (refreshReceiver != null)
           unregisterReceiver(refreshReceiver);
       if (srRefreshReceiver != null)
           unregisterReceiver(srRefreshReceiver);
       if (closeReceiver != null)
           unregisterReceiver(closeReceiver);
  	   super.onDestroy();	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Locking is ignored when no bus is selected. Otherwise the lock icon is shown at once and
		// the bus number is broadcast.
		if (itemId == 1) {
			if (!busNumber.equals("")) {
				
				ImageButton button = (ImageButton) findViewById(R.id.lock_mode);		
				button.setVisibility(View.VISIBLE);
				
				Intent intent = new Intent(AppUtils.lockBusNumberBroadcast);
				intent.putExtra("LockBusNumber", busNumber);
				sendBroadcast(intent);
			}
		} else if (itemId == 2) {
			ImageButton button = (ImageButton) findViewById(R.id.lock_mode);
			button.setVisibility(View.GONE);
			
			Intent intent = new Intent(AppUtils.lockBusNumberBroadcast);
			intent.putExtra("LockBusNumber", "");
			sendBroadcast(intent);
		} else if (itemId == 4) {
			  RTimeActivity.showPopup(RTDetailActivity.this, this.findViewById(R.id.ll_rtime_detail));
		}
		// Item 3 opens the help screen with two index-matched arrays: each tip text pairs with the
		// icon at the same position.
		if (itemId == 3) {
			Intent intent = new Intent();
			String[] helpInfoStrings = { getResources().getString(R.string.lockbus), getResources().getString(R.string.changgui) };
			intent.putExtra("HelpInfo", helpInfoStrings);
			int[] helpIconInts = { R.drawable.lock, R.drawable.icon_class_hospital };
			intent.putExtra("HelpIcon", helpIconInts);
			intent.setClass(RTDetailActivity.this, GeneralHelpActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// With no bus, the lock, unlock and alert items are hidden. With nothing locked, lock and
		// alert are shown. With a bus locked, unlock and alert are shown. Tips stays visible in
		// every case.
		if (busNumber.equals("")) {
			menu.findItem(1).setVisible(false);
			menu.findItem(2).setVisible(false);
			menu.findItem(4).setVisible(false);
		} else {
			if (RTimeActivity.lockedBusNumber.equals("")) {
				menu.findItem(1).setVisible(true);
				menu.findItem(2).setVisible(false);
				menu.findItem(4).setVisible(true);
			} else {
				menu.findItem(1).setVisible(false);
				menu.findItem(2).setVisible(true);
				menu.findItem(4).setVisible(true);
			}
		}

		// Applied last, so a screen opened from station results hides all four items, overriding
		// the rules above.
		if (openFromStationResult) {
			menu.findItem(1).setVisible(false);
			menu.findItem(2).setVisible(false);
			menu.findItem(3).setVisible(false);
			menu.findItem(4).setVisible(false);
		}
		
		return true;
	}

    @Override
    protected void onResume() {   
		// Clears notification id 0 on every resume, if the static manager has been created.
		if (RTimeActivity.notificationManager != null) {
			RTimeActivity.notificationManager.cancel(0);
		}
  	   super.onResume();
    }
    
    @Override  
    protected void onStop() { 
            super.onStop(); 
    } 
}
