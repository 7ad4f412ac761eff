/*
 * Serves as the loading and startup screen. onCreate shows the loading layout, sends touches on
 * its picture to a GestureDetector and starts a LoginBackgroundTask. It also stores the system
 * connectivity manager in a static field of HttpRequestTask, loads preset parameters and creates
 * an AppStateHolder that is handed exitCallback. The back key and the menu's exit item lead to
 * exitApp, either directly or through confirmation dialogs; exitApp sets the controller's
 * cancelled flag and then ends the process.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.utils.AppStateHolder;

public class LoginActivity extends Activity 
	implements DialogInterface.OnKeyListener, GestureDetector.OnGestureListener, 
	View.OnClickListener, View.OnTouchListener
{
	private GestureDetector gestureDetector;
	
	AppStateHolder downloadController;
	
	Handler handler = new Handler();
	
	boolean exiting = false;
	
	/**
	 * Handed to the AppStateHolder in onCreate.
	 */
	Runnable exitCallback = new LoginStatusChecker(this);
	
	DelayedLoginRunnable loadingCallback;
	
	int retryCount = 0;
	
	final void exitApp()
	{
		downloadController.cancelled = true;
		// System.exit ends the whole process at once, so no later lifecycle callbacks run.
		System.exit(0);
	} 
	
	static void showAlert(LoginActivity activity, Context context, String title, String message)
	{
		// The dialog cannot be dismissed with back; its only button hands control to
		// ExitAppDialogListener for the given activity.
		new AlertDialogBuilder(context).setTitle(title).setMessage(message)
			.setPositiveButton(R.string.ok, new ExitAppDialogListener(activity)).setCancelable(false).show();
	}
	
	static void markExiting(LoginActivity activity)
	{
		activity.exiting = true;
	}
	
	@Override public void onClick(View v)
	{
	}
	
    /** Called when the activity is first created. */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_main);
        
        ((ImageView)findViewById(R.id.loading_picture)).setOnTouchListener(this);
        // The activity is its own gesture listener; onDown returns true, so the view keeps
        // receiving the rest of each touch gesture.
        gestureDetector = new GestureDetector(this);
        
        loadingCallback = new DelayedLoginRunnable(this);
        
        new LoginBackgroundTask(this).execute();
		
        
		// A static field, so every HttpRequestTask shares this one connectivity manager.
		HttpRequestTask.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
        PreParamStore.loadPreParams(this);
        
		downloadController = new AppStateHolder(this, exitCallback, false, true, false);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The item uses Menu.FIRST as its id, which onOptionsItemSelected matches to exit.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.exit);
		
        super.onCreateOptionsMenu(menu);

        return true;
	}

	@Override public boolean onDown(MotionEvent e)
	{ 
		return true;
	}
	
	@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return true;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// keyCode 4 is KeyEvent.KEYCODE_BACK. Back is always consumed but only asks for
		// confirmation while the download progress dialog is showing; all other keys return false
		// for default handling.
		if (keyCode == 4)
		{
        	if (this.downloadController != null && downloadController.progressDialog.isShowing()) //此处Dialog为下载程序更新时提示才有用
        	{
        		new AlertDialogBuilder(this).setMessage("是否停止下载并退出程序？")
        			.setPositiveButton("是", new ConfirmUpdateDialogListener(this))
        		.setNegativeButton("否", new LoginDialogCancelListener(this)).create().show();
        	}
        	
        	return true;
		}

		return false;
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			// The prompt mentions stopping the download only while the controller reports an
			// active download.
			String message = downloadController.downloading ? "是否停止下载并退出程序？" : "是否退出程序？";
			new AlertDialogBuilder(this).setMessage(message)
				.setPositiveButton("是", new RetryLoginDialogListener(this))
				.setNegativeButton("否", new LoginDialogDismissListener(this)).create().show();
			return true;
		}
		
		return super.onKeyDown(keyCode, msg);
    }

	@Override public void onLongPress(MotionEvent e)
	{
	}

	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == Menu.FIRST)
		{
			// exitApp does not return, because the process exits inside it.
			exitApp();
		}
		
        return super.onOptionsItemSelected(item);
	}

	@Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{ 
		return true;
	}

	@Override public void onShowPress(MotionEvent e)
	{
	}

	@Override public boolean onSingleTapUp(MotionEvent e)
	{ 
		return true;
	}

	@Override public boolean onTouch(View v, MotionEvent event)
	{
		// Returning the detector's result lets onDown's true claim the gesture for this view.
		return gestureDetector.onTouchEvent(event);
	}
}
