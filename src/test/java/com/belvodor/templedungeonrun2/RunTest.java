/*
 * Plays runs from the menu with GameTestBase's fixed seed or with chooseAlways and checks what a
 * run does: its start, the seeded first spawns, fresh seeding per run, reuse of sprites and coin
 * collection. It also checks the crash that shows the end scene, which stores a better score and
 * then shows a stamp and plays a cheer.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

import com.belvodor.templedungeonrun2.SceneManager.SceneType;

public class RunTest extends GameTestBase {

	@Test
	public void playStartsARunThatCountsDistanceAndSpawnsFromTheSeed() {
		launchToMenu();
		play();
		assertEquals(SceneType.SCENE_GAME, scenes.getCurrentSceneType());
		assertSame(scenes.gameScene, scenes.getCurrentScene());
		// The player starts at x 240, the scene's middle, which is the same x as an obstacle in
		// the middle lane.
		assertEquals(240f, resources.myPlayerSprite.getX(), 0);
		assertEquals(156f, resources.myPlayerSprite.getY(), 0);
		assertTrue(resources.snd_game.isPlaying());
		assertFalse(resources.snd_background.isPlaying());

		idle(1.0f);
		// One second gives a distance of 10, shown as six zero-padded digits, while coins use
		// five.
		assertEquals("000010", scenes.gameScene.m_DistText.getText());
		assertEquals("00000", scenes.gameScene.m_CoinText.getText());
		// The seed gives an obstacle in the middle lane first, then a run of coins.
		assertEquals(1, activity.myObstaclePool.m_ItemList.size());
		final AnimatedSprite obstacle = activity.myObstaclePool.m_ItemList.get(0);
		assertEquals(240f, obstacle.getX(), 0);
		assertTrue(obstacle.getY() < 540 && obstacle.getScale() > 0.4f);
		assertEquals(5, activity.myCoinPool.m_ItemList.size());
		final AnimatedSprite coin = activity.myCoinPool.m_ItemList.get(4);
		assertTrue(coin.isVisible() && coin.getY() < 540 && coin.getScale() > 0.4f);
	}

	@Test
	public void eachRunIsSeededAfresh() throws InterruptedException {
		activity.myRandom = new Random();
		launchToMenu();
		play();
		final long first = activity.myRandom.nextLong();
		Thread.sleep(2);
		back();
		play();
		// The second run reseeds the generator, so its draws do not repeat the first run's.
		assertNotEquals(first, activity.myRandom.nextLong());
	}

	@Test
	public void aNewRunReusesTheSpritesOfTheLastOne() {
		launchToMenu();
		// Always choosing an obstacle means a crash within 1.6 s, and replaying from the end scene
		// at (140, 260) must not add children to the game scene.
		chooseAlways(true);
		play();
		idle(1.6f);
		final int children = scenes.gameScene.getChildCount();
		tap(140, 260);
		idle(1.6f);
		assertEquals(SceneType.SCENE_END, scenes.getCurrentSceneType());
		assertEquals(children, scenes.gameScene.getChildCount());
	}

	@Test
	public void coinsInThePlayersLaneAreCollectedOnce() {
		launchToMenu();
		play();
		idle(0.5f);
		// Out of the way of the first obstacle, then back into the lane of the coins behind it.
		swipe(-50);
		idle(1.2f);
		swipe(50);
		idle(0.5f);
		// Lane 1 is the middle lane, where the run starts.
		assertEquals(1, activity.m_nPlayerLane);
		final int coins = activity.m_nCoinCount;
		assertEquals(4, coins);
		// The coin sound plays once per coin, so a coin counted twice would break this equality.
		assertEquals(coins, resources.snd_coin.getPlayCount());
		assertEquals(String.format("%05d", coins), scenes.gameScene.m_CoinText.getText());
		// Collected coins still on their way down are hidden.
		int hidden = 0;
		for (AnimatedSprite coin : activity.myCoinPool.m_ItemList)
			if (!coin.isVisible())
				hidden++;
		assertTrue(hidden > 0);
	}

	@Test
	public void crashShowsTheResultsAndStoresABetterScore() {
		launchToMenu();
		play();
		idle(1.6f);
		assertTrue(activity.m_bGameOver);
		assertEquals(SceneType.SCENE_END, scenes.getCurrentSceneType());
		assertEquals(1, resources.snd_crash.getPlayCount());
		assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		final int dist = activity.m_nDistCount;
		assertTrue(dist > 0);
		// The score is seven characters wide and the distance six digits plus m. With no coins the
		// score equals the distance, since each coin adds two, as the next test shows.
		assertEquals(String.format(" %6d", dist), scenes.endScene.m_ScoreText.getText());
		assertEquals(String.format("%6dm", dist), scenes.endScene.m_DistText.getText());
		assertEquals("      0", scenes.endScene.m_CoinText.getText());
		// With no stored best, this run is better and all three values are written.
		assertEquals(dist, stat().getInt("score", -1));
		assertEquals(dist, stat().getInt("distcount", -1));
		assertEquals(0, stat().getInt("coincount", -1));
		assertTrue(resources.myStampSprite.isVisible());
		// The stamp shows enlarged, settles to scale 1 by about 0.8 s, and only then does the
		// cheer play.
		idle(0.3f);
		assertTrue(resources.myStampSprite.getScale() > 1);
		assertEquals(0, resources.snd_cheer.getPlayCount());
		idle(0.5f);
		assertEquals(1f, resources.myStampSprite.getScale(), 0);
		assertEquals(1, resources.snd_cheer.getPlayCount());

		// On the end scene, (140, 260) starts a new run and (140, 160) returns to the menu.
		tap(140, 260);
		assertEquals(SceneType.SCENE_GAME, scenes.getCurrentSceneType());
		assertFalse(activity.m_bGameOver);
		idle(2.0f);
		tap(140, 160);
		assertEquals(SceneType.SCENE_MENU, scenes.getCurrentSceneType());
	}

	@Test
	public void aScoreThatIsNotBetterStoresNothingAndShowsNoStamp() {
		launchToMenu();
		// A stored 15 equals this run's score, so the run is not better and the stored values
		// stay.
		stat().edit().putInt("score", 15).putInt("distcount", 5).putInt("coincount", 5).commit();
		play();
		idle(2.0f);
		assertEquals(SceneType.SCENE_END, scenes.getCurrentSceneType());
		assertEquals(15, activity.m_nDistCount + 2 * activity.m_nCoinCount);
		assertEquals(5, stat().getInt("distcount", -1));
		assertEquals(5, stat().getInt("coincount", -1));
		assertFalse(resources.myStampSprite.isVisible());
		idle(1.0f);
		assertEquals(0, resources.snd_cheer.getPlayCount());
	}
}
