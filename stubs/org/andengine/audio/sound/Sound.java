// Stand-in for the 2D engine's sound (no audio device): counts how often it was played.
package org.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
