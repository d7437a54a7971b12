/*
 * Checks that back from a running game, the stat scene or the end scene lands on the menu. Leaving
 * a run this way empties its pools, freezes its sprites and stops the distance count, and pause
 * silences both music tracks while resume restarts only the showing scene's track.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

import com.belvodor.templedungeonrun2.SceneManager.SceneType;

public class BackAndPauseTest extends GameTestBase {

	@Test
	public void backReturnsToTheMenuFromTheGameStatAndEndScenes() {
		launchToMenu();
		play();
		idle(1.0f);
		// A second of play has spawned coins, and the first is kept to see that back hides it and
		// stops its updates.
		final int coins = activity.myCoinPool.m_ItemList.size();
		final AnimatedSprite coin = activity.myCoinPool.m_ItemList.get(0);
		back();
		assertEquals(SceneType.SCENE_MENU, scenes.getCurrentSceneType());
		assertTrue(coins > 0);
		assertEquals(0, activity.myCoinPool.m_ItemList.size());
		assertEquals(0, activity.myObstaclePool.m_ItemList.size());
		assertFalse(coin.isVisible());
		assertTrue(coin.isIgnoreUpdate());
		// The distance must not grow on the menu, so the run itself has stopped and not just its
		// scene.
		final int dist = activity.m_nDistCount;
		idle(1.0f);
		assertEquals(dist, activity.m_nDistCount);

		tap(140, 180);
		back();
		assertEquals(SceneType.SCENE_MENU, scenes.getCurrentSceneType());

		play();
		idle(1.6f);
		assertEquals(SceneType.SCENE_END, scenes.getCurrentSceneType());
		back();
		assertEquals(SceneType.SCENE_MENU, scenes.getCurrentSceneType());
	}

	@Test
	public void pauseStopsBothTracksAndResumePlaysTheScenesTrack() {
		launchToMenu();
		controller.pause();
		assertFalse(resources.snd_background.isPlaying());
		controller.resume();
		assertTrue(resources.snd_background.isPlaying());
		assertFalse(resources.snd_game.isPlaying());

		play();
		controller.pause();
		assertFalse(resources.snd_game.isPlaying());
		final int dist = activity.m_nDistCount;
		idle(1.0f);
		assertEquals(dist, activity.m_nDistCount);
		controller.resume();
		assertTrue(resources.snd_game.isPlaying());
		assertFalse(resources.snd_background.isPlaying());
	}
}
