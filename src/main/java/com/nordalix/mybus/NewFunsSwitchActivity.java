/*
 * Shows a large image in an ImageSwitcher that fades between images as the user moves through a
 * Gallery. The activity is both the switcher's view factory and the gallery's selection listener:
 * makeView creates the switcher's child views, and onItemSelected chooses the image from imageIds
 * by the selected position.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.nordalix.mybuswz.defines.AppUtils;

public class NewFunsSwitchActivity extends Activity implements
		AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	private ImageSwitcher imageSwitcher;

	private Gallery gallery;

	/**
	 * Indexed by gallery position in onItemSelected, so it needs an entry for each position the
	 * gallery offers.
	 */
	private Integer[] imageIds = {R.drawable.a};
	
	Integer[] thumbIds = { 
			R.drawable.a
			};
	
	/**
	 * ViewSwitcher calls this for each child it creates; each child fills the frame, and
	 * FIT_CENTER scales the image to fit while keeping its aspect ratio.
	 */
	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		//自适应
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return imageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //将标题栏去掉  
		setContentView(R.layout.imageswitcherpage);
		if(!AppUtils.ensureLoggedIn(this)){
			return;
		}
		imageSwitcher = (ImageSwitcher)findViewById(R.id.switcher);
		// The factory must be set before any image is set, because the switcher needs its child
		// views to exist.
		imageSwitcher.setFactory(this);
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		gallery = (Gallery)findViewById(R.id.gallery);
		gallery.setAdapter(new ResourceImageAdapter(this,this));
		gallery.setOnItemSelectedListener(this);
	}

	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		imageSwitcher.setImageResource(imageIds[position]);
	}

	/**
	 * When the selection clears, nothing changes and the last image stays on screen.
	 */
	public void onNothingSelected(AdapterView parent) {
	}
}
