/*
 * Collects a business cooperation request made up of contact, phone and content. submit packs
 * these with the device's phone id into a RequestData and sends command 78 through request and
 * postRefresh. BusinessSubmitResultRunnable is registered in setupWindow before the login check.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.RequestData;

/**
 * 商务合作：填写联系人、联系电话和合作内容后提交到服务端，结果由 BusinessSubmitResultRunnable 提示
 */
public class BusinessActivity extends BaseActivity {
	EditText contactInput;
	EditText phoneInput;
	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupWindow(savedInstanceState, new BusinessSubmitResultRunnable(this));
		setContentView(R.layout.business);
		// Without login, onCreate returns before wiring the fields, so the inputs stay null and
		// the submit button gets no listener.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		hideTopNotifyBar();
		((TextView) findViewById(R.id.title)).setText("商务合作");
		contactInput = (EditText) findViewById(R.id.business_contact);
		phoneInput = (EditText) findViewById(R.id.business_phone);
		contentInput = (EditText) findViewById(R.id.business_content);
		findViewById(R.id.business_submit).setOnClickListener(new BusinessSubmitClickListener(this));
	}

	// 提交：命令 78，RequestData{本机号码, 联系人, 联系电话, 合作内容}
	final void submit() {
		RequestData data = new RequestData();
		data.setTitle(HttpRequestTask.getPhoneId());
		// Inputs are trimmed, and an empty field is sent as an empty string; nothing is validated
		// here.
		data.setDesc(contactInput.getText().toString().trim());
		data.setUrl(phoneInput.getText().toString().trim());
		data.setRemark(contentInput.getText().toString().trim());
		dirty = false;
		request = new HttpRequestTask(AppUtils.deviceTag, 78, data, this);
		postRefresh();
		showProgress(false, getResources().getString(R.string.is_submiting_data));
	}
}
