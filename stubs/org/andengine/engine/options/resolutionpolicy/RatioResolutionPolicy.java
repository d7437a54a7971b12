// Stand-in for the 2D engine's resolution policy: with no renderer, the view keeps its own size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
