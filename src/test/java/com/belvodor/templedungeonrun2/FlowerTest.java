/*
 * Follows the flowers of a run in which the player has moved one lane left. They enter the pool
 * newest first, alternate sides with the right one mirrored, and grow as they come down while
 * drawn behind the player. On passing they are hidden with y 0 and scale 1, and the end scene
 * empties the pool.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import com.belvodor.templedungeonrun2.SceneManager.SceneType;

public class FlowerTest extends GameTestBase {

	/**
	 * Gives the sprite's position among the game scene's children, which sortChildren orders by
	 * z-index, or -1 when it is not attached.
	 */
	private int drawOrder(final Sprite pSprite) {
		for (int i = 0; i < scenes.gameScene.getChildCount(); i++)
			if (scenes.gameScene.getChildByIndex(i) == pSprite)
				return i;
		return -1;
	}

	@Test
	public void flowersFlyDownAlternateSidesUnderThePlayer() {
		launchToMenu();
		play();
		idle(0.4f);
		swipe(-60);
		idle(0.2f);
		assertEquals(1, activity.myFlowerPool.m_ItemList.size());
		final Sprite left = activity.myFlowerPool.m_ItemList.get(0);
		assertTrue(left.isVisible());
		assertTrue(left.getX() < 90 && left.getY() < 510 && left.getY() > 0);
		assertTrue(left.getScale() > 0.4f && left.getScale() < 1);

		idle(0.5f);
		assertEquals(2, activity.myFlowerPool.m_ItemList.size());
		// Index 0 now holds the newer flower.
		final Sprite right = activity.myFlowerPool.m_ItemList.get(0);
		assertTrue(right.getX() > 390 && right.isFlippedHorizontal());
		assertTrue(left.getY() < right.getY() && left.getScale() > right.getScale());
		assertTrue(drawOrder(right) < drawOrder(left) && drawOrder(left) < drawOrder(resources.myPlayerSprite));

		idle(1.1f);
		assertFalse(left.isVisible());
		assertEquals(0f, left.getY(), 0);
		assertEquals(1f, left.getScale(), 0);

		idle(1.0f);
		assertEquals(SceneType.SCENE_END, scenes.getCurrentSceneType());
		assertEquals(0, activity.myFlowerPool.m_ItemList.size());
		assertFalse(right.isVisible());
	}
}
