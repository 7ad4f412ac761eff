// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
// Network helper of the user-data request com.iflytek.msc.f.a (project file): there is no iFlytek server, so no data comes back.
package com.iflytek.msc.f;

import android.content.Context;

import com.iflytek.speech.SpeechError;

public class b {

	public b() {
	}

	// 登录
	public static void a(Context context, String username, String password, String params) throws SpeechError {
	}

	// 上传
	public byte[] a(Context context, String fileName, byte[] data, String params) throws SpeechError {
		return null;
	}

	// 下载
	public byte[] a(Context context, String params) throws SpeechError {
		return null;
	}

	// 查询
	public byte[] a(Context context, String params, String keyword) throws SpeechError {
		return null;
	}
}
