// Stand-in for the 2D engine's sound manager (no audio device).
package org.andengine.audio.sound;

public class SoundManager {
}
