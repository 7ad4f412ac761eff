/*
 * Lists the stations passed as bytes in the BusStationsInMap extra, nearest first when
 * RTMapActivity.myLocation is known. showStations turns each NamedPoint into a row map, replaces
 * stationItems, sorts the rows and notifies the adapter. A receiver registered in onCreate calls
 * it again with the same stationList on each GPS update, and onDestroy unregisters that receiver.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.NamedPoint;
import com.nordalix.mybuswz.defines.NamedPointList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationsInMapActivity extends BaseActivity {
	private ListView listView = null;
	private StationsInMapAdapter adapter;
	/**
	 * Row maps keyed StationName, Distanct, DistanceValue and Station; every showStations call
	 * replaces the list.
	 */
	List stationItems = new ArrayList();
	private StationsInMapActivity$BroadcastReceiverHelper receiver = null;
	NamedPointList stationList;

	static void refreshStations(StationsInMapActivity activity, NamedPointList stations) {
		activity.showStations(stations);
	}

	/**
	 * Without a location, every DistanceValue is 0.0 and Distanct is empty, so the sort keeps the
	 * input order.
	 */
	private void showStations(NamedPointList stations){
		List results = new ArrayList();
		for (int i=0;i<stations.getPoints().size();i++){
			NamedPoint station = (NamedPoint)stations.getPoints().elementAt(i);
			String name = station.getName();
			Map temp = new HashMap();
			temp.put("StationName", name);
			if (RTMapActivity.myLocation!=null){
	    		// DistanceValue holds the formatted string, so sorting parses it back and works at
	    		// the displayed precision.
	    		String dis = AppUtils.formatDistance(AppUtils.distanceKm(
	    				RTMapActivity.myLocation.getLatitude(),RTMapActivity.myLocation.getLongitude(),station.getLatitude(),station.getLongitude()));
				temp.put("Distanct", "距我" + dis + "公里");
				temp.put("DistanceValue", dis);
			}
			else {
				temp.put("Distanct", "");
				temp.put("DistanceValue", "0.0");
			}
			temp.put("Station", station);
			results.add(temp);
		}		
		stationItems = results;
		sortByDistance(stationItems);//按距离从近到远排序
		adapter.notifyDataSetChanged();
		this.dismissProgress();
	}

	// repeatedly moves the nearest remaining item to the end of the list
	private static void sortByDistance(List list){
		// Each pass finds the smallest DistanceValue, where strict < keeps the earliest of equal
		// values, moves it to sorted and removes it from list. The emptied list then takes the
		// sorted items back, so the caller's list is reordered in place. Example: 2.0, 0.5, 1.0
		// becomes 0.5, 1.0, 2.0. The work grows with the square of the list size.
		List sorted = new ArrayList();
		while (list.size()>0){
			Map nearest = (Map)list.get(0);
			double nearestValue = Double.parseDouble(nearest.get("DistanceValue").toString());
			int nearestIndex = 0;
			for (int i=0;i<list.size();i++){
				Map temp = (Map)list.get(i);
				double value = Double.parseDouble(temp.get("DistanceValue").toString());
				if (value<nearestValue){
					nearestValue = value;
					nearest = temp;
					nearestIndex = i;
				}
			}
			sorted.add(nearest);
			list.remove(nearestIndex);
		}
		list.addAll(sorted);
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.textselector);
        if (AppUtils.ensureLoggedIn(this)==false) return;
        this.hideTopNotifyBar();
        listView = (ListView)findViewById(R.id.textLV);
        this.adapter = new StationsInMapAdapter(this,this);
        listView.setAdapter(adapter);
        Intent intent = this.getIntent();
        // The list is built from the extra before the title and the receiver are set up.
        byte[] stationData = intent.getByteArrayExtra("BusStationsInMap");
        this.stationList = NamedPointList.fromBytes(stationData);
    	
    	this.showStations(stationList);

        TextView tv = (TextView)findViewById(R.id.title);
        tv.setText("地图中的站点");
        // The receiver uses this activity as its context; registration failures are ignored.
        try {
        	receiver = new StationsInMapActivity$BroadcastReceiverHelper(this,this);
	        receiver.registerAction(AppUtils.gpsUpdateAction);
	
        }
        catch(Exception e){
        	
        }        
    }
    /**
     * Adds a single tips item with id 1, which onOptionsItemSelected handles.
     */
    public boolean onCreateOptionsMenu(Menu menu){  
    	menu.add(Menu.NONE,1,0,"小贴士");  
    	super.onCreateOptionsMenu(menu);  
    	return true;  
    }  
    /**
     * Unregisters the GPS receiver. Exceptions are ignored, including the one unregisterReceiver
     * throws if the receiver was never registered.
     */
    protected void onDestroy() {
    	try {
    		this.unregisterReceiver(receiver);
    		System.gc();
    	}
    	catch(Exception e){
    		
    	}    	
    	super.onDestroy();
    }
    public boolean onOptionsItemSelected(MenuItem item) {  
    	// Item 1 opens GeneralHelpActivity with five tips and five icons in matching order.
    	if (item.getItemId()==1){
    		Intent data = new Intent();
    		data.putExtra("HelpInfo", new String[]{
    			"点击该图标将自动在地图中标识相应站点",
    			"点击站点名可将其放置到编辑框中",
    			"点击该图标将相应站点设置为起点",
    			"点击该图标将相应站点设置为终点",
    			"点击该图标将查询经过相应站点的所有线路的实时信息"
    			});
    		data.putExtra("HelpIcon", new int[]{
    				R.drawable.pin_red,
    				R.drawable.icon_class_hospital,
    				R.drawable.pop_btn_come,
    				R.drawable.pop_btn_go,
    				R.drawable.btn_icon_bus_route_normal
    			});
    		data.setClass(this, GeneralHelpActivity.class);
    		startActivity(data);
    	}
    	return super.onOptionsItemSelected(item); 
    }     

    
}
