// Stand-in for the 2D engine's parallel modifier: runs its parts together until all have finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private boolean mFinished;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		mFinished = true;
		for (IEntityModifier entityModifier : mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
			mFinished &= entityModifier.isFinished();
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
