/*
 * Runs a help screen that shows a greeting, builds a help request and waits behind a progress
 * dialog until the result arrives through the StatusPayloadListener callbacks. onCreate builds an
 * HttpRequestTask with command 1020 and an IdRecord of value 1, then posts a HelpLoadTask to the
 * handler. onStatus and onPayload either post the matching runnable to the handler straight away
 * or, while the screen is paused, park it in pendingTask. onResume then replays that runnable.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.IdRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

public class HelpActivity extends BaseActivity implements StatusPayloadListener
{
	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity, which is the main thread; the runnables it runs therefore run on the UI thread.
	 */
	private Handler handler = new Handler();
	HttpRequestTask helpRequest = null;
	AlertDialogBuilder progressDialog = null;
    int helpCode;
    byte[] helpData;
    Runnable dataReadyTask;
    Runnable noDataTask;
    
    private HelpLoadTask refreshTask = null;
    
	/**
	 * Starts true, so a result that comes back before the first onResume is parked rather than
	 * posted.
	 */
	private boolean paused = true;
	/**
	 * There is a single slot, so a later callback overwrites an earlier pending one and only the
	 * last result is replayed.
	 */
	private volatile Runnable pendingTask = null;
	
	public HelpActivity()
	{
		super();
		this.dataReadyTask = new HelpDataRunnable(this);
		this.noDataTask = new HelpErrorRunnable(this);
	}
	
	/**
	 * Only drops the reference; it does not dismiss the dialog.
	 */
	static void clearProgressDialog(HelpActivity activity)
	{
		activity.progressDialog = null;
	}
	
	/**
	 * The status code is not examined, so every status leads to noDataTask.
	 */
	@Override public final void onStatus(int statusCode)
	{
        if (!paused)
        	handler.post(noDataTask);
        else
        	pendingTask = noDataTask;
	}
	
	@Override public final void onPayload(int responseCode, byte[] responseData)
    {
    	// The code and bytes are stored before scheduling so that dataReadyTask can read them when
    	// it runs.
    	helpCode = responseCode;
    	helpData = responseData;
		if (!paused)
			handler.post(dataReadyTask);
		else
			pendingTask = dataReadyTask;
    }
	
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        
        // Without a login, no request, load task or dialog is created.
        if (!AppUtils.ensureLoggedIn(this))
        	return;
        
        TextView HelpVersion = (TextView)findViewById(R.id.help_Version);
        String sVersion = "";
        sVersion += "您好,感谢您使用我们的产品及服务";
        HelpVersion.setText(sVersion);

        IdRecord bc1 = new IdRecord();
        bc1.setValue(1);

        helpRequest = new HttpRequestTask(AppUtils.deviceTag, 1020, bc1, this);

        refreshTask = new HelpLoadTask(this);
        handler.post(refreshTask);

        String loadmessage = getResources().getString(R.string.is_reading_data);
        // setCancelable(false) stops the back key from dismissing the dialog; only the cancel
        // button's listener can close it.
        progressDialog = new AlertDialogBuilder(this).setMessage(loadmessage).setPositiveButton(R.string.cancel, new HelpDialogClickListener(this)).setCancelable(false).show();
    }
        
	@Override protected void onResume()
    {
        super.onResume();
        
        paused = false;
        if (pendingTask != null)
        {
        	// The parked result is posted once and the slot is cleared, so it is not replayed on
        	// the next resume.
        	handler.post(pendingTask);
        	pendingTask = null;
        }
    }
    
    @Override protected void onStop()
    {
        super.onStop();
        
        paused = true;
    }
}
