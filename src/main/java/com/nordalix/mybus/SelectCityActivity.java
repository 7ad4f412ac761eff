/*
 * Lets the user pick a city, either from the names in the wzcity string array, narrowed as they
 * type, or from the city last resolved by location. switchCity is the single exit path. An
 * already-current city just closes the screen. A city that CityConfig rejects produces an update
 * prompt or a toast. An accepted city either opens MainTabHostActivity directly (when MustSelect
 * was passed), or first clears many static caches, starts background threads and sends broadcasts
 * before bringing that activity to the front. selectedCity is shared by onCreate, the location
 * button and onGpsChanged, and searchLocked gates every re-filter caused by text or location
 * changes.
 */
package com.nordalix.mybus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.CityConfig;
import com.nordalix.mybuswz.defines.PayloadHolder;
import com.nordalix.mybuswz.mapsearch.MapSearchState;
import com.nordalix.mybuswz.mapsearch.PoiSearchActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;
import com.nordalix.mybuswz.utils.FlagChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity implements DialogInterface.OnKeyListener {
	/** The city list. */
	ListView cityList;
	
	/** The city input. */
	EditText cityInput;
	
	/** 是否停止下载的提示框 */
	Dialog stopDownloadDialog ;
	
	/** true--必须选择城市，不能直接退出 */
	private boolean mustSelect;

	/**
	 * Read from the DirectChangeCity extra; when true and a located city is already known at
	 * creation, onCreate switches to it without waiting for a tap.
	 */
	private boolean directChangeCity;
	
	/** GPS当前定到的城市 */
	String selectedCity;
	
	private Button locationCityButton;
	private ImageButton locationIcon;

	/**
	 * While true, neither typing nor location updates rebuild the city list.
	 */
	private boolean searchLocked = false;
	
	/**
	 * When its progressDialog is visible, the back key becomes a stop-download prompt in onKey and
	 * is swallowed in onKeyDown.
	 */
	AppStateHolder progressHolder;
	
	/**
	 * Created only when MustSelect is set, and stopped in onDestroy if it exists.
	 */
	public LocationTracker cityReceiver;
	
	/**
	 * Exact, case-sensitive match against a fixed list of 21 code strings; null gives false, so
	 * "0755" returns true while "755" or " 0755" returns false.
	 */
	public static boolean isValidAreaCode(String areaCode) {
		if (areaCode==null) {
			return false;
		} else {
			return areaCode.equals("020") || areaCode.equals("0755") || 
			areaCode.equals("0769") || areaCode.equals("0757") ||
			areaCode.equals("0756")	|| areaCode.equals("0752") ||
			areaCode.equals("0754") || areaCode.equals("0760") ||
			areaCode.equals("0751") || areaCode.equals("0762") ||
			areaCode.equals("0753") || areaCode.equals("0660") ||
			areaCode.equals("0662") || areaCode.equals("0759") ||
			areaCode.equals("0668") || areaCode.equals("0763") ||
			areaCode.equals("0758")	|| areaCode.equals("0768") ||
			areaCode.equals("0750") || areaCode.equals("0766") ||
			areaCode.equals("0663");
		}
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The null check is needed because the tracker is only created in the must-select path of
    	// onCreate.
    	if(cityReceiver!=null)cityReceiver.stop();
    }
	
	/**
	 * Load city items in specified cities.
	 *
	 * @param strCity the city
	 */
	void filterCities(String strCity){
		// Rebuilds the whole adapter on every call rather than filtering the existing one, so
		// shown rows keep the array's order.
		String[] cities = getResources().getStringArray(R.array.wzcity);
		
		List<Map<String, Object>>listItems = new ArrayList<Map<String, Object>>();


		for(int i=0;i<cities.length;i++){
			// An empty filter keeps every city; otherwise this is a case-sensitive substring test,
			// so typing one character keeps each name containing it anywhere, not just at the
			// start.
			if(strCity.equals("") || cities[i].contains(strCity)){
				Map<String, Object> listItem = new HashMap<String, Object>();

				listItem.put("CityName", cities[i]);
				listItem.put("LeftIcon", R.drawable.icon_class_hotel);
				listItem.put("RightIcon", R.drawable.icon_list_btn_right);
	
				listItems.add(listItem);			
			}
		}
		
		SimpleAdapter listItemAdapter;

		// CityTips and CityNew are named in the mapping but never put into the item maps, so this
		// method supplies no value for tv_tips or icon_new.
		listItemAdapter = new SimpleAdapter(SelectCityActivity.this,
				listItems, 
				R.layout.selectcity_item,
				new String[] {"LeftIcon", "CityName", "RightIcon", "CityTips", "CityNew"},
				new int[] {R.id.icon_list_btn_left, R.id.itemInfo, R.id.icon_list_btn_right, R.id.tv_tips, R.id.icon_new}
		);
		

		listItemAdapter.setViewBinder(new SelectCityViewBinder(this));
		
		
        cityList.setAdapter(listItemAdapter);
    }
   
	
	/**
	 * Switch city.
	 *
	 * @param selectedCity the city
	 */
	final void switchCity(String selectedCity) {		
		// Case-insensitive comparison against the current city: picking the city already in use
		// just closes the screen with no reset.
		if(selectedCity.equalsIgnoreCase(AppUtils.cityName)) {
			finish();
			return;
		} else if (!CityConfig.selectCity(this, selectedCity)) {
			// Reached when CityConfig.selectCity returns false, and the screen stays open. When
			// isFlagAd is false the user is offered an upgrade from the installed version name to
			// savedVersionName; otherwise only a toast is shown.
			if (!AppUtils.isFlagAd) {
				AlertDialogBuilder adb = new AlertDialogBuilder(this);
				adb.setMessage("您当前安装的版本："+AppStateHolder.getVersionName(SelectCityActivity.this) + " 不是最新版，是否现在更新至最新版："+AppStateHolder.savedVersionName+"？");
				adb.setPositiveButton("是", new SelectCityRetryListener(this));
				adb.setNegativeButton("否",new SelectCityEmptyDialogListener(this));
				adb.setCancelable(false).create().show();
			}else {			
				Toast.makeText(this, "该城市平台正在建设中...", Toast.LENGTH_SHORT).show();
			}
			return;
		} else {
	
			// In must-select mode no caches are cleared; the main tab activity is started without
			// the reorder flag, and the method returns before the common ending.
			if (mustSelect) {
				System.out.print("必须选择城市");
				Intent intent = new Intent();
				intent.setClass( SelectCityActivity.this, MainTabHostActivity.class);
				startActivity(intent);
				finish();
				return;
			} else {
				///优先获取connectivityManager
	   			HttpRequestTask.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				
	   			// Static state tied to the previous city is reset from here on, after the
	   			// connectivity manager is stored and before requestData(false) and the background
	   			// threads start.
	   			RTMapActivity.stationMap = new HashMap<>();
	   			
				AppUtils.cachedStationNames=null;
	   			AppUtils.routeDataCache=null;
	   			AppUtils.cachedRouteNames=null;
	   			AppUtils.cachedRouteList=null;
	   			AppUtils.dbCache= null;
	   			MapSearchState.zhanZhanResult = new PayloadHolder();
	   			PoiSearchActivity.searchResults = new ArrayList<>();
	   			LocationUpdater.addressFetched = false;
	   			new Thread(new SelectCitySplashDelayTask(this),"线程").start();
	   			requestData(false);
	   			
	   			MainTabHostActivity.gpsPromptShown=false;
	   			CellLocationThread.stableRounds=0; 
	   			//意见反馈中心
	   			AdviceAndReplyActivity.newTipCount = 0;
	   			
	   			new BroadcastSender(this).broadcast(AppUtils.hasUserIdBroadcast);	
	   			
				RTMapActivity.resetState();
				
				// The user's coordinates are reset to the new city's configured latitude and
				// longitude, not to a located position.
				AppUtils.userLatitude = CityConfig.latitude;
				AppUtils.userLongitude = CityConfig.longitude;
				
				new Thread(new SelectCityNewsServiceStarter(this),"线程").start();
	
	   			//启动广告线程
	   			new Thread(new SelectCityAdServiceStarter(this),"读取广告线程").start();
				
				new BroadcastSender(this).broadcast(AppUtils.resetCollectionAction);
				Toast.makeText(this, "正在切换城市...", Toast.LENGTH_SHORT).show();
			}
		}

		
		// Reached only from the non-must-select branch; FLAG_ACTIVITY_REORDER_TO_FRONT brings an
		// existing MainTabHostActivity forward instead of stacking another instance.
		Intent intent = new Intent(SelectCityActivity.this, MainTabHostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_city);
		cityList = (ListView) findViewById(R.id.textLV);
	
		cityList.setOnItemClickListener(new MyOnItemClickListener());
		
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //隐藏输入法
		
		Intent intent = getIntent();
		// Both extras default to false when the starting intent omits them.
		mustSelect = intent.getBooleanExtra("MustSelect", false);
		directChangeCity = intent.getBooleanExtra("DirectChangeCity", false);
	   
	   
		if(mustSelect) {
			cityReceiver = new LocationTracker(SelectCityActivity.this);
            // The title is set inside a try so that a layout without a title view, or with a
            // non-TextView under that id, does not stop creation.
            try {
			    TextView tv=(TextView)this.findViewById(R.id.title);
			    tv.setText("选择城市");
            }catch (Exception ex){}
			setBottomBarVisible(View.GONE);
		} else {
			// Outside must-select mode a current city is required; with none, the screen closes
			// immediately and the rest of setup is skipped.
			if(AppUtils.cityName==null || AppUtils.cityName.equals("")) {
				finish();
				return;
			}
            try {
			    TextView tv=(TextView)this.findViewById(R.id.title);
			    tv.setText("切换城市");
            }catch (Exception ex){}
		}
		locationCityButton=(Button)findViewById(R.id.location_city);
		locationCityButton.setOnClickListener(new DefaultClickListener());
		
		locationIcon = (ImageButton)findViewById(R.id.location_icon);
		
		cityInput=(EditText)findViewById(R.id.edittext_input_city);
		cityInput.addTextChangedListener(new SearchWatcher());
		
		// An empty filter fills the list with every city before any typing.
		filterCities("");
		
		// The location button keeps its layout state unless a last location exists and
		// lastAddress.endTime holds a non-empty value, which is taken as the located city name.
		if (RTMapActivity.getLastLocation(this) != null) {
			if (LocationUpdater.lastAddress != null && !LocationUpdater.lastAddress.endTime.equals("")) {
				selectedCity = LocationUpdater.lastAddress.endTime;
				if (selectedCity != null && !selectedCity.equals("")) {
					locationCityButton.setVisibility(View.VISIBLE);
					locationCityButton.setText("点这里可选择定位到的城市："+selectedCity);
				}
			}
		}
		
		// Runs after all views are set up, because switchCity may finish the activity or show
		// dialogs.
		if (directChangeCity && selectedCity != null && !selectedCity.equals("")){
			switchCity(selectedCity);
		}
	}
	
	/**
	 * 必须选择城市时不显示菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false in must-select mode suppresses the options menu entirely.
		if(!mustSelect) {
			super.onCreateOptionsMenu(menu);
			return true;
		}
		return false;
	}
	
	/**
	 * City Item OnClickListener
	 */
	private class MyOnItemClickListener implements OnItemClickListener{
		
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> adapterView,
				View view, int position, long id) {
			HashMap<String, Object> item = (HashMap<String, Object>)adapterView.getItemAtPosition(position);
			if(item==null) return;
			
			// setText also fires SearchWatcher, so the list is filtered twice when searchLocked is
			// false; the cursor is then moved to the end of the inserted name.
			cityInput.setText((String)item.get("CityName"));
			cityInput.setSelection(cityInput.getText().length());
			filterCities(cityInput.getText().toString().trim());
			switchCity((String)item.get("CityName"));
			
		}
	}
	
	//选择定位城市
	private class DefaultClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Prefers a fresh lastAddress. If none is available but an earlier selectedCity
			// exists, that older value is used; otherwise a toast asks the user to retry later.
			if (RTMapActivity.getLastLocation(SelectCityActivity.this) != null) {
				if (LocationUpdater.lastAddress != null && !LocationUpdater.lastAddress.endTime.equals("")) {
					selectedCity = LocationUpdater.lastAddress.endTime;
					if (selectedCity != null && !selectedCity.equals("")) {
						locationCityButton.setVisibility(View.VISIBLE);
						locationCityButton.setText("点这里可选择定位到的城市："+selectedCity);
						switchCity(selectedCity);
					}
				} else if (selectedCity!=null&&!selectedCity.equals("")){//地址获取不到，用已有的
					switchCity(selectedCity);
				} else {
					Toast.makeText(SelectCityActivity.this, "未能获取定位城市请稍候再试", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (selectedCity!=null&&!selectedCity.equals("")){
					switchCity(selectedCity);
				} else {
					Toast.makeText(SelectCityActivity.this, "未能获取定位城市请稍候再试", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}

	private class SearchWatcher implements TextWatcher {

		///当editText内的文字即将改变前的事件处理
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		///当editText内的文字变化的事件处理
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The text is trimmed so that leading or trailing spaces do not hide matches.
			if(!searchLocked) {
				filterCities(s.toString().trim());
			}

		}

		///当editText内的文字已经改变后的事件处理
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	
	/**
	 * Handles the back key of a dialog.
	 *
	 * @param dialog the dialog
	 * @param arg1 the key code
	 * @param arg2 the key event
	 * @return true for the back key
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int arg1, KeyEvent arg2) {
		// Any back press on a dialog is consumed. While the download progress shows, a new
		// stop-download dialog replaces the previous one each time; without a download,
		// must-select mode shows the exit confirmation instead.
		if(arg1 == KeyEvent.KEYCODE_BACK){
			if(progressHolder!=null&&progressHolder.progressDialog.isShowing()){
				if (stopDownloadDialog != null){
					stopDownloadDialog.dismiss();
					stopDownloadDialog.hide();
				}
				stopDownloadDialog=new AlertDialogBuilder(this).setMessage("是否停止下载？")
				.setPositiveButton("是", new SelectCityCancelListener(this))
				.setNegativeButton("否", new SelectCityNoOpDialogListener(this)).create();
				stopDownloadDialog.show();
		    } else if (mustSelect) {
		    	showExitConfirm();
		    }
		    return true;
		}
		return false;
	}

	/**
	 * 监听手机自带按键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		 // Back is swallowed while the download progress dialog shows, turned into an exit
		 // confirmation in must-select mode, and otherwise passed to the default handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressHolder!=null && progressHolder.progressDialog!=null&&progressHolder.progressDialog.isShowing()){
				consumed = true;
				
			}else if (mustSelect) {
				showExitConfirm();
				consumed = true;
			}
		}

		if(!consumed) consumed = super.onKeyDown(keyCode, event);	
		
		return consumed;  
	}


	/**
	 * Not cancelable, so the user must answer yes or no.
	 */
	void showExitConfirm() {
		AlertDialogBuilder adb = new AlertDialogBuilder(this);
		adb.setTitle("提示");
		adb.setMessage("您尚未选择城市，确定退出吗？");
		adb.setPositiveButton("是", new SelectCityExitListener(this));
		adb.setNegativeButton("否",new SelectCityNoOpDialogListener2(this));
		adb.setCancelable(false).create().show();
	}

	void dismissStopDownloadDialog() {
		if (stopDownloadDialog != null) {
			stopDownloadDialog.dismiss();
			// Clearing the reference lets onKey build a fresh dialog next time, and makes a
			// repeated call do nothing.
			stopDownloadDialog = null;
		}
	}

	Runnable refreshTask = new SelectCityUpdateChecker(this);

	@Override
	public final void onGpsChanged(Context context, Intent intent) {
		// Same endTime test as onCreate. On a non-empty value the button is re-found and shown,
		// and the list is rebuilt from the current trimmed input unless searchLocked is set.
		if (LocationUpdater.lastAddress != null && !LocationUpdater.lastAddress.endTime.equals("")) {
			selectedCity = LocationUpdater.lastAddress.endTime;
			if (selectedCity != null && !selectedCity.equals("")) {
				locationCityButton=(Button)findViewById(R.id.location_city);
				locationCityButton.setVisibility(View.VISIBLE);
				locationCityButton.setText("点这里可选择定位到的城市："+selectedCity);
				if (!searchLocked) {
					String strCity = cityInput.getText().toString()
							.trim();
					filterCities(strCity);

				}
			}

		}
	}
}
