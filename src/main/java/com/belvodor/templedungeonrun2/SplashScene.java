package com.belvodor.templedungeonrun2;

import org.andengine.entity.sprite.Sprite;

/**
 * First screen shown while other resources load, using only the splash textures.
 */
public class SplashScene extends BaseScene
{
	private Sprite m_SplashSprite;
	
	@Override
	public void createScene()
	{
		// Disable the background, show a black screen
		this.setBackgroundEnabled(false);
		// Show the splash image
		m_SplashSprite = new Sprite(MainActivity.CAMERA_CX, MainActivity.CAMERA_CY,m_ResourceManager.mySplashTextureRegion,m_VBOM);
		this.attachChild(m_SplashSprite);
		// Show the "loading" text sprite below the splash
		Sprite splashText = new Sprite(MainActivity.CAMERA_CX, 100,m_ResourceManager.mySplashLoadingTextureRegion,m_VBOM);
		this.attachChild(splashText);
	}

	@Override
	public void initScene() {/*Nothing to initialize*/}

	@Override
	public void disposeScene() {
		//Cleanup the image
		m_SplashSprite.detachSelf();
	    m_SplashSprite.dispose();
	    //Remove the scene
	    this.detachSelf();
	    this.dispose();
   }

	@Override
	public void onBackKeyPressed() {
		//Close the application
		System.exit(0);
	}

}
