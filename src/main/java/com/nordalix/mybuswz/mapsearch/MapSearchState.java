/*
 * Holds, in public static fields, the state passed between the map-search, transit-guide and
 * nearby-search screens. This covers the chosen start and end points, the points of the current
 * proposal, the last query and its result, one marked point, and the nearby-search inputs and
 * result lists. No method guards or resets any field; any screen may read or overwrite them, so
 * each writer must leave them consistent for the next reader. Coordinates are strings, empty until
 * set.
 */
package com.nordalix.mybuswz.mapsearch;

import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.PayloadHolder;
import com.nordalix.mybuswz.defines.RecordInfo;
import com.nordalix.mybuswz.defines.SmallRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索、公交指引及周边查询共用的状态（各页面之间传递）
 */
public final class MapSearchState {

	// 起点和终点（名称、纬度、经度）
	public static String startName = "";
	public static String startLat = "";
	public static String startLng = "";
	public static String endName = "";
	public static String endLat = "";
	public static String endLng = "";

	// 选择地点时记下的区域和地址
	public static String startAddress = "";
	public static String startDistrict = "";
	public static String endAddress = "";
	public static String endDistrict = "";

	// 得到乘车方案时的起点和终点
	public static String proposalStartName = "";
	/**
	 * Kept apart from startName and the fields after it, so the points a proposal was found for
	 * stay unchanged when the user picks new start or end points.
	 */
	public static String proposalStartLat = "";
	public static String proposalStartLng = "";
	public static String proposalEndName = "";
	public static String proposalEndLat = "";
	public static String proposalEndLng = "";

	/** 上一次查询的参数：part1-3 起点名称、纬度、经度，part4-6 终点名称、纬度、经度 */
	public static SmallRecordInfo lastRecord = new SmallRecordInfo();

	/** 上一次查询的结果（站站换乘或乘车方案） */
	public static PayloadHolder zhanZhanResult = new PayloadHolder();

	/** 当前查看的乘车方案序号 */
	public static int proposalIndex = 0;

	/** 选择地点的目标：1 起点，2 终点 */
	public static int selectTarget = 0;

	/** 要在地图上画出的乘车方案 */
	public static LineInfo2 busLine;

	/** 乘车方案的上车站和下车站 */
	public static RecordInfo rideInfo;

	// 地图上单独标出的点（站点、地名或长按的点）
	public static String markTitle = "";
	public static String markSnippet = "";
	public static String markLat = "";
	public static String markLng = "";
	/**
	 * Unlike the string fields, which start as "", markType stays null until a screen assigns it.
	 */
	public static LineDetail markType;

	// 周边查询：中心地址及坐标、类型、关键词
	public static String address = "";
	public static String lat = "";
	public static String lng = "";
	public static String searchType = "";
	public static String keyword = "";
	public static String lastSearchType = "";
	public static String lastKeyword = "";
	public static String nearbyPath = "";

	/** 步行路线的起点（纬度、经度） */
	public static String searchLat = "";
	/**
	 * Paired with searchLat as the other half of the walking-route start.
	 */
	public static String searchLng = "";

	/** 周边查询得到的全部条目 */
	public static List displayList = new ArrayList();
	/**
	 * Both lists start empty; nothing here fills or clears them.
	 */
	public static List allItems = new ArrayList();

	/** 地图上显示的周边信息点 */
	public static List nearbyPois = new ArrayList();

	/** 周边列表当前显示的一页 */
	public static List resultList;

	public static int listMode = 0;
}
