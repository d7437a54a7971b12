/*
 * Singleton that creates the five screens, switches between them and disposes the splash screen.
 * Each create method first loads that screen's resources through ResourceManager, so the scene
 * constructor can read them. setScene(SceneType) records the type, gives the matching scene to the
 * engine, then calls its initScene, so that scene must already exist. The splash scene is the only
 * one made current at creation, and the only one with a dispose path here.
 */
package com.belvodor.templedungeonrun2;

public class SceneManager
{
	// ====================================================
	// CONSTANTS
	// ====================================================
	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_STAT,
		SCENE_END;
	}

	// ====================================================
	// VARIABLES
	// ====================================================
	private BaseScene currentScene;
	private SceneType currentSceneType;
	public SplashScene splashScene;
	public MainMenuScene menuScene;
	public GameScene gameScene;
	public StatScene statScene;
	public EndScene endScene;

	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public synchronized SceneType getCurrentSceneType()
	{
		return currentSceneType;
	}

	public synchronized BaseScene getCurrentScene()
	{
		return currentScene;
	}

	/**
	 * Gives the scene to the engine and records it as current; getCurrentScene returns it, for
	 * example when the obstacle pool attaches new sprites.
	 */
	public synchronized void setScene(final BaseScene scene)
	{
		ResourceManager.getInstance().m_Engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * initScene runs after the engine switch, so it sets up the scene that is already shown.
	 */
	public synchronized void setScene(final SceneType sceneType)
	{
		currentSceneType = sceneType;
		switch(sceneType)
		{
		case SCENE_SPLASH:
			setScene(splashScene);
			splashScene.initScene();
			break;
		case SCENE_MENU:
			setScene(menuScene);
			menuScene.initScene();
			break;
		case SCENE_GAME:
			setScene(gameScene);
			gameScene.initScene();
			break;
		case SCENE_STAT:
			setScene(statScene);
			statScene.initScene();
			break;
		case SCENE_END:
			setScene(endScene);
			endScene.initScene();
			break;
		default:
			break;
		}
	}

	/**
	 * Only records the splash scene as current; the engine is not told about it here.
	 */
	public synchronized void createSplashScene()
	{
		//Load resources for the scene
		ResourceManager.getInstance().loadSplashScreen();
		//Create splash scene
		splashScene = new SplashScene();
		//Set the scene as current
		currentScene = splashScene;
	}

	/**
	 * Unloads the splash textures, then disposes the scene and drops the field, so a later
	 * SCENE_SPLASH switch would pass null.
	 */
	public synchronized void disposeSplashScene()
	{
		//remove all resources for this scene
		ResourceManager.getInstance().unloadSplashScreen();
		//Remove the scene in memory
		splashScene.disposeScene();
		splashScene = null;
	}

	public synchronized void createMenuScene()
	{
		ResourceManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
	}

	public synchronized void createGameScene()
	{
		ResourceManager.getInstance().loadGameResources();
		gameScene = new GameScene();
	}

	public synchronized void createStatScene()
	{
		ResourceManager.getInstance().loadStatResources();
		statScene = new StatScene();
	}

	public synchronized void createEndScene()
	{
		ResourceManager.getInstance().loadEndResources();
		endScene = new EndScene();
	}
}
