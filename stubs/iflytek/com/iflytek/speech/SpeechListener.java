// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
package com.iflytek.speech;

public interface SpeechListener {

	void onData(byte[] data);

	void onEnd(SpeechError error);
}
