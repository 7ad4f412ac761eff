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
	private Handler handler2 = new Handler();
	HttpRequestTask request3 = null;
	AlertDialogBuilder progressDialog3 = null;
    int responseCode2;
    byte[] responseData2;
    Runnable dataReadyTask;
    Runnable noDataTask;
    
    private HelpLoadTask refreshTask3 = null;
    
	private boolean paused2 = true;
	private volatile Runnable pendingTask2 = null;
	
	public HelpActivity()
	{
		super();
		this.dataReadyTask = new HelpDataRunnable(this);
		this.noDataTask = new HelpErrorRunnable(this);
	}
	
	static void clearProgressDialog(HelpActivity activity)
	{
		activity.progressDialog3 = null;
	}
	
	@Override public final void onStatus(int statusCode)
	{
        if (!paused2)
        	handler2.post(noDataTask);
        else
        	pendingTask2 = noDataTask;
	}
	
	@Override public final void onPayload(int responseCode, byte[] responseData)
    {
    	responseCode2 = responseCode;
    	responseData2 = responseData;
		if (!paused2)
			handler2.post(dataReadyTask);
		else
			pendingTask2 = dataReadyTask;
    }
	
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        
        if (!AppUtils.ensureLoggedIn(this))
        	return;
        
        TextView HelpVersion = (TextView)findViewById(R.id.help_Version);
        String sVersion = "";
        sVersion += "您好,感谢您使用我们的产品及服务";
        HelpVersion.setText(sVersion);

        IdRecord bc1 = new IdRecord();
        bc1.setValue(1);

        request3 = new HttpRequestTask(AppUtils.deviceTag, 1020, bc1, this);

        refreshTask3 = new HelpLoadTask(this);
        handler2.post(refreshTask3);

        String loadmessage = getResources().getString(R.string.is_reading_data);
        progressDialog3 = new AlertDialogBuilder(this).setMessage(loadmessage).setPositiveButton(R.string.cancel, new HelpDialogClickListener(this)).setCancelable(false).show();
    }
        
	@Override protected void onResume()
    {
        super.onResume();
        
        paused2 = false;
        if (pendingTask2 != null)
        {
        	handler2.post(pendingTask2);
        	pendingTask2 = null;
        }
    }
    
    @Override protected void onStop()
    {
        super.onStop();
        
        paused2 = true;
    }
}
