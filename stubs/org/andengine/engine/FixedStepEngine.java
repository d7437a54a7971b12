// Stand-in for the 2D engine's fixed-step engine: the world advances in steps of 1 / stepsPerSecond.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions, pStepsPerSecond);
	}
}
