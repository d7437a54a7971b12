/*
 * Pool of decorative flower sprites that travel down alternating sides of the screen, growing as
 * they approach. Each obtained flower starts on the opposite side from the previous one and is
 * flipped horizontally on the right. A flower is recycled when it reaches the bottom edge.
 * m_ItemList orders the flowers in flight so newer, more distant ones are drawn behind older ones.
 */
package com.belvodor.templedungeonrun2;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class FlowerPool extends GenericPool<Sprite>
{
	/**
	 * Side for the next obtained flower. It is toggled after each obtain.
	 */
	private boolean m_bLeft = true;
	
	protected ArrayList<Sprite> m_ItemList = new ArrayList<Sprite>(30);
	
	protected ResourceManager m_ResourceManager = ResourceManager.getInstance();
	
	protected MainActivity m_MainActivity = m_ResourceManager.m_MainActivity;
	
	@Override
	protected Sprite onAllocatePoolItem()
	{
		Sprite flowerSprite = new Sprite(0, 0,m_ResourceManager.myFlowerTextureRegion,m_ResourceManager.m_VBOM)
		{
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)  {
				if(!m_MainActivity.m_bGameOver)
				{
			        if((this.getY() <= 0))
			        {
			        	 m_MainActivity.myFlowerPool.recyclePoolItem(this);
			        }
				}
				else
				{
					this.clearEntityModifiers();
					this.setIgnoreUpdate(true);
				}
		        super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// A new flower is created at y 0, where its own update would recycle it at once. It stays
		// hidden and skips updates until it is obtained.
		flowerSprite.setVisible(false);
		flowerSprite.setIgnoreUpdate(true);
		// Unlike coins, flowers always go to the game scene rather than to the current scene.
		SceneManager.getInstance().gameScene.attachChild(flowerSprite);
		return flowerSprite;
	}
	
	@Override
	protected void onHandleObtainItem(Sprite pSprite)  {
		
		float x1 = 0.0f;
		float x2 = 0.0f;
		
		if(m_bLeft)
		{
			x1 = m_MainActivity.m_nFlowerPos[0][0];
		}
		else
		{
			// The right side mirrors the left across the camera width. For example, a flower
			// starting at x 60 on a 480-wide camera starts at 420 on the right.
			x1 = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nFlowerPos[0][0];
		}
		
		if(m_bLeft)
		{
			x2 = m_MainActivity.m_nFlowerPos[1][0];
		}
		else
		{
			x2 = MainActivity.CAMERA_WIDTH - m_MainActivity.m_nFlowerPos[1][0];
		}
		
		
		float y1 = m_MainActivity.m_nFlowerPos[0][1];		
		float y2 = m_MainActivity.m_nFlowerPos[1][1];
		
		pSprite.reset();
		pSprite.setPosition(x1, y1);
		pSprite.setVisible(true);
		pSprite.setIgnoreUpdate(false);
		pSprite.setFlippedHorizontal(!m_bLeft);
		IEntityModifier[] moveModifiers = new IEntityModifier[2];
		moveModifiers[0] = new MoveModifier(m_MainActivity.m_nSpeed,x1,y1,
        		x2,y2,EaseQuadIn.getInstance());
		moveModifiers[1] = new ScaleModifier(m_MainActivity.m_nSpeed, m_MainActivity.m_nFlowerPos[0][2], m_MainActivity.m_nFlowerPos[1][2], EaseQuadIn.getInstance());
		pSprite.registerEntityModifier(new ParallelEntityModifier(moveModifiers));
		
		m_bLeft = !m_bLeft;
		m_ItemList.add(0, pSprite);
		for(int i = 0;i < m_ItemList.size();i++)
		{
			// Index 0 is the newest flower and gets z-index 1, so each new flower draws behind the
			// ones already closer to the player. All flowers stay below the player sprite's
			// z-index of 1000 while fewer than 1000 are in flight.
			m_ItemList.get(i).setZIndex(i + 1);
		}
				
		// Z-indices only change the drawing order after the scene re-sorts its children.
		SceneManager.getInstance().gameScene.sortChildren();		
	}

	@Override
	protected void onHandleRecycleItem(Sprite pSprite)  {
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
