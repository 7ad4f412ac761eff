/*
 * A feedback form whose onCreate, after the login check, wires a type spinner, the content editor,
 * the submit and reply buttons, and a tips line that depends on the city code. submitAdvice
 * validates the text and may ask once for login, and otherwise shows a progress dialog, builds an
 * AdviceRecord and posts AdviceSubmitTask2. Replies arrive through onStatus and onPayload, which
 * store the code and data and post updateRunnable only while the activity is resumed and the send
 * is not cancelled.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AdviceRecord;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

public class AdviceActivity extends BaseActivity implements StatusPayloadListener
{
	EditText contentEdit;

	private Spinner typeSpinner = null;

	String adviceType = "";

	HttpRequestTask task = null;
	
	private TextView tipsView;
	
	/**
	 * Starts true and becomes false only in onResume, so replies that arrive before the screen is
	 * visible, or after onStop, post no update.
	 */
	private boolean paused = true;

	/**
	 * Shared between the reply callbacks and updateRunnable: the callbacks write these values, and
	 * the posted runnable reads them later on the handler's thread.
	 */
	int replyCode;
	byte[] replyData;

	Handler handler = new Handler();
	AlertDialogBuilder progressDialog = null;
	boolean cancelled = false;

	/**
	 * Static, so it is shared by all instances. Once the login prompt has been shown, later
	 * submissions in the same process skip it and send straight away.
	 */
	static boolean loginPromptShown = false;

	static void clearProgressDialog(AdviceActivity activity)
	{
		activity.progressDialog = null;
	}

	// 校验留言内容，未登录时先提示登录，否则提交留言
	static void submitAdvice(AdviceActivity activity)
	{
		// The text is trimmed, so content made only of whitespace counts as empty and triggers the
		// "enter content" toast instead of a request.
		String content = activity.contentEdit.getText().toString().trim();
		if (content.equals(""))
		{
			AppUtils.showLongToast(activity, "请输入留言内容");
		}
		else if (!HttpRequestTask.isPrimaryIdAssigned() && !loginPromptShown && RegisterActivity.isSpecialRegion())
		{
			loginPromptShown = true;
			new AlertDialogBuilder(activity).setTitle("提示")
					.setMessage("尊敬的用户，感谢您对我们的产品提出宝贵意见，为了及时向您反馈意见处理情况，建议您登录系统。"
							+ activity.tipText).setPositiveButton("登录", new AdviceRegisterDialogListener(activity))
					.setNegativeButton("不登录提交", new AdviceDialogConfirmListener(activity)).setCancelable(true).create().show();
		}
		else
		{
			// Resetting cancelled for each submission stops an earlier cancel from suppressing
			// this request's reply.
			activity.cancelled = false;
			activity.progressDialog = new AlertDialogBuilder(activity)
					.setMessage(activity.getResources().getString(R.string.is_submiting_data))
					.setPositiveButton(R.string.cancel, new AdviceConfirmListener(activity)).setCancelable(false).show();
			AdviceRecord record = new AdviceRecord();
			record.setUserId(HttpRequestTask.getPhoneId());
			record.setType(activity.adviceType);
			record.setContent(content);
			// The request is built with code 77 and this activity as listener, so its replies come
			// back through onStatus and onPayload.
			activity.task = new HttpRequestTask(AppUtils.deviceTag, 77, record, activity);
			AdviceSubmitTask2 sendTask = new AdviceSubmitTask2(activity);
			// The send is posted to the handler rather than run inline, so it runs only after
			// submitAdvice returns and the progress dialog has been shown.
			activity.handler.post(sendTask);
		}
	}

	static void markCancelled(AdviceActivity activity)
	{
		activity.cancelled = true;
	}
	
	@Override
	public final void onStatus(int statusCode) 
	{
		replyCode = statusCode;
		// A status-only reply clears replyData, so updateRunnable never sees a payload left from
		// an earlier reply.
		replyData = null;
		
		// When paused or cancelled, the reply is stored but no update is posted.
		if(!paused && !cancelled)
			handler.post(updateRunnable);
	}

	@Override
	public final void onPayload(int statusCode, byte[]payloadData)
	{
		replyCode = statusCode;
		replyData = payloadData;

		if(!paused && !cancelled)
			handler.post(updateRunnable);
	}

	@Override
	public final void onScreenEvent()
	{
		ImageView new_tip_reply = ((ImageView)findViewById(R.id.new_tip_reply));
		// The new-reply badge follows the static counter AdviceAndReplyActivity.newTipCount and is
		// refreshed on each onResume.
		if (AdviceAndReplyActivity.newTipCount > 0)
		{
			new_tip_reply.setVisibility(View.VISIBLE);
		}
		else
		{
			new_tip_reply.setVisibility(View.GONE);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题

		if(AppUtils.ensureLoggedIn(this))
		{
			setContentView(R.layout.advice);

			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// 为advicetype这个Spinner添加事件监听器
			typeSpinner = (Spinner) findViewById(R.id.adviceType);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
					R.array.advicetype, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			typeSpinner.setAdapter(adapter);
			typeSpinner.setOnItemSelectedListener(new AdviceSpinnerListener(this));

			Intent intent = getIntent();

			String adviceInfo = intent.getStringExtra("AdviceInfo");

			intent.getIntExtra("HomeMenuVisibilty", 0);

			contentEdit = (EditText) findViewById(R.id.adviceContent);

			if (adviceInfo != null)
			{
				contentEdit.setText(adviceInfo);
			}
			else
			{
				contentEdit.setText("");
			}

			contentEdit.setOnEditorActionListener(new AdviceEditorActionListener(this));

			okButton = ((Button) findViewById(R.id.button_ok));
			okButton.setOnClickListener(new AdviceSubmitListener(this));
			
			replyButton = ((Button) findViewById(R.id.button_reply));
			replyButton.setOnClickListener(new AdviceClickListener(this, (byte) 0));

			tipsView = (TextView)findViewById(R.id.advice_tips_TV);
			// tipText becomes non-empty only for city code 0592 without a primary id, and it is
			// also added to the login prompt in submitAdvice.
			if (AppUtils.cityCode.equals("0592") && !HttpRequestTask.isPrimaryIdAssigned())
			{
				tipText = "\n温馨提示：注册后提交意见留言，有机会获得话费赠送哦。";
				String oldTips = tipsView.getText().toString();
				tipsView.setText(oldTips+tipText);
			}
			else if(AppUtils.cityCode.equals("0750"))
			{
				tipsView.setText("如果您发现线路或站点不准，对当地公交公司运营、服务有什么意见或建议，请告诉我们，谢谢！");
			}
			
			loadDefaultAds();
		}	
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		paused = false;
		onScreenEvent();

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		paused = true;		
	}

	/**
	 * Field initializers run when the object is constructed, so this runnable exists before any
	 * callback can post it, even though it is declared after the methods.
	 */
	Runnable updateRunnable = new AdviceSubmitTask(this);

	private Button okButton = null;
	private Button replyButton = null;

	String tipText = "";
}
