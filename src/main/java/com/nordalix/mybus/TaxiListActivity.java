/*
 * Shows nearby taxis from a serialized PlaceList passed in the intent, listing each with its
 * address text and its distance in metres from a position also passed in the intent. onCreate
 * decodes the extras and fills the list once; while the screen is started, a broadcast receiver
 * replaces the taxi data with newer search results and refreshes the list. buildTaxiList turns
 * places into row maps keyed "TaxiNumber", "Distanct" and "Taxi", and confirmCall guards dialing
 * behind a yes/no dialog.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.PlaceList;
import com.nordalix.mybuswz.defines.PlacePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxiListActivity extends  BaseActivity {
	
	/**
	 * Reference position for the distances; each coordinate defaults to 0 when the intent lacks
	 * its extra.
	 */
	private double myLatitude;
	private double myLongitude;
	
	PlaceList taxis = new PlaceList();
	
	private ListView listView = null;
	private TaxiListActivity$BroadcastReceiverHelper taxiReceiver = null;
	/**
	 * Row maps currently shown; refreshTaxiList replaces the whole list rather than mutating it.
	 */
	List taxiList = new ArrayList();
	
	private TaxiListAdapter listAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.taxilist);
    	
    	// Returns before any list setup when ensureLoggedIn reports failure.
    	if(!AppUtils.ensureLoggedIn(this))
			return;
    	
    	Intent intent = this.getIntent();
    	// The YaoYao extra, false by default, decides whether the yaoyao button is shown.
    	boolean yaoyao = intent.getBooleanExtra("YaoYao", false);
    	Button yaoButton = (Button)this.findViewById(R.id.yaoyao_button);
    	if(yaoyao){
    		yaoButton.setVisibility(View.VISIBLE);
    	}else{
    		yaoButton.setVisibility(View.GONE);
    	}
    	
    	this.hideTopNotifyBar();
    	
    	listView = ((ListView)findViewById(R.id.textLV));
		listAdapter = new TaxiListAdapter(this, this);
		listView.setAdapter(this.listAdapter);
		
		byte[] taxiBytes = intent.getByteArrayExtra("TaxisInMap");
		taxis = PlaceList.fromBytes(taxiBytes);
		myLatitude = intent.getDoubleExtra("myLat", 0);
		myLongitude = intent.getDoubleExtra("myLon", 0);
		
		TextView titleTV = (TextView)findViewById(R.id.title);
		titleTV.setText("周边空车列表");
		
		this.refreshTaxiList();
	}
	
	private List buildTaxiList(PlaceList places){
		List taxiList = new ArrayList();
		// Any exception, such as a distance string that does not parse, ends the loop silently and
		// returns the rows built so far.
		try{
			for(int i = 0; i < places.getItems().size(); i++ ){
				PlacePoint taxi = (PlacePoint)places.getItems().elementAt(i);
				// Rows are numbered from 1 in list order, so the third place gets "3：" followed by
				// its address.
				String titleText = (i + 1) + "：" + taxi.getAddress();
				Map map = new HashMap();
				map.put("TaxiNumber", titleText);
				String distanceKMText = AppUtils.formatDistance(AppUtils.distanceKm(myLatitude, 
						myLongitude, 
						taxi.getLat(), 
						taxi.getLng()));
				// The formatted kilometre string is parsed back and scaled to whole metres,
				// truncating: "1.25" becomes 1250.
				String meterText = ("" + (int)(Double.parseDouble(distanceKMText) * 1000));
				map.put("Distanct", meterText + "米");
				map.put("Taxi", taxi);
				taxiList.add(map);
			}
		}catch(Exception e){
			
		}
		
		return taxiList;
	}
	
	// Asks the user before dialing the selected taxi
	static void confirmCall(TaxiListActivity activity, PlacePoint taxi){
		// The dialog is not cancelable, so the user must answer yes or no to close it.
		new AlertDialogBuilder(activity).setTitle("提示")
		.setMessage("确定拨打该车电话吗？\n车牌号：" + taxi.getAddress())
		.setPositiveButton("是", new CallTaxiListener(activity, taxi))
		.setNegativeButton("否", new CallCancelListener(activity))
		.setCancelable(false)
		.create()
		.show();
	}
	
	/**
	 * Rebuilds the rows from the current taxis and notifies the adapter; it runs at the end of
	 * onCreate and after each received broadcast.
	 */
	final void refreshTaxiList(){
		this.taxiList = this.buildTaxiList(this.taxis);
		this.listAdapter.notifyDataSetChanged();
	}
	
	protected void onStart(){
		super.onStart();
		// A fresh receiver is created and registered on every start and unregistered in onStop, so
		// updates arrive only while the activity is started.
		taxiReceiver = new TaxiListActivity$BroadcastReceiverHelper(this, this);
		this.taxiReceiver.registerAction(AppUtils.taxiSearchedAction);
	}

	protected void onStop(){
		super.onStop();
		this.unregisterReceiver(taxiReceiver);
	}

}
