package com.belvodor.templedungeonrun2;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.modifier.ease.EaseQuadIn;

/**
 * Pooled obstacle sprites that move from the far lane position to the near one, check for a crash
 * with the player each frame and return themselves to the pool once they pass off screen.
 */
public class ObstaclePool extends GenericPool<AnimatedSprite>
{
	protected ArrayList<AnimatedSprite> m_ItemList;

	protected ResourceManager m_ResourceManager;
	protected MainActivity m_MainActivity;

	public ObstaclePool()
	{
		// Initialize the list for the obstacle sprites
		m_ItemList = new ArrayList<AnimatedSprite>(30);
		// Get resource and activity handles from master classes
		m_ResourceManager = ResourceManager.getInstance();
		m_MainActivity = m_ResourceManager.m_MainActivity;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem()
	{
		// Handle to newly allocated Obstacle Sprite
		final AnimatedSprite NEWOBSTACLESPRITE;
		
		// The texture is picked once at allocation, so a recycled sprite keeps the same look every
		// time it comes back.
		NEWOBSTACLESPRITE = new AnimatedSprite(0, 0, m_MainActivity.myRandom.nextBoolean()?m_ResourceManager.myObstacle1TextureRegion:m_ResourceManager.myObstacle2TextureRegion, m_ResourceManager.m_VBOM)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				// If the game is not over, check collision and deallocation
				if(!m_MainActivity.m_bGameOver)
				{
					// Calculate the bounding box for the player sprite
					final float PLAYERLEFT = m_ResourceManager.myPlayerSprite.getX()-(m_ResourceManager.myPlayerSprite.getWidth()/2);
					final float PLAYERRIGHT = m_ResourceManager.myPlayerSprite.getX()+(m_ResourceManager.myPlayerSprite.getWidth()/2);
					// The top edge adds half of this obstacle's height, not the player's, so the
					// hit band depends on the obstacle size.
					final float PLAYERTOP = m_ResourceManager.myPlayerSprite.getY()+(getHeight()/2);
					final float PLAYERBOTTOM = m_ResourceManager.myPlayerSprite.getY();
					
					// Ensure the X aligns
					if(getX() > PLAYERLEFT && getX() < PLAYERRIGHT)
					{
						// Make sure Y aligns
						if(getY() > PLAYERBOTTOM && getY() < PLAYERTOP)
						{
							// Stop the obstacle and play the end noises
							clearEntityModifiers();
							setIgnoreUpdate(true);
							m_ResourceManager.snd_background.pause();
							m_ResourceManager.snd_crash.play();
							m_ResourceManager.m_Engine.vibrate(300);
							m_MainActivity.m_bGameOver = true;
							// Switch to end scene
							m_MainActivity.initEndScene();
						}
						// The obstacle is no longer on screen so deallocate
						else if(getY() <= 0)
						{
							// Recycling happens from inside the sprite's own update, so the pool
							// must not detach it here.
							m_MainActivity.myObstaclePool.recyclePoolItem(this);
						}
					}
					// The obstacle is no longer on screen so deallocate
					else if(getY() <= 0)
					{
						m_MainActivity.myObstaclePool.recyclePoolItem(this);
					}
				}
				// If the game is over, pause all movement
				else
				{
					clearEntityModifiers();
					setIgnoreUpdate(true);
				} 
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// Add the sprite to the current scene and return unused handle
		NEWOBSTACLESPRITE.animate(320);
		// Hidden until obtained; it is attached to whatever scene is current at allocation time
		// and stays attached while pooled.
		NEWOBSTACLESPRITE.setVisible(false);
		SceneManager.getInstance().getCurrentScene().attachChild(NEWOBSTACLESPRITE);
		return NEWOBSTACLESPRITE;
	}

	@Override
	protected void onHandleObtainItem(AnimatedSprite pAnimatedSprite)
	{
		float SX, EX, SY, EY;
		// Lane 1 runs straight down the middle at x 240; lane 2 mirrors lane 0 across a 480 wide
		// screen, e.g. a start x of 100 becomes 380.
		if(m_MainActivity.m_nLane == 1)
		{
			SX = MainActivity.CAMERA_CX;
			EX = MainActivity.CAMERA_CX;
		}
		else if(m_MainActivity.m_nLane == 0)
		{
			SX = m_MainActivity.m_nLanePos[0][0];
			EX = m_MainActivity.m_nLanePos[1][0];
		}
		else
		{
			SX = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nLanePos[0][0];
			EX = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nLanePos[1][0];
		}
		SY = m_MainActivity.m_nLanePos[0][1];
		EY = m_MainActivity.m_nLanePos[1][1];
		
		// Reset the new sprite
		pAnimatedSprite.reset();
		// Set the initial position of the sprite
		pAnimatedSprite.setPosition(SX,SY);
		// Make the sprite visible and enable updates
		pAnimatedSprite.setVisible(true);
		pAnimatedSprite.setIgnoreUpdate(false);
		// Make a new modifier to animate the sprite
		pAnimatedSprite.registerEntityModifier(new ParallelEntityModifier
				(
						new MoveModifier(m_MainActivity.m_nSpeed, SX, SY, EX, EY, EaseQuadIn.getInstance()),
						new ScaleModifier(m_MainActivity.m_nSpeed, m_MainActivity.m_nLanePos[0][2], m_MainActivity.m_nLanePos[1][2], EaseQuadIn.getInstance())
				)
		);

		// Add handle to the new item to the list
		m_ItemList.add(0,pAnimatedSprite);
		// Layer obstacles to handle overlays properly
		for(int y=0; y < m_ItemList.size(); y++)
		{
			m_ItemList.get(y).setZIndex(y+1);
		}
		SceneManager.getInstance().gameScene.sortChildren();
	}

	@Override
	protected void onHandleRecycleItem(AnimatedSprite pAnimatedSprite)
	{
		// Removes the oldest entry rather than this sprite, which relies on obstacles leaving in
		// the order they arrived.
		if(m_ItemList.size() > 0)
		{
			m_ItemList.remove(m_ItemList.size()-1);
		}
		pAnimatedSprite.clearEntityModifiers();
		pAnimatedSprite.setIgnoreUpdate(true);
		pAnimatedSprite.setVisible(false);
	}

	protected void onHandleRecycleAll()
	{
		// Recycle the entire list
		while(m_ItemList.size() > 0)
		{
			// Each call shrinks the list by one, so the loop ends once it is empty.
			recyclePoolItem(m_ItemList.get(m_ItemList.size()-1));
		}	
	}
}
