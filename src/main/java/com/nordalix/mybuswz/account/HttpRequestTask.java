/*
 * Sends one numbered command to the server as an HTTP POST and reports the outcome to a
 * StatusPayloadListener, either as a Runnable through run or by calling sendRequest directly.
 * sendRequest opens the connection, routing through a WAP gateway when the active APN is a WAP
 * one, and adds identity, location and cookie headers. It then starts a RequestWriter thread that
 * writes the body and waits for the response code, while the calling thread polls the shared
 * requestSent and requestFailed flags. Cookies received per host sit in two static parallel
 * vectors shared by every task. Static helpers choose or fetch the phone id according to the city
 * code prefix.
 */
package com.nordalix.mybuswz.account;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordalix.mybus.MainTabHostActivity;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.ByteSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpRequestTask implements Runnable {

	/**
	 * Holds the city code captured by the constructor; run reports a failure instead of the
	 * payload if AppUtils.cityCode has changed by the time the reply arrives.
	 */
	private String defaultUrl = "";
	public static String UNKNOWN_ID = "00000000000";

	/**
	 * 手机Id
	 */
	public static String phoneId = "00000000000";

	/**
	 * 手机号码
	 */
	public static String phoneNumber = "";

	/**
	 * 手机用户id标识
	 */
	public static String uid = "";

	/**
	 * 手机用来识别手机id的token
	 */
	public static String token = "";

	/** 获取MSISDN的接口地址 */
	public static String msisdnUrl = "http://203.0.113.10:9004/wapuid/spi/getmsisdn.do";

	public static String mybusPageUrl = "http://portal.example/mybus.jsp";

	private String url;

	int command;

	/** 备用手机Id */
	public static String fallbackPhoneId = UNKNOWN_ID;

	/**
	 * Written by PhoneRedirectHandler when a redirect location carries an 11-digit number;
	 * fetchPhoneInfo returns whatever this holds once its request finishes.
	 */
	static String redirectedPhoneId = UNKNOWN_ID;

	/**
	 * IMEI（商用移动设备身份识别码）
	 */
	public static String imei = "";

	/** 请求体数据提供者 */
	ByteSerializable bodyProvider;

	/** 状态和负载监听 */
	private StatusPayloadListener callback;

	private static Vector<String> cookieHosts;
	private static Vector<String> cookies;

	/** 请求是否失败 */
	boolean requestFailed = false;

	/** 请求数据是否已发送并获得响应码 */
	boolean requestSent;

	/**
	 * Shared with RequestWriter, which writes the body through it and reads the response code from
	 * it.
	 */
	HttpURLConnection connection = null;

	/**
	 * findCookie sets this to the matched slot or -1, so sendRequest knows whether to append a new
	 * cookie or replace the old one.
	 */
	private int cookieIndex;

	/** 已用毫秒数 */
	private int elapsedTime;

	private DataInputStream inputStream = null;
	DataOutputStream outputStream = null;

	/**
	 * Stays -1 until RequestWriter stores the server's code; only 200 leads to reading the reply.
	 */
	int responseCode;

	/** 已用时间递增间隔,单位为毫秒 */
	protected int pollInterval = 50;

	/** 连接超时,单位为毫秒,40秒 */
	private int timeout = 40000;

	/** 连接管理类 */
	public static ConnectivityManager connectivityManager = null;

	/** 手机型号 */
	public static String handsetType = "null";

	/**
	 * 构造方法
	 * 
	 * @param url
	 *            链接地址
	 * @param command
	 *            指令
	 * @param bodyProvider
	 *            请求体数据提供者
	 * @param callback
	 *            状态和负载通知接口
	 */
	public HttpRequestTask(final String url, final int command,
			final ByteSerializable bodyProvider,
			final StatusPayloadListener callback) {
		this.url = url;
		this.command = command;
		this.bodyProvider = bodyProvider;
		this.callback = callback;
		defaultUrl = AppUtils.cityCode;

		if (cookieHosts == null) {
			cookieHosts = new Vector<String>();
		}
		if (cookies == null) {
			cookies = new Vector<String>();
		}

		try {
			// A missing network only triggers a dataExceptionBroadcast; construction still
			// finishes, and any exception here is ignored.
			if (MainTabHostActivity.instance != null) {
				if (!isNetworkConnected()) {
					Intent intent = new Intent(AppUtils.dataExceptionBroadcast);
					MainTabHostActivity.instance.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * 获取手机id，首先要校正手机id
	 * 
	 * @return 手机Id
	 */
	public static String getPhoneId() {
		// The primary id wins, then the fallback; if both are UNKNOWN_ID the result is UNKNOWN_ID.
		if (!phoneId.equals(UNKNOWN_ID))
			return phoneId;
		else if (!fallbackPhoneId.equals(UNKNOWN_ID))
			return fallbackPhoneId;
		else
			return UNKNOWN_ID;
	}

	/**
	 * 打开网络连接
	 * 
	 * @param url
	 *            欲连接的URL地址
	 * @return 网络连接
	 * @throws IOException
	 */
	public static HttpURLConnection openConnection2(String url)
			throws IOException {
		if (!url.startsWith("http://")) {
			url = "http://" + url;
		}
		HttpURLConnection connection;
		if (isWapNetwork()) {
			String oldHost = url.substring(0, url.indexOf("/", 7));
			String wapUrl = "http://10.0.0.172:80/";
			String path = url.substring(url.indexOf("/", 7) + 1, url.length());
			url = wapUrl + path;
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("x-online-host", oldHost
					.substring(7));
		} else {
			connection = (HttpURLConnection) new URL(url).openConnection();
		}
		return connection;
	}

	/**
	 * 
	 * 根据域名获取Cookie
	 * 
	 * @param host
	 *            域名
	 * @return Cookie
	 */
	private Object findCookie(String host) {
		// Linear, exact string match on the host key; cookieIndex is reset first so a miss leaves
		// -1.
		cookieIndex = -1;
		int i;
		for (i = 0; i < cookieHosts.size(); ++i) {
			if (((String) cookieHosts.elementAt(i)).toString().equals(host)) {
				cookieIndex = i;
				return cookies.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * 是否含有手机Id
	 */
	public static boolean hasPhoneId() {
		if (!phoneId.equals(UNKNOWN_ID)) {
			return true;
		} else if (!fallbackPhoneId.equals(UNKNOWN_ID)) {
			return true;
		}

		return false;
	}

	/**
	 * 是否已经设置手机ID
	 * 
	 * @return true表示已设置
	 */
	public static boolean isPrimaryIdSet() {
		return !phoneId.equals(UNKNOWN_ID);
	}

	/**
	 * 是否已经分配到手机ID
	 * 
	 * @return true表示已分配
	 */
	public static boolean isPrimaryIdAssigned() {
		return !phoneId.equals(UNKNOWN_ID);
	}

	/**
	 * 发送请求
	 * 
	 * @return 返回字节数组的数据,用作呈现UI
	 */
	public final byte[] sendRequest() {

		// Resets the per-call state so a reused task does not see the flags or code of an earlier
		// call.
		cookieIndex = -1;
		requestSent = false;
		responseCode = -1;
		requestFailed = false;
		byte[] bytes = null;
		try {
			System.setProperty("http.keepAlive", "false");
			connection = openConnection2(url);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);

			// These limits apply inside the writer thread; the 40-second poll below bounds the
			// whole exchange separately.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(30000);

			if (isPrimaryIdSet()) {
				connection.setRequestProperty("mybus-phoneid", phoneId);
			} else {
				// The fallback id may itself be UNKNOWN_ID, in which case that placeholder is
				// sent.
				connection.setRequestProperty("mybus-phoneid", fallbackPhoneId);
			}

			connection.setRequestProperty("handset-type", handsetType);

			// Builds a small JSON object, for example {"lng":"<y>","lat":"<x>","imei":"<imei>"},
			// or {"imei":"<imei>"} when either coordinate is 0; the replace removes the trailing
			// comma before the brace.
			StringBuffer sbfAtta = new StringBuffer("{");
			if (RTMapActivity.x != 0 && RTMapActivity.y != 0) {
				sbfAtta.append("\"lng\":\"").append(RTMapActivity.y).append(
						"\",\"lat\":\"").append(RTMapActivity.x).append("\",");

			}
			sbfAtta.append("\"imei\":\"").append(imei).append("\",").append("}");

			String atta = sbfAtta.toString().replace(",}", "}");
			byte[] abs = atta.getBytes();

			atta = com.nordalix.mybuswz.utils.ByteEncoder.encode(abs, abs.length);
			connection.setRequestProperty("attachs", atta);

			String host = url.substring(0, url.indexOf("/", 7));
			Object cookie = findCookie(host);
			if (cookie != null)
				connection.setRequestProperty("cookie", cookie.toString());
			connection.setRequestProperty("version", "22-Jun-2001/11:30:00-CST");
			// getOutputStream and getResponseCode can block, so they run on the writer thread
			// while this thread enforces its own timeout.
			new Thread(new RequestWriter(this), "线程").start();
			elapsedTime = 0;
			// Sleeps in 50 ms steps and stops once elapsed time passes 40000 ms or either flag is
			// set; on timeout responseCode is usually still -1, so the else branch below marks the
			// request as failed.
			while (true) {
				try {
					Thread.sleep(pollInterval);
				} catch (InterruptedException e) {
				}
				elapsedTime += pollInterval;
				if (elapsedTime > timeout) {
					System.out.println("getOutputStream或getResponseCode超时");
					break;
				} else if (requestSent || requestFailed) {
					if (requestFailed) {
						System.out.println("getOutputStream或getResponseCode异常");
					}
					break;
				}
			}

			// Expected reply: an int status; for status 1, an int that must be positive, then an
			// int byte count, then that many bytes; any other status is followed by a UTF error
			// message.
			if (responseCode == 200) {
				inputStream = new DataInputStream(connection.getInputStream());
				String cookie2 = connection.getHeaderField("set-cookie");
				if (cookie2 != null) {
					// -1 means findCookie found no entry for this host, so a new pair is appended.
					if (cookieIndex == -1) {
						cookieHosts.addElement(host);
						cookies.addElement(cookie2);
					} else {
						cookies.setElementAt(cookie2, cookieIndex);
					}
				}
				int status = inputStream.readInt();
				if (status == 1) {
					int length = inputStream.readInt();
					if (length > 0) {
						length = inputStream.readInt();
						if (length > 0) {
							bytes = new byte[length];
							int i = 0;
							// If the stream ends early, i stays below length and requestFailed is
							// set, so run reports a status even though a partly filled array is
							// returned.
							for (i = 0; i < length; i++) {
								int r = inputStream.read();
								if (r == -1)
									break;
								bytes[i] = new Integer(r).byteValue();
							}
							if (i != length) {
								requestFailed = true;
								throw new Exception("预计发送的长度与接收到的实际长度不符.");
							}
						}
					}
				} else {
					// Here bytes stays null but requestFailed stays false, so run passes a null
					// payload to onPayload.
					String errMsg = inputStream.readUTF();
					System.out.println(errMsg);
				}
			} else {
				requestFailed = true;
			}
		} catch (Exception e) {
			requestFailed = true;
		} finally {
			// Each resource is closed in its own try, so one failure does not stop the others from
			// closing.
			try {
				if (connection != null) {
					connection.disconnect();
					connection = null;
				}
			} catch (Exception e) {
			}
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (Exception e) {
			}
			try {
				if (outputStream != null) {
					outputStream.close();
					outputStream = null;
				}
			} catch (Exception e) {
			}
		}

		return bytes;
	}

	/** 重写Runnable方法 */
	@Override
	public final void run() {
		System.out.println("发出HTTP指令:" + command);
		final byte[] bytes = sendRequest();
		if (callback != null) {

			// A reply to a request made for another city is treated as a failure.
			if (defaultUrl != null && !defaultUrl.equals("")) {
				if (!defaultUrl.equals(AppUtils.cityCode)) {
					requestFailed = true;
				}
			}

			// Exactly one callback runs, and exceptions from it are printed rather than passed on.
			if (!requestFailed) {
				try {
					callback.onPayload(command, bytes);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					callback.onStatus(command);
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}
	}

	/**
	 * 是否为Wap网络
	 * 
	 * @return true表示Wap网络，否则表示非Wap网络
	 */
	public static boolean isWapNetwork() {
		// Compares the APN name from getNetworkType, case-insensitively, against the three WAP
		// names.
		String networkType = getNetworkType();
		if (networkType != null
				&& (networkType.equalsIgnoreCase("cmwap")
						|| networkType.equalsIgnoreCase("3gwap") || networkType
						.equalsIgnoreCase("uniwap"))) {
			return true;
		}
		return false;
	}

	/**
	 * 是否为cmnet网络
	 * 
	 * @return true表示cmnet网络，否则表示非cmnet网络
	 */
	public static boolean isCmnetNetwork() {
		String networkType = getNetworkType();
		if (networkType != null && (networkType.equalsIgnoreCase("cmnet"))) {
			return true;
		}
		return false;
	}

	/**
	 * 获取网络类型
	 * 
	 * @return 实际获取的网络类型，可以是wifi,cmwap,cmnet等
	 * 
	 */
	public static String getNetworkType() {
		// Returns "wifi" on Wi-Fi, otherwise the APN from getExtraInfo or "mobile_net" when that
		// is blank; while connectivityManager is null or no network is active, the result is "".
		String networkName = "";
		try {
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null) {
					networkName = networkInfo.getTypeName();
					if (networkName != null
							&& !networkName.trim().equalsIgnoreCase("wifi")) {
						networkName = networkInfo.getExtraInfo();
						if (networkName == null || networkName.trim().equals("")) {
							networkName = "mobile_net";
						}
					}
				}
			}
		} catch (Exception ex) {
			;
		}
		if (networkName == null) {
			networkName = "";
		}
		return networkName;
	}

	/**
	 * 根据城市代码确定手机Id
	 * 
	 * @return 手机ID
	 */
	public static String resolvePhoneId() {
		// Prefixes 059 and 079 use fetchPhoneInfo and 077 uses fetchUidFromWap; any other code
		// also uses fetchPhoneInfo, because the local phoneId is still UNKNOWN_ID when that test
		// runs.
		String phoneId = UNKNOWN_ID;
		if (AppUtils.cityCode.startsWith("059")) {
			phoneId = fetchPhoneInfo();
		} else if (AppUtils.cityCode.startsWith("079")) {
			phoneId = fetchPhoneInfo();
		} else if (AppUtils.cityCode.startsWith("077")) {
			phoneId = fetchUidFromWap();
		} else {
			if (phoneId.equals(UNKNOWN_ID)) {
				phoneId = fetchPhoneInfo();
			}
		}
		return phoneId;
	}

	/**
	 * 是否存在网络
	 * 
	 * @return true表示存在网络，否则表示不存在网络
	 */
	private static boolean isNetworkConnected() {
		// Reports false when connectivityManager is null, no network is active, or the query
		// throws.
		boolean networkConnected = false;
		try {
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null) {
					networkConnected = networkInfo.isConnected();
				}
			}
		} catch (Exception ex) {
			;
		}
		return networkConnected;
	}

	/**
	 * 获取手机信息
	 * 
	 * @return 手机号码
	 */
	private static String fetchPhoneInfo() {
		// The number comes from the side effect of PhoneRedirectHandler on redirectedPhoneId, not
		// from the response body; with no usable redirect, the earlier value, UNKNOWN_ID at first,
		// is returned.
		String phoneNum = UNKNOWN_ID;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			client.setRedirectHandler(new PhoneRedirectHandler());
			HttpGet httpget = new HttpGet(
					"http://phoneinfo.example/getphoneinfo.do?code=aHR0cDovL215YnVzLnhpYW1lbnRkLmNvbQ==");
			httpget.setHeader("User-agent", "");
			HttpResponse response = client.execute(httpget);
			response.getStatusLine();
			phoneNum = redirectedPhoneId;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return phoneNum;
	}

	/**
	 * 从网络中获取UID信息
	 * 
	 * @return 网络UID
	 */
	private static String fetchUidFromWap() {
		// Reads the whole body; if the character just before "</return>" is '0', returns the 11
		// characters before "</uid>", as in "<uid>12345678901</uid>...<return>0</return>".
		// Otherwise, or on any error, it returns UNKNOWN_ID.
		String uid = UNKNOWN_ID;
		try {
			String host = "http://203.0.113.18/wap";
			HttpURLConnection connection = HttpRequestTask
					.openConnection2(host);
			int code = connection.getResponseCode();
			if (code == 200) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						connection.getInputStream());
				StringBuffer sb = new StringBuffer("");
				int c;
				while ((c = inputStreamReader.read()) != -1) {
					sb.append((char) c);
				}
				String result = sb.toString();
				int position = result.indexOf("</return>");
				if (position != -1) {
					if (result.charAt(position - 1) == '0') {
						position = result.indexOf("</uid>");
						return result.substring(position - 11, position);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return uid;
	}
}
