// Stand-in for the 2D engine's rotation-by modifier: turns its item by an angle from where it starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationEntityModifier {

	private final float mAngle;
	private float mFromRotation;

	public RotationByModifier(final float pDuration, final float pAngle) {
		super(pDuration, null);
		mAngle = pAngle;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		mFromRotation = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(mFromRotation + mAngle * pPercentage);
	}
}
