/*
 * Logs in on a background thread by posting the phone number and password to the API as a form and
 * parsing the XML reply. On result code 1001 it stores the session, user name and mobile in
 * RegisterActivity's static fields. With a handler it reports the outcome as a message: 1 for
 * success, -1 with the server's detail text, 0 for other failures. Without a handler it copies the
 * credentials into HttpRequestTask and saves them with PreParamStore. A set loginCancelled flag
 * suppresses the success message and the failure-0 message.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class AutoLoginTask implements Runnable {
	private final String phoneNumber;
	private final String password;
	/**
	 * May be null, which switches run() to the silent mode that saves credentials instead of
	 * sending messages.
	 */
	private final Handler handler;
	private final Context context;

	AutoLoginTask(String phoneNumber, String password, Handler handler,
			Context context) {
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(AppUtils.apiUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(connection.getOutputStream(),
							"UTF-8"));

			// Both values are URL-encoded so characters such as & or = in a password cannot split
			// the form; format=xml matches the XML parsing below.
			String param = "username=" + URLEncoder.encode(phoneNumber, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8")
					+ "&format=xml&target=login";

			writer.write(param);
			writer.flush();

			// Any status other than 200 skips parsing and falls through to the failure message at
			// the end.
			if (connection.getResponseCode() == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));

				// readLine strips the line breaks, so the reply is rebuilt as one unbroken string
				// before parsing.
				StringBuffer responseXmlString = new StringBuffer();
				while (true) {
					String line = reader.readLine();

					if (line == null) {
						break;
					}

					responseXmlString.append(line);
				}

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				try {
					// 禁止 DOCTYPE 声明, 防止外部实体注入
					factory.setFeature(
							"http://apache.org/xml/features/disallow-doctype-decl",
							true);
				} catch (ParserConfigurationException e) {
					// 解析器不支持该特性时保持默认设置
				}
				ByteArrayInputStream stream0 = new ByteArrayInputStream(
						responseXmlString.toString().getBytes("UTF-8"));

				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(stream0);
				Element element = document.getDocumentElement();

				// Assumes a code element with a text child; if either is missing, the exception is
				// caught below and reported as failure 0.
				String code = element.getElementsByTagName("code").item(0)
						.getFirstChild().getNodeValue();

				Message msg = new Message();

				if (code.equals("1001")) {
					// 登录成功, 可以取得sessionid.
					try {
						// The sessionid and username lookups are guarded one by one, so a missing
						// element leaves the previous static value in place.
						RegisterActivity.userName = element
								.getElementsByTagName("sessionid").item(0)
								.getFirstChild().getNodeValue();
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						RegisterActivity.phoneNumber = element
								.getElementsByTagName("username").item(0)
								.getFirstChild().getNodeValue();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Unlike the two lookups above, a missing mobile element aborts the whole
					// login into the outer catch.
					RegisterActivity.account = element
							.getElementsByTagName("mobile").item(0).getFirstChild()
							.getNodeValue();

					// An empty user name from the reply is replaced by AppUtils.padString applied
					// to the mobile with "*".
					if (RegisterActivity.phoneNumber.equals("")) {
						RegisterActivity.phoneNumber = AppUtils.padString(
								RegisterActivity.account, "*");
					}
					// Checked only after the statics are written, so a cancelled login still
					// updates RegisterActivity but sends nothing.
					if (RegisterActivity.loginCancelled) {
						return;
					}

					if (handler != null) {
						msg.what = 1; // 成功!
						handler.sendMessage(msg);
						return;
					}
					// Without a handler the task works silently: null fields fall back to
					// UNKNOWN_ID or an empty string, the password becomes uid, and the set is
					// persisted.
					HttpRequestTask.phoneId = RegisterActivity.account == null ? HttpRequestTask.UNKNOWN_ID
							: RegisterActivity.account;
					HttpRequestTask.phoneNumber = RegisterActivity.phoneNumber == null ? ""
							: RegisterActivity.phoneNumber;
					HttpRequestTask.token = RegisterActivity.userName == null ? ""
							: RegisterActivity.userName;
					HttpRequestTask.uid = password;
					PreParamStore.savePreParams(context);
					System.out
							.println("成功进行了一次自动登录");
				} else {
					// The detail text goes out as msg.obj for the handler to show; without a
					// handler a rejected login ends with no report.
					if (handler != null) {
						String message = element.getElementsByTagName("detail")
								.item(0).getFirstChild().getNodeValue();
						msg.what = -1;
						msg.obj = message;
						handler.sendMessage(msg);
						return;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after a non-200 status, after an exception, or at the end of a silent run; a
		// rejected login or a success with a handler returned earlier.
		if (!RegisterActivity.loginCancelled && handler != null) {
			Message msg = new Message();
			msg.what = 0; // 登录失败！
			handler.sendMessage(msg);
		}
	}
}
