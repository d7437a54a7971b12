/*
 * Base for the game's screens: subclasses get the engine, activity, camera and buffer manager from
 * the ResourceManager singleton and supply their own build, set-up, release and back-key handling.
 */
package com.belvodor.templedungeonrun2;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene 
{
	protected ResourceManager m_ResourceManager = ResourceManager.getInstance();
	protected Engine          m_Engine          = m_ResourceManager.m_Engine;
	protected MainActivity    m_MainActivity    = m_ResourceManager.m_MainActivity;
	protected Camera          m_Camera          = m_ResourceManager.m_Camera;
	protected VertexBufferObjectManager m_VBOM      = m_ResourceManager.m_VBOM;
	
	public BaseScene()
	{
		// This runs before any subclass field initializers. Fields that a subclass assigns in
		// createScene must have no initializer of their own, or that initializer would overwrite
		// them.
		this.createScene();
	}
	
	public abstract void createScene();
	
	public abstract void initScene();
	
	public abstract void disposeScene();
	
	public abstract void onBackKeyPressed();
}
