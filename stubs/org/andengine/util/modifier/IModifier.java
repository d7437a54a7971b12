// Stand-in for the 2D engine's modifier: changes its item over time; onUpdate returns the seconds it used.
package org.andengine.util.modifier;

public interface IModifier<T> {

	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
