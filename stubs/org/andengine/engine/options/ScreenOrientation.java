// Stand-in for the 2D engine's screen orientations.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
