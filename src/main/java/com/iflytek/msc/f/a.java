/*
 * Runs one of four user-data requests (login, upload, download or search) and reports the outcome
 * through a SpeechListener. Each public a(...) entry stores the listener and that request's
 * parameters, sets the request kind j, and then calls g(). The overridden a() is driven by the
 * state e_2: from init it moves to start, and in start it dispatches on j to o or b. For non-login
 * kinds it checks the result and passes it to onData, then calls d(). The overridden b() sends
 * onEnd with h_2 unless d is set.
 */
package com.iflytek.msc.f;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.msc.c.c;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

import java.io.UnsupportedEncodingException;

/*
 * 用户数据请求：登录、上传、下载与查询，结果通过监听器回调；
 */

public class a extends c {

	/**
	 * Search keyword, read only for the search kind; an empty value makes the start step throw
	 * error 13 instead of sending.
	 */
	private String i = "";

	private RequestType j = RequestType.upload;
	private byte[] k = null;
	private String l = "";
	private String m = "";
	private String n = "";

	private b o = new b();

	private SpeechListener p = null;

	public a(Context context) {
		super(context);
	}

	@Override
	protected void a() throws SpeechError, UnsupportedEncodingException,
			InterruptedException {
		if (e_2 == c.a.init) {
			a(c.a.start);

		} else if (e_2 == c.a.start) {
			byte[] result = null;

			// The login call's return value is not kept, so result stays null for login, which is
			// why the null check below excludes login.
			if (j == RequestType.login) {
				b.a(c_2, m, n,
						f());
			} else if (j == RequestType.upload) {
				// Upload needs at least one byte of data; both null and zero-length arrays throw
				// SpeechError(13, 30000) before any request is made.
				if (k != null && k.length > 0) {
					result = o.a(c_2, l, k,
							f());

				} else {
					throw new SpeechError(13, 30000);
				}

			} else if (j == RequestType.download) {
				result = o.a(c_2, f());

			} else if (j == RequestType.search) {
				if (!TextUtils.isEmpty(i)) {
					result = o.a(c_2, f(),
							i);

				} else {
					throw new SpeechError(13, 30000);
				}
			}

			// For every kind except login, a null result ends the step with SpeechError(5, 30000),
			// and onData is not called.
			if (j != RequestType.login) {
				if (result == null) {
					throw new SpeechError(5, 30000);
				}

				if (p != null) {
					p.onData(result);
				}
			}

			d();
		}

		super.a();
	}

	/*
	 * 下载数据
	 * 
	 * @param 下载回调监听器
	 * 
	 * @param 下载标识
	 */
	public void a(SpeechListener listener, String uid) {
		this.p = listener;

		a(uid);

		j = RequestType.download;

		// 开始请求
		g();
	}

	/*
	 * 搜索数据
	 * 
	 * @param 搜索回调监听器
	 * 
	 * @param 搜索标识
	 * 
	 * @param 搜索的关键字
	 */
	public void a(SpeechListener listener, String uid, String keyword) {
		this.p = listener;

		a(uid);

		j = RequestType.search;
		this.i = keyword;

		// 开始请求
		g();
	}

	/*
	 * 认证用户
	 * 
	 * @param 登录回调监听器
	 * 
	 * @param 账户名
	 * 
	 * @param 登录密码
	 * 
	 * @param 登录标识
	 */
	public void a(SpeechListener listener, String username,
			String password, com.iflytek.b.b id) {
		this.m = username;
		this.n = password;
		this.p = listener;

		j = RequestType.login;

		a(id);

		// 开始请求
		g();
	}

	/*
	 * 上传数据
	 * 
	 * @param 上传回调监听器
	 * 
	 * @param 文件名
	 * 
	 * @param 上传标识
	 * 
	 * @param 数据流
	 */
	public void a(SpeechListener listener, String fileName, String uid,
			byte[] data) {
		// Each entry method assigns every field the start step reads before calling g(), so the
		// request sees this call's listener, kind and parameters.
		this.p = listener;

		// 传递提交参数
		a(uid);

		this.l = fileName;
		this.k = data;
		j = RequestType.upload;

		// 开始请求
		g();
	}

	/**
	 * 结束请求并通知监听器
	 */
	@Override
	protected void b() {
		super.b();

		// 会话终结
		if (p != null && !d) {
			p.onEnd(h_2);
		}
	}
}
