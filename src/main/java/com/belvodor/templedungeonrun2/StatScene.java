/*
 * Builds and fills the end-of-run statistics screen: a background image, three number texts for
 * score, distance and coins, a home button and an ad button. createScene creates and attaches
 * everything, and initScene fills the texts created there, so it must run after createScene.
 * initScene reads its values from fields on the main activity after calling getHighScore. The home
 * button and the back key both go to the menu scene.
 */
package com.belvodor.templedungeonrun2;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class StatScene extends BaseScene {
	private Text m_StatScoreText;
	private Text m_StatDistText;
	private Text m_StatCoinText;

	@Override
	public void createScene() {

		SpriteBackground bgStatScreen = new SpriteBackground(
				new Sprite(
						MainActivity.CAMERA_CX,
						MainActivity.CAMERA_CY,
						m_ResourceManager.myStatTextureRegion,
						m_VBOM));
		this.setBackground(bgStatScreen);

		// The seven-character placeholder sets how many characters each text can later hold. The
		// formatted values in initScene are also seven characters long, so six-digit numbers fit.
		// All three rows share x 340 and sit at y 621, 565 and 505.
		this.m_StatScoreText = new Text(256 + 84, 584 + 37, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		this.m_StatDistText = new Text(256 + 84, 584 - 19, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		this.m_StatCoinText = new Text(256 + 84, 584 - 79, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		this.attachChild(m_StatScoreText);
		this.attachChild(m_StatDistText);
		this.attachChild(m_StatCoinText);

		Sprite btnHome = new Sprite(140, 220, m_ResourceManager.myHomeButtonTextureRegion, m_VBOM) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				// Only ACTION_DOWN triggers navigation, and returning true consumes every touch on
				// the button.
				case TouchEvent.ACTION_DOWN:
					m_MainActivity.initMenuScene();
					break;
				}
				return true;
			};
		};
		this.attachChild(btnHome);
		this.registerTouchArea(btnHome);
		
		final Sprite ultimateFreeButton = new Sprite(140, 350, m_ResourceManager.myFreeButtonTextureRegion, m_VBOM) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					m_MainActivity.showInterstitial();
					break;
				}
				return true;
			};

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Only shown once an interstitial ad has been loaded
				setVisible(m_MainActivity.m_nAdMobRequest == MainActivity.AdRequestStatus.REQUEST_LOADED);
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		this.attachChild(ultimateFreeButton);
		this.registerTouchArea(ultimateFreeButton);
	}

	@Override
	public void initScene() {
		m_MainActivity.getHighScore();
		// The leading space pads the score and coin values to the same width as the distance
		// value, so a score of 42 becomes five spaces then "42". Right alignment then lines up the
		// digits of all three rows.
		m_StatScoreText.setText(String.format(" %6d", m_MainActivity.m_nStatScore));
		m_StatDistText.setText(String.format("%6dm", m_MainActivity.m_nStatDistCount));
		m_StatCoinText.setText(String.format(" %6d", m_MainActivity.m_nStatCoinCount));
		
		this.m_StatScoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		this.m_StatDistText.setHorizontalAlign(HorizontalAlign.RIGHT);
		this.m_StatCoinText.setHorizontalAlign(HorizontalAlign.RIGHT);
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onBackKeyPressed() {
		// Back leaves the screen the same way the home button does.
		m_MainActivity.initMenuScene();
	}

}
