// Stand-in for the 2D engine's music manager (no audio device).
package org.andengine.audio.music;

public class MusicManager {
}
