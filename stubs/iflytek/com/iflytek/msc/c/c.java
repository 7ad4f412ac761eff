// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
// Base of a request session (extended by the project file com.iflytek.msc.f.a): g() runs the state step a()
// until d() marks the session finished or a step throws, then calls b().
package com.iflytek.msc.c;

import android.content.Context;

import com.iflytek.speech.SpeechError;

import java.io.UnsupportedEncodingException;

public class c {

	public enum a {
		init, start
	}

	protected a e_2 = a.init;
	protected Context c_2;
	protected boolean d = false;
	protected SpeechError h_2 = null;

	private String params = null;
	private com.iflytek.b.b id = null;
	private boolean finished = false;

	public c(Context context) {
		this.c_2 = context;
	}

	protected void a() throws SpeechError, UnsupportedEncodingException, InterruptedException {
	}

	protected void a(a state) {
		this.e_2 = state;
	}

	protected void a(String params) {
		this.params = params;
	}

	protected void a(com.iflytek.b.b id) {
		this.id = id;
	}

	protected String f() {
		return params;
	}

	protected void d() {
		finished = true;
	}

	protected void g() {
		e_2 = a.init;
		h_2 = null;
		finished = false;
		try {
			while (!finished && !d) {
				a();
			}
		} catch (SpeechError e) {
			h_2 = e;
		} catch (UnsupportedEncodingException | InterruptedException e) {
			h_2 = new SpeechError(0, 0);
		}
		b();
	}

	protected void b() {
	}
}
