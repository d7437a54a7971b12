package com.belvodor.templedungeonrun2;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the launcher does, passes game time on the main looper's clock and
 * touches its surface view as a finger would, at scene coordinates (x right, y up, 480x800).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected final SceneManager scenes = SceneManager.getInstance();
	protected final ResourceManager resources = ResourceManager.getInstance();

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Every run reseeds with one value, so runs repeat the same coins and obstacles.
		activity.myRandom = new Random() {
			@Override
			public synchronized void setSeed(final long pSeed) {
				super.setSeed(36733);
			}
		};
	}

	/** Launches and waits out the splash, leaving the menu showing. */
	protected void launchToMenu() {
		// The splash gives way to the menu after 3 s; the extra 0.1 s leaves a margin.
		idle(3.1f);
	}

	/** Holds the random choices: always an obstacle (or always coins), coins in lane 2. */
	protected void chooseAlways(final boolean pObstacle) {
		// Call before play(): reseeding cannot change these answers, since both are fixed.
		activity.myRandom = new Random() {
			@Override
			public boolean nextBoolean() {
				return pObstacle;
			}

			@Override
			public int nextInt(final int pBound) {
				return 2;
			}
		};
	}

	protected void idle(final float pSeconds) {
		// The looper clock moves in whole milliseconds, so 0.15 s becomes 150 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final View view = activity.findViewById(R.id.SurfaceViewId);
		final long now = SystemClock.uptimeMillis();
		// Scene y runs up from the bottom and view y down from the top. On a 960x1600 view, scene
		// (140, 180) becomes view (280, 1240).
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480f,
				(800f - pY) * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** A horizontal stroke across the game screen by pDX scene units. */
	protected void swipe(final float pDX) {
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240 + pDX, 400);
		touch(MotionEvent.ACTION_UP, 240 + pDX, 400);
	}

	protected void back() {
		// Only a key-down is sent, with no key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Touches the menu's play button. */
	protected void play() {
		tap(340, 180);
	}

	protected SharedPreferences stat() {
		// Mode 0 is Context.MODE_PRIVATE. This store holds the best score, distance and coins.
		return activity.getSharedPreferences("stat", 0);
	}
}
