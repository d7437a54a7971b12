/*
 * Checks start-up: the splash scene with its two sprites shows at once and stays until about three
 * seconds. Then the menu replaces it, the other scenes are built, the splash scene and its texture
 * are released and the menu music plays.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class LaunchTest extends GameTestBase {

	@Test
	public void splashShowsAtOnceThenTheMenuAfterThreeSeconds() {
		final SplashScene splash = scenes.splashScene;
		assertSame(splash, scenes.getCurrentScene());
		assertEquals(2, splash.getChildCount());
		assertEquals(480f, ((Sprite) splash.getChildByIndex(0)).getWidth(), 0);
		assertEquals(93f, ((Sprite) splash.getChildByIndex(1)).getHeight(), 0);

		// 2.9 s and then 3.1 s in all bracket the splash's time limit.
		idle(2.9f);
		assertSame(splash, scenes.getCurrentScene());

		idle(0.2f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, scenes.getCurrentSceneType());
		assertSame(scenes.menuScene, scenes.getCurrentScene());
		assertNotNull(scenes.gameScene);
		assertNotNull(scenes.statScene);
		assertNotNull(scenes.endScene);
		assertNull(scenes.splashScene);
		assertTrue(splash.isDisposed());
		assertFalse(resources.mySplashTextureAtlas.isLoadedToHardware());
		assertTrue(resources.snd_background.isPlaying());
	}
}
