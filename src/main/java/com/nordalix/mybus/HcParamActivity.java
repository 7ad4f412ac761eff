/*
 * Collects a start and an end station for a transfer search, checks both against the loaded
 * station names, and opens HcResultActivity with the pair. submitQuery is the central path. It is
 * re-entered from onHistoryItem and from onActivityResult after StationSelectorActivity returns a
 * chosen name, so the same checks run again on each pass. A successful query saves the pair as the
 * last-used stations, adds it to transfer history, and passes it on as serialized SmallRecordInfo
 * bytes. onResume reloads that history into the list below the inputs.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.HistoryItemListener;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity1;

/**
 * Implements HistoryItemListener so that taps on history rows, bound in onResume, arrive at
 * onHistoryItem.
 */
public class HcParamActivity extends BaseActivity implements HistoryItemListener{
	AutoCompleteTextView startStationInput = null;
	AutoCompleteTextView endStationInput = null;
	private View mapButton1 = null;
	private View mapButton2 = null;
	
	private Button okButton = null;
	private View swapButton = null;
	/**
	 * Taken from the launching intent's "IsInActivityGroup" extra, or 0 when that extra is absent.
	 */
	private int isInActivityGroup = 0;

	
	/**
	 * Builds one adapter from the station name list and shares it between both inputs. It is used
	 * when no route cache exists, or as the fallback when the cache fails.
	 */
	private void initStationAdapters(){
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AppUtils.loadStationNames(this));
		startStationInput.setAdapter(adapter);
		endStationInput.setAdapter(adapter);
	}
	
	/**
	 * Any exception from the cached adapter, or from showing the tip, falls back to a freshly
	 * built adapter.
	 */
	private void loadCachedAdapters(){
		try {
			startStationInput.setAdapter(AppUtils.getDataCache(this));
			endStationInput.setAdapter(AppUtils.getDataCache(this));
			((MyTextView)(findViewById(R.id.fun_use_tip))).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			initStationAdapters();
		}
	}
	
	
	/**
	 * Checks run in a fixed order: empty start, empty end, start match, end match, then identical
	 * stations. Each failure shows a message or opens a picker and returns before anything is
	 * saved.
	 */
	final void submitQuery() {
		// Both entries are trimmed, so input made only of spaces counts as empty.
		String[] stationInfomation = { startStationInput.getText().toString().trim(), endStationInput.getText().toString().trim() };
		if(stationInfomation[0].equals("")){
			AppUtils.showLongToast(this, "请输入"+getResources().getString(R.string.startStation));
			return;
		}
		
		if(stationInfomation[1].equals("")){
			AppUtils.showLongToast(this, "请输入"+getResources().getString(R.string.endStation));
			return;
		}
		
		// Match checks run only when more than 10 names are loaded; with 10 or fewer, the typed
		// text goes straight to the equality check.
		String[] stations = AppUtils.loadStationNames(this).toArray(new String[0]);
		if(stations != null && stations.length > 10){
			int nResult = AppUtils.indexOfStation(stationInfomation[0], java.util.Arrays.asList(stations));
			// A result of 0 is treated as no match. When checkStationOnStartApp is set, only a
			// toast is shown; otherwise showConfirm offers a sync with the server.
			if(nResult == 0){
				if(AppUtils.checkStationOnStartApp){
					AppUtils.showLongToast(this, "没有 "+stationInfomation[0]+" 相关站点");
					return;
				}
				showConfirm("没有相关站点，\n可能是由于您已关闭了自动同步站点数据选项，\n现在是否与服务器同步一次？");
				return;
			}
			
			// A result of 1 opens the selector for the start field with request code size20. Any
			// other value lets the start text pass as typed.
			if(nResult == 1){
				Intent startIntent = new Intent();
				startIntent.setClass(this, StationSelectorActivity.class);
				Bundle startBundle = new Bundle();
				startBundle.putString("Tips", getResources().getString(R.string.startStation));
				startBundle.putString("InputText", stationInfomation[0]);
				startBundle.putStringArray("StringArray", stations);
				startIntent.putExtras(startBundle);
				startActivityForResult(startIntent,DisplayConfig.size20);
				return;
			}
			
			// The end station is checked only after the start passes. It follows the same 0/1
			// rules and uses request code size20 + 1.
			nResult = AppUtils.indexOfStation(stationInfomation[1], java.util.Arrays.asList(stations));
			if(nResult == 0){
				if(AppUtils.checkStationOnStartApp){
					AppUtils.showLongToast(this, "没有 "+stationInfomation[1]+" 相关站点");
					return;
				}
				showConfirm("没有相关站点\n可能是由于您已关闭了自动同步站点数据的选项\n现在是否与服务器同步一次？");
				return;
			}
			
			if(nResult == 1){
				Intent startIntent = new Intent();
				startIntent.setClass(this, StationSelectorActivity.class);
				Bundle startBundle = new Bundle();
				startBundle.putString("Tips", getResources().getString(R.string.endStation));
				startBundle.putString("InputText", stationInfomation[1]);
				startBundle.putStringArray("StringArray", stations);
				startIntent.putExtras(startBundle);
				startActivityForResult(startIntent,DisplayConfig.size20 + 1);
				return;
			}
		}
		// The comparison ignores case, so "abc" and "ABC" are rejected as the same station.
		if (stationInfomation[0].equalsIgnoreCase(stationInfomation[1])) {
			AppUtils.showLongToast(this, getResources().getString(R.string.startStation)+"和"+getResources().getString(R.string.endStation)+"不能一样");
			return;
		}
		// Saving before launching lets onCreate restore these entries through loadHcStations next
		// time.
		AppUtils.saveHcStations(this, stationInfomation);
		
		// The start goes into homeUrl and the end into title; onHistoryItem and request code
		// size20 + 4 read them back in that mapping.
		HistoryItem histItem = new HistoryItem();
		histItem.setHomeUrl(stationInfomation[0]);
		histItem.setTitle(stationInfomation[1]);
		HistoryManager.save(this, histItem, HistoryManager.TYPE_TRANSFER);
		
		// Only part1 (start) and part4 (end) are filled before serializing.
		SmallRecordInfo info = new SmallRecordInfo();
		info.part1 = stationInfomation[0];
		info.part4 = stationInfomation[1];
		
		Intent intent = new Intent();
		intent.putExtra("ZhanZhanSearchParam", info.toBytes());
		intent.setClass(this, HcResultActivity.class);
		startActivity(intent);
	}

	@Override
	public final void onHistoryItem(HistoryItem historyItem) {
		// A null item is ignored; otherwise both fields are filled and the query runs at once,
		// with full validation.
		if(historyItem != null){
			endStationInput.setText(historyItem.getTitle());
			startStationInput.setText(historyItem.getHomeUrl());
			submitQuery();
		}
	}
	
	@Override
	public final void onVoiceResult(String result) {
		try {
			// The end field gets the text only when it alone has focus. In every other case,
			// including neither field focused, the start field gets it. An exception skips the
			// super call.
			if(!startStationInput.isFocused() && endStationInput.isFocused())
				endStationInput.setText(result);
			else
				startStationInput.setText(result);
			super.onVoiceResult(result);
		} catch (Exception e) {
			
		}
		
	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		// Rebinds both inputs to the cached adapter after the base refresh.
		loadCachedAdapters();
	}

	//处理回调
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Request codes are offsets from size20. Offsets 0 and 1 fill start or end and re-run
		// submitQuery, 2 and 3 only fill a field, and 4 restores a history item. Any result other
		// than RESULT_OK is ignored.
		if(requestCode == DisplayConfig.size20){
			switch (resultCode) {
			case RESULT_OK:
				String temp = data.getExtras().getString("TextSelected");
				startStationInput.setText(temp);
				submitQuery();
				break;

			default:
				break;
			}
		}else if(requestCode == DisplayConfig.size20 + 1){
			switch (resultCode) {
			case RESULT_OK:
				String temp = data.getExtras().getString("TextSelected");
				endStationInput.setText(temp);
				submitQuery();
				break;

			default:
				break;
			}
		}else if(requestCode == DisplayConfig.size20 + 2){
			switch (resultCode) {
			case RESULT_OK:
				String temp = data.getExtras().getString("TextSelected");
				startStationInput.setText(temp);
				break;

			default:
				break;
			}
		}else if(requestCode == DisplayConfig.size20 + 3){
			switch (resultCode) {
			case RESULT_OK:
				String temp = data.getExtras().getString("TextSelected");
				endStationInput.setText(temp);
				break;

			default:
				break;
			}
			
		}else if(requestCode == DisplayConfig.size20 + 4){
			switch (resultCode) {
			case RESULT_OK:
				Bundle bundle = data.getExtras();
				byte[] historyView = bundle.getByteArray("HistoryItem");
				HistoryItem histItem = HistoryItem.fromBytes(historyView);
				int flag = bundle.getInt("Flag");
				endStationInput.setText(histItem.getTitle());
				startStationInput.setText(histItem.getHomeUrl());
				if(flag == 1) //单击执行查询
					submitQuery();
				break;
			default:
				break;
			}
		}
		// Reached for every request code, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.hcparam);
        // When this returns false, onCreate stops here and none of the views below are looked up
        // or wired.
        if(!AppUtils.ensureLoggedIn(this)) return;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isInActivityGroup = getIntent().getIntExtra("IsInActivityGroup", 0);
        
        startStationInput =  (AutoCompleteTextView)findViewById(R.id.startStationACTV);
        endStationInput = (AutoCompleteTextView)findViewById(R.id.endStationACTV);
        endStationInput.setOnEditorActionListener(new HcParamEditorActionListener(this));
        endStationInput.setOnItemClickListener(new HcParamItemClickListener(this));
        
        startStationInput.setOnClickListener(new HcParamFirstDropDownListener(this));
        endStationInput.setOnClickListener(new HcParamSecondDropDownListener(this));
        startStationInput.addTextChangedListener(new HcParamFirstTextWatcher(this));
		startStationInput.setOnFocusChangeListener(new HcParamFirstFocusListener(this));
        endStationInput.addTextChangedListener(new HcParamSecondTextWatcher(this));
        endStationInput.setOnFocusChangeListener(new HcParamSecondFocusListener(this));
        
        // Restores the [start, end] pair saved by submitQuery; moveCursorToEnd then places each
        // caret after the restored text.
        String[] strings = AppUtils.loadHcStations(this);
        endStationInput.setText(strings[1]);
        startStationInput.setText(strings[0]);
        moveCursorToEnd(startStationInput);
        moveCursorToEnd(endStationInput);
        
        mapButton1 = findViewById(R.id.sel_station_map1);
        mapButton1.setOnClickListener(new HcParamPickFirstListener(this, (byte) 0));
        mapButton2 = findViewById(R.id.sel_station_map2);
        mapButton2.setOnClickListener(new HcParamPickSecondListener(this, (byte) 0));
        okButton = (Button)findViewById(R.id.button_ok);
        okButton.setOnClickListener(new HcParamSearchClickListener(this, (byte) 0));
        swapButton = findViewById(R.id.button_jiaohuan);
        swapButton.setOnClickListener(new HcParamSwapListener(this, (byte) 0));
        enableVoiceMenu();
        
        // The cached adapter is preferred only when routeDataCache is already populated.
        if(AppUtils.routeDataCache == null)
        	initStationAdapters();
        else
        	loadCachedAdapters();
        
        ((ImageView)findViewById(R.id.btn_speak1)).setOnClickListener(new HcParamFirstFieldClickListener(this));
        ((ImageView)findViewById(R.id.btn_speak2)).setOnClickListener(new HcParamSecondFieldClickListener(this));
        
        DisplayMetrics dm = new DisplayMetrics();        
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        loadDefaultAds();
        
		enableHistoryMenu();
		
		// listView and selectedIndex are inherited fields. They are set here so that the inherited
		// long-click handling works on the transfer history list.
		listView = (ListView)findViewById(R.id.textLV);
		selectedIndex = HistoryManager.TYPE_TRANSFER;
		enableListLongClick();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloaded on every resume, so a query saved by submitQuery shows up on return from the
		// result screen.
		historyList = HistorySelectorActivity1.loadHistory(this,HistoryManager.TYPE_TRANSFER);
		HistorySelectorActivity1.showHistory(this, historyList, this.listView);
		HistorySelectorActivity1.bindItemListener(this.listView, this);
		
        TextView noHistoryTip = (TextView)findViewById(R.id.no_history_tip);
        // With an empty history, the tip is shown in place of the list.
        if(historyList.size() == 0){
        	noHistoryTip.setVisibility(View.VISIBLE);
        }else{
        	noHistoryTip.setVisibility(View.GONE);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the tips item; onOptionsItemSelected matches it by Menu.FIRST.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "小贴士");
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == Menu.FIRST){
			Intent intent = new Intent();
			// The three tip strings pair by index with the three icons in imgArr, so the two
			// arrays must stay the same length.
			String[] stringArr = {
  					"可在站点输入框中，输入汉字，例如：'火车'，系统将自动弹出包含该输入的全部站点供选择",
  					"可在站点输入框中，输入拼音首字母，例如：'hc'，系统将自动弹出首拼音字母包含该输入的全部站点供选择",
  					"可长按某条历史查询记录将其删除"
  	        };
			intent.putExtra("HelpInfo", stringArr);
			int[] imgArr = {
					R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital
	        };
			intent.putExtra("HelpIcon", imgArr);
			intent.setClass(this, GeneralHelpActivity.class);
			startActivity(intent);
		}
		// The super call runs for every item, including the tips item handled above.
		return super.onOptionsItemSelected(item);
	}


}
