/*
 * Collects a bus trip's start and end points from two auto-complete fields and turns them into a
 * station-to-station search, a coordinate-based route request (command 140) or a car-route map
 * view. The chosen names and coordinates live in static fields of MapSearchState, which the map
 * and result screens also use. A typed end counts as resolved only when it matches the stored
 * name; otherwise validateInput starts a keyword place search whose paged results feed a picker
 * dialog. Route replies arrive through onPayload, and handleRouteResult turns the stored status
 * and payload into the proposal screen. History, voice input, map picks and menu actions all write
 * into the same shared state before calling doSearch.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BoundsData;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.HistoryItemListener;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.RouteQueryParams;
import com.nordalix.mybuswz.defines.LineDetailList;
import com.nordalix.mybuswz.defines.LineData;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity1;
import com.nordalix.mybuswz.history.MapCollectionItem;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

// 输入起点和终点进行公交查询ACTIVITY
public class ZhanZhanParamActivity extends BaseActivity implements android.view.View.OnClickListener,
		StatusPayloadListener, HistoryItemListener
{
	/**
	 * Static, so the loading dialog built by loadRoutes is one slot shared by every instance of
	 * this screen rather than one per activity.
	 */
	static AlertDialogBuilder progressDialog;
	/**
	 * Static latch: once the start field has been auto-filled with the current location,
	 * onGpsChanged stops doing it for the rest of the process, even in new instances of this
	 * screen.
	 */
	static boolean autoFilled = false;

	AutoCompleteTextView startText;
	AutoCompleteTextView endText;
	private View carSearchButton;
	private View delHistoryButton;
	private View beginRouteButton;
	private View endRouteButton;
	private View startOptionButton;
	private View goalsOptionButton;
	private View exchangeButton;
	private View searchButton;
	private MyTextView nearestRoutesView;

	/**
	 * Rows for the way-selection dialog, one map per option, with keys matching the
	 * SimpleAdapter's from array.
	 */
	private List optionItems;
	private String startName;
	private String endName;
	/**
	 * Set by validateInput(true) when both ends are known station names; doSearch reads it to
	 * choose the name-only station-to-station request.
	 */
	private boolean isDirectRoute = false;

	// 0-初始,1-搜索终点，2-搜索起点，3-乘车指引终点，4-乘车指引起点
	int searchSource = 0;

	/**
	 * Built once per instance and posted on uiHandler each time startBusRoute creates a route
	 * request.
	 */
	Runnable readyRunnable = new ReadyRunnable(this);
	PoiAdapter poiAdapter;
	View pickerView;

	/**
	 * Target of the message that onPayload posts when a code 140 reply arrives.
	 */
	ZhanZhanHandler resultHandler = new ZhanZhanHandler(this, (byte) 0);
	private Handler uiHandler = new Handler();

	/**
	 * Last payload and status seen by onPayload; they are stored even while the screen is paused,
	 * and handleRouteResult checks statusCode rather than a value passed in.
	 */
	byte[] responseData;
	int statusCode;

	HttpRequestTask request = null;
	/**
	 * True until onResume and again after onStop; while true, onPayload records replies but does
	 * not post them to resultHandler.
	 */
	private boolean paused = true;
	boolean cancelled = false;//取消了地点搜索

	AlertDialogBuilder routeDialog = null;
	ThemedDialog poiDialog;

	/**
	 * Set to 0 before a bus search and 1 before a car search; stays -1 until the user triggers
	 * either one.
	 */
	int searchMode = -1;

	/**
	 * Tracks which field last gained focus, so text returned for the size10 request code goes into
	 * that field.
	 */
	private boolean editingStart = true;

	// 搜索结果相关
	ListView poiListView = null;
	/**
	 * Current page of place-search results as maps with keys Name, Address, Lat, Lng, Type and
	 * Poi_Type_Image; each non-empty page replaces the list instead of appending to it.
	 */
	List resultItems = new ArrayList();
	Button prevPageButton = null;
	Button nextPageButton = null;
	/**
	 * Zero-based page index sent with each place search; searchPoi steps it back by one when a
	 * later page comes back empty.
	 */
	int pageIndex = 0;
	/**
	 * When true, updatePageButtons disables the next-page button.
	 */
	boolean lastPage = false;
	/**
	 * Keyword of the most recent loadRoutes call; applyIntent clears it.
	 */
	String lastQuery = "";

	/**
	 * When validateInput(false) accepts both ends, the map screen is brought forward with
	 * bCarRouteSearch set. The endpoints are not put in the intent; they reach the map only
	 * through MapSearchState.
	 */
	final void startCarRoute()
	{
		if (validateInput(false) == true)
		{
			Intent intent = new Intent();
			// REORDER_TO_FRONT brings an existing map activity in the task forward instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("bCarRouteSearch", true);

			intent.setClass(this, MapSearchActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Shows five ways to set a point for the end that onClick chose earlier through
	 * MapSearchState.selectTarget. The item listener is given the dialog as well as this activity.
	 */
	private void showSelectWayDialog()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.select_way, null);
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		ThemedDialog dlg = builder.setCustomView(view).setTitle("选择设置方式")
				.setNegativeButton("取消", null).create();
		dlg.show();
		ListView lv = (ListView) view.findViewById(R.id.lv_select_way);

		// 填充listview
		String[] titles =
		{ "\u4f7f\u7528\u6211\u7684\u4f4d\u7f6e", "\u6253\u5f00\u5730\u56fe\u64cd\u4f5c",
				"\u5728\u5730\u56fe\u4e0a\u9009\u70b9", "\u4f7f\u7528\u5730\u56fe\u6536\u85cf",
				"\u8bed\u97f3\u8f93\u5165\u5730\u70b9" };
		int[] icons =
		{ R.drawable.direct_mapsearch_loc, R.drawable.btn_show_map,
				R.drawable.icon_mapselected, R.drawable.icon_class_favor,
				R.drawable.ic_btn_speak_now };

		optionItems = new ArrayList();
		// titles and icons are paired by index, so both arrays must keep the same length or
		// icons[i] throws.
		for (int i = 0; i < titles.length; i++)
		{
			Map map = new HashMap();
			map.put("tvApplicationName", titles[i]);
			map.put("ivLogo", icons[i]);
			optionItems.add(map);
		}

		// 封装成适配器类型
		android.widget.ListAdapter adapt = new SimpleAdapter(this, optionItems,
				R.layout.select_way_listitem, new String[]
				{ "tvApplicationName", "ivLogo" }, new int[]
				{ R.id.tvApplicationName, R.id.ivLogo });
		lv.setAdapter(adapt);

		lv.setOnItemClickListener(new WayItemClickListener(this, dlg));
	}

	/**
	 * Converts decimal-degree strings to integer micro-degrees by multiplying by 1e6 and
	 * truncating, so "28.5" becomes 28500000. A null or non-numeric x or y makes
	 * Double.parseDouble throw before anything is started.
	 */
	public static void openStationMap(Context ctx, String name, String address,
			String x, String y)
	{
		MapCollectionItem item = new MapCollectionItem();
		item.setType(AppUtils.maxSearchCount);
		int mapx = (int) (Double.parseDouble(x) * 1e6);
		int mapy = (int) (Double.parseDouble(y) * 1e6);
		item.setX(mapx);
		item.setY(mapy);
		item.setName(name);
		item.setAddress("");
		// The marker title, snippet and coordinates are set as statics on MapSearchState, while
		// the packed item goes in the intent.
		MapSearchState.markTitle = name;
		MapSearchState.markSnippet = address;
		MapSearchState.markLat = x;
		MapSearchState.markLng = y;
		MapSearchState.markType = null;
		MapSearchActivity.pendingRefreshFlag = true;

		Intent intent = new Intent(ctx, MapSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("bSearchStation", true);
		intent.putExtra("SearchType", "公交站");
		intent.putExtra("AddressName", "地图中心");
		intent.putExtra("KeyWord", "");
		intent.putExtra("AutoTrackMe", false);
		intent.putExtra("MapCollectionItem", item.toBytes());
		intent.putExtra("MapCollection", true);
		ctx.startActivity(intent);
	}

	/**
	 * Decides what a station-guide button does with one end's typed text. Empty text opens the
	 * map's station search with AutoTrackMe on, and a known station name is saved as searched.
	 * Text that differs from the selected point, ignoring case, starts a fresh place search.
	 * Otherwise the selected point is saved as a station or shown on the map.
	 */
	private void routeToStation(final Context context, final String userInput,
			final String stationName, final String stationX,
			final String stationY, boolean isStation)
	{
		// 用户没有输入任何内容，弹出地图的站点列表，供用户选择
		if (userInput.equals("") == true)
		{
			Intent intent = new Intent(context, MapSearchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			intent.putExtra("bSearchStation", true);
			intent.putExtra("AutoTrackMe", true);
			intent.putExtra("SearchType", "公交站");
			intent.putExtra("AddressName", "地图中心");
			intent.putExtra("KeyWord", "");
			context.startActivity(intent);
			return;
		}

		// 输入的是公交站名
		if (isStationName(context, userInput) == true)
		{
			AppUtils.saveSearchedStation(context, userInput, false);
			return;
		}

		// 输入与已选地点不同，重新搜索地点
		if (userInput.equalsIgnoreCase(stationName) == false)
		{
			// Paging restarts from page 0 with an empty list, so the picker does not mix in pages
			// from the earlier keyword.
			pageIndex = 0;
			lastPage = false;
			resultItems = new ArrayList();
			loadRoutes(userInput);
			return;
		}

		if (isStation == true)
		{
			AppUtils.saveSearchedStation(context, stationName, false);
		}
		// 显示该地点的地图，待用户进一步操作
		else
		{
			openStationMap(context, stationName, "", stationX, stationY);
		}
	}

	/**
	 * Resets place-search paging and copies the shared start and end names into the fields. It is
	 * called from both onCreate and onNewIntent, so an instance brought forward picks up state
	 * changed on other screens.
	 */
	private void applyIntent(Intent intent)
	{
		resultItems = new ArrayList();
		pageIndex = 0;
		lastPage = false;
		lastQuery = "";
		this.startText.setText(MapSearchState.startName);
		moveCursorToEnd(startText);
		// Setting text on an AutoCompleteTextView can trigger filtering, so the drop-down is
		// closed after each programmatic fill.
		this.startText.dismissDropDown();
		this.endText.setText(MapSearchState.endName);
		moveCursorToEnd(endText);
		this.endText.dismissDropDown();

		boolean openZhiDaHistory = intent.getBooleanExtra("OpenZhiDaHistory",
				false);
		// Replays the last proposal record. Parts 1–3 are the start name, lat and lng, and parts
		// 4–6 are the end, matching how handleRouteResult fills lastRecord; doSearch(true) may
		// then finish this activity on a station-to-station search.
		if (openZhiDaHistory == true)
		{
			this.startText.setText(MapSearchState.lastRecord.part1);
			this.endText.setText(MapSearchState.lastRecord.part4);
			MapSearchState.startName = MapSearchState.lastRecord.part1;
			MapSearchState.startLat = MapSearchState.lastRecord.part2;
			MapSearchState.startLng = MapSearchState.lastRecord.part3;
			MapSearchState.endName = MapSearchState.lastRecord.part4;
			MapSearchState.endLat = MapSearchState.lastRecord.part5;
			MapSearchState.endLng = MapSearchState.lastRecord.part6;
			searchMode = 0;
			doSearch(true);
		}
	}

	/**
	 * Rebinds both paging buttons inside the given picker view and sets their state. Previous is
	 * enabled only when pageIndex is above 0, and next is enabled unless lastPage is set; page 0
	 * of a full page gives a grey, disabled previous and a tomato, enabled next. New listener
	 * objects are attached on every call.
	 */
	void updatePageButtons(View findView)
	{
		prevPageButton = (Button) findView.findViewById(R.id.btn_prepage);
		nextPageButton = (Button) findView.findViewById(R.id.btn_nextpage);
		prevPageButton.setOnClickListener(new DecreaseClickListener(this, (byte) 0));
		nextPageButton.setOnClickListener(new IncreaseClickListener(this, (byte) 0));

		prevPageButton.setVisibility(View.VISIBLE);
		if (pageIndex > 0)
		{
			ColorStateList csl = getResources().getColorStateList(
					R.color.tomato);

			prevPageButton.setTextColor(csl);
			prevPageButton.setClickable(true);
			prevPageButton.setEnabled(true);
		}
		else
		{
			ColorStateList csl = getResources().getColorStateList(
					R.color.lightblack);

			prevPageButton.setTextColor(csl);

			prevPageButton.setClickable(false);
			prevPageButton.setEnabled(false);
		}

		if (lastPage == true)
		{
			ColorStateList csl = getResources().getColorStateList(
					R.color.lightblack);

			nextPageButton.setTextColor(csl);

			nextPageButton.setClickable(false);
			nextPageButton.setEnabled(false);
		}
		else
		{
			ColorStateList csl = getResources().getColorStateList(
					R.color.tomato);

			nextPageButton.setTextColor(csl);

			nextPageButton.setClickable(true);
			nextPageButton.setEnabled(true);
		}
	}

	// 弹出地点搜索结果列表
	void showPoiListDialog(Context context)
	{
		// Exceptions are swallowed, so a failure part way through shows no error and leaves only
		// the fields assigned before it.
		try
		{
			pickerView = LayoutInflater.from(this).inflate(R.layout.want_to_listview, null);
			poiDialog = new AlertDialogBuilder(context).setCustomView(pickerView)
					.setTitle("\u8bbe\u7f6e\u5730\u70b9").setCancelable(true).create();
			poiDialog.show();
			// The page buttons are set up from the current pageIndex and lastPage before the list
			// adapter is attached.
			updatePageButtons(pickerView);
			poiListView = (ListView) pickerView.findViewById(R.id.lv_want_to_listview);
			poiAdapter = new PoiAdapter(this, context);
			poiListView.setAdapter(poiAdapter);
		}
		catch (Exception e)
		{
		}
	}

	// 处理乘车方案查询的返回数据
	void handleRouteResult(byte[] data)
	{
		// Any outstanding progress dialog is closed first, whatever the reply holds.
		if (routeDialog != null)
		{
			routeDialog.cancel();
			routeDialog.dismiss();
			routeDialog = null;
		}
		// Only replies to command 140 are handled; other status codes return with no toast.
		if (statusCode == 140)
		{
			String message = getResources().getString(R.string.reading_exception);
			// Null or empty data keeps the generic reading-exception message. Version -1 and
			// version 0 each choose their own fixed message, and any other version is treated as a
			// route plan.
			if (data != null && data.length != 0)
			{
				LineData result = LineData.fromBytes(data);
				if (result.getVersion() == -1)
				{
					message = "2\u70b9\u8ddd\u79bb\u592a\u8fd1";
				}
				else
				{
					if (result.getVersion() != 0)
					{
						// The endpoints that produced this plan are copied into the proposal
						// fields and the result's text fields. They are also saved as lastRecord,
						// so the menu and OpenZhiDaHistory can replay the search.
						MapSearchState.proposalStartName = MapSearchState.startName;
						MapSearchState.proposalStartLat = MapSearchState.startLat;
						MapSearchState.proposalStartLng = MapSearchState.startLng;
						MapSearchState.proposalEndName = MapSearchState.endName;
						MapSearchState.proposalEndLat = MapSearchState.endLat;
						MapSearchState.proposalEndLng = MapSearchState.endLng;
						result.title = MapSearchState.startName;
						result.subtitle = MapSearchState.startLat;
						result.description = MapSearchState.startLng;
						result.remark = MapSearchState.endName;
						result.note = MapSearchState.endLat;
						result.footer = MapSearchState.endLng;
						MapSearchState.zhanZhanResult.setPayloadB(result);
						MapSearchState.lastRecord = new SmallRecordInfo();
						MapSearchState.lastRecord.part1 = MapSearchState.proposalStartName;
						MapSearchState.lastRecord.part2 = MapSearchState.startLat;
						MapSearchState.lastRecord.part3 = MapSearchState.startLng;
						MapSearchState.lastRecord.part4 = MapSearchState.proposalEndName;
						MapSearchState.lastRecord.part5 = MapSearchState.endLat;
						MapSearchState.lastRecord.part6 = MapSearchState.endLng;
						Intent intent = new Intent();
						intent.setClass(this, BusProposalResulteActivity.class);
						startActivity(intent);
						MapSearchState.proposalIndex = 0;
						return;
					}
					message = "\u65e0\u4e58\u8f66\u65b9\u6848";
				}
			}
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	// 选定地点后继续公交搜索：两端都是站点时查站站换乘，否则按两点坐标查询乘车方案（命令140）
	final void startBusRoute()
	{
		// dirty is cleared so onPayload will forward the coming reply.
		this.dirty = false;
		if (validateInput(false) == true)
		{
			// With two known station names no coordinates are needed, so the name-based search in
			// doSearch is used instead of command 140.
			if (isStationName(this, MapSearchState.startName) && isStationName(this, MapSearchState.endName))
			{
				doSearch(false);
				return;
			}
			try
			{
				// BoundsData carries two points, not a box: min holds the start and max holds the
				// end. An empty or malformed coordinate throws NumberFormatException, which is
				// caught below and shown as a toast.
				BoundsData bounds = new BoundsData();
				bounds.minLat = Double.parseDouble(MapSearchState.startLat);
				bounds.minLng = Double.parseDouble(MapSearchState.startLng);
				bounds.maxLat = Double.parseDouble(MapSearchState.endLat);
				bounds.maxLng = Double.parseDouble(MapSearchState.endLng);
				// The request is created with this activity as its listener. readyRunnable is
				// posted afterwards, and the non-cancellable dialog stays up until
				// handleRouteResult or onStatus closes it.
				request = new HttpRequestTask(AppUtils.deviceTag, 140, bounds, this);
				uiHandler.post(readyRunnable);
				routeDialog = new AlertDialogBuilder(this)
						.setMessage(getResources().getString(R.string.is_reading_data))
						.setCancelable(false).show();
			}
			catch (Exception e)
			{
				Toast.makeText(this, "Poi坐标异常", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 选定一端地点后，引导输入另一端
	final void showGuide()
	{
		// Focus goes to the first empty field, start before end; if both are filled, nothing
		// changes.
		if (startText.getText().toString().trim().equals(""))
		{
			startText.requestFocus();
		}
		else if (endText.getText().toString().trim().equals(""))
		{
			endText.requestFocus();
		}
	}

	// 点击起点输入框：地点列表的页码只在搜索时设置，这里无需改动
	static void setPage()
	{
	}

	/**
	 * Looks the input up in the saved station-name list and accepts it only when
	 * AppUtils.indexOfStation returns 2; every other result counts as not a station. The list is
	 * reloaded on every call, and validateInput and doSearch each call this twice.
	 */
	public static boolean isStationName(Context context, String input)
	{
		List<String> stations = AppUtils.loadStationNames(context);
		int stationIndex = AppUtils.indexOfStation(input, stations);
		if (stationIndex == 2)
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns true only when both ends are ready for a route search, with side effects along the
	 * way. It stores the trimmed texts in startName and endName, may refresh "my location"
	 * coordinates, and may start a place search for an unresolved end. When it starts a search it
	 * returns false, so the caller stops. With dropTail true, station names are accepted as typed;
	 * with false, an end is resolved only when its text equals the stored MapSearchState name,
	 * ignoring case.
	 */
	private boolean validateInput(boolean dropTail)
	{
		startName = this.startText.getText().toString().trim();
		endName = this.endText.getText().toString().trim();

		if (startName.equals("") == true)
		{
			Toast toast = Toast.makeText(this, "请输入起点", Toast.LENGTH_SHORT);
			toast.show();
			return false;
		}

		if (endName.equals("") == true)
		{
			Toast toast = Toast.makeText(this, "请输入终点", Toast.LENGTH_SHORT);
			toast.show();
			return false;
		}

		// Identical names are rejected unless either side is the map-point label, because two
		// different map points share that label.
		if ((endName.equals("地图上的点") == false)
				&& (startName.equals("地图上的点") == false)
				&& (endName.equalsIgnoreCase(startName) == true))
		{
			Toast.makeText(this, "起点和终点不能一样", Toast.LENGTH_SHORT).show();
			return false;
		}

		isDirectRoute = false;
		boolean isStartStation = isStationName(this, startName);
		boolean isEndStation = isStationName(this, endName);
		// Station-to-station case: both names are known stations, so no coordinates are checked
		// and isDirectRoute is set for doSearch.
		if ((dropTail == true) && (isStartStation == true)
				&& (isEndStation == true))
		{
			isDirectRoute = true;
			return true;
		}

		// 我的位置定位
		if (startName.equals("我的位置") == true)
		{
			// 进入有可能刚刚进入界面，定位还没下来
			if (RTMapActivity.myLocation != null)
			{
				MapSearchState.startName = "我的位置";
				MapSearchState.startLat = String.valueOf(RTMapActivity.myLocation.getLatitude());
				MapSearchState.startLng = String
						.valueOf(RTMapActivity.myLocation.getLongitude());
			}
			// The stored coordinates must not be null here. Without a location fix and with no
			// earlier coordinates, the check fails and a locating toast is shown.
			if (MapSearchState.startLat.equals("") || MapSearchState.startLng.equals(""))
			{
				Toast.makeText(this,
						getResources().getString(R.string.locating),
						Toast.LENGTH_LONG).show();
				return false;
			}
		}
		else
		{
			if ((dropTail == true) && (isStartStation == true))
			{
			}
			else
			{
				// For example, the user types a new start while MapSearchState.startName still
				// holds the previous pick. The names differ, so the typed text is saved to
				// place-search history and searched with searchSource 2, and the caller gets
				// false. searchSource later tells onActivityResult which field a picked place
				// fills.
				if (startName.equalsIgnoreCase(MapSearchState.startName) == false)
				{
					pageIndex = 0;
					lastPage = false;
					resultItems = new ArrayList();
					searchSource = 2;
					saveHistory(startName);
					loadRoutes(startName);
					return false;
				}
			}
		}

		if (endName.equals("我的位置") == true)
		{
			// 进入有可能刚刚进入界面，定位还没下来
			if (RTMapActivity.myLocation != null)
			{
				MapSearchState.endName = "我的位置";
				MapSearchState.endLat = String.valueOf(RTMapActivity.myLocation.getLatitude());
				MapSearchState.endLng = String
						.valueOf(RTMapActivity.myLocation.getLongitude());
			}
			if (MapSearchState.endLat.equals("") == false
					&& MapSearchState.endLng.equals("") == false)
			{
			}
			else
			{
				Toast.makeText(this,
						getResources().getString(R.string.locating),
						Toast.LENGTH_LONG).show();
				return false;
			}
		}
		else
		{
			if ((dropTail == true) && (isEndStation == true))
			{
			}
			else
			{
				// Same rule for the end, using searchSource 1. The start is checked first, so at
				// most one search starts per call.
				if (endName.equalsIgnoreCase(MapSearchState.endName) == false)
				{
					pageIndex = 0;
					lastPage = false;
					resultItems = new ArrayList();
					searchSource = 1;
					saveHistory(endName);
					loadRoutes(endName);
					return false;
				}
			}
		}

		return true;
	}

	// 按关键字搜索地点，结果按页存入resultItems
	void searchPoi(String keyword)
	{
		// Asks for one page of up to 30 places in the current city by keyword, using command 201.
		// sendRequest returns the reply bytes directly, so this call waits for the reply or a
		// null.
		RouteQueryParams searchRequest = new RouteQueryParams();
		searchRequest.setCityCode(AppUtils.cityCode);
		searchRequest.setKeyword(keyword);
		searchRequest.setPageSize(30);
		searchRequest.setPageIndex(pageIndex);
		byte[] data = new HttpRequestTask(AppUtils.deviceTag, 201, searchRequest, null).sendRequest();
		if (data != null)
		{
			LineDetailList response = LineDetailList.fromBytes(data);
			// An empty page keeps the previous resultItems and steps pageIndex back. Asking for
			// page 3 and getting nothing leaves page 2's rows in place, with pageIndex 2 and
			// lastPage true.
			if (response.getItems().size() <= 0)
			{
				if (pageIndex > 0)
				{
					pageIndex--;
				}
				lastPage = true;
				return;
			}
			resultItems = new ArrayList();
			for (int i = 0; i < response.getItems().size(); i++)
			{
				LineDetail poi = (LineDetail) response.getItems().elementAt(i);
				String name = poi.getLineName();
				String address = poi.getAddress();
				// The place's latitude and longitude are read from getWebsite and getTicketInfo,
				// and its kind from getCompany.
				String lat = poi.getWebsite();
				String lng = poi.getTicketInfo();
				HashMap map = new HashMap();
				map.put("Name", name);
				map.put("Address", address);
				map.put("Lat", lat);
				map.put("Lng", lng);
				map.put("Type", poi.getCompany());
				if (poi.getCompany().equals("公交站"))
				{
					map.put("Poi_Type_Image", R.drawable.ic_station_type);
				}
				else
				{
					map.put("Poi_Type_Image", R.drawable.ic_poi_type);
				}
				resultItems.add(map);
			}
			// A page of 20 or more rows leaves next enabled: 25 rows gives lastPage false, and 12
			// rows gives lastPage true. A null reply steps pageIndex back just like an empty page.
			if (resultItems.size() >= 20)
			{
				lastPage = false;
				return;
			}
		}
		else if (pageIndex > 0)
		{
			pageIndex--;
		}
		lastPage = true;
	}

	/**
	 * Runs the bus search once validateInput(true) accepts both ends. The pair and its coordinates
	 * are saved to route history, then HcResultActivity is opened with CLEAR_TOP and a
	 * SmallRecordInfo packed into ZhanZhanSearchParam.
	 */
	private void doSearch(boolean dropTail)
	{
		this.dirty = false;
		if (validateInput(true) == true)
		{
			// 保存搜索历史
			startName = this.startText.getText().toString().trim();
			endName = this.endText.getText().toString().trim();
			// History mapping: HomeUrl holds the start name and Title the end name. ExtraOne to
			// ExtraFour hold start lat, start lng, end lat and end lng, and onHistoryItem reads
			// them back in the same order.
			HistoryItem historyItem = new HistoryItem();
			historyItem.setHomeUrl(startName);
			historyItem.setTitle(endName);
			historyItem.setExtraOne(MapSearchState.startLat);
			historyItem.setExtraTwo(MapSearchState.startLng);
			historyItem.setExtraThree(MapSearchState.endLat);
			historyItem.setExtraFour(MapSearchState.endLng);
			HistoryManager.save(this, historyItem, HistoryManager.ROUTE_HISTORY);

			try
			{
				if (isDirectRoute == true)
				{
					SmallRecordInfo record = new SmallRecordInfo();
					record.part1 = startName;
					record.part4 = endName;

					Intent intent = new Intent();
					intent
							.putExtra("ZhanZhanSearchParam", record.toBytes());
					intent.setClass(this, HcResultActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

					// Only the OpenZhiDaHistory path in applyIntent passes true, so only there
					// does this activity close after launching the result.
					if (dropTail == true)
					{
						finish();
					}
				}
				else
				{
					boolean isStartStation = isStationName(this, startName);
					boolean isEndStation = isStationName(this, endName);
					SmallRecordInfo record = new SmallRecordInfo();
					record.part1 = startName;
					record.part4 = endName;
					// Coordinates are added only for ends that are not known stations; station
					// ends reach the result screen by name alone.
					if (isStartStation == false)
					{
						record.part2 = MapSearchState.startLat;
						record.part3 = MapSearchState.startLng;
					}
					if (isEndStation == false)
					{
						record.part5 = MapSearchState.endLat;
						record.part6 = MapSearchState.endLng;
					}

					Intent intent = new Intent();
					intent
							.putExtra("ZhanZhanSearchParam", record.toBytes());
					intent.setClass(this, HcResultActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			catch (Exception e)
			{
				Toast
						.makeText(this, "Poi坐标异常", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Records a keyword under the place-search history type, kept apart from route history.
	 */
	private void saveHistory(String poiName)
	{
		HistoryItem item = new HistoryItem();
		item.setHomeUrl(poiName);
		HistoryManager.save(this, item, HistoryManager.TYPE_POI_SEARCH);
	}

	/**
	 * Opens a cancellable progress dialog and starts a ReadThread for the keyword, so this returns
	 * before any results arrive. lastQuery keeps the keyword.
	 */
	final void loadRoutes(final String fromText)
	{
		lastQuery = fromText;
		this.dirty = false;
		progressDialog = new AlertDialogBuilder(this)
				.setMessage(
						this.getResources().getString(R.string.is_reading_data))
				.setPositiveButton(R.string.cancel, new CancelListener(this))
				.setCancelable(false).show();
		new ReadThread(this, fromText).start();
	}

	// 终点设为我的位置
	void fillEndWithMyLocation()
	{
		// RTMapActivity.myLocation must be non-null here, because this method reads it without a
		// check.
		MapSearchState.endName = "我的位置";
		MapSearchState.endLat = new StringBuilder(String
				.valueOf(RTMapActivity.myLocation.getLatitude())).toString();
		MapSearchState.endLng = new StringBuilder(String
				.valueOf(RTMapActivity.myLocation.getLongitude())).toString();

		endText.setText(MapSearchState.endName);
		moveCursorToEnd(endText);
	}

	// 起点设为我的位置
	final void fillCurrentLocation()
	{
		// Same precondition as fillEndWithMyLocation; onGpsChanged checks the location before
		// calling this.
		MapSearchState.startName = "我的位置";
		MapSearchState.startLat = new StringBuilder(String
				.valueOf(RTMapActivity.myLocation.getLatitude())).toString();
		MapSearchState.startLng = new StringBuilder(String
				.valueOf(RTMapActivity.myLocation.getLongitude())).toString();

		startText.setText(MapSearchState.startName);
		moveCursorToEnd(startText);
	}

	private void setLocalAdapter()
	{
		// Station names from local storage are the fallback suggestion source, and both fields
		// share one adapter.
		List<String> nameList = AppUtils.loadStationNames(this);
		ArrayAdapter a = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, nameList);

		startText.setAdapter(a);
		endText.setAdapter(a);
	}

	private void setPoiAdapter()
	{
		// If the cached adapter cannot be obtained, both fields fall back to the local station
		// list.
		try
		{
			startText.setAdapter(AppUtils.getDataCache(this));
			endText.setAdapter(AppUtils.getDataCache(this));
			findViewById(R.id.fun_use_tip);
		}
		catch (Exception e)
		{
			setLocalAdapter();
		}
	}

	@Override
	public final void onStatus(int statusCode)
	{
		// A status callback also ends the wait for a route request, so its dialog is closed before
		// the base class handles the status.
		if (routeDialog != null)
		{
			routeDialog.cancel();
			routeDialog.dismiss();
			routeDialog = null;
		}

		super.onStatus(statusCode);
	}

	@Override
	public final void onPayload(int statusCode, byte[] payload)
	{
		this.statusCode = statusCode;
		this.responseData = payload;
		// The reply is always stored, but it is posted to resultHandler only between onResume and
		// onStop while dirty is false. 0x8C equals 140, the command startBusRoute sends.
		if (this.paused == false && this.dirty == false)
		{
			if (statusCode == 0x8C)
			{
				Message message = resultHandler.obtainMessage(0x1);
				resultHandler.sendMessage(message);
			}
		}

		super.onPayload(statusCode, payload);
	}

	@Override
	public final void onGpsChanged(android.content.Context context,
			android.content.Intent intent)
	{
		super.onGpsChanged(context, intent);

		// Fills the start with the current location only once, only if the field is empty and a
		// fix exists. It is skipped when the end is already "my location", because validateInput
		// rejects equal names.
		if (autoFilled == false && this.startText != null
				&& this.startText.getText().toString().trim().equals("")
				&& RTMapActivity.myLocation != null
				&& MapSearchState.endName.equals("我的位置") == false)
		{
			autoFilled = true;
			fillCurrentLocation();
			this.endText.requestFocus();
			moveCursorToEnd(this.endText);
		}
	}

	@Override
	public final void onHistoryItem(HistoryItem item)
	{
		if (item != null)
		{
			// Both ends are restored, text and coordinates, before doSearch. The texts then equal
			// the stored names, so validateInput does not start a new place search.
			this.endText.setText(item.getTitle());
			moveCursorToEnd(this.endText);
			this.endText.dismissDropDown();
			MapSearchState.endName = item.getTitle();
			MapSearchState.endLat = item.getExtraThree();
			MapSearchState.endLng = item.getExtraFour();

			this.startText.setText(item.getHomeUrl());
			moveCursorToEnd(this.startText);
			this.startText.dismissDropDown();
			MapSearchState.startName = item.getHomeUrl();
			MapSearchState.startLat = item.getExtraOne();
			MapSearchState.startLng = item.getExtraTwo();

			searchMode = 0;
			doSearch(false);
		}
	}

	@Override
	public final void onDataLoaded(String stationName, Vector routeInfo)
	{
		// The nearest-station line is shown only for a non-empty name with at least one route;
		// otherwise the view is left as it was.
		if (stationName.equals("") == false)
		{
			if (routeInfo.size() > 0)
			{
				nearestRoutesView.setVisibility(MyTextView.VISIBLE);
				String routeName = AppUtils.joinRouteNames(routeInfo);
				nearestRoutesView.setText("最近站点及线路:" + stationName + "("
						+ routeName + ")");
			}
		}
	}

	@Override
	public final void onVoiceResult(String result)
	{
		try
		{
			// selectTarget, set by the option buttons, picks the field. The drop-down is opened so
			// the user can choose among matches for the recognized text, and any exception,
			// including one from the base call, is swallowed.
			if (MapSearchState.selectTarget == 1)
			{
				this.startText.setText(result);
				moveCursorToEnd(this.startText);
				this.startText.requestFocus();
				this.startText.showDropDown();
			}
			if (MapSearchState.selectTarget == 2)
			{
				this.endText.setText(result);
				moveCursorToEnd(this.endText);
				this.endText.requestFocus();
				this.endText.showDropDown();
			}
			super.onVoiceResult(result);
		}
		catch (Exception exception)
		{
		}
	}

	@Override
	public final void onRefresh()
	{
		super.onRefresh();
		// After the base refresh, both fields are rebound to the cached suggestion adapter.
		setPoiAdapter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Four request codes are handled: a map-collection pick, a text pick for the focused
		// field, a place-search pick routed by searchSource, and a map point selection keyed by
		// selectPointMode.
		if (requestCode == DisplayConfig.size50)
		{
			switch (resultCode)
			{
			case RESULT_OK:
			{
				Bundle bundle = data.getExtras();
				byte[] buffer = bundle.getByteArray("MapCollectionItem");
				MapCollectionItem item = MapCollectionItem.fromBytes(buffer);
				if (MapSearchState.selectTarget == 1)
				{
					MapSearchState.startName = item.getName();
					// Item coordinates are integer micro-degrees, divided back to degree strings;
					// 28500000 gives "28.5".
					MapSearchState.startLat = String.valueOf(item.getX() / 1E6);
					MapSearchState.startLng = String.valueOf(item.getY() / 1E6);
					startText.setText(MapSearchState.startName);
					moveCursorToEnd(startText);
					startText.requestFocus();
					startText.dismissDropDown();
				}
				if (MapSearchState.selectTarget == 2)
				{
					MapSearchState.endName = item.getName();
					MapSearchState.endLat = String.valueOf(item.getX() / 1E6);
					MapSearchState.endLng = String.valueOf(item.getY() / 1E6);
					endText.setText(MapSearchState.endName);
					moveCursorToEnd(endText);
					endText.requestFocus();
					endText.dismissDropDown();
				}
			}
				break;
			case RESULT_CANCELED:
				break;
			}
		}
		else if (requestCode == DisplayConfig.size10)
		{
			switch (resultCode)
			{
			case RESULT_OK:
				Bundle b = data.getExtras();
				String text = b.getString("TextSelected");
				// editingStart, kept up to date by the focus listeners, decides the field, and the
				// text is also saved as a searched station.
				if (editingStart == true)
				{
					startText.setText(text);
					moveCursorToEnd(startText);
					startText.requestFocus();
				}
				else
				{
					endText.setText(text);
					moveCursorToEnd(endText);
					endText.requestFocus();
				}

				AppUtils.saveSearchedStation(this, text, false);

				break;
			case RESULT_CANCELED:
				break;
			}
		}
		else if (requestCode == (DisplayConfig.size10 + 1))
		{
			switch (resultCode)
			{
			case RESULT_OK:
				String text = null;
				String lat = null;
				String lng = null;
				Bundle b = data.getExtras();
				text = b.getString("TextSelected");
				lat = b.getString("Lat");
				lng = b.getString("Lng");
				// searchSource 1 and 3 fill the end, and 2 and 4 fill the start; 0 fills neither.
				if ((this.searchSource == 3) || (this.searchSource == 1))
				{
					this.endText.setText(text);
					moveCursorToEnd(this.endText);
					MapSearchState.endName = text;
					MapSearchState.endLat = lat;
					MapSearchState.endLng = lng;
					this.endText.dismissDropDown();
				}
				else if ((this.searchSource == 4) || (this.searchSource == 2))
				{
					this.startText.setText(text);
					moveCursorToEnd(this.startText);
					MapSearchState.startName = text;
					MapSearchState.startLat = lat;
					MapSearchState.startLng = lng;
					this.startText.dismissDropDown();
				}
				break;
			case RESULT_CANCELED:
				break;
			}
		}
		else if (requestCode == (DisplayConfig.size30 + 5))
		{
			switch (resultCode)
			{
			case RESULT_OK:
				// selectPointMode 8001 refreshes the start field and 8002 the end field from
				// MapSearchState. The mode is then reset to 0, so a later result is not applied to
				// the same field.
				if (MapSearchActivity.selectPointMode == 8001)
				{
					startText.setText(MapSearchState.startName);
					moveCursorToEnd(startText);
					startText.requestFocus();
				}
				else if (MapSearchActivity.selectPointMode == 8002)
				{
					endText.setText(MapSearchState.endName);
					moveCursorToEnd(endText);
					endText.requestFocus();
				}
				MapSearchActivity.selectPointMode = 0;
				break;
			case RESULT_CANCELED:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.imagebtn_roadsearch_startoption:
			// selectTarget records which end the way dialog, the voice result and the
			// map-collection result apply to.
			MapSearchState.selectTarget = 1;
			showSelectWayDialog();
			break;
		case R.id.imagebtn_roadsearch_goalsoption:
			MapSearchState.selectTarget = 2;
			showSelectWayDialog();
			break;
		// 与终点互换按钮
		case R.id.imagebtn_roadsearch_exchange:
			String tempString;
			String tempText1;
			String tempText2;
			String tempText3;
			// Swaps both the visible texts and the stored name and coordinate triples, so each
			// text stays paired with its coordinates. tempText1 is reused for the old start name.
			tempString = startText.getText().toString().trim();
			tempText1 = endText.getText().toString().trim();
			startText.setText(tempText1);
			endText.setText(tempString);
			moveCursorToEnd(endText);
			endText.dismissDropDown();
			tempText1 = MapSearchState.startName;
			tempText2 = MapSearchState.startLat;
			tempText3 = MapSearchState.startLng;

			MapSearchState.startName = MapSearchState.endName;
			MapSearchState.startLat = MapSearchState.endLat;
			MapSearchState.startLng = MapSearchState.endLng;
			MapSearchState.endName = tempText1;
			MapSearchState.endLat = tempText2;
			MapSearchState.endLng = tempText3;
			break;
		case R.id.imagebtn_roadsearch_search:
			searchMode = 0;
			doSearch(false);
			break;
		case R.id.imagebtn_carsearch_search:
			searchMode = 1;
			startCarRoute();
			break;
		// 站站指引查询按钮事件
		case R.id.btn_station_route_begin:
			// The guide buttons compare the typed text with the stored selection, and searchSource
			// 4 or 3 tells onActivityResult which field a place pick should fill.
			startName = startText.getText().toString().trim();
			searchSource = 4;
			boolean isStartStation = isStationName(this, MapSearchState.startName);

			routeToStation(this, startName, MapSearchState.startName, MapSearchState.startLat,
					MapSearchState.startLng, isStartStation);
			break;
		case R.id.btn_station_route_end:
			endName = endText.getText().toString().trim();
			searchSource = 3;
			boolean isEndStation = isStationName(this, MapSearchState.endName);

			routeToStation(this, endName, MapSearchState.endName, MapSearchState.endLat,
					MapSearchState.endLng, isEndStation);
			break;
		}
	}

	// 创建主界面
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zhanzhanparam);

		// If the login check fails, the method returns before any view is bound, so the fields
		// stay null.
		if (!AppUtils.ensureLoggedIn(this))
		{
			return;
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 获取控件
		startText = (AutoCompleteTextView) findViewById(R.id.autotextview_roadsearch_start);
		endText = (AutoCompleteTextView) findViewById(R.id.autotextview_roadsearch_goals);
		exchangeButton = findViewById(R.id.imagebtn_roadsearch_exchange);
		searchButton = findViewById(R.id.imagebtn_roadsearch_search);
		carSearchButton = findViewById(R.id.imagebtn_carsearch_search);
		startOptionButton = findViewById(R.id.imagebtn_roadsearch_startoption);
		goalsOptionButton = findViewById(R.id.imagebtn_roadsearch_goalsoption);
		beginRouteButton = findViewById(R.id.btn_station_route_begin);
		endRouteButton = findViewById(R.id.btn_station_route_end);

		// 设置监听
		startText.setOnClickListener(this);
		endText.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		carSearchButton.setOnClickListener(this);

		startOptionButton.setOnClickListener(this);
		goalsOptionButton.setOnClickListener(this);
		beginRouteButton.setOnClickListener(this);
		endRouteButton.setOnClickListener(this);

		// 点击事件处理函数
		startText.setOnClickListener(new StartClickListener(this));
		startText.setOnTouchListener(new StartTouchListener(this));
		endText.setOnClickListener(new EndClickListener(this));
		endText.setOnTouchListener(new EndTouchListener(this));
		startText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View view, boolean hasFocus)
			{
				if (hasFocus)
				{
					editingStart = true;
				}
			}
		});
		endText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View view, boolean hasFocus)
			{
				if (hasFocus)
				{
					editingStart = false;
				}
			}
		});

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		this.loadDefaultAds();

		// 获取历史列表
		listView = (ListView) findViewById(R.id.textLV);
		// listView and selectedIndex come from BaseActivity; ROUTE_HISTORY is chosen before
		// enableListLongClick is called.
		selectedIndex = HistoryManager.ROUTE_HISTORY;
		enableListLongClick();

		delHistoryButton = findViewById(R.id.btn_del_history);
		delHistoryButton
				.setOnClickListener(new DelHistoryListener(this));

		// A stored start name wins. Otherwise, with a location fix and an end other than "my
		// location", the start becomes "my location" and focus moves to the end.
		if (MapSearchState.startName.equals("") == false)
		{
			startText.setText(MapSearchState.startName);
		}
		else
		{
			if ((RTMapActivity.myLocation != null)
					&& (MapSearchState.endName.equals("我的位置") == false))
			{
				// 已定位，起点自动填入我的位置
				autoFilled = true;
				startText.setText("我的位置");
				MapSearchState.startName = "我的位置";
				MapSearchState.startLat = String.valueOf(RTMapActivity.myLocation
						.getLatitude());
				MapSearchState.startLng = String.valueOf(RTMapActivity.myLocation
						.getLongitude());
				endText.requestFocus();
			}
		}
		moveCursorToEnd(this.startText);
		if (MapSearchState.endName.equals("") == false)
		{
			endText.setText(MapSearchState.endName);
			moveCursorToEnd(endText);
		}

		// Suggestions come from the cached adapter when routeDataCache is set, and from local
		// station names otherwise.
		if (AppUtils.routeDataCache == null)
		{
			setLocalAdapter();
		}
		else
		{
			setPoiAdapter();
		}

		nearestRoutesView = (MyTextView) findViewById(R.id.nearest_stationroutes);
		nearestRoutesView.setOnClickListener(new NearestRoutesListener(this));

		// applyIntent runs last because it writes to both fields and dismisses their drop-downs,
		// which must already be bound.
		applyIntent(getIntent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Menu.FIRST opens the help screen, and Menu.FIRST + 1 replays the last search.
		menu.add(Menu.NONE, Menu.FIRST, 0, "小贴士");
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "查询结果");

		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// The route dialog is dismissed so its window does not outlive the activity.
		if (routeDialog != null)
		{
			routeDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// An instance brought forward by a new intent reapplies the shared names and any
		// OpenZhiDaHistory request.
		applyIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case Menu.FIRST:
			Intent intent = new Intent();
			// helpInfo and helpIcon are paired by index, with eight entries each.
			String[] helpInfo =
			{ "\u53ef\u5728\u8f93\u5165\u6846\u4e2d\u8f93\u5165\u7ad9\u70b9\u3001\u5730\u540d\u3001\u5730\u70b9\u7b49\u4efb\u610f\u6a21\u7cca\u4fe1\u606f",
					"\u53ef\u5728\u8f93\u5165\u6846\u4e2d\uff0c\u8f93\u5165\u6c49\u5b57\uff0c\u4f8b\u5982\uff1a'\u706b\u8f66'\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u5f39\u51fa\u5305\u542b\u8be5\u8f93\u5165\u7684\u5168\u90e8\u7ad9\u70b9\u4f9b\u9009\u62e9",
					"\u53ef\u5728\u8f93\u5165\u6846\u4e2d\uff0c\u8f93\u5165\u62fc\u97f3\u9996\u5b57\u6bcd\uff0c\u4f8b\u5982\uff1a'hc'\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u5f39\u51fa\u9996\u62fc\u97f3\u5b57\u6bcd\u5305\u542b\u8be5\u8f93\u5165\u7684\u5168\u90e8\u7ad9\u70b9\u4f9b\u9009\u62e9",
					"\u6309\u67e5\u8be2\u6309\u94ae\u5c06\u67e5\u8be22\u70b9\u4e4b\u95f4\u7684\u516c\u4ea4\u4e58\u8f66\u65b9\u6848",
					"\u6309\u8be5\u56fe\u6807\u5c06\u67e5\u8be2\u7ecf\u8fc7\u76f8\u5e94\u7ad9\u70b9\u7684\u5168\u90e8\u7ebf\u8def\u5b9e\u65f6\u6570\u636e",
					"\u6309\u8be5\u56fe\u6807\u5c06\u8d77\u70b9\u548c\u7ec8\u70b9\u7684\u8f93\u5165\u5bf9\u6362",
					"\u6309\u8be5\u56fe\u6807\u53ef\u4ee5\u8fdb\u4e00\u6b65\u901a\u8fc7\u66f4\u591a\u6a21\u5f0f\u8bbe\u7f6e\u8d77\u70b9\u6216\u7ec8\u70b9\u4fe1\u606f",
					"\u53ef\u957f\u6309\u67d0\u6761\u5386\u53f2\u67e5\u8be2\u8bb0\u5f55\u5c06\u5176\u5220\u9664" };

			intent.putExtra("HelpInfo", helpInfo);
			int[] helpIcon =
			{ R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital,
					R.drawable.btn_icon_g_bus_route_normal,
					R.drawable.icon_change,
					R.drawable.btn_add_zhan,
					R.drawable.icon_class_hospital };
			intent.putExtra("HelpIcon", helpIcon);
			intent.setClass(this, GeneralHelpActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 1:
			// A result of 1 restores lastRecord into both ends and searches, and 0 shows a
			// no-history toast; any other value does nothing here.
			int index = MapSearchActivity.openBusSearchResult(this);
			if (index == 1)
			{
				startText.setText(MapSearchState.lastRecord.part1);
				endText.setText(MapSearchState.lastRecord.part4);
				MapSearchState.startName = MapSearchState.lastRecord.part1;
				MapSearchState.startLat = MapSearchState.lastRecord.part2;
				MapSearchState.startLng = MapSearchState.lastRecord.part3;
				MapSearchState.endName = MapSearchState.lastRecord.part4;
				MapSearchState.endLat = MapSearchState.lastRecord.part5;
				MapSearchState.endLng = MapSearchState.lastRecord.part6;
				searchMode = 0;
				doSearch(false);
			}
			else if (index == 0)
			{
				Toast
						.makeText(this, "还没有公交指引搜索历史",
								Toast.LENGTH_LONG).show();
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		paused = false;

		// History is reloaded on every resume, so entries saved by doSearch show up.
		historyList = HistorySelectorActivity1.loadHistory(this,
				HistoryManager.ROUTE_HISTORY);
		HistorySelectorActivity1.showHistory(this, historyList, this.listView);
		HistorySelectorActivity1.bindItemListener(this.listView, this);

		// pendingRouteRequest 1 or 2 refreshes the start or end field from shared state. It is
		// always reset to 0, so each refresh happens once.
		if (MapSearchActivity.pendingRouteRequest == 1
				&& (MapSearchState.startName.equals("") == false))
		{
			this.startText.setText(MapSearchState.startName);
			moveCursorToEnd(this.startText);
		}
		else if (MapSearchActivity.pendingRouteRequest == 2
				&& (MapSearchState.endName.equals("") == false))
		{
			this.endText.setText(MapSearchState.endName);
			moveCursorToEnd(this.endText);
		}
		MapSearchActivity.pendingRouteRequest = 0;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// paused is set in onStop, not onPause, so replies that arrive while the screen is only
		// partly hidden are still posted.
		paused = true;
	}

}
