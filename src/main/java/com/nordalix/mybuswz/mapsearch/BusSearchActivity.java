/*
 * Lets the user set a start place and a goal place, then run a bus-route search or a car search.
 * The chosen names and coordinate strings live in the static MapSearchState fields. The
 * way-selector dialog, map picks, map collections and voice input fill those fields, and the
 * exchange button swaps them. Each search first runs validateInput; a typed name that differs from
 * the stored one starts BusSearchThread with that text instead of searching. A resolved pair
 * either opens HcResultActivity for two station names or sends a route request. onPayload stores
 * the reply and signals readHandler, at once or on the next onResume.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nordalix.mybus.BusProposalResulteActivity;
import com.nordalix.mybus.HcResultActivity;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BoundsData;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.LineData;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.LineDetailList;
import com.nordalix.mybuswz.defines.RouteQueryParams;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.MapCollectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own buttons and as the StatusPayloadListener that
 * searchRoute passes to the route request.
 */
public class BusSearchActivity extends BaseActivity implements View.OnClickListener, StatusPayloadListener {
	private ImageButton startOptionButton;
	private ImageButton goalOptionButton;
	private ImageButton exchangeButton;
	private Button searchButton;
	private Button carSearchButton;
	/**
	 * Trimmed field contents captured by validateInput and compared, ignoring case, with the names
	 * held in MapSearchState.
	 */
	private String startText;
	private String goalText;
	AutoCompleteTextView startEdit;
	AutoCompleteTextView goalEdit;

	/**
	 * Rows of the way-selector dialog, rebuilt each time it opens; each map holds a label under
	 * tvApplicationName and a drawable id under ivLogo.
	 */
	private List wayItems;
	/**
	 * POI rows built by searchPoi and shown by showPoiList; clearPoiItems resets it to null, and a
	 * search with zero items leaves the previous list in place.
	 */
	List poiItems;
	/**
	 * Field a pending lookup is for: validateInput sets 2 for the start text and 1 for the goal
	 * text; it stays 0 until a lookup starts.
	 */
	int pickTarget = 0;
	/**
	 * Receives message 1 whenever a reply stored by onPayload is ready to be handled.
	 */
	BusSearchHandler readHandler = new BusSearchHandler(this);

	/**
	 * Bound to the thread that creates the activity; searchRoute posts pollTask on it.
	 */
	private Handler postHandler = new Handler();
	/**
	 * Route request built by searchRoute; it is null until the first coordinate search.
	 */
	HttpRequestTask pendingRequest = null;
	/**
	 * True from construction until the first onResume and again after onStop; while it is true,
	 * replies are only flagged.
	 */
	private boolean paused = true;
	private boolean payloadPending = false;

	/**
	 * Request type and bytes of the latest reply; a newer reply overwrites one that has not been
	 * handled yet.
	 */
	int lastRequestType;
	byte[] lastResponse;
	/**
	 * Dialog shown during a route request; handleRouteResponse and onStatus close it and set it
	 * back to null.
	 */
	AlertDialogBuilder loadingDialog = null;
	/**
	 * Dialog shown during a name lookup; because it is static, every instance of this screen
	 * shares it.
	 */
	static AlertDialogBuilder progressDialog;
	// 用户取消了读取
	boolean cancelled = false;

	/**
	 * 0 for a bus-route search and 1 for a car search; the click handler sets it before the search
	 * runs.
	 */
	int searchType = 0;

	/**
	 * Opens a dialog listing the four ways to set the endpoint chosen by selectTarget; the item
	 * listener receives both this activity and the dialog.
	 */
	private void showWaySelector() {
		View localView = LayoutInflater.from(this).inflate(R.layout.select_way,
				null);
		AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(
				this).setCustomView(localView).setTitle("选择设置方式").show();

		ListView searchOptionList = (ListView) localView
				.findViewById(R.id.lv_select_way);

		// Labels and icons are parallel arrays: row i pairs label i with icon i. The loop runs
		// over the label count, so the icon array must be at least as long.
		String[] arrayOfString = { "使用我的位置", "在地图上选点", "使用地图收藏", "语音输入地点" };
		int[] arrayOfInt = { R.drawable.direct_mapsearch_loc,
				R.drawable.icon_mapselected, R.drawable.icon_class_favor,
				R.drawable.ic_btn_speak_now };
		this.wayItems = new ArrayList();
		for (int i = 0; i < arrayOfString.length; i++) {
			HashMap localHashMap = new HashMap();
			localHashMap.put("tvApplicationName", arrayOfString[i]);
			localHashMap.put("ivLogo", Integer.valueOf(arrayOfInt[i]));
			this.wayItems.add(localHashMap);
		}
		searchOptionList
				.setAdapter(new SimpleAdapter(this, this.wayItems,
						R.layout.select_way_listitem, new String[] {
								"tvApplicationName", "ivLogo" }, new int[] {
								R.id.tvApplicationName, R.id.ivLogo }));
		searchOptionList
				.setOnItemClickListener(new SearchOptionItemClickListener(this,
						localAlertDialogBuilder));
	}

	/**
	 * Shows poiItems in a dialog; the six keys bind in order to the six view ids, and
	 * BusSearchViewBinder takes part in binding. Any exception is swallowed and the method simply
	 * returns.
	 */
	static void showPoiList(BusSearchActivity activity, Context context) {
		try {
			View localView = LayoutInflater.from(activity).inflate(
					R.layout.want_to_listview, null);
			AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(
					context).setCustomView(localView).setTitle("设置地点").show();
			ListView poiList = (ListView) localView
					.findViewById(R.id.lv_want_to_listview);
			SimpleAdapter localSimpleAdapter = new SimpleAdapter(activity,
					activity.poiItems, R.layout.want_to_listitem,
					new String[] { "Name", "Address", "Lat", "Lng", "Type",
							"Poi_Type_Image" }, new int[] { R.id.Item_name,
							R.id.Item_address, R.id.want_to_Lat,
							R.id.want_to_Lng, R.id.Item_type,
							R.id.poi_type_image });
			localSimpleAdapter.setViewBinder(new BusSearchViewBinder(activity));
			poiList.setAdapter(localSimpleAdapter);
			poiList.setOnItemClickListener(new SuggestionItemClickListener(activity,
					localAlertDialogBuilder));
		} catch (Exception ex) {
		}
	}

	/**
	 * Looks up places matching keyword in the current city with a blocking request of type 201,
	 * asking for the first page of up to 30 items, and rebuilds poiItems from the reply.
	 */
	static void searchPoi(BusSearchActivity activity, String keyword) {
		RouteQueryParams request = new RouteQueryParams();
		request.setCityCode(AppUtils.cityCode);
		request.setKeyword(keyword);
		request.setPageSize(30);
		request.setPageIndex(0);
		byte[] response = new HttpRequestTask(AppUtils.deviceTag, 201,
				request, null).sendRequest();
		if (response != null) {
			LineDetailList itemList = LineDetailList.fromBytes(response);
			if (itemList.getItems().size() > 0) {
				activity.poiItems = new ArrayList();
				for (int i = 0; i < itemList.getItems().size(); i++) {
					LineDetail item = (LineDetail) itemList.getItems().elementAt(i);
					String name = item.getLineName();
					String address = item.getAddress();
					// Coordinates arrive in each item's website and ticket-info fields and are
					// stored as the Lat and Lng strings.
					String lat = item.getWebsite();
					String lng = item.getTicketInfo();
					HashMap localHashMap = new HashMap();
					localHashMap.put("Name", name);
					localHashMap.put("Address", address);
					localHashMap.put("Lat", lat);
					localHashMap.put("Lng", lng);
					localHashMap.put("Type", item.getCompany());
					// Items whose company field is 公交站 get the station icon; every other item gets
					// the generic POI icon.
					if (item.getCompany().equals("公交站")) {
						localHashMap.put("Poi_Type_Image",
								Integer.valueOf(R.drawable.ic_station_type));
					} else {
						localHashMap.put("Poi_Type_Image",
								Integer.valueOf(R.drawable.ic_poi_type));
					}
					activity.poiItems.add(localHashMap);
				}
			}
		} else {
			// A null reply shows a timeout toast and leaves poiItems untouched.
			Toast.makeText(activity, "网络超时,请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Closes the loading dialog, then acts only on replies to request type 140; a reply of any
	 * other type returns after the dialog is closed.
	 */
	static void handleRouteResponse(BusSearchActivity activity,
			byte[] response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if (activity.lastRequestType == 140) {
			String message = activity.getResources().getString(
					R.string.reading_exception);
			// Outcome by reply: a null or empty reply keeps the reading-error text, version -1
			// shows 2点距离太近, version 0 shows 无乘车方案, and any other version opens the proposal
			// screen.
			if (response != null && response.length != 0) {
				LineData proposal = LineData.fromBytes(response);
				if (proposal.getVersion() == -1) {
					message = "2点距离太近";
				} else {
					if (proposal.getVersion() != 0) {
						// Copies the endpoints into the proposal fields so that later reassignment
						// of the start and end fields leaves this proposal's values unchanged.
						MapSearchState.proposalStartName = MapSearchState.startName;
						MapSearchState.proposalStartLat = MapSearchState.startLat;
						MapSearchState.proposalStartLng = MapSearchState.startLng;
						MapSearchState.proposalEndName = MapSearchState.endName;
						MapSearchState.proposalEndLat = MapSearchState.endLat;
						MapSearchState.proposalEndLng = MapSearchState.endLng;
						// Stamps the endpoint names and coordinate strings onto the proposal
						// before it is stored in zhanZhanResult.
						proposal.title = MapSearchState.startName;
						proposal.subtitle = MapSearchState.startLat;
						proposal.description = MapSearchState.startLng;
						proposal.remark = MapSearchState.endName;
						proposal.note = MapSearchState.endLat;
						proposal.footer = MapSearchState.endLng;
						MapSearchState.zhanZhanResult.setPayloadB(proposal);
						// lastRecord carries the same six endpoint values as a SmallRecordInfo.
						MapSearchState.lastRecord = new SmallRecordInfo();
						MapSearchState.lastRecord.part1 = MapSearchState.proposalStartName;
						MapSearchState.lastRecord.part2 = MapSearchState.startLat;
						MapSearchState.lastRecord.part3 = MapSearchState.startLng;
						MapSearchState.lastRecord.part4 = MapSearchState.proposalEndName;
						MapSearchState.lastRecord.part5 = MapSearchState.endLat;
						MapSearchState.lastRecord.part6 = MapSearchState.endLng;
						Intent localIntent = new Intent();
						localIntent.setClass(activity,
								BusProposalResulteActivity.class);
						activity.startActivity(localIntent);
						// The result screen is started before this one finishes, and proposalIndex
						// then restarts at 0.
						activity.finish();
						MapSearchState.proposalIndex = 0;
						return;
					}
					message = "无乘车方案";
				}
			}
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Records the searched text as a POI-search history entry, kept in the item's home URL field.
	 */
	private void saveToHistory(String paramString) {
		HistoryItem localHistoryItem = new HistoryItem();
		localHistoryItem.setHomeUrl(paramString);
		HistoryManager.save(this, localHistoryItem, HistoryManager.TYPE_POI_SEARCH);
	}

	/**
	 * Shows a cancelable progress dialog, kept in the static progressDialog, and starts
	 * BusSearchThread with the text.
	 */
	private void startReadingData(String paramString) {
		progressDialog = new AlertDialogBuilder(this).setMessage(
				getResources().getString(R.string.is_reading_data))
				.setPositiveButton(R.string.cancel,
						new ExitConfirmClickListener(this)).setCancelable(true)
				.show();
		new BusSearchThread(this, paramString).start();
	}

	static void clearPoiItems(BusSearchActivity activity) {
		activity.poiItems = null;
	}

	/**
	 * Builds one adapter over the station names from AppUtils and shares it between both fields.
	 */
	private void initSuggestions() {
		ArrayAdapter localArrayAdapter = new ArrayAdapter(this,
				R.layout.simple_dropdown_item_line,
				AppUtils.loadStationNames(this));
		this.startEdit.setAdapter(localArrayAdapter);
		this.goalEdit.setAdapter(localArrayAdapter);
	}

	/**
	 * Returns true only when both endpoints are resolved, meaning each field equals its stored
	 * name ignoring case or reads 我的位置 while a location is known. Otherwise it shows a toast, or
	 * starts a lookup for the first unresolved field, and returns false.
	 */
	private boolean validateInput() {
		boolean bRet = false;
		this.startText = this.startEdit.getText().toString().trim();
		this.goalText = this.goalEdit.getText().toString().trim();

		if (startText.equals("")) {
			Toast.makeText(this, "请输入起点", Toast.LENGTH_SHORT).show();
		} else if (goalText.equals("")) {
			Toast.makeText(this, "请输入终点", Toast.LENGTH_SHORT).show();
		} else if ((!goalText.equals("地图上的点"))
				&& (!startText.equals("地图上的点"))
				&& (goalText.equalsIgnoreCase(startText))) {
			Toast.makeText(this, "起点和终点不能一样", Toast.LENGTH_SHORT).show();
		} else {
			if (!startText.equalsIgnoreCase(MapSearchState.startName)) {
				// Example: start text 我的位置 with myLocation null is not resolved here, so a lookup
				// starts with that text.
				if ((startText.equals("我的位置")) && (RTMapActivity.myLocation != null)) {
					MapSearchState.startName = "我的位置";

					MapSearchState.startLat = String.valueOf(RTMapActivity.myLocation
							.getLatitude());
					MapSearchState.startLng = String.valueOf(RTMapActivity.myLocation
							.getLongitude());
				} else {
					// The start is checked before the goal, so one call starts at most one lookup;
					// an unresolved goal is handled on a later call.
					this.pickTarget = 2;
					saveToHistory(startText);
					startReadingData(startText);
					return bRet;
				}
			}
			if (!goalText.equalsIgnoreCase(MapSearchState.endName)) {
				if ((goalText.equals("我的位置")) && (RTMapActivity.myLocation != null)) {
					MapSearchState.endName = "我的位置";
					MapSearchState.endLat = String.valueOf(RTMapActivity.myLocation
							.getLatitude());
					MapSearchState.endLng = String.valueOf(RTMapActivity.myLocation
							.getLongitude());
				} else {
					this.pickTarget = 1;
					saveToHistory(goalText);
					startReadingData(goalText);
					return bRet;
				}
			}

			bRet = true;
		}

		return bRet;
	}

	@Override
	public final void onPayload(int paramInt, byte[] paramArrayOfByte) {
		this.lastRequestType = paramInt;
		this.lastResponse = paramArrayOfByte;
		if (!this.paused) {
			Message localMessage = this.readHandler.obtainMessage(1);
			this.readHandler.sendMessage(localMessage);
		} else {
			this.payloadPending = true;
		}
	}

	@Override
	public final void onStatus(int paramInt) {
		if (this.loadingDialog != null) {
			this.loadingDialog.cancel();
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
		Toast.makeText(this,
				getResources().getString(R.string.reading_exception), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onVoiceResult(String paramString) {
		try {
			if (MapSearchState.selectTarget == 1) {
				this.startEdit.setText(paramString);
				this.startEdit.requestFocus();
			}
			if (MapSearchState.selectTarget == 2) {
				this.goalEdit.setText(paramString);
				this.goalEdit.requestFocus();
			}
			super.onVoiceResult(paramString);
		} catch (Exception ex) {
		}
	}

	/**
	 * Proceeds only after validateInput succeeds, when MapSearchState holds both endpoints.
	 */
	final void searchRoute() {
		if (validateInput()) {
			{
				try {
					boolean bStartIsStation = ZhanZhanParamActivity
							.isStationName(this, MapSearchState.startName);
					boolean bGoalIsStation = ZhanZhanParamActivity
							.isStationName(this, MapSearchState.endName);
					// Two station names skip the coordinate request: they go to HcResultActivity
					// as serialized SmallRecordInfo bytes, and this screen finishes.
					if ((bStartIsStation) && (bGoalIsStation)) {
						SmallRecordInfo smallrecordinfo = new SmallRecordInfo();
						smallrecordinfo.part1 = MapSearchState.startName;
						smallrecordinfo.part4 = MapSearchState.endName;

						Intent localIntent = new Intent();
						byte abyte0[] = smallrecordinfo.toBytes();
						localIntent.putExtra("ZhanZhanSearchParam", abyte0);
						localIntent.putExtra("bSearchTwoStationHcFrmMap", true);
						localIntent.setClass(this, HcResultActivity.class);
						localIntent.addFlags(0x4000000);
						startActivity(localIntent);
						finish();
					} else {
						// Start coordinates go into minLat and minLng, and end coordinates into
						// maxLat and maxLng, unsorted. parseDouble throws on a null or non-numeric
						// string, which leads to the Poi坐标异常 toast.
						BoundsData boundsdata = new BoundsData();
						boundsdata.minLat = Double
								.parseDouble(MapSearchState.startLat);
						boundsdata.minLng = Double
								.parseDouble(MapSearchState.startLng);
						boundsdata.maxLat = Double
								.parseDouble(MapSearchState.endLat);
						boundsdata.maxLng = Double
								.parseDouble(MapSearchState.endLng);
						pendingRequest = new HttpRequestTask(AppUtils.deviceTag,
								140, boundsdata, this);
						postHandler.post(pollTask);
						// The back key cannot dismiss this dialog; it closes through its cancel
						// button, handled by ExitDialogClickListener2, or when a reply or status
						// arrives.
						loadingDialog = (new AlertDialogBuilder(this))
								.setMessage(
										getResources().getString(
												R.string.is_reading_data))
								.setPositiveButton(R.string.cancel,
										new ExitDialogClickListener2(this))
								.setCancelable(false).show();
					}
				} catch (Exception ex) {
					Toast.makeText(this, "Poi坐标异常", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Hands RESULT_OK with CarRouteSearch set back to the caller and finishes; when validation
	 * fails, a lookup may have started instead.
	 */
	final void searchCar() {
		if (validateInput()) {
			Intent localIntent = new Intent();
			localIntent.putExtra("CarRouteSearch", true);
			setResult(RESULT_OK, localIntent);
			finish();

		}
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// Request code DisplayConfig.size50 returns a chosen map collection item; only RESULT_OK
		// (-1) is handled.
		if (paramInt1 == DisplayConfig.size50) {
			switch (paramInt2) {
			case -1:
				MapCollectionItem localMapCollectionItem = MapCollectionItem
						.fromBytes(paramIntent.getExtras().getByteArray(
								"MapCollectionItem"));
				if (MapSearchState.selectTarget == 1) {
					MapSearchState.startName = localMapCollectionItem.getName();
					// Item coordinates are integers in millionths of a degree, with X as latitude
					// and Y as longitude: X 30123456 becomes the string 30.123456.
					MapSearchState.startLat = String.valueOf(localMapCollectionItem
							.getX() / 1000000.0D);
					MapSearchState.startLng = String.valueOf(localMapCollectionItem
							.getY() / 1000000.0D);
					this.startEdit.setText(MapSearchState.startName);
					moveCursorToEnd(this.startEdit);
					this.startEdit.requestFocus();
				}
				if (MapSearchState.selectTarget == 2) {
					MapSearchState.endName = localMapCollectionItem.getName();
					MapSearchState.endLat = String.valueOf(localMapCollectionItem
							.getX() / 1000000.0D);
					MapSearchState.endLng = String.valueOf(localMapCollectionItem
							.getY() / 1000000.0D);
					this.goalEdit.setText(MapSearchState.endName);
					moveCursorToEnd(this.goalEdit);
					this.goalEdit.requestFocus();
				}
				break;
			default:
				break;
			}
		} else if (paramInt1 == 5 + DisplayConfig.size30) {
			switch (paramInt2) {
			case -1:
				if (MapSearchActivity.selectPointMode == 8001) {
					this.startEdit.setText(MapSearchState.startName);
					this.startEdit.requestFocus();
				} else if (MapSearchActivity.selectPointMode == 8002) {
					this.goalEdit.setText(MapSearchState.endName);
					this.goalEdit.requestFocus();
				}
				MapSearchActivity.selectPointMode = 0;
				break;
			default:
				break;
			}
		}

		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.imagebtn_roadsearch_startoption:
			MapSearchState.selectTarget = 1;
			showWaySelector();
			break;
		case R.id.imagebtn_roadsearch_goalsoption:
			MapSearchState.selectTarget = 2;
			showWaySelector();
			break;
		case R.id.imagebtn_roadsearch_exchange:
			// Swaps the field texts along with the stored name and coordinate triples, so a field
			// that matched its stored name still matches and validateInput starts no new lookup.
			String startValue = startEdit.getText().toString().trim();
			String goalValue = goalEdit.getText().toString().trim();
			startEdit.setText(goalValue);
			goalEdit.setText(startValue);
			String tmpName = MapSearchState.startName;
			String tmpLat = MapSearchState.startLat;
			String tmpLng = MapSearchState.startLng;
			MapSearchState.startName = MapSearchState.endName;
			MapSearchState.startLat = MapSearchState.endLat;
			MapSearchState.startLng = MapSearchState.endLng;
			MapSearchState.endName = tmpName;
			MapSearchState.endLat = tmpLat;
			MapSearchState.endLng = tmpLng;
			break;
		case R.id.imagebtn_roadsearch_search:
			this.searchType = 0;
			searchRoute();
			break;
		case R.id.imagebtn_carsearch_search:
			this.searchType = 1;
			searchCar();
			break;
		default: {
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.bus_search);
		// Views are bound only when ensureLoggedIn returns true; otherwise the layout shows with
		// no listeners attached.
		if (AppUtils.ensureLoggedIn(this)) {
			hideTopNotifyBar();
			setBottomBarVisible(View.GONE);

			this.startEdit = ((AutoCompleteTextView) findViewById(R.id.autotextview_roadsearch_start));
			this.goalEdit = ((AutoCompleteTextView) findViewById(R.id.autotextview_roadsearch_goals));
			this.exchangeButton = ((ImageButton) findViewById(R.id.imagebtn_roadsearch_exchange));
			this.searchButton = ((Button) findViewById(R.id.imagebtn_roadsearch_search));
			this.carSearchButton = ((Button) findViewById(R.id.imagebtn_carsearch_search));
			this.startOptionButton = ((ImageButton) findViewById(R.id.imagebtn_roadsearch_startoption));
			this.goalOptionButton = ((ImageButton) findViewById(R.id.imagebtn_roadsearch_goalsoption));

			// For the two text fields, these click listeners are replaced by the dedicated ones
			// set below, because a view keeps only one click listener.
			this.startEdit.setOnClickListener(this);
			this.goalEdit.setOnClickListener(this);
			this.exchangeButton.setOnClickListener(this);
			this.searchButton.setOnClickListener(this);
			this.carSearchButton.setOnClickListener(this);
			this.startOptionButton.setOnClickListener(this);
			this.goalOptionButton.setOnClickListener(this);

			this.startEdit
					.setOnClickListener(new StartFieldClickListener(this));
			this.startEdit.setOnTouchListener(new StartFieldTouchListener(this));
			this.goalEdit.setOnClickListener(new EndFieldClickListener(this));
			this.goalEdit.setOnTouchListener(new EndFieldTouchListener(this));
			// Suggestions come from the shared cache when one exists; an exception there falls
			// back to the station-name list.
			if (AppUtils.routeDataCache == null) {
				initSuggestions();
			} else {
				try {
					this.startEdit.setAdapter(AppUtils.getDataCache(this));
					this.goalEdit.setAdapter(AppUtils.getDataCache(this));
				} catch (Exception ex) {
					initSuggestions();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a route dialog that is still showing when the activity is destroyed.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.paused = false;
		// Delivers a reply that arrived while the screen was stopped.
		if (this.payloadPending) {
			this.payloadPending = false;
			this.readHandler.sendMessage(this.readHandler.obtainMessage(1));
		}
		getIntent().getExtras();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// From here on, replies are only flagged until the next onResume.
		this.paused = true;
	}

	/**
	 * Runnable that searchRoute posts on postHandler right after setting pendingRequest.
	 */
	Runnable pollTask = new BusSearchThreadStarter(this);
}
