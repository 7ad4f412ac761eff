/*
 * Base for expandable-list screens that wires shared home, back and menu buttons and a bottom menu
 * bar. Unlike BaseActivity, it sets the given layout directly, so that layout must itself contain
 * the home, back, menu and layout_bottom_menu_bar views.
 */
package com.nordalix.mybuswz.defines;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybus.R;

public class BaseExpandableListActivity extends ExpandableListActivity {
	private View bottomMenuBar = null;
	private View homeButton = null;
	private View backButton = null;
	private View menuButton = null;

	public final void hideBottomMenuBar() {
		bottomMenuBar.setVisibility(View.GONE);
	}

	public final void showMenu() {
		menuButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The view fields are only set here, so hideBottomMenuBar and showMenu work only after this
	 * call.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		homeButton = findViewById(R.id.home);
		backButton = findViewById(R.id.back);
		menuButton = findViewById(R.id.menu);
		bottomMenuBar = findViewById(R.id.layout_bottom_menu_bar);
		homeButton.setOnClickListener(new HomeClickListener(this, (byte) 0));
		backButton.setOnClickListener(new FinishClickListener(this, (byte) 0));
		menuButton.setOnClickListener(new OptionsMenuClickListener(this, (byte) 0));
	}

}
