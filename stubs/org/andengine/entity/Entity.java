// Stand-in for the 2D engine's entity (nothing is drawn): position (its centre, y up), scale,
// rotation, visibility and z-order, with children and modifiers run on each update.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private float mX;
	private float mY;
	private float mScale = 1;
	private float mRotation;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null)
			return false;
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Orders the children by z-index; children of equal z keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, (pA, pB) -> Integer.compare(pA.mZIndex, pB.mZIndex));
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Back to visible, updating, unscaled and unrotated. */
	public void reset() {
		// Modifiers and children are left untouched in this stub, while AndEngine's reset also
		// resets them.
		mVisible = true;
		mIgnoreUpdate = false;
		mScale = 1;
		mRotation = 0;
	}

	public void dispose() {
		mDisposed = true;
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate)
			onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the modifiers, dropping finished ones, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished())
				mEntityModifiers.remove(entityModifier);
		}
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.onUpdate(pSecondsElapsed);
	}
}
