// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
package com.iflytek.speech;

public interface SynthesizerPlayerListener {

	void onBufferPercent(int percent, int begin, int end);

	void onEnd(SpeechError error);

	void onPlayBegin();

	void onPlayPaused();

	void onPlayPercent(int percent, int begin, int end);

	void onPlayResumed();
}
