/*
 * Keeps the three bus collections (lines, stop boards and station-to-station routes) in static
 * vectors shared across the app, and shows them in an expandable list. The collections are stored
 * per city as a single TripleRecord blob. attach loads the saved blob, and parseCollection can
 * later replace the vectors with the server's copy and switch sync on. Every add or remove goes
 * through save, which rewrites the whole blob. Once sync is on, deletions of stop and route
 * entries are also sent to the server as command 52 on a background thread.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.nordalix.mybus.HcResultActivity;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RTimeActivity;
import com.nordalix.mybus.StationsResultActivity;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseExpandableListActivity;
import com.nordalix.mybuswz.defines.IntBlobRecord;
import com.nordalix.mybuswz.defines.ItemList;
import com.nordalix.mybuswz.defines.LabeledValue;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.defines.StationList;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.StopInfo;
import com.nordalix.mybuswz.defines.StopInfoList;
import com.nordalix.mybuswz.defines.TripleRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.Vector;

/**
 * 我的收藏（公交）：线路、站牌、站站三组。收藏保存在本地；登录并取到远程收藏（指令50）后，
 * 站牌和站站收藏的增删同时发给服务器（指令51/52）。
 */
public class MyCollectionActivity extends BaseExpandableListActivity {

	/**
	 * The blob table name; rows are keyed by AppUtils.cityCode, so each city keeps its own saved
	 * collection.
	 */
	private static final String TABLE = "collection";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at that activity, so
	 * destroying an older instance never clears a newer one.
	 */
	public static MyCollectionActivity instance = null;
	/** 线路收藏（LabeledValue：线路、方向、终点站） */
	public static Vector lineCollection = new Vector();
	/** 站牌收藏（StopInfo：线路、方向、候车站、站序） */
	public static Vector stationCollection = new Vector();
	/** 站站收藏（StationRecord：起点站、终点站） */
	public static Vector transferCollection = new Vector();
	/**
	 * Which groups to re-expand after each refresh, indexed by group position in the list.
	 */
	public static boolean[] expandedGroups = { false, false, false };
	/** 收藏已和服务器同步：增删时发送指令51/52 */
	public static boolean syncEnabled = false;
	/** 启动时从服务器取到了收藏 */
	public static boolean hasRemoteCollection = false;
	/** 收藏有变化，收藏界面需要刷新 */
	public static boolean changed = false;

	/**
	 * Captured in attach. save is a no-op while this is still null, so a server reply parsed
	 * before attach updates memory but is not written to storage.
	 */
	private static Context appContext = null;

	/** 读入本地保存的收藏 */
	public static void attach(Activity activity) {
		// The application context is stored rather than the activity, so the static field is not
		// tied to the screen that called attach.
		appContext = activity.getApplicationContext();
		byte[] data = AppUtils.loadBlob(appContext, TABLE, AppUtils.cityCode);
		// With nothing saved for this city, the vectors keep their current contents (empty at
		// first start).
		if (data != null) {
			setCollections(TripleRecord.fromBytes(data));
		}
	}

	public static void setSynced(boolean synced) {
		syncEnabled = synced;
	}

	/** 指令50的回复（TripleRecord）：服务器上的收藏取代本地收藏；之后增删都同步 */
	public static void parseCollection(byte[] payload) {
		// A null or empty reply keeps the local collections, but sync is still switched on below,
		// so later deletions are sent to the server.
		if (payload != null && payload.length > 0) {
			setCollections(TripleRecord.fromBytes(payload));
			save(appContext);
		}
		setSynced(true);
		changed = true;
	}

	/**
	 * Mapping of blocks to groups: the config block holds stop boards, the line block holds
	 * station routes and the stop block holds lines. save writes them back into the same slots,
	 * and the two methods must keep this pairing or a load after a save would swap groups.
	 */
	private static void setCollections(TripleRecord record) {
		stationCollection = record.getConfigBlock().getItems();
		transferCollection = record.getLineBlock().getStations();
		lineCollection = record.getStopBlock().getItems();
	}

	/**
	 * Copies all three vectors into fresh list objects and writes the whole record, so even a
	 * single add or remove rewrites every group.
	 */
	private static void save(Context context) {
		if (context == null)
			return;
		StopInfoList stops = new StopInfoList();
		stops.getItems().addAll(stationCollection);
		StationList routes = new StationList();
		routes.getStations().addAll(transferCollection);
		ItemList lines = new ItemList();
		lines.getItems().addAll(lineCollection);
		TripleRecord record = new TripleRecord();
		record.setConfigBlock(stops);
		record.setLineBlock(routes);
		record.setStopBlock(lines);
		AppUtils.saveBlobTable(context, TABLE, AppUtils.cityCode, record.toBytes());
	}

	/** 增加一条站牌收藏 */
	public static boolean addItem(Context context, StopInfo item) {
		// New entries go to the front, so index 0 is the most recently added; no duplicate check
		// is made.
		stationCollection.insertElementAt(item, 0);
		save(context);
		return true;
	}

	/** 删除第 index 条站牌收藏 */
	public static boolean removeItem(Context context, int index) {
		// An out-of-range index returns false and nothing is saved.
		if (index < 0 || index >= stationCollection.size())
			return false;
		stationCollection.removeElementAt(index);
		save(context);
		return true;
	}

	/** 线路收藏中与查询参数（线路、方向）相同的一条，没有时为 -1 */
	public static int indexOf(UserInfoPacket query) {
		// Compares the label with the query's address ignoring case, and the string form of the
		// value exactly with its city field. For example, an entry labelled "K1" whose value
		// prints as "0" matches address "k1" with city "0" and returns its index.
		for (int i = 0; i < lineCollection.size(); i++) {
			LabeledValue item = (LabeledValue) lineCollection.elementAt(i);
			if (item.getLabel().equalsIgnoreCase(query.getAddress())
					&& String.valueOf(item.getValue()).equals(query.getCity()))
				return i;
		}
		return -1;
	}

	/** 增加一条线路收藏 */
	public static boolean addCollection(Context context, LabeledValue item) {
		// Front insertion as in addItem, so the newest line shows first.
		lineCollection.insertElementAt(item, 0);
		save(context);
		return true;
	}

	/** 删除第 index 条线路收藏 */
	public static boolean deleteCollection(Context context, int index) {
		if (index < 0 || index >= lineCollection.size())
			return false;
		lineCollection.removeElementAt(index);
		save(context);
		return true;
	}

	/** 增加一条站站收藏 */
	public static boolean addCollection(Context context, StationRecord item) {
		transferCollection.insertElementAt(item, 0);
		save(context);
		return true;
	}

	/** 删除第 index 条站站收藏 */
	public static boolean removeCollection(Context context, int index) {
		if (index < 0 || index >= transferCollection.size())
			return false;
		transferCollection.removeElementAt(index);
		save(context);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		instance = this;
		// Registering the list is what lets a long press reach onCreateContextMenu.
		registerForContextMenu(getExpandableListView());
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// parseCollection sets changed, so returning to this screen after a server load redraws
		// it; refresh clears the flag.
		if (changed)
			refresh();
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/** 重新显示三组收藏 */
	final void refresh() {
		// Cleared first so the next onResume does not redraw again for the same change.
		changed = false;
		// A new adapter over the live vectors starts with every group collapsed, so the loop below
		// re-expands the groups recorded in expandedGroups.
		setListAdapter(new HistoryExpandableAdapter(this, stationCollection, transferCollection, lineCollection));
		for (int i = 0; i < expandedGroups.length; i++) {
			if (expandedGroups[i])
				getExpandableListView().expandGroup(i);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
		Intent intent = new Intent();
		// Group 0 reads lineCollection: the label becomes the query address and the string form of
		// the value becomes its city field, the same pair that indexOf compares.
		if (group == 0) { // 线路：线路信息
			LabeledValue line = (LabeledValue) lineCollection.elementAt(child);
			UserInfoPacket query = new UserInfoPacket();
			query.setAddress(line.getLabel());
			query.setCity(String.valueOf(line.getValue()));
			query.setPhone("");
			intent.putExtra("BusLineQueryParam", query.toBytes());
			intent.putExtra("BeginEndTime", "");
			intent.setClass(this, StationsResultActivity.class);
		} else if (group == 1) { // 站牌：电子站牌
			StopInfo stop = (StopInfo) stationCollection.elementAt(child);
			UserInfoPacket query = new UserInfoPacket();
			// The stop name is split on "(" and only the first piece is sent, so "Station
			// A(North)" is queried as "Station A".
			query.setAddress(AppUtils.splitTrimmed(stop.getName(), "(").elementAt(0).toString());
			query.setCity(String.valueOf(stop.getIndex()));
			query.setPhone(stop.getDesc());
			query.setRemark(String.valueOf(stop.getLevel()));
			intent.putExtra("BusLineQueryParam", query.toBytes());
			intent.putExtra("BeginEndTime", "");
			intent.putExtra("FromCollection", true);
			intent.setClass(this, RTimeActivity.class);
		} else { // 站站：换乘结果
			StationRecord route = (StationRecord) transferCollection.elementAt(child);
			SmallRecordInfo param = new SmallRecordInfo();
			// Only part1 and part4 are filled, from the route's name and code; the other parts
			// keep whatever a new SmallRecordInfo holds.
			param.part1 = route.getName();
			param.part4 = route.getCode();
			intent.putExtra("ZhanZhanSearchParam", param.toBytes());
			intent.setClass(this, HcResultActivity.class);
		}
		startActivity(intent);
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		long packed = ((ExpandableListView.ExpandableListContextMenuInfo) menuInfo).packedPosition;
		// Only child rows get the delete item; a long press on a group header adds nothing, so no
		// delete item can come from a header.
		if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			menu.setHeaderTitle("收藏项操作");
			menu.add(0, 0, 0, "删除该项");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		long packed = ((ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo()).packedPosition;
		// The packed position is unpacked into group and child indexes. These are the same vector
		// positions that onChildClick uses.
		delete(ExpandableListView.getPackedPositionGroup(packed), ExpandableListView.getPackedPositionChild(packed));
		refresh();
		Toast.makeText(this, "删除了一条收藏", Toast.LENGTH_SHORT).show();
		return true;
	}

	/** 删除一条收藏，已同步时也从服务器删除（指令52） */
	private void delete(int group, int child) {
		// Line deletions stay local; no server record is built for group 0.
		if (group == 0) {
			deleteCollection(this, child);
		} else if (group == 1) {
			// The entry is read before removeItem deletes it, so the server copy has to be built
			// first.
			StopInfo stop = (StopInfo) stationCollection.elementAt(child);
			StopInfo remote = new StopInfo();
			// Uses the same shortened name (the part before "(") as onChildClick, not the full
			// stored name.
			remote.setName(AppUtils.splitTrimmed(stop.getName(), "(").elementAt(0).toString());
			remote.setIndex(stop.getIndex());
			remote.setLevel(stop.getLevel());
			remote.setDesc(stop.getDesc());
			IntBlobRecord record = new IntBlobRecord();
			// The stop branch uses version 1 with setPayload, and the route branch below uses
			// version 2 with setData.
			record.setVersion(1);
			record.setPayload(remote);
			sendRemoval(record);
			removeItem(this, child);
		} else {
			StationRecord route = (StationRecord) transferCollection.elementAt(child);
			StationRecord remote = new StationRecord();
			remote.setName(route.getName());
			remote.setCode(route.getCode());
			IntBlobRecord record = new IntBlobRecord();
			record.setVersion(2);
			record.setData(remote);
			sendRemoval(record);
			removeCollection(this, child);
		}
	}

	private static void sendRemoval(IntBlobRecord record) {
		// With sync off nothing is sent. With sync on, the request starts on a new thread and is
		// not awaited, so the local removal that follows happens whatever the request's outcome.
		if (syncEnabled)
			new Thread(new HttpRequestTask(AppUtils.deviceTag, 52, record, null)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "清空收藏");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Groups and children are walked from last to first, so each delete leaves the indexes
			// still to be visited unchanged. With sync on, this sends one command 52 for every
			// stop and route entry.
			for (int group = 2; group >= 0; group--) {
				int count = group == 0 ? lineCollection.size() : group == 1 ? stationCollection.size() : transferCollection.size();
				for (int child = count - 1; child >= 0; child--)
					delete(group, child);
			}
			refresh();
		}
		return super.onOptionsItemSelected(item);
	}
}
