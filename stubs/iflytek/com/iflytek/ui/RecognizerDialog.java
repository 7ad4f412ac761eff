// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
// No recognition engine here: show() displays nothing and reports the end at once, with no result.
package com.iflytek.ui;

import android.content.Context;

import com.iflytek.speech.SpeechConfig;

public class RecognizerDialog {

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String initParams) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setEngine(String engine, String params, String grammar) {
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void show() {
		if (listener != null) {
			listener.onEnd(null);
		}
	}
}
