/*
 * Results screen shown after a run. It prints score, distance and coins, marks a new best with an
 * animated stamp, and offers buttons to play again, go home or open an interstitial ad.
 * createScene builds the fixed layout once. initScene must be called each time the screen is
 * shown, to refresh the numbers from the activity's run counters and update the stored best.
 */
package com.belvodor.templedungeonrun2;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class EndScene extends BaseScene 
{
	public Text m_ScoreText;
	public Text m_DistText;
	public Text m_CoinText;
	
	@Override
	public void createScene() 
	{
		// A Text keeps the capacity of its first string, seven characters here, which is the
		// length of every formatted value set in initScene.
		m_ScoreText = new Text(340.0f, 586.0f, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		m_DistText  = new Text(340.0f, 530.0f, m_ResourceManager.myStatFont, "000000m", m_VBOM);						 
		m_CoinText  = new Text(340.0f, 470.0f, m_ResourceManager.myStatFont, "000000m", m_VBOM);
		
		attachChild(m_ScoreText);
		attachChild(m_DistText);
		attachChild(m_CoinText);
		
		// Stored on ResourceManager so initScene can hide and animate it each time the screen is
		// shown.
		m_ResourceManager.myStampSprite = new Sprite(410.0f, 390.0f, m_ResourceManager.myStampTextureRegion, m_VBOM);
		m_ResourceManager.myStampSprite.setRotation(-25.0f);
		m_ResourceManager.myStampSprite.setVisible(false);
		this.attachChild(m_ResourceManager.myStampSprite);
		
		Sprite gameOverSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY, m_ResourceManager.myGameOverTextureRegion, m_VBOM);
		setBackground(new SpriteBackground(gameOverSprite));
		
		AnimatedSprite myPlaySprite = new AnimatedSprite(140.0f,260.0f,m_ResourceManager.myPlayButtonTextureRegion,m_VBOM){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	        {
	                switch (pSceneTouchEvent.getAction()) 
	                {
	                        case TouchEvent.ACTION_DOWN:
	                        {
	                        	// Each button acts on ACTION_DOWN and returns true for every
	                        	// action, consuming the whole touch.
	                        	m_MainActivity.initGameScene();
	                                break;
	                        }
	                }
	                return true;
	        }
		};
		myPlaySprite.animate(90);
		this.attachChild(myPlaySprite);
		this.registerTouchArea(myPlaySprite);
		
		Sprite myHomeSprite = new Sprite(140.0f,160.0f,m_ResourceManager.myHomeButtonTextureRegion,m_VBOM){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	        {
	                switch (pSceneTouchEvent.getAction()) 
	                {
	                        case TouchEvent.ACTION_DOWN:
	                        {
	                        	m_MainActivity.initMenuScene();
	                                break;
	                        }
	                }
	                return true;
	        }
		};
		this.attachChild(myHomeSprite);
		this.registerTouchArea(myHomeSprite);
		
		Sprite myFreeSprite = new Sprite(340.0f,160.0f,m_ResourceManager.myFreeButtonTextureRegion,m_VBOM){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	        {
	                switch (pSceneTouchEvent.getAction()) 
	                {
	                        case TouchEvent.ACTION_DOWN:
	                        {
	                        	m_MainActivity.showInterstitial();                    	
	                                break;
	                        }
	                }
	                return true;
	        }
			
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)  {
				// Checked every frame, so the button appears as soon as an ad has loaded and hides
				// again otherwise.
				if(m_MainActivity.m_nAdMobRequest == MainActivity.AdRequestStatus.REQUEST_LOADED)
				{
					this.setVisible(true);
				}
				else
				{
					this.setVisible(false);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		this.attachChild(myFreeSprite);
		this.registerTouchArea(myFreeSprite);
	}

	@Override
	public void initScene() {
		// stamp initial state
		m_ResourceManager.myStampSprite.setVisible(false);
        
		// Called before the comparison below, which reads m_nStatScore.
		m_MainActivity.getHighScore();
		
		// Each coin is worth two metres of distance, and the total is capped at six digits. For
		// example, 1200 m and 35 coins give 1270.
		int nScore = Math.min(m_MainActivity.m_nDistCount + (m_MainActivity.m_nCoinCount * 2),999999);
		
		// %6d pads to six characters, and the leading space or trailing m makes each string seven.
		// For example, 1270 becomes "   1270".
		m_ScoreText.setText(String.format(" %6d", nScore));
		m_DistText.setText(String.format("%6dm", m_MainActivity.m_nDistCount));
		m_CoinText.setText(String.format(" %6d", m_MainActivity.m_nCoinCount));
		m_ScoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_DistText.setHorizontalAlign(HorizontalAlign.RIGHT);
		m_CoinText.setHorizontalAlign(HorizontalAlign.RIGHT);

	       
	    // HIGH SCORE
       if(nScore > m_MainActivity.m_nStatScore)
       {
    	   // Only a strictly higher score replaces the best, so tying it shows no stamp. All three
    	   // stats from this run are saved together.
    	   m_MainActivity.m_nStatScore = nScore;
    	   m_MainActivity.m_nStatDistCount = m_MainActivity.m_nDistCount;
    	   m_MainActivity.m_nStatCoinCount = m_MainActivity.m_nCoinCount;
    	   
    	   m_MainActivity.setHighScore();
    	   m_ResourceManager.myStampSprite.setVisible(true);
       	   // The stamp drops in from five times its size to normal over 0.7 s, and the cheer plays
       	   // when the animation finishes.
       	   m_ResourceManager.myStampSprite.registerEntityModifier( new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {      				
   				@Override
   				public void onModifierStarted(IModifier<IEntity> pModifier,
   						IEntity pItem) {
   				}			
   				@Override
   				public void onModifierFinished(IModifier<IEntity> pModifier,
   						IEntity pItem) {
   					m_ResourceManager.snd_cheer.play();
   					clearEntityModifiers();
   				}
   			},new ScaleModifier(0.7f, 5.0f, 1.0f)) );
       }
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void onBackKeyPressed() {
		// The back key from the results screen goes to the menu, the same as the home button.
		m_MainActivity.initMenuScene();
	}

}
