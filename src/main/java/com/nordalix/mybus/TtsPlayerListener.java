/*
 * Speech synthesis player listener for RTimeActivity whose callbacks for buffering, play start,
 * pause, resume, progress and end all have empty bodies, so playback events trigger no action
 * here.
 */
package com.nordalix.mybus;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

final class TtsPlayerListener implements SynthesizerPlayerListener {
	TtsPlayerListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferPercent(int percent, int begin, int end) {
	}

	@Override
	public final void onEnd(SpeechError speecherror) {
	}

	@Override
	public final void onPlayBegin() {
	}

	@Override
	public final void onPlayPaused() {
	}

	@Override
	public final void onPlayPercent(int percent, int begin, int end) {
	}

	@Override
	public final void onPlayResumed() {
	}

	final RTimeActivity activity;
}
