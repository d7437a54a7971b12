// Stand-in for the 2D engine's scene: a root entity with a background, touch areas and a touch
// listener. A touch goes to the touch areas under it, the last registered first, then to the
// listener; with binding on action down, a listener that took the down gets the rest of the stroke.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private SpriteBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private boolean mOnSceneTouchListenerBound;

	public void setBackground(final SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (mOnSceneTouchListenerBound) {
			mOnSceneTouchListenerBound = pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE;
			return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite touchArea = mTouchAreas.get(i);
			// Local coordinates here ignore scale and rotation, unlike the engine, which converts
			// the point into the area's own space.
			if (touchArea.contains(x, y)
					&& touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getX() + touchArea.getWidth() / 2,
							y - touchArea.getY() + touchArea.getHeight() / 2))
				return true;
		}
		if (mOnSceneTouchListener == null)
			return false;
		final boolean handled = mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		mOnSceneTouchListenerBound = handled && mOnSceneTouchListenerBindingOnActionDownEnabled
				&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
		return handled;
	}
}
