/*
 * Registration screen that collects a phone number, user name, password and SMS code and posts
 * them to AppUtils.apiUrl. requestRandCode and submit each show a cancellable progress dialog and
 * then start a worker thread. The static helpers postForm, textOf and encode build each request
 * and read the XML reply, and sendRandCode and register report the outcome to a Handler as a
 * Message. The code-request result carries arg1 = 1, while the register result leaves arg1 at 0,
 * so one handler can tell the two apart. The static cancelled flag is cleared whenever a dialog
 * opens and is set by onDialogConfirmed.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

/**
 * 注册新用户（福建 059）：手机号、用户名、密码，短信验证码
 */
public class RegisterUserActivity extends BaseActivity {

	/**
	 * Shared by all instances. showProgressDialog resets it to false, and in this file only
	 * onDialogConfirmed sets it to true.
	 */
	static boolean cancelled = false;

	/**
	 * The last values taken by submit, kept in static fields. They start empty and are overwritten
	 * on each submit.
	 */
	static String phoneNumber = "";
	static String userName = "";
	static String password = "";

	EditText phoneEdit;
	EditText userNameEdit;
	EditText passwordEdit;
	EditText randCodeEdit;

	/**
	 * Null whenever no progress dialog is showing. dismissProgress relies on this, so a second
	 * dismiss does nothing.
	 */
	private AlertDialogBuilder progressDialog = null;

	Handler handler = new RegisterUserHandler(this);

	static void onDialogConfirmed() {
		cancelled = true;
	}

	/**
	 * 向无线城市接口(AppUtils.apiUrl)提交表单，返回应答XML的根元素；网络或解析失败返回null
	 */
	static Element postForm(String param) {
		// A non-200 status returns null, and so does any exception from connecting, writing,
		// reading or parsing. sendRandCode and register treat null as a network failure.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.apiUrl).openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
			// The caller passes key=value pairs that are already URL-encoded and joined by &.
			// format=xml is appended to every body.
			writer.write(param + "&format=xml");
			writer.flush();
			if (connection.getResponseCode() != 200) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuffer response = new StringBuffer();
			String line;
			// Lines are concatenated without their line breaks, so newlines inside text nodes do
			// not reach the parser.
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// If the parser does not support this feature, the exception is swallowed and parsing
			// goes on with the default settings.
			try {
				// 禁止 DOCTYPE 声明, 防止外部实体注入
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
			}
			// The collected text is turned back into UTF-8 bytes for the parser, matching the
			// charset the reader decoded with.
			return factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(response.toString().getBytes("UTF-8"))).getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 应答XML中某个标签的文本，没有则为"" */
	static String textOf(Element element, String tag) {
		try {
			// Takes the first element with this tag anywhere below element and returns the value
			// of its first child. A missing tag, an empty element or a null element throws, and
			// the catch turns that into "".
			return element.getElementsByTagName(tag).item(0).getFirstChild().getNodeValue();
		} catch (Exception e) {
			return "";
		}
	}

	static String encode(String value) {
		try {
			// If encoding fails, the raw value is sent unencoded.
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * 获取注册验证码，结果以 arg1=1 的消息返回
	 */
	static void sendRandCode(String phone, Handler handler) {
		// Reply code 1001 gives what = 1 and any other code gives -1; both carry the server's
		// detail text in obj. A null reply gives what = 0 with a fixed failure text.
		Element element = postForm("target=sendrandcode&type=register&mobile=" + encode(phone));
		Message msg = new Message();
		// arg1 = 1 marks this message as the code-request result; register leaves arg1 at its
		// default 0.
		msg.arg1 = 1;
		if (element == null) {
			msg.what = 0;
			msg.obj = "获取验证码失败!";
		} else {
			msg.what = textOf(element, "code").equals("1001") ? 1 : -1;
			msg.obj = textOf(element, "detail");
		}
		handler.sendMessage(msg);
	}

	/**
	 * 提交注册：成功 what=1，失败 what=-1（obj为服务器提示），网络异常 what=0
	 */
	static void register(String phone, String pwd, String passuser, String code, Handler handler) {
		// obj is set only for a server-side failure. A network failure (what 0) and a success
		// (what 1) leave obj null.
		Element element = postForm("target=register&mobile=" + encode(phone) + "&password=" + encode(pwd)
				+ "&username=" + encode(passuser) + "&randcode=" + encode(code));
		Message msg = new Message();
		if (element == null) {
			msg.what = 0;
		} else if (textOf(element, "code").equals("1001")) {
			msg.what = 1;
		} else {
			msg.what = -1;
			msg.obj = textOf(element, "detail");
		}
		handler.sendMessage(msg);
	}

	private void showProgressDialog(String message) {
		// Clearing the flag before each request keeps a cancel from an earlier dialog from
		// carrying over.
		cancelled = false;
		progressDialog = new AlertDialogBuilder(this).setMessage(message)
				.setPositiveButton(R.string.cancel, new RegisterUserDialogListener(this))
				.setCancelable(false).show();
	}

	final void requestRandCode() {
		showProgressDialog("正在获取验证码，请稍等。。。");
		// The phone text is read on the UI thread before the worker starts, so the worker receives
		// only the string and the handler.
		new Thread(new RegisterUserTask(phoneEdit.getText().toString().trim(), handler)).start();
	}

	final void submit() {
		// All inputs are trimmed, the password included, so spaces typed at either end of the
		// password are dropped.
		phoneNumber = phoneEdit.getText().toString().trim();
		userName = userNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		showProgressDialog("正在注册，请稍等。。。");
		// The arguments go in the order phone, password, user name, code and handler, the same
		// order as register's parameters.
		new Thread(new RegisterUserSubmitTask(phoneNumber, password, userName,
				randCodeEdit.getText().toString().trim(), handler)).start();
	}

	final void confirmExit2() {
		new AlertDialogBuilder(this).setMessage("您确定放弃注册吗？")
				.setPositiveButton("是", new RegisterUserExitListener(this))
				.setNegativeButton("否", new RegisterUserCancelListener(this))
				.create().show();
	}

	@Override
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_user);
		// When ensureLoggedIn returns false it has already opened the login screen and finished
		// this activity. Setup stops here, so none of the fields below are bound.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		((TextView) findViewById(R.id.title)).setText("  注册新用户");

		phoneEdit = (EditText) findViewById(R.id.reg_phone);
		userNameEdit = (EditText) findViewById(R.id.reg_username);
		passwordEdit = (EditText) findViewById(R.id.reg_password);
		randCodeEdit = (EditText) findViewById(R.id.reg_randcode);

		((Button) findViewById(R.id.reg_getcode)).setOnClickListener(new RegisterUserRefreshClickListener(this, (byte) 0));
		((Button) findViewById(R.id.reg_ok)).setOnClickListener(new RegisterUserOkClickListener(this, (byte) 0));
		((Button) findViewById(R.id.reg_cancel)).setOnClickListener(new RegisterUserClickListener(this, (byte) 0));
		findViewById(R.id.home).setOnClickListener(new RegisterUserSecondClickListener(this, (byte) 0));
		findViewById(R.id.back).setOnClickListener(new RegisterUserBackClickListener(this, (byte) 0));
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity when it is destroyed during
		// a request.
		dismissProgress();
		super.onDestroy();
	}
}
