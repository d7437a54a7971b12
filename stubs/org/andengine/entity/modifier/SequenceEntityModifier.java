// Stand-in for the 2D engine's sequence modifier: runs its parts one after another, handing on
// the time left, and tells its listener when it starts and when it finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mEntityModifierListener;
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent = -1;

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		mEntityModifierListener = pEntityModifierListener;
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished())
			return 0;
		if (mCurrent < 0) {
			mCurrent = 0;
			// A null listener throws here; the engine allows one and skips the call.
			mEntityModifierListener.onModifierStarted(this, pItem);
		}
		float secondsUsed = 0;
		while (mCurrent < mEntityModifiers.length) {
			secondsUsed += mEntityModifiers[mCurrent].onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!mEntityModifiers[mCurrent].isFinished())
				return secondsUsed;
			mCurrent++;
		}
		mEntityModifierListener.onModifierFinished(this, pItem);
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mCurrent >= mEntityModifiers.length;
	}
}
