// Stand-in for the 2D engine's ease: the share of the change made after the time elapsed.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	float getPercentage(float pSecondsElapsed, float pDuration);
}
