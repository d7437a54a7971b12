// Stand-in part of the 2D engine's modifiers: a change spread over a duration along an ease
// (linear without one).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction != null ? pEaseFunction : (pSecondsElapsed, pTotal) -> pSecondsElapsed / pTotal;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		final float secondsLeft = mDuration - mSecondsElapsed;
		mFinished = pSecondsElapsed >= secondsLeft;
		mSecondsElapsed = mFinished ? mDuration : mSecondsElapsed + pSecondsElapsed;
		onSetValue(pItem, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return mFinished ? secondsLeft : pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
