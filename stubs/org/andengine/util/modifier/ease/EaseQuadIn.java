// Stand-in for the 2D engine's quadratic ease in: the share of time, squared.
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {

	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		return percentage * percentage;
	}
}
