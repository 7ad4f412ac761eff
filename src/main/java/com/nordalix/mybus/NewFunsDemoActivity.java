/*
 * Shows a large image gallery above a thumbnail strip, after setting the Dalvik heap target and
 * requesting garbage collection, and closes when the exit image is tapped. Selections in the main
 * gallery go to GallerySelectionListener and taps on the strip go to GalleryItemClickListener;
 * each receives this activity, whose package-visible gallery fields it can reach.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MyGallery;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFunsDemoActivity extends Activity {
	MyGallery gallery;
	MyGallery thumbGallery;
	private ImageView exitImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final VMRuntime runtime = dalvik.system.VMRuntime.getRuntime();
		// Sets the target heap utilization to 0.7 before the image layout is inflated.
		runtime.setTargetHeapUtilization(0.7f);
        System.gc();
		requestWindowFeature(Window.FEATURE_NO_TITLE); //将标题栏去掉  
		setContentView(R.layout.gallerypage);
		// If the login check fails, setup stops here, and neither gallery gets an adapter or
		// listener.
		if(!AppUtils.ensureLoggedIn(this)){
			return;
		}
		   
		gallery = (MyGallery)findViewById(R.id.gallery);
		gallery.setAdapter(new ImageGalleryAdapter(NewFunsDemoActivity.this,this));
		
		// The strip holds a single cell with the text "1", bound to text1 of the platform's
		// simple_gallery_item.
		List<Map<String, String>> listDate = new ArrayList<Map<String, String>>();
		  Map<String, String> map = new HashMap<String, String>();  
          map.put("Tip","1");  
          listDate.add(map); 
          
		SimpleAdapter adapter = new SimpleAdapter(this, listDate, android.R.layout.simple_gallery_item, new String[] {"Tip"}, new int[] { android.R.id.text1});
		thumbGallery =(MyGallery)findViewById(R.id.gallery1);
		thumbGallery.setAdapter(adapter);
		
		gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
		thumbGallery.setOnItemClickListener(new GalleryItemClickListener(this));
		
		exitImage = (ImageView)findViewById(R.id.exit_image);
		exitImage.setOnClickListener(new NewFunsDemoActivity.FinishOnClickListener());
	}
	
	/**
	 * A non-static inner class, so its onClick can call finish on the enclosing activity.
	 */
	private class FinishOnClickListener implements OnClickListener{

		public void onClick(View v) {
			finish();
		}
	}
}
