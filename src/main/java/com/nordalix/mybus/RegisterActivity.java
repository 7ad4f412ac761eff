/*
 * Login screen: collects an account and password, then picks how to log in from AppUtils.cityCode
 * and the checked radio button. Depending on those, it starts a background authentication thread,
 * opens a web view, or opens another activity. Static helpers let other screens open login,
 * password-recovery and region pages, show account info and start a login without an instance.
 * Results come back through onActivityResult. Request 0 returns from the web view login and ends
 * this screen. Request 1 returns from registration, refills the inputs and calls doLogin again. A
 * progress dialog shown before each attempt is dismissed on any result and in onDestroy.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.PreParamStore;

/**
 * 登录界面
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Static so it can be read outside this instance; doLogin writes the trimmed input here, and
	 * onCreate clears it.
	 */
	public static String account;// 登录用户名，或者是手机号码

	public static String phoneNumber = "";
	/**
	 * 记录提交的登录的密码
	 */
	public static String password = "";

	public static String userName = "";

	private Button loginButton = null;

	/**
	 * Handler built around this activity; doLogin passes it to startLogin.
	 */
	Handler handler = new RegisterHandler(this);

	private TextView tipView;

	private TextView passwordInputLabel;

	TextView loginInputLabel;

	EditText phoneInput;

	private EditText passwordInput;

	/**
	 * 注册按钮
	 */
	Button registerButton = null;

	private Button cancelButton = null;

	private Button repassButton = null;
	
	private Button quickLoginButton = null;
	
	private TextView quickLoginTip = null;

	private AlertDialogBuilder progressDialog = null;

	int loginState;

	RadioGroup loginTypeGroup;

	/**
	 * Set by setLoginCancelled and cleared both in onCreate and each time the progress dialog is
	 * shown.
	 */
	static boolean loginCancelled = false;

	/**
	 * Zero hides the login-type chooser in onCreate; a non-zero value shows it only when the city
	 * code is exactly "0592".
	 */
	public static int loginMode = 0;

	/**
	 * 是否禁用的功能
	 */
	public static boolean isFeatureDisabled() {
		// Hard-coded; no branch returns true.
		return false;
	}
	
	/**
	 * 是否是特定城市
	 * @return
	 */
	static public boolean isSpecialRegion() {
		// Prefix test on the city code: "0772" gives true, while "0791" and "0768" give false.
		if (AppUtils.cityCode.startsWith("059")
				|| AppUtils.cityCode.startsWith("077")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 启动登录线程，请求身份鉴权
	 */
	public static void startLogin(Context context, Handler handler, String account2,
			String password2) {
		// Returns immediately; AutoLoginTask runs on its own named thread and gets the handler and
		// context to work with.
		Thread autoLoginThread2;

		autoLoginThread2 = new Thread(new AutoLoginTask(account2, password2,
				handler, context), "启动登录鉴权线程");

		autoLoginThread2.start();

	}

	/**
	 * 显示提示对话框
	 */
	void showMessageDialog(String message) {
		// The single button is wired to RegisterDialogCancelListener for this activity.
		new AlertDialogBuilder(this).setMessage(message).setTitle("提示")
				.setPositiveButton("确定", new RegisterDialogCancelListener(this))
				.create().show();
	}
	
	/**
	 * 打开广西移动登录界面
	 */
	public static void openLoginPage(Context context) {
		// Three routes: codes starting with 059 open FindPWDActivity, "0768" does nothing, and 077
		// codes open a web page. Any other code, such as "0791", matches no branch and nothing
		// opens.
		if (AppUtils.cityCode.startsWith("059") ) {
			Intent intent = new Intent();
			intent.setClass(context, FindPWDActivity.class);
			context.startActivity(intent);
		} else if (AppUtils.cityCode.equals("0768") ) {
			// 0768 不跳转
		} else if (AppUtils.cityCode.startsWith("077")) {
			// 广西移动登录wap版
			String url = "http://wap.gx.10086.cn/wxcs/nanning/login_wxcs.3.jsp?redirected=true&areaPinyin=nanning";

			// The default page is replaced for 0772, 0773 and 0775; other 077 codes such as "0771"
			// keep the default.
			if (AppUtils.cityCode.equals("0772")) {
				// 广西：柳州
				url = "http://wap.gx.10086.cn/wxcs/nanning/login_wxcs.3.jsp?redirected=true&areaPinyin=liuzhou";
			} else if (AppUtils.cityCode.equals("0773")) {
				// 广西：桂林
				url = "http://wap.gx.10086.cn/wxcs/nanning/login_wxcs.3.jsp?redirected=true&areaPinyin=guilin";
			} else if (AppUtils.cityCode.equals("0775")) {
				// 广西：玉林
				url = "http://wap.gx.10086.cn/wxcs/nanning/login_wxcs.3.jsp?redirected=true&areaPinyin=yulin";
			}

			Uri uri = Uri.parse(url);
			// ACTION_VIEW with an http Uri hands the page to whatever app handles web links, not
			// to an in-app view.
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}
	
	
	/**
	 * 打开广西移动找回密码界面
	 */
	public static void openFindPasswordPage(Context context) {
		// Same routing as openLoginPage: 059 codes open the same FindPWDActivity, and 077 codes
		// pick a per-code recovery page in the same way.
		if (AppUtils.cityCode.startsWith("059") ) {
			Intent intent = new Intent();
			intent.setClass(context, FindPWDActivity.class);
			context.startActivity(intent);
		} else if (AppUtils.cityCode.equals("0768") ) {
			// 0768 不跳转
		} else if (AppUtils.cityCode.startsWith("077")) {
			String url = "http://wap.gx.10086.cn/wxcs/nanning/findUserPwd.3.jsp?areaPinyin=nanning";
			if (AppUtils.cityCode.equals("0772")) {
				// 广西：柳州
				url = "http://wap.gx.10086.cn/wxcs/nanning/findUserPwd.3.jsp?areaPinyin=liuzhou";
			} else if (AppUtils.cityCode.equals("0773")) {
				// 广西：桂林
				url = "http://wap.gx.10086.cn/wxcs/nanning/findUserPwd.3.jsp?areaPinyin=guilin";
			} else if (AppUtils.cityCode.equals("0775")) {
				// 广西：玉林
				url = "http://wap.gx.10086.cn/wxcs/nanning/findUserPwd.3.jsp?areaPinyin=yulin";
			}

			Uri uri = Uri.parse(url);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	/**
	 * 启动访问WAP地址的线程
	 */
	public static void visitWapUrl(String url) {
		// Fire-and-forget: the caller gets no result, and UrlPingTask runs on a new thread.
		new Thread(new UrlPingTask(url), "实现对WAP地址访问线程").start();
	}

	/**
	 * 显示帐号信息对话框
	 */
	public static void showAccountInfo(Context context) {
		// The phone id goes through AppUtils.padString with "*" before display; the user-name line
		// shows HttpRequestTask.phoneNumber.
		String maskedPhone = AppUtils.padString(HttpRequestTask.phoneId, "*");
		new AlertDialogBuilder(context).setTitle("帐号信息").disableCenterMessage()
				.setMessage("手机号：" + maskedPhone + "\n用户名：" + HttpRequestTask.phoneNumber)
				.setPositiveButton("知道了", new NoOpDialogListener2()).create().show();
	}

	static void setLoginCancelled() {
		loginCancelled = true;
	}

	/**
	 * 根据城市区号，返回要跳转的城市WAP地址
	 * 
	 * @return
	 */
	public static String getRegionUrl() {
		// Returns "" when the code is null, when an exception is thrown, or when no branch matches
		// and SelectCityActivity.isValidAreaCode rejects the code. For example, "0793" gives its
		// code-named host followed by "?v=1&p=" and the phone id. "0716" omits the "v=1&" part. A
		// valid code with no branch gets a host built from the code itself.
		String url = "";
		try {
			if (AppUtils.cityCode == null) {
				url = "";
			} else if (AppUtils.cityCode.equals("0791")) {
				url = "http://mybus.jx139.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0792")) {
				url = "http://0792.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0793")) {
				url = "http://0793.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0794")) {
				url = "http://0794.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0795")) {
				url = "http://0795.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0796")) {
				url = "http://0796.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0797")) {
				url = "http://0797.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0798")) {
				url = "http://0798.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0799")) {
				url = "http://0799.nordalix.com?v=1&p="
						+ HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0716")) {
				url = "http://0716.nordalix.com?p=" + HttpRequestTask.getPhoneId();
			} else if (AppUtils.cityCode.equals("0717")) {
				url = "http://0717.nordalix.com?p=" + HttpRequestTask.getPhoneId();
			} else if (SelectCityActivity.isValidAreaCode(AppUtils.cityCode)) {
				url = "http://" + AppUtils.cityCode + ".shenghuoquan.cn";
			}
		} catch (Exception e) {
		}
		return url;
	}

	// 点击登录按钮
	final void doLogin() {
		// Both values are trimmed and stored in the static fields before validation, so login
		// tasks see the same strings.
		account = phoneInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();

		// The empty checks apply only to visible inputs. On 077 codes both inputs are hidden, so
		// empty values pass straight through.
		if (phoneInput.getVisibility() == View.VISIBLE
				&& account.trim().equals("")) {
			Toast.makeText(RegisterActivity.this, "请输入用户名或手机号",
					Toast.LENGTH_SHORT).show();
		} else if (passwordInput.getVisibility() == View.VISIBLE
				&& password.trim().equals("")) {
			Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 显示“请等待”
			showProgressDialog();
			// onCreate checks this button by default, so this branch runs even when the chooser is
			// hidden.
			if (loginTypeGroup.getCheckedRadioButtonId() == R.id.radioButton_wxcs) {
				if (AppUtils.cityCode.startsWith("059")) {
					// Only 059 codes authenticate in-app here; the outcome is reported through the
					// handler.
					startLogin(this, handler, account, password);
				} else if (AppUtils.cityCode.equals("0768")) {
                    // 0768 不处理
				} else if (AppUtils.cityCode.startsWith("077")) {
					
					try {
						// The default page is replaced for 0772 and 0775; other 077 codes,
						// including 0773, keep the default.
						String url = "http://wap.gx.10086.cn/wxcs/component/tongyong/logReturn.jsp?apn=null&areaCode=440100&dirId=3260&url=/wxcs/component/tongyong/searchresoult.3.jsp?areaid=440100&amp;content=%E6%8E%8C%E4%B8%8A%E5%85%AC%E4%BA%A4&amp;page=2&amp;version=3&amp;serurl=/wxcs/nanning/wxcs.3.jsp&appurl=SNN09398890201206211731180289&needVisitP=1";

						if (AppUtils.cityCode.equals("0772")) {
							// 广西：柳州
							url = "http://wap.gx.10086.cn/wxcs/component/tongyong/logReturn.jsp?apn=null&areaCode=440300&dirId=4097&url=/wxcs/component/tongyong/searchresoult.3.jsp?areaid=440300&amp;content=%E6%8E%8C%E4%B8%8A%E5%85%AC%E4%BA%A4%E7%99%BB%E5%BD%95&amp;page=2&amp;version=3&amp;serurl=/wxcs/liuzhou/wxcs.3.jsp&appurl=SLZ12807301201209181940140151&needVisitP=1";
						} else if (AppUtils.cityCode.equals("0775")) {
							// 广西：玉林
							url = "http://wap.gx.10086.cn/wxcs/component/tongyong/logReturn.jsp?apn=null&areaCode=440700&dirId=4564&url=/wxcs/component/tongyong/searchresoult.3.jsp?areaid=440700&amp;content=%E6%8E%8C%E4%B8%8A%E5%85%AC%E4%BA%A4%E7%99%BB%E5%BD%95&amp;page=2&amp;version=3&amp;serurl=/wxcs/yulin/wxcs.3.jsp&appurl=SYL12807330201209181943270992&needVisitP=1";
						}

						Intent serachIntent = new Intent();
						serachIntent.putExtra("HomeUrl", url);
						serachIntent.putExtra("GuangXiLogin", true);
						serachIntent.setClass(RegisterActivity.this,
								WebViewActivity.class);
						// Request code 0 is matched in onActivityResult, which reads a PhoneNumber
						// extra from the returned intent.
						startActivityForResult(serachIntent, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (AppUtils.cityCode.startsWith("079")) {
				}
			} else if (loginTypeGroup.getCheckedRadioButtonId() == R.id.radioButton_mybus) {
				// The other login type runs LoginTask with this activity on its own thread.
				Thread loginThread;

				// 启动登录鉴权线程
				loginThread = new Thread(new LoginTask(this), "启动登录鉴权线程");

				loginThread.start();
			}
		}
	}

	/**
	 * 显示“请等待”。
	 */
	final void showProgressDialog() {
		try {
			// Clears any earlier cancellation before a new attempt. The dialog is not cancelable,
			// so only its button closes it apart from dismissProgress.
			loginCancelled = false;
			progressDialog = new AlertDialogBuilder(RegisterActivity.this)
					.setMessage("正在登录，请稍等。。。")
					.setPositiveButton(R.string.cancel,
							new RegisterDialogConfirmListener(this))
					.setCancelable(false).show();
		} catch (Exception e2) {
		}
	}

	// 点击注册按钮
	public final void openRegisterPage(Context context) {
		// For 059 codes, registration opens RegisterUserActivity for request 1, whose result
		// triggers an automatic login. The 077 branch launches through the given context instead.
		if (AppUtils.cityCode.startsWith("059")) {
			Intent intent = new Intent();
			intent.setClass(RegisterActivity.this, RegisterUserActivity.class);
			this.startActivityForResult(intent, 1);
		} else if (AppUtils.cityCode.equals("0768")) {
			// 0768 不跳转
		} else if (AppUtils.cityCode.startsWith("077")) {
			String url = "http://wap.gx.10086.cn/wxcs/nanning/register.3.jsp?redirected=true&areaPinyin=nanning";

			if (AppUtils.cityCode.equals("0772")) {
				// 广西：柳州
				url = "http://wap.gx.10086.cn/wxcs/nanning/register.3.jsp?redirected=true&areaPinyin=liuzhou";
			} else if (AppUtils.cityCode.equals("0773")) {
				// 广西：桂林
				url = "http://wap.gx.10086.cn/wxcs/nanning/register.3.jsp?redirected=true&areaPinyin=guilin";
			} else if (AppUtils.cityCode.equals("0775")) {
				// 广西：玉林
				url = "http://wap.gx.10086.cn/wxcs/nanning/register.3.jsp?redirected=true&areaPinyin=yulin";
			}

			Uri uri = Uri.parse(url);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else if (AppUtils.cityCode.startsWith("079")) {
		}
	}

	@Override
	public final void dismissProgress() {
		// Safe to call repeatedly: the reference is nulled after dismissing, and errors are
		// swallowed.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Dismissed first for every request code, so the dialog never outlives a returned flow.
		dismissProgress();
		if (requestCode == 0) {
			// 从第三方页面返回
			boolean ok = false;
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = data.getExtras();
				String phoneNumber = bundle.getString("PhoneNumber");
				if (phoneNumber != null && !phoneNumber.equals("")) {
					HttpRequestTask.phoneId = phoneNumber;
					PreParamStore.savePreParams(this);// 保存登录手机ID
					// 通知收藏界面重置
					new BroadcastSender(this).broadcast(AppUtils.resetCollectionAction);
					new BroadcastSender(this).broadcast(AppUtils.hasUserIdBroadcast);
					// 登录成功
					ok = true;
				}
				break;
			}
			Toast.makeText(RegisterActivity.this, ok ? "登录成功!" : "登录失败!",
					Toast.LENGTH_SHORT).show();
			finish();
		} else if (requestCode == 1) {
			// 注册新用户
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = data.getExtras();
				String phoneNumber = bundle.getString("PhoneNumber");// phoneId
				// These locals share names with the static fields, so the statics are not changed
				// here; doLogin fills account and password itself.
				String userName = bundle.getString("UserName");// 用户名
				String password = bundle.getString("PassWord");// 密码

				// Both the phone number and the password must be non-empty; otherwise the screen
				// stays open with the inputs unchanged.
				if (phoneNumber != null && !phoneNumber.equals("")
						&& password != null && !password.equals("")) {
					phoneInput.setText(phoneNumber);
					passwordInput.setText(password);
					// 自动点击立即登录按钮
					doLogin();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this order is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.register);
		// Returning here leaves every view field and listener unset, so later code relying on them
		// must not run.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Clears the static login values so an earlier attempt's input doesn't carry into this
		// screen.
		account = "";
		phoneNumber = "";
		password = "";
		userName = "";
		RegisterActivity.loginCancelled = false;
		
		
		String titleText = "  登录系统";
		// The title text and icon both switch on whether a primary id is already assigned.
		if (!HttpRequestTask.isPrimaryIdAssigned()) {
			titleText = "  您尚未登录";
		}
		((TextView) findViewById(R.id.title)).setText(titleText);
		ImageView titleIcon = (ImageView) findViewById(R.id.title_icon);
		if (!HttpRequestTask.isPrimaryIdAssigned()) {
			titleIcon.setImageDrawable(this.getResources().getDrawable(
					R.drawable.me_gray));
		} else {
			titleIcon.setImageDrawable(this.getResources().getDrawable(
					R.drawable.me));
		}
		hideTopNotifyBar();
		loginInputLabel = (TextView) findViewById(R.id.tv_loginInput);
		passwordInputLabel = (TextView) findViewById(R.id.tv_passwordInput);
		phoneInput = (EditText) findViewById(R.id.phone);
		passwordInput = (EditText) findViewById(R.id.password);
		

		registerButton = (Button) findViewById(R.id.register);
		registerButton
				.setOnClickListener(new RegisterNextClickListener(this, (byte) 0));

		repassButton = (Button) findViewById(R.id.repass);
		repassButton.setOnClickListener(new RegisterAuxClickListener(this, (byte) 0));

		loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(new RegisterSubmitClickListener(this, (byte) 0));

		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new RegisterBackClickListener(this, (byte) 0));
		
		

		// 一键登录绑定函数
		quickLoginButton = (Button)findViewById(R.id.quicklogin);
		quickLoginButton.setOnClickListener(new SendSmsClickListener(this, (byte) 0));
		
		
		loginTypeGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		// Checks the wxcs type by default, so doLogin takes that branch unless the user switches.
		loginTypeGroup.check(R.id.radioButton_wxcs);
		loginTypeGroup.setOnCheckedChangeListener(
				new RegisterTypeChangeListener(this));

		tipView = (TextView) findViewById(R.id.tip_textview);

		// The chooser and tip stay only when loginMode is non-zero and the code is exactly "0592".
		if (loginMode == 0 || !AppUtils.cityCode.equals("0592")) {
			// 本地登录模式
			loginTypeGroup.setVisibility(View.GONE);
			tipView.setVisibility(View.GONE);
		}

		// For 077 codes the inputs are hidden and the tip is shown again, even if the block above
		// hid it.
		if (AppUtils.cityCode.startsWith("077")) {
			// 广西移动登录隐藏用户输入框
			loginInputLabel.setVisibility(View.GONE);
			passwordInputLabel.setVisibility(View.GONE);
			phoneInput.setVisibility(View.GONE);
			passwordInput.setVisibility(View.GONE);

			tipView.setVisibility(View.VISIBLE);
			tipView.setText("1：登录后使用系统，可以获得更多益处，例如可以将收藏放置到云端，即使换手机也不会丢失数据，以及便于您提交的意见在必要时可以得到及时回复等；\n\n"
					+ "2：我们可能不定期地开展各种有奖活动，因此建议您花一点点时间注册并登录使用本系统；\n\n"
					+ "3：如您在注册或登录过程中遇到问题，请致电10086或请您尝试使用cmwap接入方式重新运行软件，谢谢；\n\n"
					+ "4：您也可以关闭该窗口直接使用本系统。");
		}

		// 点击“立即登录”的处理
		passwordInput
				.setOnEditorActionListener(new RegisterEditorActionListener(this));

		quickLoginButton = (Button)findViewById(R.id.quicklogin);
		quickLoginTip = (TextView)findViewById(R.id.quicklogintip);
		
		// 059 codes get the extra tip text; other non-null codes hide the quick-login button and
		// tip. A null code leaves both visible.
		if (AppUtils.cityCode != null && AppUtils.cityCode.startsWith("059")){
			quickLoginTip.setText(quickLoginTip.getText() + "（目前该功能仅限福建移动用户使用）");
		}
		if (AppUtils.cityCode != null && !AppUtils.cityCode.startsWith("059")){
			quickLoginButton.setVisibility(View.GONE);
			quickLoginTip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from staying attached to a destroyed activity's window.
		dismissProgress();
		super.onDestroy();
	}

}
