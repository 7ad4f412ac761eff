/*
 * Searches around a centre point by a category picked from a list or a typed keyword, within a
 * radius picked in a spinner. The centre comes from the "lat", "lng" and "address_name" extras,
 * otherwise from RTMapActivity's last location, otherwise it stays empty. Clicks are handled by
 * separate listener classes that read this activity's package-visible fields. buildNearbyPath
 * builds the request URL, and checkPoiType separates bus-station searches from place searches.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.ThemedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 周边查询：选择分类（再选小类）或输入关键词，查找某点附近的地点
 */
public class NearByActivity extends BaseActivity {

	// 中心点的纬度、经度、名称
	String latitude = "";
	String longitude = "";
	String address = "";
	String keyword = "";
	String searchType = "";

	EditText keywordInput;
	ListView typeList;
	// 当前分类的小类
	ArrayList<CharSequence> subTypes;

	// 分类（厦门多一个12580分类）
	private static final String[] TYPES = { "交通", "餐饮", "娱乐", "生活", "银行", "住宿", "超市" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby);
		// When the login check fails, setup stops here and no view gets a listener.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		hideTopNotifyBar();

		Bundle extras = getIntent().getExtras();
		// The extras are used only when both coordinates are present; a missing address_name gives
		// null, handled below.
		if (extras != null && extras.getString("lat") != null && extras.getString("lng") != null) {
			latitude = extras.getString("lat");
			longitude = extras.getString("lng");
			address = extras.getString("address_name");
		} else if (RTMapActivity.getLastLocation(this) != null) {
			latitude = String.valueOf(RTMapActivity.myLocation.getLatitude());
			longitude = String.valueOf(RTMapActivity.myLocation.getLongitude());
			address = "我的位置";
		}
		// The extras branch can leave null here; after this step the label shows "我的位置" for an
		// empty address.
		if (address == null) {
			address = "";
		}
		((TextView) findViewById(R.id.nearby_address)).setText("在\"" + (address.equals("") ? "我的位置" : address) + "\"附近找");

		keywordInput = (EditText) findViewById(R.id.nearby_keyword);
		findViewById(R.id.nearby_submit).setOnClickListener(new NearBySubmitClickListener(this, (byte) 0));
		findViewById(R.id.nearby_search).setOnClickListener(new NearBySearchClickListener(this));

		Spinner radius = (Spinner) findViewById(R.id.nearby_radius);
		ArrayAdapter<String> radiusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "500米", "1公里", "2公里", "3公里", "5公里" });
		radiusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		radius.setAdapter(radiusAdapter);
		radius.setSelection(AppUtils.pageSizeSmall);
		radius.setOnItemSelectedListener(new RadiusSpinnerListener(this));

		List<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();
		// For Xiamen "12580" is put first, so every other category moves down one row, e.g. "交通"
		// is row 1 there instead of row 0.
		if (AppUtils.isXiamenCode()) {
			HashMap<String, String> type = new HashMap<String, String>();
			type.put("SearchType", "12580");
			types.add(type);
		}
		for (String name : TYPES) {
			HashMap<String, String> type = new HashMap<String, String>();
			type.put("SearchType", name);
			types.add(type);
		}
		typeList = (ListView) findViewById(R.id.nearby_types);
		typeList.setAdapter(new SimpleAdapter(this, types, R.layout.sec_listitem,
				new String[] { "SearchType" }, new int[] { R.id.leibie }));
		typeList.setOnItemClickListener(new NearByTypeItemClickListener(this));
	}

	final void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Either can be null: the service lookup, or keywordInput when onCreate returned early
		// after the login check.
		if (imm != null && keywordInput != null) {
			imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
		}
	}

	// 搜索按钮：按输入的关键词查找
	static void access$2100(NearByActivity activity) {
		// Clicks the submit button in code, so this path runs the same listener as pressing
		// submit.
		activity.findViewById(R.id.nearby_submit).performClick();
	}

	// 选中分类后，列出其小类供选择
	static void access$700(NearByActivity activity, Context context) {
		// Nothing is shown until subTypes has been filled for the chosen category.
		if (activity.subTypes == null) {
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.sec_listview, null);
		// The dialog is created before its list is filled so it can be handed to the item listener
		// together with the activity.
		ThemedDialog dialog = new AlertDialogBuilder(context).setIcon().setCustomView(view)
				.setTitle(activity.searchType).create();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (CharSequence name : activity.subTypes) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Name", name.toString());
			list.add(map);
		}
		ListView listView = (ListView) view.findViewById(R.id.lv_want_to_listview);
		listView.setAdapter(new SimpleAdapter(context, list, R.layout.sec_listitem,
				new String[] { "Name" }, new int[] { R.id.leibie }));
		listView.setOnItemClickListener(new NearByResultClickListener(activity, dialog));
		dialog.show();
	}

	/**
	 * 周边地点查询地址（返回 &lt;poi&gt; 列表的 XML，见 NearbyXmlParser）
	 * type、keyword 已做 URL 编码
	 */
	public static String buildNearbyPath(String type, String keyword, String lat, String lng, int count, int radius) {
		// Values are joined as given with no encoding, so type and keyword must already be
		// URL-encoded. For example, count 20 and radius 1000 end the URL with
		// "&count=20&radius=1000".
		return "http://" + AppUtils.serverHost + ":" + AppUtils.apiPort + "/" + AppUtils.appVersionTag
				+ "/nearby?type=" + type + "&keyword=" + keyword + "&lat=" + lat + "&lng=" + lng
				+ "&count=" + count + "&radius=" + radius;
	}

	/** 0：按地点搜索；1：公交站，向服务器查询附近站点 */
	public static int checkPoiType(Context context, String type) {
		// Compared with the busstation_poi string resource; a null type or any other type returns
		// 0.
		if (type != null && type.equals(context.getResources().getString(R.string.busstation_poi))) {
			return 1;
		}
		return 0;
	}
}
