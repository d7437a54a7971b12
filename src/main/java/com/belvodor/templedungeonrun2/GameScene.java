/*
 * Play screen showing the scrolling road, the player sprite and the coin and distance counters,
 * and turning horizontal swipes into lane changes. The touch listener remembers where each touch
 * went down. The first sideways move in a gesture shifts the player one lane with a short tilt,
 * and later moves in that gesture are ignored. The lane is kept in the activity's m_nPlayerLane
 * and indexes m_nPlayerX for its x. All input is ignored after game over.
 */
package com.belvodor.templedungeonrun2;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class GameScene extends BaseScene {

    public Text m_DistText;
    public Text m_CoinText;	

	@Override
	public void createScene() {
	
		AnimatedSprite myRoadSprite = new AnimatedSprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY,m_ResourceManager.myRoadTextureRegion, m_VBOM);
		// Frame durations are in milliseconds: 2500/20 gives 125 ms per road frame, and 1700/20
		// gives 85 ms per player frame.
		myRoadSprite.animate((long) (2500.0f/20.0f));
		attachChild(myRoadSprite);
		
		// The player sprite is stored on ResourceManager because coins read its position to detect
		// collection. It starts in the lane the activity currently holds.
		m_ResourceManager.myPlayerSprite = new AnimatedSprite(m_MainActivity.m_nPlayerX[m_MainActivity.m_nPlayerLane],m_MainActivity.m_nPlayerY,m_ResourceManager.myPlayerTextureRegion,m_VBOM);
		m_ResourceManager.myPlayerSprite.animate((long) (1700.0f/20.0f));
		// Z-index 1000 keeps the player above the pooled flowers, whose z-indices count up from 1.
		m_ResourceManager.myPlayerSprite.setZIndex(1000);
		attachChild(m_ResourceManager.myPlayerSprite);			
		
		AnimatedSprite myCoinStatSprite = new AnimatedSprite(25.0f,770.0f,m_ResourceManager.myCoinTextureRegion,m_VBOM);
		attachChild(myCoinStatSprite);
		
		// The initial strings fix each Text's capacity: five characters for coins and six for
		// distance.
		m_CoinText = new Text(130.0f, 770.0f, m_ResourceManager.myScoreFont, "00000", m_VBOM);
		this.attachChild(m_CoinText);		  
		m_DistText = new Text(360.0f, 770.0f, m_ResourceManager.myScoreFont, "000000", m_VBOM);
		this.attachChild(m_DistText);	
		
        this.setOnSceneTouchListener(new innerTouchListener());
        // Binds the rest of a gesture to the listener that received its ACTION_DOWN.
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
	}

	@Override
	public void initScene() {
		
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void onBackKeyPressed() {
		m_MainActivity.initMenuScene();
	}

	private class innerTouchListener implements IOnSceneTouchListener
    {
    	
    	/**
    	 * Sideways movement in pixels needed before a move counts as a swipe. At 1, almost any
    	 * horizontal drift changes lane.
    	 */
    	private static final float MINIMUM_TOUCH_LENGTH_TO_SLIDE_DEFAULT = 1.0f;

        private ScrollState mState = ScrollState.IDLE;
        private float mStartSwipe = 0;
        
        public innerTouchListener() 
        {
        }
        
		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)  {

	        final float pX = pSceneTouchEvent.getX();
			// After game over every touch is consumed and does nothing.
			if(m_MainActivity.m_bGameOver)
			{
				return true;
			}
			
	        switch (pSceneTouchEvent.getAction()) 
	        {
		        case TouchEvent.ACTION_DOWN: 
		        {
		        	// Each new touch resets the state, which allows one lane change per gesture.
		        	mState = ScrollState.IDLE;
		            mStartSwipe = pX;
		            return true;
		        }
		        case TouchEvent.ACTION_MOVE: 
		        {
		        	if (mState == ScrollState.SLIDING) 
	                {
	                    // Once a gesture has changed lane, its further moves are left unhandled.
	                    return false;
	                } 
	                else 
	                {
	                    final boolean decidedToSlide = Math.abs(pX - mStartSwipe) >= MINIMUM_TOUCH_LENGTH_TO_SLIDE_DEFAULT;
	                    
	                    if (decidedToSlide) 
	                    {
	                        mState = ScrollState.SLIDING;
	                        // Only the sign of the horizontal distance matters; vertical movement
	                        // and speed are not used.
	                        if(pX > mStartSwipe )
	                        {
	                        	// move to the right  
	                        	final float sX = m_MainActivity.m_nPlayerX[m_MainActivity.m_nPlayerLane];
	                        	// The lane is clamped to 0..2 and updated before the animation
	                        	// starts. Swiping right in lane 2 keeps lane 2 and animates from
	                        	// its x to the same x, so only the tilt shows.
	                        	m_MainActivity.m_nPlayerLane = (m_MainActivity.m_nPlayerLane >= 2) ? 2 : m_MainActivity.m_nPlayerLane + 1;
	                        	final float eX = m_MainActivity.m_nPlayerX[m_MainActivity.m_nPlayerLane];
	                        	final AnimatedSprite sprite = m_ResourceManager.myPlayerSprite;
	                        	// Moves to the new lane's x over 0.05 s while tilting 30 degrees,
	                        	// then tilts back over another 0.05 s, so the net rotation is
	                        	// zero.
	                        	sprite.registerEntityModifier(
	                    			new SequenceEntityModifier(
	                    			new IEntityModifier.IEntityModifierListener() 
	                    			{		
	                    				@Override
	                    				public void onModifierStarted(IModifier<IEntity> pModifier,
	                    						IEntity pItem) {
	                    				}			
	                    				@Override
	                    				public void onModifierFinished(IModifier<IEntity> pModifier,
	                    						IEntity pItem) {
	                    					clearEntityModifiers();
	                    				}
	                    			},
	                    			new ParallelEntityModifier(
	                    			new MoveModifier(0.05f,sX,m_MainActivity.m_nPlayerY, eX, m_MainActivity.m_nPlayerY),
	                    			new RotationByModifier(0.05f,30.0f)),
	                    			new RotationByModifier(0.05f,-30.0f)));
	                        }
	                        else
	                        {
	                        	//move to the left
	                        	final float sX = m_MainActivity.m_nPlayerX[m_MainActivity.m_nPlayerLane];
	                        	// Mirrors the right swipe: lane 0 stays at 0, and the tilt goes
	                        	// the other way first.
	                        	m_MainActivity.m_nPlayerLane = (m_MainActivity.m_nPlayerLane <= 0) ? 0 : m_MainActivity.m_nPlayerLane - 1;
	                        	final float eX = m_MainActivity.m_nPlayerX[m_MainActivity.m_nPlayerLane];
	                        	final AnimatedSprite sprite = m_ResourceManager.myPlayerSprite;
	                        	sprite.registerEntityModifier(
	                    			new SequenceEntityModifier(
	                    			new IEntityModifier.IEntityModifierListener() 
	                    			{		
	                    				@Override
	                    				public void onModifierStarted(IModifier<IEntity> pModifier,
	                    						IEntity pItem) {
	                    				}			
	                    				@Override
	                    				public void onModifierFinished(IModifier<IEntity> pModifier,
	                    						IEntity pItem) {
	                    					clearEntityModifiers();
	                    				}
	                    			},
	                    			new ParallelEntityModifier(
	                    			new MoveModifier(0.05f,sX,m_MainActivity.m_nPlayerY, eX, m_MainActivity.m_nPlayerY),
	                    			new RotationByModifier(0.05f,-30.0f)),
	                    			new RotationByModifier(0.05f,30.0f)));
	                        }
	                        // Every path in ACTION_MOVE returns, so control never falls through
	                        // into the ACTION_UP case.
	                        return true;
	                    } 
	                    else 
	                    {
	                        return false;
	                    }
	                }
		        }
		        case TouchEvent.ACTION_UP: 
		        {
		        	return true;
		        }
		        case TouchEvent.ACTION_CANCEL:
		        {
		        	return true;
		        }
	        }
	        // Any other action goes unhandled.
	        return false;
		}
    };
    
    /**
     * Records whether the current gesture has already produced a lane change.
     */
    private enum ScrollState 
    {
        IDLE, SLIDING;
    }
}
