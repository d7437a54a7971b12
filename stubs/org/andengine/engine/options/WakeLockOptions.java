// Stand-in for the 2D engine's wake-lock options.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
