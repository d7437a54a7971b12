// Stand-in for the 2D engine's music track (no audio device): keeps whether it plays, its
// looping, volume and position.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private int mPosition;

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void seekTo(final int pMilliseconds) {
		mPosition = pMilliseconds;
	}
}
