// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
package com.iflytek.speech;

public class SpeechError extends Exception {

	public SpeechError(int errorCode, int type) {
		super("SpeechError " + errorCode + "/" + type);
	}
}
