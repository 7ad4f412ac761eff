/*
 * Stores each history kind as one serialized HistoryItemList blob in the history table, keyed by
 * the type constant as a string, and stores all map bookmarks as one MapCollectionList blob. Every
 * change is a full read-modify-write: load the list, or an empty one when nothing is stored, edit
 * its Vector, then serialize and write the whole list back. New entries go to the front, so index
 * 0 is the newest.
 */
package com.nordalix.mybuswz.history;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;

import java.util.Arrays;
import java.util.Vector;

/**
 * 查询历史及地图收藏的保存、读取和删除。
 * 每种历史是一个 HistoryItemList，地图收藏是一个 MapCollectionList，以字节序列存放在本地表中。
 */
public final class HistoryManager {

	/** 网址收藏（浏览器访问过的网址） */
	public static final int TYPE_WEBSITE = 0;
	/** 召车历史 */
	public static final int TYPE_TAXI = 1;
	/** 地名或站名搜索历史 */
	public static final int TYPE_POI_SEARCH = 2;
	/** 站站换乘查询历史 */
	public static final int TYPE_TRANSFER = 3;
	/** 地点到地点的公交指引查询历史 */
	public static final int ROUTE_HISTORY = 4;
	/** 站点查询历史 */
	public static final int stationType = 5;
	/** 锁定车辆的车牌历史 */
	public static final int busNumberType = 6;

	private static final String HISTORY_TABLE = "history";
	private static final String MAP_COLLECTION_TABLE = "mapcollection";

	private final Context context;

	private HistoryManager(Context context) {
		this.context = context;
	}

	/**
	 * Builds a fresh instance on each call; the instance only keeps the context for
	 * getMapCollections.
	 */
	public static HistoryManager getInstance(Context context) {
		return new HistoryManager(context);
	}

	/** 全部地图收藏（MapCollectionItem） */
	public final Vector getMapCollections() {
		return loadMapCollections(context).getItems();
	}

	/** 读取一种历史，最近的在前 */
	public static HistoryItemList load(Context context, int type) {
		byte[] data = AppUtils.loadBlob(context, HISTORY_TABLE, String.valueOf(type));
		if (data == null) {
			return new HistoryItemList();
		}
		return HistoryItemList.fromBytes(data);
	}

	/** 保存一条历史：放在最前，去掉相同的旧记录 */
	public static void save(Context context, HistoryItem item, int type) {
		HistoryItemList list = load(context, type);
		Vector items = list.getItems();
		byte[] bytes = item.toBytes();
		// Walks backwards so removals do not shift entries still to be checked, and finds
		// duplicates by comparing serialized bytes. For example, saving X into [X, Y, X] removes
		// index 2 then index 0, leaving [Y], and the insert gives [X, Y].
		for (int i = items.size() - 1; i >= 0; i--) {
			if (Arrays.equals(((HistoryItem) items.elementAt(i)).toBytes(), bytes)) {
				items.removeElementAt(i);
			}
		}
		items.insertElementAt(item, 0);
		AppUtils.saveBlobTable(context, HISTORY_TABLE, String.valueOf(type), list.toBytes());
	}

	/** 删除一种历史中的第 index 条 */
	public static void deleteRecord(Context context, int type, int index) {
		HistoryItemList list = load(context, type);
		// An out-of-range index is ignored and nothing is written back.
		if (index >= 0 && index < list.getItems().size()) {
			list.getItems().removeElementAt(index);
			AppUtils.saveBlobTable(context, HISTORY_TABLE, String.valueOf(type), list.toBytes());
		}
	}

	/** 清空一种历史 */
	public static void deleteHistory(Context context, int type) {
		// Clearing writes an empty serialized list instead of removing the row, so later loads
		// decode it as empty.
		AppUtils.saveBlobTable(context, HISTORY_TABLE, String.valueOf(type), new HistoryItemList().toBytes());
	}

	private static MapCollectionList loadMapCollections(Context context) {
		// The table name is also the row key, so all bookmarks share one blob.
		byte[] data = AppUtils.loadBlob(context, MAP_COLLECTION_TABLE, MAP_COLLECTION_TABLE);
		if (data == null) {
			return new MapCollectionList();
		}
		return MapCollectionList.fromBytes(data);
	}

	/** 保存一个地图收藏，放在最前 */
	public static void saveMapCollectionItem(Context context, MapCollectionItem item) {
		MapCollectionList list = loadMapCollections(context);
		// Unlike save, this makes no duplicate check, so the same bookmark can be stored twice.
		list.getItems().insertElementAt(item, 0);
		AppUtils.saveBlobTable(context, MAP_COLLECTION_TABLE, MAP_COLLECTION_TABLE, list.toBytes());
	}

	/** 删除第 index 个地图收藏 */
	public static void deleteMapCollection(Context context, int index) {
		MapCollectionList list = loadMapCollections(context);
		if (index >= 0 && index < list.getItems().size()) {
			list.getItems().removeElementAt(index);
			AppUtils.saveBlobTable(context, MAP_COLLECTION_TABLE, MAP_COLLECTION_TABLE, list.toBytes());
		}
	}

	/** 清空地图收藏 */
	public static void clearMapCollections(Context context) {
		AppUtils.saveBlobTable(context, MAP_COLLECTION_TABLE, MAP_COLLECTION_TABLE, new MapCollectionList().toBytes());
	}

	/** 收藏当前地图：先输入名称，名称不为空时保存 */
	public static void saveMapItem(Context context, MapCollectionItem item) {
		// The name comes from this input box, which is passed with the item to the Save button's
		// listener.
		AutoCompleteTextView nameInput = new AutoCompleteTextView(context);
		nameInput.setHint("地图收藏的名称");
		new AlertDialogBuilder(context).setTitle("收藏地图").setCustomView(nameInput)
				.setPositiveButton("保存", new SaveHistoryNameListener(nameInput, item, context))
				.setNegativeButton("取消", new KeepDialogOpenListener()).setCancelable(false).create().show();
	}
}
