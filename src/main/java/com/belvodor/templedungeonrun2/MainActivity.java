/*
 * Runs the game as an AndEngine activity: a fixed-step engine drives a 480x800 portrait camera and
 * a splash scene is shown first. Three seconds later the spawn pools, the menu, game, stat and end
 * scenes and the game timers are built, and the menu is shown. The three timers are registered
 * once and held between games: initGame releases them, resetGame holds them again and empties the
 * pools, and each timer also stops rearming itself once m_bGameOver is true. The initXxxScene
 * methods pair each scene switch with music changes and an interstitial preload, and the last
 * run's statistics go to and from the "stat" preferences.
 */
package com.belvodor.templedungeonrun2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvodor.templedungeonrun2.SceneManager.SceneType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	/**
	 * Logical screen size used for the camera and the player lane positions; CX and CY are its
	 * centre.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final int CAMERA_CX = CAMERA_WIDTH/2;
	public static final int CAMERA_CY = CAMERA_HEIGHT/2;

	public CoinPool myCoinPool;
	public FlowerPool myFlowerPool;
	public ObstaclePool myObstaclePool;
	public final float m_nSpeed = 1.6f;
	/**
	 * Start (row 0) and end (row 1) of a coin's or obstacle's flight in lane 0: x, y and scale.
	 * Lane 2 mirrors the x values.
	 */
	public final float[][] m_nLanePos = {
			{ 186.67f, 540.0f, 0.4f },
			{ 80, 0.0f, 1.2f},
	};
	public final float[][] m_nFlowerPos = {
			{ 90.0f, 510.0f, 0.4f },
			{ -170.0f, 0.0f, 1.0f }
	};

	/**
	 * Index 0..2 into m_nPlayerX, where 1 is the centre lane at CAMERA_CX; the spawner aims the
	 * first obstacle of a streak at this lane.
	 */
	public int m_nPlayerLane = 1;
	public final int[] m_nPlayerX = { 114, CAMERA_CX, 367 };
	public final int m_nPlayerY = 156;

	/**
	 * Lane of the spawn run in progress, 0..2; obstacle runs step it by one with wraparound, so
	 * incrementing from lane 2 gives 0.
	 */
	public int m_nLane;
	/**
	 * Ticks left in the current run: a coin run starts at 4 and spawns one coin per tick, an
	 * obstacle run starts at 1 and spawns on its second tick, and once the value is 0 or below a
	 * new run is chosen.
	 */
	public int m_nWaitCycle;
	/**
	 * Obstacles spawned since the last coin; at 2, the next obstacle pick is turned into a coin
	 * run.
	 */
	public int m_nObstacleStreak;
	/**
	 * Coin ticks since the last obstacle; at 8 (two 4-coin runs), the next coin pick is turned
	 * into an obstacle.
	 */
	public int m_nCoinStreak;
	/**
	 * True while an obstacle run is pending; a new run is chosen only when this is false and
	 * m_nWaitCycle is at most 0.
	 */
	public boolean m_bObstacle;

	/**
	 * Starts true so the timer callbacks do nothing before the first initGame; while true, no
	 * timer rearms itself.
	 */
	public boolean m_bGameOver;
	public GameStatus m_nGameStatus;

	/**
	 * Distance and coins of the current run; the distance is capped at 999999 so it fits six
	 * digits.
	 */
	public int m_nDistCount;
	public int m_nCoinCount;
	/**
	 * Saved statistics, filled by getHighScore and stored by setHighScore.
	 */
	public int m_nStatDistCount;
	public int m_nStatCoinCount;
	public int m_nStatScore;

	private Camera myCamera;
	/**
	 * Reseeded from the clock at the start of every game in initGame.
	 */
	Random myRandom;

	private InterstitialAd interstitialAd;
	private AdView m_AdView;

	public AdRequestStatus m_nAdMobRequest;
	public AdRequestStatus m_nRevMobLinkRequest;
	public AdRequestStatus m_nRevMobFullScreenRequest;

	/**
	 * Cycle: IDLE, then IN_PROGRESS once a load is requested, LOADED when the ad arrives, and back
	 * to IDLE after the ad is shown or fails to load.
	 */
	public static enum AdRequestStatus {
		REQUEST_IDLE, REQUEST_IN_PROGRESS, REQUEST_LOADED
	}

	/**
	 * Spawner, distance and flower timers, in that order, created once in createTimer.
	 */
	ArrayList<TimerHandler> m_hGameTimer;

	public static enum GameStatus {
		GAME_IDLE, GAME_STARTED, GAME_PAUSED, GAME_OVER
	}

	public MainActivity() {
		m_nGameStatus = GameStatus.GAME_IDLE;

		m_nLane = 1;
		m_nWaitCycle = 0;
		m_nObstacleStreak = 0;
		m_nCoinStreak = 0;
		m_bObstacle = false;

		m_bGameOver = true;

		m_nDistCount = 0;
		m_nCoinCount = 0;
		m_nStatDistCount = 0;
		m_nStatCoinCount = 0;
		m_nStatScore = 0;

		myRandom = new Random();

		m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
		m_nRevMobLinkRequest = AdRequestStatus.REQUEST_IDLE;
		m_nRevMobFullScreenRequest = AdRequestStatus.REQUEST_IDLE;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.andengine.ui.activity.BaseGameActivity#onCreateEngine(org.andengine
	 * .engine.options.EngineOptions)
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Advances the engine in fixed 1/60 s steps, so timer intervals are measured in whole
		// steps.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.myCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 480:800 aspect on any screen; sensor portrait allows either
		// upright direction.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.myCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// The resource manager gets the engine, camera and VBO manager before any scene is built.
		ResourceManager.prepareManager(mEngine, this, myCamera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene();
		/* Tell the engine, that the Scene was created. */
		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// One-shot splash delay: after 3 s the handler unregisters itself and builds the rest of
		// the game.
		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);

				// The timer list and pools must exist before initMenuScene, because it calls
				// resetGame, which walks the timers and recycles all three pools.
				m_hGameTimer = new ArrayList<TimerHandler>(3);
				createTimer();

				myCoinPool = new CoinPool();
				myObstaclePool = new ObstaclePool();
				myFlowerPool = new FlowerPool();

				SceneManager.getInstance().createMenuScene();
				SceneManager.getInstance().createGameScene();
				SceneManager.getInstance().createStatScene();
				SceneManager.getInstance().createEndScene();

				initMenuScene();
				// The splash is disposed only after the menu scene has been set as current.
				SceneManager.getInstance().disposeSplashScene();
				mEngine.enableVibrator(MainActivity.this);
			}
		}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onSetContentView() {
		// The layout holds both the render surface and the banner ad view, so they share the
		// screen.
		super.setContentView(R.layout.activity_game);

		mRenderSurfaceView = this.findViewById(R.id.SurfaceViewId);

		initAdMob();
		initRevMob();

		mRenderSurfaceView.setRenderer(mEngine, this);
	}

	/*
	 * implement application lifecycle.
	 */

	@Override
	public synchronized void onResumeGame() {
		// resume backgound sound.
		if (ResourceManager.getInstance().snd_background != null && !ResourceManager.getInstance().snd_background.isPlaying()
				&& SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_MENU)
			ResourceManager.getInstance().snd_background.play();

		// resume game sound.
		if (ResourceManager.getInstance().snd_game != null && !ResourceManager.getInstance().snd_game.isPlaying()
				&& SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_GAME)
			ResourceManager.getInstance().snd_game.play();

		// Only the track that belongs to the current scene is resumed: menu music on the menu,
		// game music in the game.
		super.onResumeGame();
	}

	@Override
	public synchronized void onPauseGame() {
		// Both tracks are paused whatever the scene, leaving onResumeGame to pick which one to
		// restart.
		if (ResourceManager.getInstance().snd_background != null && ResourceManager.getInstance().snd_background.isPlaying())
			ResourceManager.getInstance().snd_background.pause();

		if (ResourceManager.getInstance().snd_game != null && ResourceManager.getInstance().snd_game.isPlaying())
			ResourceManager.getInstance().snd_game.pause();

		super.onPauseGame();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is handed to the current scene, which decides what it means; every key is reported
		// as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}

	/*
	 * AdMob and RevMob
	 */

	private void initAdMob() {
		AdRequest adRequest = new AdRequest.Builder().build();

		m_AdView = findViewById(R.id.adViewId);
		m_AdView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		loadInterstitial();

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				m_nAdMobRequest = AdRequestStatus.REQUEST_LOADED;
			}

			// A failed load returns to IDLE, so the next loadInterstitial call retries.
			@Override
			public void onAdFailedToLoad(int errorcode) {
				m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
			}

			private String getErrorReason(int errorCode) {
				String errorReason = "";
				switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					errorReason = "Internal error";
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					errorReason = "Invalid request";
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					errorReason = "Network Error";
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					errorReason = "No fill";
					break;
				}
				return errorReason;
			}
		});
	}

	public void loadInterstitial() {
		// Only the idle state starts a request, so calls while a load is pending or an ad is
		// waiting are ignored; the state changes before the post, so a second call cannot queue
		// another load.
		if (m_nAdMobRequest == AdRequestStatus.REQUEST_IDLE) {
			m_nAdMobRequest = AdRequestStatus.REQUEST_IN_PROGRESS;
			// Posted so the ad call runs on the UI thread whichever thread calls this.
			runOnUiThread(new Runnable() {
				public void run() {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			});
		}
	}

	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Does nothing if no ad is ready; after showing, the state is set to IDLE so the
				// next loadInterstitial requests a fresh ad.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					m_nAdMobRequest = AdRequestStatus.REQUEST_IDLE;
				}
			}
		});
	}

	private void initRevMob() {
		loadRevMob();
	}

	public void loadRevMob() {
	}

	public void showRevMobFullScreen() {
	}

	public void showRevMobLink() {
	}

	/*
	 * Game manager
	 */

	private void createTimer() {
		// Each 0.12 s tick spawns at most one item. A coin run picks a random lane and spawns a
		// coin on each of 4 ticks (wait 4, 3, 2, 1, then 0) before the next pick; an obstacle run
		// sets the wait to 1, spends one empty tick (1 to 0) and spawns on the next (0 to -1).
		m_hGameTimer.add(new TimerHandler(0.120f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// if game not over
				if (!m_bGameOver) {
					// Rearmed only while the game runs; once m_bGameOver is set, this is the last
					// firing until initGame releases the timer.
					pTimerHandler.reset();

					// choose between a run of coins and an obstacle, and pick its lane
					if (!m_bObstacle) {
						if (m_nWaitCycle <= 0) {
							m_bObstacle = myRandom.nextBoolean();
							if (m_bObstacle) {
								// At most two obstacles in a row, and 8 coin ticks in a row (two
								// runs) force an obstacle.
								if (m_nObstacleStreak >= 2) {
									m_bObstacle = false;
									m_nObstacleStreak = m_nCoinStreak = 0;
								}
							} else {
								if (m_nCoinStreak >= 8) {
									m_bObstacle = true;
									m_nObstacleStreak = m_nCoinStreak = 0;
								}
							}

							if (m_bObstacle) {
								// The first obstacle after coins targets the player's lane; a
								// second one in a row goes one lane left or right of the previous
								// obstacle, wrapping between 0 and 2.
								if (m_nObstacleStreak == 0) {
									m_nLane = m_nPlayerLane;
								} else {
									if (myRandom.nextBoolean()) {
										m_nLane++;
										if (m_nLane > 2)
											m_nLane = 0;
									} else {
										m_nLane--;
										if (m_nLane < 0)
											m_nLane = 2;
									}
								}
							} else
								m_nLane = myRandom.nextInt(3);

							m_nWaitCycle = m_bObstacle ? 1 : 4;
						}
					}

					if (m_bObstacle) {
						// Post-decrement compares the value before it drops, so a wait of 1 only
						// falls to 0 on this pass and the obstacle spawns one tick later.
						if (m_nWaitCycle-- <= 0) {
							myObstaclePool.obtainPoolItem();
							m_nObstacleStreak++;
							m_nCoinStreak = 0;
							m_bObstacle = false;
						}
					} else {
						myCoinPool.obtainPoolItem();
						m_nObstacleStreak = 0;
						m_nCoinStreak++;
						m_nWaitCycle--;
					}
				}
			}
		}));

		m_hGameTimer.add(new TimerHandler(0.100f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!m_bGameOver) {
					pTimerHandler.reset();
					// Capped so the six-digit text never overflows; the coin count is padded to
					// five digits but not capped here.
					m_nDistCount = Math.min(m_nDistCount + 1, 999999);

					SceneManager.getInstance().gameScene.m_DistText.setText(String.format("%06d", m_nDistCount));
					SceneManager.getInstance().gameScene.m_CoinText.setText(String.format("%05d", m_nCoinCount));
				}
			}
		}));

		// Flower timer, one decorative flower every 0.5 s, on alternate sides of the road.
		m_hGameTimer.add(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!m_bGameOver) {
					pTimerHandler.reset();
					myFlowerPool.obtainPoolItem();
				}
			}
		}));

		// register all timers, held until a game starts
		for (int i = 0; i < m_hGameTimer.size(); i++) {
			// A TimerHandler marked as already triggered does not accumulate time, so the engine
			// keeps these registered but idle until initGame clears the flag.
			m_hGameTimer.get(i).setTimerCallbackTriggered(true);
			mEngine.registerUpdateHandler(m_hGameTimer.get(i));
		}
	}

	public void initGame() {
		// Seeded from the clock, so each run gets its own sequence of coins and obstacles.
		myRandom.setSeed(Calendar.getInstance().getTimeInMillis());

		// player original lane
		m_nPlayerLane = 1;
		// Puts the player back in the centre lane before the timers restart.
		ResourceManager.getInstance().myPlayerSprite.setPosition(m_nPlayerX[m_nPlayerLane], m_nPlayerY);
		m_nLane = 1;
		m_nWaitCycle = 0;
		m_nObstacleStreak = 0;
		m_nCoinStreak = 0;
		m_bObstacle = false;

		// scoring variables
		m_bGameOver = false;
		m_nDistCount = 0;
		m_nCoinCount = 0;
		// The HUD text is refreshed at once instead of waiting for the distance timer's first 0.1
		// s tick.
		SceneManager.getInstance().gameScene.m_CoinText.setText(String.format("%05d", m_nCoinCount));
		SceneManager.getInstance().gameScene.m_DistText.setText(String.format("%06d", m_nDistCount));

		// start timer
		for (int i = 0; i < m_hGameTimer.size(); i++) {
			// Clearing the flag without reset lets each timer resume from its stored elapsed time.
			m_hGameTimer.get(i).setTimerCallbackTriggered(false);
		}
	}

	/**
	 * Holds every timer and returns all coins, obstacles and flowers to their pools, so no item
	 * from the last run stays in play.
	 */
	public void resetGame() {
		for (int i = 0; i < m_hGameTimer.size(); i++) {
			m_hGameTimer.get(i).setTimerCallbackTriggered(true);
		}

		myCoinPool.onHandleRecycleAll();
		myObstaclePool.onHandleRecycleAll();
		myFlowerPool.onHandleRecycleAll();
	}

	public void initStatScene() {
		// Preloads an ad while the statistics are shown.
		loadInterstitial();
		// show stat
		SceneManager.getInstance().setScene(SceneType.SCENE_STAT);
	}

	public void initMenuScene() {
		// The load is requested first; the show step then displays only an ad that had already
		// finished loading, such as one preloaded during the previous game.
		loadInterstitial();
		showInterstitial();
		resetGame();
		// pause game sound
		if (ResourceManager.getInstance().snd_game != null && ResourceManager.getInstance().snd_game.isPlaying())
			ResourceManager.getInstance().snd_game.pause();

		if (ResourceManager.getInstance().snd_background != null && !ResourceManager.getInstance().snd_background.isPlaying())
			ResourceManager.getInstance().snd_background.play();

		SceneManager.getInstance().setScene(SceneType.SCENE_MENU);
	}

	public void initGameScene() {
		loadInterstitial();
		// resetGame must run before initGame: it marks the timers held and initGame then clears
		// the flag; in the reverse order the game would start with its timers stopped.
		resetGame();
		initGame();

		// stop background sound
		if (ResourceManager.getInstance().snd_background != null && ResourceManager.getInstance().snd_background.isPlaying())
			ResourceManager.getInstance().snd_background.pause();

		if (ResourceManager.getInstance().snd_game != null && !ResourceManager.getInstance().snd_game.isPlaying()) {
			// Game music starts from the beginning of the track for every new game.
			ResourceManager.getInstance().snd_game.seekTo(0);
			ResourceManager.getInstance().snd_game.play();
		}

		SceneManager.getInstance().setScene(SceneType.SCENE_GAME);
	}

	public void initEndScene() {
		loadInterstitial();
		// Timers are held and items recycled at game end, so nothing spawns behind the end scene.
		resetGame();
		// pause game sound
		if (ResourceManager.getInstance().snd_game != null && ResourceManager.getInstance().snd_game.isPlaying())
			ResourceManager.getInstance().snd_game.pause();

		SceneManager.getInstance().setScene(SceneType.SCENE_END);
	}

	public void getHighScore() {
		// Missing keys read as 0, so on first launch the statistics are all zero.
		SharedPreferences prefs = getSharedPreferences("stat", 0);
		m_nStatDistCount = prefs.getInt("distcount", 0);
		m_nStatCoinCount = prefs.getInt("coincount", 0);
		m_nStatScore = prefs.getInt("score", 0);
	}

	public void setHighScore() {
		SharedPreferences prefs = getSharedPreferences("stat", 0);
		SharedPreferences.Editor editor = prefs.edit();

		// The file is cleared before the three values are written, so it holds only these keys;
		// commit writes synchronously.
		editor.clear();
		editor.putInt("distcount", m_nStatDistCount);
		editor.putInt("coincount", m_nStatCoinCount);
		editor.putInt("score", m_nStatScore);
		editor.commit();
	}
}
