/*
 * Lets the user choose a station or place by typing, by voice, from history or from another
 * screen's result, and then searches for it. doSearch trims the input and either saves it directly
 * or resets paging and calls startQuery. startQuery shows a cancellable progress dialog and starts
 * a StationQueryThread. loadPoiPage fetches one page for the current pageIndex, turns each item
 * into a map for PoiListAdapter, and updates pageIndex and lastPage. showPoiListDialog and
 * setupPageButtons show those results with previous and next buttons that follow that paging
 * state. The static helpers take the activity as an argument and work directly on its fields.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.HistoryItemListener;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.RouteQueryParams;
import com.nordalix.mybuswz.defines.LineDetailList;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity1;
import com.nordalix.mybuswz.account.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Implements HistoryItemListener so that tapping a history row calls onHistoryItem, which fills
 * the input and searches.
 */
public class StationParamActivity extends BaseActivity implements HistoryItemListener{


	private View stationMapView = null;
	
	private View delHistoryButton;
	private MyTextView nearestRoutesText;
	private Button okButton = null;
	/**
	 * Set from the OneKeySearch intent extra; when true, onSpeechText saves a non-empty value and
	 * closes the screen.
	 */
	private boolean oneKeySearch = false;
	/**
	 * Read from the IsInActivityGroup extra; a value of 1 makes onCreate hide the top notify bar
	 * and the bottom bar.
	 */
	private int inActivityGroup = 0;
	StationQueryHandler queryHandler = new StationQueryHandler(this);
	boolean cancelled = false;
	AutoCompleteTextView stationInput;
	ListView wantListView = null;
	
	/**
	 * Holds one page of results as maps keyed Name, Address, Lat, Lng, Type and Poi_Type_Image.
	 * Each page load replaces the list rather than adding to it, and clearResults sets it to null.
	 */
	List results = new ArrayList();
	PoiListAdapter poiAdapter;
	Button prevButton = null;
	Button nextButton = null;
	/**
	 * Static, so it holds the progress dialog from the latest startQuery no matter which instance
	 * started it; each query replaces it.
	 */
	static AlertDialogBuilder progressBuilder;
    
	/**
	 * Zero-based page that loadPoiPage requests. doSearch resets it to 0, and loadPoiPage steps it
	 * back when a later page fails or is empty.
	 */
	int pageIndex = 0;
	/**
	 * Becomes true once a page comes back short, empty or failed; while true, the next-page button
	 * is disabled.
	 */
	boolean lastPage = false;
	String lastKeyword = "";
	View dialogView;
	ThemedDialog dialog;
	
	/**
	 * Enables the previous button only after page 0, and the next button only while lastPage is
	 * false. Enabled buttons are coloured tomato and disabled ones lightblack. Run it again
	 * whenever pageIndex or lastPage changes, as refreshPageButtons does. Example: pageIndex 0
	 * with lastPage false gives a disabled previous and an enabled next.
	 */
	private void setupPageButtons(View parentView){
		prevButton = (Button)parentView.findViewById(R.id.btn_prepage);
		nextButton = (Button)parentView.findViewById(R.id.btn_nextpage);
		prevButton.setOnClickListener(new PreviousPageClickListener(this));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		prevButton.setVisibility(View.VISIBLE);
		
		ColorStateList csList;
		if (pageIndex>0){
			csList =  getResources().getColorStateList(R.color.tomato);
			prevButton.setTextColor(csList);
			prevButton.setClickable(true);
			prevButton.setEnabled(true);
		}
		else {
			csList =  getResources().getColorStateList(R.color.lightblack);
			prevButton.setTextColor(csList);
			prevButton.setClickable(false);
			prevButton.setEnabled(false);
		}
		
		if (lastPage){
			
			csList =  getResources().getColorStateList(R.color.lightblack);
			nextButton.setTextColor(csList);
			nextButton.setClickable(false);
			nextButton.setEnabled(false);

		}
		else {
			csList =  getResources().getColorStateList(R.color.tomato);
			nextButton.setTextColor(csList);
			nextButton.setClickable(true);
			nextButton.setEnabled(true);
		}
		
	}

	/**
	 * Inflates the result-list layout into a cancelable dialog and shows it. After that it sets
	 * the page buttons from the current paging state and attaches a new PoiListAdapter to the
	 * list. Any exception is caught and ignored.
	 */
	static void showPoiListDialog(StationParamActivity activity, Context context) {
		try {
			activity.dialogView = LayoutInflater.from(activity).inflate(R.layout.want_to_listview, null);
			activity.dialog = new AlertDialogBuilder(context).setCustomView(activity.dialogView).setTitle("设置地点")
					.setCancelable(true).create();
			activity.dialog.show();
			activity.setupPageButtons(activity.dialogView);
			activity.wantListView = (ListView)activity.dialogView.findViewById(R.id.lv_want_to_listview);
			activity.poiAdapter = new PoiListAdapter(activity, context);
			activity.wantListView.setAdapter(activity.poiAdapter);
		}
		catch(Exception e){
			
		}
	}

	static void refreshPageButtons(StationParamActivity activity, View parentView) {
		activity.setupPageButtons(parentView);
	}

	static void runQuery(StationParamActivity activity, String keyword) {
		activity.startQuery(keyword);
	}

	/**
	 * Asks for up to 30 items with request type 201, using the city code, the keyword and the
	 * current pageIndex. Outcomes: an empty page or a null response steps pageIndex back when it
	 * is above 0 and sets lastPage; 20 or more items clear lastPage; fewer items set it. Example:
	 * pageIndex 2 with an empty page becomes 1 with lastPage true.
	 */
	static void loadPoiPage(StationParamActivity activity, String keyword) {
		RouteQueryParams request = new RouteQueryParams();
		request.setCityCode(AppUtils.cityCode);
		request.setKeyword(keyword);
		request.setPageSize(30);
		request.setPageIndex(activity.pageIndex);
		byte[] bytes = new HttpRequestTask(AppUtils.deviceTag, 201, request, null).sendRequest();
		if (bytes != null) {
			LineDetailList resultList = LineDetailList.fromBytes(bytes);
			if (resultList.getItems().size() <= 0) {
				// nothing on this page: step back and mark it as the end
				if (activity.pageIndex > 0) {
					activity.pageIndex--;
				}
				activity.lastPage = true;
				return;
			}
			// An empty page returns before this line, so the results shown earlier stay in place.
			activity.results = new ArrayList();
			for (int i = 0; i < resultList.getItems().size(); i++) {
				LineDetail poi = (LineDetail)resultList.getItems().elementAt(i);
				String name = poi.getLineName();
				String address = poi.getAddress();
				// Lat is read from the website field and Lng from the ticket-info field of each
				// item.
				String lat = poi.getWebsite();
				String lng = poi.getTicketInfo();
				HashMap temp = new HashMap();
				temp.put("Name", name);
				temp.put("Address", address);
				temp.put("Lat", lat);
				temp.put("Lng", lng);
				temp.put("Type", poi.getCompany());
				// Items whose company equals the fixed label get the station icon, and all others
				// get the generic POI icon. getCompany must not return null here.
				if (poi.getCompany().equals("公交站")) {
					temp.put("Poi_Type_Image", R.drawable.ic_station_type);
				}
				else {
					temp.put("Poi_Type_Image", R.drawable.ic_poi_type);
				}
				activity.results.add(temp);
			}
			// a full page means more results may follow
			if (activity.results.size() >= 20) {
				activity.lastPage = false;
				return;
			}
		}
		else if (activity.pageIndex > 0) {
			activity.pageIndex--;
		}
		// Reached both when a page has fewer than 20 items and when the response is null.
		activity.lastPage = true;
	}

	/**
	 * Records the keyword, shows the static progress dialog with a cancel button, then starts the
	 * query thread. The dialog goes up before the thread starts, so it covers the whole query.
	 */
	private void startQuery(String keyword) {
		lastKeyword = keyword;

		progressBuilder = new AlertDialogBuilder(this).setMessage(
		 getResources().getString(R.string.is_reading_data))
				.setPositiveButton(R.string.cancel,new StationParamDialogListener(this))
				.setCancelable(true);
		progressBuilder.show();
		
		new StationQueryThread(this,keyword).start();
		
	}

	private void setupStationAdapter(){
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,AppUtils.loadStationNames(this));
    	stationInput.setAdapter(adapter);
    }
	
	/**
	 * Uses the AppUtils data cache as the suggestion adapter; if that throws, it falls back to the
	 * plain station-name adapter.
	 */
	private void setupCachedAdapter(){
		try {
	    	stationInput.setAdapter(AppUtils.getDataCache(this));
	    	this.findViewById(R.id.fun_use_tip);
		}
		catch(Exception e){
			setupStationAdapter();
		}
	}

	/**
	 * Leaves results null, so anything that reads results afterwards must allow for null.
	 */
	static void clearResults(StationParamActivity activity) {
		activity.results = null;
	}

    /**
     * An input that is empty after trimming only shows a toast. If indexOfStation returns 2, the
     * keyword is saved with saveSearchedStation and the flag false. Any other value resets
     * pageIndex to 0, lastPage to false and results to an empty list before querying, so every new
     * search starts at the first page.
     */
    final void doSearch(){
    	String kw = stationInput.getText().toString().trim();
    	if (kw.equals("")){
    		Toast.makeText(this, "请输入站点或地点", Toast.LENGTH_SHORT).show();
    	}
    	else {
    		
    		int itemCnt = AppUtils.indexOfStation(kw,AppUtils.loadStationNames(this));
    		if (itemCnt == 2){
    			AppUtils.saveSearchedStation(this,kw,false);
    		}
    		else {
    			pageIndex = 0;
    			lastPage = false;
    			results = new ArrayList();
    			startQuery(kw);
    		}
    	}
    }

	/**
	 * Null items are ignored; otherwise the item's getHomeUrl text becomes the input and doSearch
	 * runs on it.
	 */
	@Override
	public final void onHistoryItem(HistoryItem item) {
		if(item!=null){
			stationInput.setText(item.getHomeUrl());
			moveCursorToEnd(stationInput);
			stationInput.dismissDropDown();
			doSearch();
		}
	}

	/**
	 * Updates the nearest-station line only when the address is non-empty and data has entries;
	 * otherwise the text stays as it was. The entries are joined by joinRouteNames inside
	 * parentheses after the address.
	 */
	@Override
	public final void onDataLoaded(String address, Vector data) {
		if (!address.equals("") && data.size()>0){
			nearestRoutesText.setVisibility(View.VISIBLE);
			String stationNames = AppUtils.joinRouteNames(data);
			nearestRoutesText.setText("最近站点及线路:" + address +"(" + stationNames +")");
		}
	}

	/**
	 * Acts only in one-key mode. An empty value shows a toast asking the user to pick a station by
	 * hand. Any other value is put in the input, saved with the flag true, and the screen
	 * finishes.
	 */
	@Override
	public final void onSpeechText(String val) {
		if (oneKeySearch){
			if (val.equals("")){
				Toast.makeText(this, "周边没有站点,请手动选站...", Toast.LENGTH_SHORT).show();
			}
			else {
				stationInput.setText(val);
				moveCursorToEnd(stationInput);
				AppUtils.saveSearchedStation(this,val,true);
				finish();				
			}

		}
	}

	/**
	 * Puts the recognized text in the input and opens its suggestions before the base handler
	 * runs; exceptions are ignored.
	 */
	@Override
	public final void onVoiceResult(String val) {
		try {
			stationInput.setText(val);
			moveCursorToEnd(stationInput);
			stationInput.showDropDown();
			super.onVoiceResult(val);
		}
		catch(Exception e){
			
		}

	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		this.setupCachedAdapter();
	}
    
	/**
	 * Dispatches on offsets from DisplayConfig.size10, handling only RESULT_OK. Offset 0 fills the
	 * input and searches. Offset 1 fills it and closes the suggestions. Offset 2 rebuilds a
	 * HistoryItem from bytes and searches only when Flag is 1. The base method runs for every
	 * request.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode== DisplayConfig.size10){
			switch(resultCode){
				case RESULT_OK:
					Bundle extras = data.getExtras();
					String address = extras.getString("TextSelected");
					stationInput.setText(address);
					this.moveCursorToEnd(stationInput);
					doSearch();
					break;
			}
		}
		else if (requestCode== DisplayConfig.size10+1){
			switch(resultCode){
				case RESULT_OK:
					Bundle bundle = data.getExtras();
					String address = bundle.getString("TextSelected");
					stationInput.setText(address);
					moveCursorToEnd(stationInput);
					stationInput.dismissDropDown();
					break;
			}
		}
		else if (requestCode== DisplayConfig.size10+2){
			switch(resultCode){
				case RESULT_OK:
					Bundle bundle = data.getExtras();
					HistoryItem item = HistoryItem.fromBytes(bundle.getByteArray("HistoryItem"));
					int flag = bundle.getInt("Flag");
					
					stationInput.setText(item.getHomeUrl());
					moveCursorToEnd(stationInput);
					if (flag == 1){
						doSearch();
					}
					break;
			}
		}
		else if (requestCode== DisplayConfig.size10+1){
			switch(resultCode){
				case RESULT_OK:
					Bundle extras = data.getExtras();
					String address = extras.getString("TextSelected");
					String itemLatE6 = extras.getString("Lat");
					String itemLngE6 = extras.getString("Lng");
					stationInput.setText(address);
					moveCursorToEnd(stationInput);
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The window feature has to be requested before setContentView. If ensureLoggedIn returns
      // false, none of the setup below runs.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
      setContentView(R.layout.stationparam);
      if (AppUtils.ensureLoggedIn(this)==false) return;
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      Intent iinput = this.getIntent();
      this.inActivityGroup = iinput.getIntExtra("IsInActivityGroup", 0);
      
      stationInput = (AutoCompleteTextView)this.findViewById(R.id.startStationACTV_Station);

      stationInput.setOnItemClickListener(new StationParamItemClickListener(this));
      stationInput.setOnFocusChangeListener(new StationParamFocusListener(this));
      stationInput.setOnClickListener(new DropDownClickListener(this));
      stationInput.setOnEditorActionListener(new SearchEditorActionListener(this));
      stationMapView = this.findViewById(R.id.sel_station_map);
      stationMapView.setOnClickListener(new MapSearchClickListener(this));
      
      okButton = (Button)this.findViewById(R.id.button_ok);
      okButton.setOnClickListener(new StationParamSearchClickListener(this));
      // Uses the cached adapter only when routeDataCache is set.
      if (AppUtils.routeDataCache == null){
    	  this.setupStationAdapter();
      }
      else {
    	  this.setupCachedAdapter();
      }
      this.nearestRoutesText = (MyTextView)this.findViewById(R.id.nearest_stationroutes);
      this.nearestRoutesText.setOnClickListener(new StationSelectClickListener(this));
      // In one-key mode with a known location, it shows progress and requests nearby buses.
      // Without a location, it asks whether to choose a station by hand.
      oneKeySearch = iinput.getBooleanExtra("OneKeySearch", false);
      if (this.oneKeySearch){
    	  if (RTMapActivity.myLocation!=null){
	  		  this.showProgress(true,"正在读取数据，请稍等。。。");
    		  this.requestNearbyBuses();
    	  }
    	  else {
    		  (new AlertDialogBuilder(this))
    				.setTitle("提示")
    				.setMessage("还未定位到您的位置，是否手动选站？")
    				.setPositiveButton("是", new StationParamCancelListener(this))
    				.setNegativeButton("否", new StationParamFinishListener(this))
    				.create().show();
    	  }
      }
        
      this.enableVoiceMenu();
      if (inActivityGroup==1){
    	  this.hideTopNotifyBar();
    	  this.setBottomBarVisible(View.GONE);
      }
      ImageView voiceButton = (ImageView)this.findViewById(R.id.btn_speak);
      voiceButton.setOnClickListener(new StationParamActionClickListener(this));
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.loadDefaultAds();
     // listView, selectedIndex and historyList are inherited fields used for the history display;
     // selectedIndex is set to the station history type.
     listView = (ListView)findViewById(R.id.textLV);
     selectedIndex = HistoryManager.stationType;
	 this.enableListLongClick();
      this.delHistoryButton = this.findViewById(R.id.btn_del_history);
      delHistoryButton.setOnClickListener(new StationParamSecondActionClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){  
    	menu.add(Menu.NONE,1,0,"小贴士");  
    	super.onCreateOptionsMenu(menu);  
    	return true;  
    }  
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {  
    	if (item.getItemId()==1){
    		Intent data = new Intent();
    		data.putExtra("HelpInfo", new String[]{
    			"可在站点输入框中，输入汉字，例如：'火车'，系统将自动弹出包含该输入的全部站点供选择",
    			"可在站点输入框中，输入拼音首字母，例如：'hc'，系统将自动弹出首拼音字母包含该输入的全部站点供选择",
    			"可长按某条历史查询记录将其删除"
    			});
    		data.putExtra("HelpIcon", new int[]{
    				R.drawable.icon_class_hospital,
    				R.drawable.icon_class_hospital,
    				R.drawable.icon_class_hospital
    			});
    		data.setClass(this, GeneralHelpActivity.class);
    		startActivity(data);
    		
    	}
    	return super.onOptionsItemSelected(item); 
    }
	/**
	 * Reloads the station history on every resume and binds the list's item listener back to this
	 * activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		historyList = HistorySelectorActivity1.loadHistory(this,HistoryManager.stationType);
		HistorySelectorActivity1.showHistory(this,historyList,listView);
		HistorySelectorActivity1.bindItemListener(listView,this);
	}

    
}
