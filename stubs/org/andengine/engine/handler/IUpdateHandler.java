// Stand-in for the 2D engine's update handler: run by the engine on every step.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
