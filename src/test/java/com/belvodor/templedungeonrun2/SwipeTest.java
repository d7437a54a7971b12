/*
 * Checks lane changes: a swipe moves the player one lane with a brief tilt and stops at the outer
 * lanes. Moves under one unit are ignored, each stroke counts for one lane only, and swipes are
 * ignored once the game is over.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;

public class SwipeTest extends GameTestBase {

	private void assertLane(final int pLane) {
		// 0.15 s lets the move and tilt finish before the lane and x are read.
		idle(0.15f);
		assertEquals(pLane, activity.m_nPlayerLane);
		assertEquals(activity.m_nPlayerX[pLane], resources.myPlayerSprite.getX(), 0);
	}

	@Test
	public void aSwipeMovesThePlayerOneLaneWithATilt() {
		launchToMenu();
		play();
		swipe(60);
		idle(0.05f);
		assertEquals(367f, resources.myPlayerSprite.getX(), 0);
		assertEquals(30f, resources.myPlayerSprite.getRotation(), 0.5f);
		assertLane(2);
		assertEquals(0f, resources.myPlayerSprite.getRotation(), 0);
		swipe(60);
		assertLane(2);
	}

	@Test
	public void swipesAreClampedSmallAndOnePerStrokeAndStopAtGameOver() {
		launchToMenu();
		play();
		swipe(-60);
		swipe(-60);
		assertLane(0);

		// A move under one unit is no swipe; the stroke's first longer move is.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240.5f, 400);
		assertLane(0);
		touch(MotionEvent.ACTION_MOVE, 300, 400);
		touch(MotionEvent.ACTION_MOVE, 400, 400);
		touch(MotionEvent.ACTION_UP, 400, 400);
		assertLane(1);

		// Only the flag is set, and that alone must block swipes.
		activity.m_bGameOver = true;
		swipe(60);
		assertLane(1);
	}
}
