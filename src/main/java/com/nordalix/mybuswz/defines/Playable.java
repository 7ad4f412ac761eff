/*
 * Contract for something that can play, report a duration and track playing state.
 */
package com.nordalix.mybuswz.defines;

public interface Playable {

	void setPlaying(boolean isPlaying);

	void play();

	int getDuration();
}
