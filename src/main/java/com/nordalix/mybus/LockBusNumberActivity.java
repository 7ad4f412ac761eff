/*
 * Lists the real-time buses on one route so that the user can pick or lock one. onCreate reads the
 * route data, the separator-joined station names and the query parameters from the intent, numbers
 * the stations, binds the station spinner, registers the refresh receiver and builds the list.
 * loadBuses filters the route's buses by filter mode or by an explicit bus-number list, turns each
 * bus into a row map with buildBusItem and orders the rows with sortByDistance. It then swaps
 * busList and notifies the adapter. returnSelectedBus sends back the chosen bus number, the
 * station label and the station order, then closes the screen.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.StopInfo2;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LockBusNumberActivity extends BaseActivity {

	// 界面对象

	private ListView busListView = null;
	private MyTextView routeText; // 线路
	private MyTextView directionText; // 方向
	private LinearLayout filterLayout; // 过滤过站车辆布局（按钮）

	// 界面使用的数据
	// -- 自定义适配器
	private LockBusListAdapter busAdapter; // 自定义列表适配器
	RadioGroup radioGroup;
	BusLineInfo routeRTimeInfo = null; // 线路实时数据
	private String allStations; // 所有站点名（字符串）
	private UserInfoPacket queryParam = null; // 线路参数
	/**
	 * A 1-based station order kept as a string and taken from the query parameter's remark, for
	 * example "5" for the fifth stop.
	 */
	String stationOrder; // 站序
	private RadioButton unpassButton; // 未过站车辆
	private RadioButton passButton; // 过站车辆
	private RadioButton allButton; // 可显示的全部车辆（默认）

	private Vector stationNames = new Vector(); // 站点列表
	List busList = new ArrayList(); // 车辆信息列表

	private LockBusNumberActivity$BroadcastReceiverHelper receiver = null;

	/**
	 * In loadBuses, 0 keeps buses whose order is at or before the zero-based station index, 1
	 * keeps those after it and 2 keeps all of them; any other value keeps none.
	 */
	int filterMode = 0; // 过滤模式

	String stationLabel;
	/**
	 * When non-empty, loadBuses ignores filterMode and keeps only buses whose number matches an
	 * entry exactly.
	 */
	String[] busNumbers;

	/**
	 * Builds one row map. "Distance_ZhanShu" holds the station count as an Integer for
	 * sortByDistance, and "RTimeBus" keeps the bus object for the sort's tie-break.
	 */
	private HashMap buildBusItem(StopInfo2 aRTimeBus, String endStation) {

		HashMap map = new HashMap();

		map.put("Tips", "车号：");
		map.put("BusNumber", aRTimeBus.getPinyin());
		map.put("RouteNumber", "线路：" + routeRTimeInfo.getLineId());
		map.put("EndStation",
				"方向：" + endStation.substring(endStation.indexOf(".") + 1));

		String lastStationName = "";

		// sa[0]为站点名，sa[2]为站数，sa[6]为偏差时间
		String[] sa = AppUtils.findNearestStations(routeRTimeInfo, aRTimeBus
				.getPinyin());
		lastStationName = sa[0];
		if ((!sa[6].equals("")) && (!sa[6].startsWith("0.00"))) // 如果填写了第6列的偏差时间（时间没填写或在"0.00"前导，默认不显示）
			lastStationName += " " + sa[6];
		map.put("ToStartStation", "距离：" + lastStationName);

		// A non-numeric count throws here; the exception reaches the catch in loadBuses, which
		// abandons the whole refresh.
		int iStationNumber = Integer.parseInt(sa[2]);
		map.put("Distance_ZhanShu", iStationNumber);

		map.put("Image", R.drawable.bus); // 标识图标
		// 根据车辆类型显示不同颜色的车灯

		if (aRTimeBus.getCode().equals("2")) {
			map.put("Image", R.drawable.bluestation_right);
		}else{
			map.put("Image", R.drawable.redstation_right);
		}
		map.put("RightIcon", R.drawable.icon_list_btn_right);

		String distanceWoToCar = "";  //距离我
		// The distance to the user is filled in only when a shared location exists; otherwise the
		// row gets an empty string.
		if (RTMapActivity.myLocation != null) {
			float distance[] = new float[1];
			// getRadius() and getAltitude() are passed as the bus's latitude and longitude, in
			// that order.
			Location.distanceBetween(aRTimeBus.getRadius(), aRTimeBus
					.getAltitude(), RTMapActivity.myLocation.getLatitude(),
					RTMapActivity.myLocation.getLongitude(), distance);
			// Metres are converted to kilometres, and "##0.00" always prints two decimals with at
			// least one integer digit: 1534.2 m gives "1.53" and 500 m gives "0.50".
			double disdouble = distance[0] / 1000.0;

			DecimalFormat df = new DecimalFormat("##0.00");
			String dis = df.format(disdouble);
			distanceWoToCar  = "距我：" + dis + "公里";
		}

		map.put("Distance", distanceWoToCar);
		// 此处的对象不显示
		map.put("RTimeBus", aRTimeBus);

		return map;
	}

	// 供广播接收器刷新车辆列表
	static void refreshBusList(LockBusNumberActivity activity, int aMode) {
		activity.loadBuses(aMode);
	}

	// 返回选中的车辆及等车/下车站信息并关闭界面
	static void returnSelectedBus(LockBusNumberActivity activity, String busNumber) {
		Intent intent = new Intent();
		intent.putExtra("BusNumber", busNumber);
		// The wait-bus radio button selects the waiting-stop label; any other choice gets the
		// alight-stop label.
		if (activity.radioGroup.getCheckedRadioButtonId() == R.id.waitbus) {
			activity.stationLabel = "等车站：";
		} else {
			activity.stationLabel = "下车站：";
		}
		intent.putExtra("WaitingOrOff", activity.stationLabel);
		intent.putExtra("SelectedStationOrder", activity.stationOrder);
		// The caller receives RESULT_OK with the bus number, the label and the current 1-based
		// station order.
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}
	
    private void loadBuses(int aMode)
    {
    	try
    	{
    		// The last station gives the direction text. An empty station list makes elementAt(-1)
    		// throw, which leaves the list unchanged.
    		String  endStation = (String)stationNames.elementAt(stationNames.size() - 1);
    		int stationOrder = 0;
    		
    		List itemList = new ArrayList();
    		
    		if (routeRTimeInfo != null)
    		{
    			// Converts the 1-based order to a zero-based index ("5" becomes 4) and stores it
    			// on the route data as its start name.
    			stationOrder = Integer.valueOf(this.stationOrder).intValue()-1;
    			this.routeRTimeInfo.setStartName(String.valueOf(stationOrder));
        		
        		for (int blpi=0; blpi<routeRTimeInfo.getStops().getItems().size(); blpi++)
        		{
        			StopInfo2 rTimeBus = (StopInfo2)routeRTimeInfo.getStops().getItems().elementAt(blpi);

        			if (this.busNumbers != null && this.busNumbers.length > 0)
        			{
        				if (AppUtils.containsExact(rTimeBus.getPinyin(), this.busNumbers))
        				{
        					itemList.add(buildBusItem(rTimeBus, endStation));
        				}
        				
        				// In bus-number mode, the filter-mode checks below are skipped for every
        				// bus.
        				continue;
        			}
        			
        			if (aMode == 0  && rTimeBus.getOrder() <= stationOrder)
        			{
        				itemList.add(buildBusItem(rTimeBus, endStation));
        			}
        			else if (aMode == 1  && rTimeBus.getOrder() > stationOrder)
        			{
        				itemList.add(buildBusItem(rTimeBus, endStation));
        			}
        			else if (aMode == 2)
        			{
        				itemList.add(buildBusItem(rTimeBus, endStation));
        			}
        		}
    		}

    		sortByDistance(itemList); // 对itemList按照 距离 进行排序
    		
    		// busList is replaced rather than changed in place, and the adapter is then told to
    		// redraw.
    		busList = itemList;

    		busAdapter.notifyDataSetChanged(); // 数据集改变：在此处更新
    	}
    	catch (Exception ex)
    	{
    	}
    }

	/**
	 * Selection sort by station count that leaves itemList holding the same rows in order. Each
	 * pass scans the remaining rows and moves the smallest into a temporary list, so the cost
	 * grows with the square of the row count. Counts are compared as absolute values unless
	 * filterMode is 2: counts [-3, 1] come out as 1, -3 in mode 0 but as -3, 1 in mode 2.
	 */
	private void sortByDistance(List itemList) {
		// 排序
		List tempItemList = new ArrayList();
		int minDistance = 0;
		Map minMap = null;
		while (itemList.size() > 0) {
			minMap = (Map) itemList.get(0);
			// The value is stored as an Integer, so it goes through toString before parsing.
			minDistance = Integer.parseInt(minMap.get("Distance_ZhanShu").toString());
			if (filterMode != 2) {
				minDistance = Math.abs(minDistance);
			}

			int mindex = 0;

			for (int i = 0; i < itemList.size(); i++) {
				Map tempmap = (Map) itemList.get(i);
				int tempdistance = Integer.parseInt(tempmap.get("Distance_ZhanShu").toString());
				if (filterMode != 2) {
					tempdistance = Math.abs(tempdistance);
				}
				// On equal counts, a later row whose code is not "2" takes over the minimum, while
				// a row with code "2" never displaces an equal one.
				if (tempdistance < minDistance) {
					minDistance = tempdistance;
					minMap = tempmap;
					mindex = i;
				} else if (tempdistance == minDistance
						&& !((StopInfo2) tempmap.get("RTimeBus")).getCode().equals("2")) {
					// 站数相同时，优先取车灯标识不为"2"的车辆
					minDistance = tempdistance;
					minMap = tempmap;
					mindex = i;
				}
			}
			tempItemList.add(minMap);
			itemList.remove(mindex);
		}
		
		// itemList is empty at this point, so refilling it hands the sorted order back to the
		// caller's own list.
		itemList.addAll(tempItemList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lockbus_layout);

		// 0. 检查并确保已经登录
		if (!AppUtils.ensureLoggedIn(this))
			return;

		// 1.
		// 初始化对象
		

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("请点击您要锁定的车辆");

		// 2.初始化数据
		radioGroup = (RadioGroup) findViewById(R.id.rdGroup);
		// The waiting-stop choice is the default, so the label starts as the matching text.
		radioGroup.check(R.id.waitbus);
		stationLabel = "等车站：";
		Intent intent = this.getIntent();
		// 实时数据
		byte[] b = intent.getByteArrayExtra("RouteRTimeInfo");
		this.routeRTimeInfo = BusLineInfo.fromBytes(b);
		// 所有站点
		this.allStations = intent.getStringExtra("AllStations");
		// 查询参数
		byte[] qb = intent.getByteArrayExtra("BusLineQueryParam");
		queryParam = UserInfoPacket.fromBytes(qb);

		stationOrder = queryParam.getRemark();
		int iStationOrder = 0;
		// 所有站点列表
		stationNames = AppUtils.splitTrimmed(this.allStations, DisplayConfig.separator);
		// This is the same Vector, not a copy, so the number prefixes also change stationNames;
		// the direction code strips them again with the dot.
		Vector newStationNames = stationNames;
		iStationOrder = Integer.parseInt(queryParam.getRemark()) - 1;

		// 为站点【增加站序号】
		for (int si = 0; si < newStationNames.size(); si++) {
			newStationNames.set(si, (si + 1) + "."
					+ (String) newStationNames.elementAt(si));// 增加序号
		}

		// 3.等车站数据绑定
		Spinner stationSpinner = (Spinner) findViewById(R.id.selectstation);
		ArrayAdapter stationAdapter = new ArrayAdapter(this,
				R.layout.simple_spinner_item, newStationNames);
		stationAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stationSpinner.setAdapter(stationAdapter);
		// 默认选中的值
		stationSpinner.setSelection(iStationOrder > 0 ? iStationOrder : 0);
		stationSpinner
				.setOnItemSelectedListener(new LockNumberSpinnerListener(this));

		// 4.注册广播
		try {
			receiver = new LockBusNumberActivity$BroadcastReceiverHelper(this, this);
			receiver.registerAction(AppUtils.refreshRealTimeBroadcast);
		} catch (Exception e) {
		}

		// 初始化自定义适配器

		busListView = (ListView) findViewById(R.id.textLV);
		// 创建适配器
		busAdapter = new LockBusListAdapter(this, this);
		busListView.setAdapter(busAdapter);
		busListView.setOnItemClickListener(new LockBusNumberItemClickListener(this));// 添加点击事件
		// The first load uses mode 0 before the lock-mode check below, which reloads once
		// busNumbers is set.
		loadBuses(filterMode);

		routeText = (MyTextView) findViewById(R.id.route);
		directionText = (MyTextView) findViewById(R.id.fangxiang);
		routeText.setText("线路：" + routeRTimeInfo.getLineId());
		String endStaion = (String) stationNames.elementAt(stationNames.size() - 1);
		String direction = endStaion.substring(endStaion.indexOf(".") + 1);
		directionText.setText("方向：" + direction);

		filterLayout = (LinearLayout) findViewById(R.id.ll_lockbus_filter);
		unpassButton = (RadioButton) findViewById(R.id.btn_unpass_bus);
		passButton = (RadioButton) findViewById(R.id.btn_pass_bus);
		allButton = (RadioButton) findViewById(R.id.btn_all_bus);
		// The default is checked before the listeners are attached, so setting it does not trigger
		// a listener.
		unpassButton.setChecked(true);
		unpassButton.setOnCheckedChangeListener(new FirstLockCheckedListener(
				this));
		passButton.setOnCheckedChangeListener(new SecondLockCheckedListener(
				this));
		allButton.setOnCheckedChangeListener(new ThirdLockCheckedListener(this));

		// 判断车辆是否在进行锁定操作
		String buses = intent.getStringExtra("BusNumberArray");
		if (buses != null && !buses.equals("")) {
			// A comma-separated extra such as "A1,B2" gives ["A1", "B2"].
			this.busNumbers = buses.split(",");
			if (this.busNumbers.length > 0) {
				title.setText("锁定车辆");
				Button lockBtn = (Button) findViewById(R.id.button_lock);
				lockBtn.setVisibility(View.VISIBLE);
				lockBtn.setOnClickListener(new LockBusClickListener(this));
				// In lock mode the filter buttons are hidden, because the filter mode has no
				// effect there.
				filterLayout.setVisibility(View.GONE);
				loadBuses(filterMode);
			}
		}
	}

	// 销毁对象
	@Override
	protected void onDestroy() {
		// 注销接收器
		try {
			// Wrapped in a try block because registration may have failed, leaving the receiver
			// null or unregistered.
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
