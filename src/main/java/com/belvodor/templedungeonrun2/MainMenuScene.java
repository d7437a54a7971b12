/*
 * Builds the main menu scene: a full-screen background, a looping hero animation and three touch
 * buttons that call back into MainActivity. The stat and play buttons share one row; play starts a
 * game, stat opens the statistics scene, and the third button shows an interstitial and is visible
 * only while one is loaded. The back key ends the process.
 */
package com.belvodor.templedungeonrun2;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {

	@Override
	public void createScene() {
		// play and stat button positioning
		final float nSpacing = (MainActivity.CAMERA_WIDTH - ResourceManager.getInstance().myPlayButtonTextureRegion.getWidth() - ResourceManager
				.getInstance().myStatButtonTextureRegion.getWidth()) / 3.0f;
		// The width left over by the two buttons is split into three equal gaps (left edge,
		// between the buttons, right edge), and nSX and nEX are the button centres; with both
		// buttons 120 wide, nSpacing is (480 - 240) / 3 = 80, so stat is centred at 140 and play
		// at 340.
		final float nSX = nSpacing + ResourceManager.getInstance().myStatButtonTextureRegion.getWidth() / 2.0f;
		final float nEX = MainActivity.CAMERA_WIDTH - nSpacing - ResourceManager.getInstance().myPlayButtonTextureRegion.getWidth() / 2.0f;

		setBackground(new SpriteBackground(new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myMenuTextureRegion,
				m_VBOM)));

		AnimatedSprite sHero = new AnimatedSprite(150, 330, m_ResourceManager.myHeroTextureRegion, m_VBOM);
		// Advances one frame every 100 ms, looping.
		sHero.animate(100);
		attachChild(sHero);

		AnimatedSprite sPlay = new AnimatedSprite(nEX, 180, m_ResourceManager.myPlayButtonTextureRegion, m_VBOM) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				// Starts a game on first contact; every action, including moves and releases, is
				// consumed by returning true.
				switch (pTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					m_MainActivity.initGameScene();
					return true;
				}
				}

				return true;
			}
		};

		sPlay.animate(90);
		attachChild(sPlay);
		registerTouchArea(sPlay);

		Sprite sStat = new Sprite(nSX, 180, m_ResourceManager.myStatButtonTextureRegion, m_VBOM) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				switch (pTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					m_MainActivity.initStatScene();
				}
				}

				return true;
			}
		};

		attachChild(sStat);
		registerTouchArea(sStat);

		// Sits in the play button's column, above it at y 300.
		Sprite sFree = new Sprite(nEX, 300, m_ResourceManager.myFreeButtonTextureRegion, m_VBOM) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchX, final float pTouchY) {
				switch (pTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					m_MainActivity.showInterstitial();
				}
				}

				return true;
			}

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Checked every frame, so the button appears as soon as an interstitial finishes
				// loading and hides once it has been shown.
				this.setVisible(m_MainActivity.m_nAdMobRequest == MainActivity.AdRequestStatus.REQUEST_LOADED);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		attachChild(sFree);
		registerTouchArea(sFree);
	}

	@Override
	public void onBackKeyPressed() {
		System.exit(0);
	}

	@Override
	public void initScene() {
	}

	@Override
	public void disposeScene() {
	}

}
