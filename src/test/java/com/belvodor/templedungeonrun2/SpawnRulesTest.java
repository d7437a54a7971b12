package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The choices of the 0.12 s spawn timer, with the random choices held one way. */
public class SpawnRulesTest extends GameTestBase {

	@Test
	public void afterTwoObstaclesComesARunOfFourCoins() {
		launchToMenu();
		chooseAlways(true);
		play();
		// Eight ticks: an obstacle in the player's lane, one a lane further, then four coins.
		idle(1.15f);
		assertEquals(2, activity.myObstaclePool.m_ItemList.size());
		// Index 1 holds the older obstacle, the one in the player's lane at x 240.
		assertEquals(240f, activity.myObstaclePool.m_ItemList.get(1).getX(), 0);
		assertEquals(2, activity.m_nLane);
		assertEquals(4, activity.myCoinPool.m_ItemList.size());
	}

	@Test
	public void eightCoinTicksForceAnObstacleInThePlayersLane() {
		launchToMenu();
		chooseAlways(false);
		play();
		// Moves the player to lane 0, so the forced obstacle must land there.
		swipe(-50);
		idle(1.3f);
		assertEquals(8, activity.myCoinPool.m_ItemList.size());
		assertEquals(0, activity.myObstaclePool.m_ItemList.size());
		// The forced obstacle comes on the next tick.
		idle(0.05f);
		assertEquals(1, activity.myObstaclePool.m_ItemList.size());
		assertEquals(0, activity.m_nLane);
	}
}
