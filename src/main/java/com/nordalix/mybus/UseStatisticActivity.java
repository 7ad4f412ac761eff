/*
 * Fetches the data for this screen through an HttpRequestTask with request code 100 and lists it,
 * showing a progress dialog with a cancel button meanwhile. onCreate creates the request and posts
 * refreshTask; results come back through onStatus and onPayload, which post the error or data
 * runnable to the main handler, or park it in pendingTask while paused so that onResume runs it
 * later. Only the latest parked result is kept.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseStatisticActivity extends BaseActivity implements StatusPayloadListener
{

	/**
	 * Last payload status and bytes, stored by onPayload before the data runnable is posted or
	 * parked.
	 */
	int statusCode;
	byte[] data;
	private Handler handler = new Handler();
	ListView listView = null;
	HttpRequestTask dataLoader = null;
	AlertDialogBuilder progressDialog = null;
  
  public UseStatisticActivity()
  {
  }
  
  private UseStatisticTask refreshTask = null;
  
  /**
   * Starts true so callbacks arriving before the first onResume are parked; set to false in
   * onResume and back to true in onStop.
   */
  private boolean paused = true;
  /**
   * Holds at most one runnable; a later callback overwrites one parked earlier.
   */
  private volatile Runnable pendingTask = null;
  Runnable dataUpdateTask = new UseStatisticLoader(this);
  Runnable errorUpdateTask = new UseStatisticErrorTask(this);

	/**
	 * Builds the display rows: points and level are always present, and a note row is added only
	 * when the summary is non-empty, giving two or three maps, each with the single key "info".
	 */
	static List buildInfoList(StringPairRecord info)
	{
		List infoList = new ArrayList();
		Map pointsMap = new HashMap();
		pointsMap.put("info", "谷粒分数：" + info.getFlag() + "粒");
		infoList.add(pointsMap);
		Map levelMap = new HashMap();
		levelMap.put("info", "目前级别：" + info.getTitle());
		infoList.add(levelMap);
		if(!info.getSummary().equals("")){
			Map noteMap = new HashMap();
			noteMap.put("info", "活动说明：" + info.getSummary());
			infoList.add(noteMap);
		}
		return infoList;
	}

	/**
	 * Only drops the stored reference; the dialog itself is not dismissed here.
	 */
	static void clearProgressDialog(UseStatisticActivity activity)
	{
		activity.progressDialog = null;
	}

	@Override
	public final void onStatus(int status) {
		if(!paused){
			handler.post(errorUpdateTask);
		}else{
			pendingTask = errorUpdateTask;
		}
	}

	@Override
	public final void onPayload(int statusCode, byte[] data) {
		this.statusCode = statusCode;
		this.data = data;
		if(!paused){
			handler.post(dataUpdateTask);
		}else{
			pendingTask = dataUpdateTask;
		}
	}
	
	@Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.textselector);
        if(!AppUtils.ensureLoggedIn(this))
			return;
        
        this.hideTopNotifyBar();
        
        ((TextView)findViewById(R.id.title)).setText(this.getResources().getString(R.string.use_statistics));
        
        listView = ((ListView)findViewById(R.id.textLV));
        listView.setOnItemClickListener(new UseStatisticItemClickListener(this));

        UseStatisticResponder responder =  new UseStatisticResponder(this);

		// The request is only created here; refreshTask, posted next, runs on the handler after
		// onCreate returns.
		dataLoader = new HttpRequestTask(AppUtils.deviceTag, 100, responder, this);
		
		refreshTask = new UseStatisticTask(this);
		handler.post(refreshTask);
		// show progress dialog
		progressDialog = new AlertDialogBuilder(this)
		.setMessage(this.getResources().getString(R.string.is_reading_data))
		.setPositiveButton(R.string.cancel, new UseStatisticFinishListener(this))
		.setCancelable(false)
		.show();
	}
	
	protected void onResume()
	{
		super.onResume();
		this.paused = false;
		// A result that arrived while paused is posted once, then cleared.
		if(pendingTask != null){
			handler.post(pendingTask);
			pendingTask = null;
		}
	}
	
	protected void onStop(){
		super.onStop();
		// Pausing in onStop rather than onPause means callbacks between onPause and onStop are
		// still posted directly.
		this.paused = true;
	}
}
