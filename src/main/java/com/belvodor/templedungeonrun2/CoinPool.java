/*
 * Pool of animated coin sprites that travel down a lane toward the player, growing as they come.
 * Obtaining a coin places it at the lane's far point and starts a combined move and scale to the
 * near point. Each frame the coin tests itself against the player sprite, counts itself once when
 * touched, and goes back to the pool when it reaches the bottom edge. m_ItemList tracks coins in
 * flight so onHandleRecycleAll can return them all.
 */
package com.belvodor.templedungeonrun2;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class CoinPool extends GenericPool<AnimatedSprite>
{
	/**
	 * Coins in flight, newest first. Recycling always drops the last entry, which matches the coin
	 * being returned only while coins come back in the order they were handed out.
	 */
	protected ArrayList<AnimatedSprite> m_ItemList = new ArrayList<AnimatedSprite>(30);
	
	protected ResourceManager m_ResourceManager = ResourceManager.getInstance();
	
	protected MainActivity m_MainActivity = m_ResourceManager.m_MainActivity;
	
	@Override
	protected AnimatedSprite onAllocatePoolItem() 
	{
		AnimatedSprite coinSprite = new AnimatedSprite(0, 0,m_ResourceManager.myCoinTextureRegion,m_ResourceManager.m_VBOM)
		{
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)  {
				if(!m_MainActivity.m_bGameOver)
				{
		    		// The hit box spans the player's width. Vertically it is a band from 30 to 50
		    		// above the player's y, widened on each side by half the coin's own height.
		    		final float LeftPlayerX =  m_ResourceManager.myPlayerSprite.getX() - m_ResourceManager.myPlayerSprite.getWidth()/2;
		    		final float RightPlayerX = m_ResourceManager.myPlayerSprite.getX() + m_ResourceManager.myPlayerSprite.getWidth()/2;
		    		final float UpPlayerY = m_ResourceManager.myPlayerSprite.getY() + this.getHeight()/2 + 50;
		    		final float DownPlayerY = m_ResourceManager.myPlayerSprite.getY() - this.getHeight()/2 + 30;
			        if( (this.isVisible()) && 
			        	(this.getX() > LeftPlayerX) && (this.getX() < RightPlayerX) && 
			        	(this.getY() > DownPlayerY) && (this.getY() < UpPlayerY) )
			        {
			             // A collected coin is only hidden, not recycled, so it keeps moving until
			             // the y check below returns it. The visibility test above stops it from
			             // counting twice.
			             this.setVisible(false);
			             m_ResourceManager.snd_coin.play();
			             m_MainActivity.m_nCoinCount = Math.min(m_MainActivity.m_nCoinCount+1,999999);
			        }
			        else if(this.getY() <= 0)
			        {
			        	 m_MainActivity.myCoinPool.recyclePoolItem(this);
			        }
				}
				else
				{
					// After game over the coin freezes where it is instead of moving on or being
					// recycled.
					this.clearEntityModifiers();
					this.setIgnoreUpdate(true);
				}
		        super.onManagedUpdate(pSecondsElapsed);
			}
		};
		coinSprite.animate(60);
		coinSprite.setVisible(false);
		// The coin is attached to whichever scene is current at the moment the pool has to grow.
		SceneManager.getInstance().getCurrentScene().attachChild(coinSprite);
		return coinSprite;
	}
	
	@Override
	protected void onHandleObtainItem(AnimatedSprite pSprite)  {
		float x1 = MainActivity.CAMERA_CX;
		float x2 = MainActivity.CAMERA_CX;
		
		// Lane 1 runs down the centre, lane 0 uses the x values from m_nLanePos, and any other
		// lane mirrors them across the camera width. For example, a camera width of 480 and a
		// start x of 100 give lane 2 a start x of 380.
		if(m_MainActivity.m_nLane == 1)
		{
			x1 = MainActivity.CAMERA_CX;
		}
		else if(m_MainActivity.m_nLane == 0)
		{
			x1 = m_MainActivity.m_nLanePos[0][0];
		}
		else
		{
			x1 = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nLanePos[0][0];
		}
		
		if(m_MainActivity.m_nLane == 1)
		{
			x2 = MainActivity.CAMERA_CX;
		}
		else if(m_MainActivity.m_nLane == 0)
		{
			x2 = m_MainActivity.m_nLanePos[1][0];
		}
		else
		{
			x2 = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nLanePos[1][0];
		}
		
		
		float y1 = m_MainActivity.m_nLanePos[0][1];		
		float y2 = m_MainActivity.m_nLanePos[1][1];
		
		pSprite.reset();
		pSprite.setPosition(x1, y1);
		pSprite.setVisible(true);
		pSprite.setIgnoreUpdate(false);
		IEntityModifier[] moveModifiers = new IEntityModifier[2];
		moveModifiers[0] = new MoveModifier(m_MainActivity.m_nSpeed,x1,y1,
        		x2,y2,EaseQuadIn.getInstance());
		moveModifiers[1] = new ScaleModifier(m_MainActivity.m_nSpeed, m_MainActivity.m_nLanePos[0][2], m_MainActivity.m_nLanePos[1][2], EaseQuadIn.getInstance());
		pSprite.registerEntityModifier(new ParallelEntityModifier(moveModifiers));
		
		m_ItemList.add(0, pSprite);
	}

	@Override
	protected void onHandleRecycleItem(AnimatedSprite pSprite)  {
		if (m_ItemList.size() > 0)
			m_ItemList.remove(m_ItemList.size() - 1);
		pSprite.clearEntityModifiers();
		pSprite.setIgnoreUpdate(true);
		pSprite.setVisible(false);
	}
	
	protected void onHandleRecycleAll()
    {
    	while(m_ItemList.size() > 0)
    	{
    		this.recyclePoolItem(m_ItemList.get(m_ItemList.size() - 1));
    	}
    }
}
