/*
 * Singleton that holds the engine, activity, camera and vertex buffer manager, plus the texture
 * regions, fonts, sounds and music that scenes and sprites read straight from its public fields.
 * prepareManager must run before any load method, because the loaders read m_Engine and
 * m_MainActivity and rely on the asset folders it sets. Each screen has a public load method that
 * runs its graphics, fonts and audio loaders in that order. Each graphics loader creates
 * BitmapTextureAtlas objects, places images on them at fixed pixel offsets, then uploads the
 * atlases. Only the splash screen has an unload method here.
 */
package com.belvodor.templedungeonrun2;

import android.graphics.Color;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager
{
	/**
	 * Stores the shared handles on the single instance and sets the asset subfolders that later
	 * createFromAsset calls resolve file names against, so "splash.jpg" is read from
	 * "images/splash.jpg".
	 */
	public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vertexBufferObjectManager)
	{
		getInstance().m_Engine = engine;
		getInstance().m_MainActivity = activity;
		getInstance().m_Camera = camera;
		getInstance().m_VBOM = vertexBufferObjectManager;

		//Asset base paths
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/");
		FontFactory.setAssetBasePath("fonts/");

		//Audio, applies to ALL sound objects
		SoundFactory.setAssetBasePath("sound/");
		// Sounds and music share one folder, so snd_background and snd_game both open the same
		// "music.ogg".
		MusicFactory.setAssetBasePath("sound/");
	}
	
	// ====================================================
	// VARIABLES
	// ====================================================
	public Engine m_Engine;
	/**
	 * Used as the Android context for every asset load; pooled obstacles also read game state
	 * through it.
	 */
	public MainActivity m_MainActivity;
	public Camera m_Camera;
	/**
	 * Passed by sprites built elsewhere, such as obstacles and the splash images, to their
	 * constructors.
	 */
	public VertexBufferObjectManager m_VBOM;
	
	// ====================================================
	// SPLASH SCREEN RESOURCES
	// ====================================================
	//Graphics
	public BitmapTextureAtlas mySplashTextureAtlas;
	/**
	 * Both regions share one 480x893 atlas: the splash image at the origin and the loading strip
	 * from y=800, leaving 93 pixels of height for the strip.
	 */
	public ITextureRegion mySplashTextureRegion,
	mySplashLoadingTextureRegion;

	//Atlases
	///Main Menu
	public BitmapTextureAtlas myMenuTextureAtlas;
	public BitmapTextureAtlas myButtonTextureAtlas;
	public BitmapTextureAtlas myHeroTextureAtlas;
	
	//Graphics
	///Main Menu
	public ITextureRegion myMenuTextureRegion,
	myFreeButtonTextureRegion, 
	myStatButtonTextureRegion, 
	myHomeButtonTextureRegion;
	/**
	 * Tiled regions split one image into equal frames: three for the play button and two side by
	 * side for the hero.
	 */
	public TiledTextureRegion myPlayButtonTextureRegion,
	myHeroTextureRegion;

	//Sound
	public Music snd_background;
	
	// ====================================================
	// GAME SCREEN RESOURCES
	// ====================================================
	//Atlases
	///Game
	public BitmapTextureAtlas myRoadTextureAtlas,
	myCoinTextureAtlas,
	myPlayerTextureAtlas,
	myObstacleTextureAtlas;
	
	//Graphics
	///Game
	public TiledTextureRegion myRoadTextureRegion,
	myObstacle1TextureRegion,
	myObstacle2TextureRegion,
	myCoinTextureRegion,
	myPlayerTextureRegion;

	//Fonts
	///Game
	public Font myScoreFont;
	/**
	 * Glyph texture for myScoreFont, created in loadGameFonts.
	 */
	public ITexture myScoreFontTexture;
	
	//Sound
	public Sound snd_coin,
	snd_crash;
	/**
	 * Built from the same file as snd_background but as a separate object, with no volume set
	 * here.
	 */
	public Music snd_game;

	//Sprites
	public AnimatedSprite myPlayerSprite;
	
	// ====================================================
	// STAT SCREEN RESOURCES
	// ====================================================
	
	//Atlases
	///Statistics
	public BitmapTextureAtlas myStatTextureAtlas;
	
	//Graphics
	///Statistics
	public ITextureRegion myStatTextureRegion;
	
	//Fonts
	///Statistics
	public Font myStatFont;
	public ITexture myStatFontTexture;
	
	//SPRITES
	AnimatedSprite myLeftFlowerSprite,
	myRightFlowerSprite;
	
	// ====================================================
	// END RESOURCES
	// ====================================================
	//Atlases
	public BitmapTextureAtlas myGameOverTextureAtlas,
	myFlowerTextureAtlas,
	myStampTextureAtlas;
	
	//Graphics
	public ITextureRegion myGameOverTextureRegion;
	public TextureRegion myStampTextureRegion;
	public TiledTextureRegion myFlowerTextureRegion;
	
	//Sound
	public Sound snd_cheer;
	
	//Sprites
	public Sprite myStampSprite;
	
	/**
	 * Created eagerly when the class loads; the static prepareManager writes through getInstance()
	 * because all state lives on this one object.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();

	public static ResourceManager getInstance()
	{
		return INSTANCE;
	}
	
	//Loading Splashscreen
	public synchronized void loadSplashScreen()
	{
		// The regions only reach the GPU when the atlas is passed to loadTexture after both images
		// have been placed on it.
		mySplashTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 480, 893, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mySplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mySplashTextureAtlas, m_MainActivity, "splash.jpg", 0, 0);
		mySplashLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mySplashTextureAtlas, m_MainActivity, "loading.png", 0, 800);
		m_Engine.getTextureManager().loadTexture(mySplashTextureAtlas);
	}
	
	//Unloading Splashscreen
	public synchronized void unloadSplashScreen() {
		// Frees the atlas texture and drops both regions, so nothing may draw the splash sprites
		// afterwards; SceneManager calls this just before disposing the splash scene.
		mySplashTextureAtlas.unload();
		mySplashTextureRegion=null;
		mySplashLoadingTextureRegion=null;
	}
	
	//Loading Resources
	public synchronized void loadMenuResources()
	{
		// The menu font stage is empty, as are the stat audio and end font stages.
		loadMenuGraphics();
		loadMenuFonts();
		loadMenuAudio();
	}
	
	public synchronized void loadGameResources()
	{
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}
	
	public synchronized void loadStatResources()
	{
		loadStatGraphics();
		loadStatFonts();
		loadStatAudio();
	}
	
	public synchronized void loadEndResources()
	{
		loadEndGraphics();
		loadEndFonts();
		loadEndAudio();
	}
	
	///Main Menu
	private synchronized void loadMenuGraphics()
	{
		// The background fills its own 480x800 atlas from the origin.
		myMenuTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myMenuTextureAtlas, m_MainActivity, "mainmenu.jpg", 0, 0);
		
		myHeroTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 10, 10, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myHeroTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myHeroTextureAtlas, m_MainActivity, "hero.png", 0, 0, 2, 1);
		
		myButtonTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 480, 192, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myPlayButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myButtonTextureAtlas, m_MainActivity, "play_button.png", 0, 0, 3, 1);
		// The three small buttons sit in one row from y=75, 160 pixels apart, below the three
		// play-button frames, so each must fit in 160x117 of the 480x192 atlas.
		myStatButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myButtonTextureAtlas, m_MainActivity, "stat_button.png", 0, 75);
		myHomeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myButtonTextureAtlas, m_MainActivity, "menu_button.png", 160, 75);
		myFreeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myButtonTextureAtlas, m_MainActivity, "free_button.png", 320, 75);
		
		// Each atlas is uploaded only after all of its regions have been placed on it.
		m_Engine.getTextureManager().loadTexture(myMenuTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myHeroTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myButtonTextureAtlas);
	}
	
	private synchronized void loadMenuFonts() {}
	
	private synchronized void loadMenuAudio() {
		// If opening the file throws, the stack trace is printed and snd_background keeps its
		// previous value, which is null on the first load.
		try
		{
			//Load background track
			snd_background = MusicFactory.createMusicFromAsset(m_Engine.getMusicManager(), m_MainActivity, "music.ogg");
			snd_background.setLooping(true);
			// The menu track loops at half volume.
			snd_background.setVolume(0.5f);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	///Game
	private synchronized void loadGameGraphics()
	{
		// Eight road frames side by side in a 3840x800 atlas give 480x800 per frame, the size of
		// the menu background.
		myRoadTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 3840, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myRoadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myRoadTextureAtlas, m_MainActivity, "road.jpg", 0, 0, 8, 1);
		
		myCoinTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 420, 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Seven coin frames across 420x60 give 60x60 per frame.
		myCoinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myCoinTextureAtlas, m_MainActivity, "honey.png", 0, 0, 7, 1);
		
		myObstacleTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 720, 116, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Log and stone share a 720x116 atlas, the log at x=0 and the stone at x=360. Each has
		// three frames, so an image filling its 360-pixel half gives 120-pixel frames.
		// ObstaclePool picks one of the two at random for each new sprite.
		myObstacle1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myObstacleTextureAtlas, m_MainActivity, "log.png", 0, 0, 3, 1);
		myObstacle2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myObstacleTextureAtlas, m_MainActivity, "stone.png", 360, 0, 3, 1);
		
		myPlayerTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 736, 208, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// An image the full 736 pixels wide gives eight frames 92 pixels wide.
		myPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myPlayerTextureAtlas, m_MainActivity, "player.png", 0, 0, 8, 1);

		m_Engine.getTextureManager().loadTexture(myRoadTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myCoinTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myObstacleTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myPlayerTextureAtlas);
	}
	
	private synchronized void loadGameFonts() {
		//Set font
		myScoreFontTexture = new BitmapTextureAtlas(m_Engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Plok.ttf at size 30, antialiased, drawn in a light yellow; load() uploads the glyph
		// texture.
		myScoreFont = FontFactory.createFromAsset(m_Engine.getFontManager(), myScoreFontTexture, m_MainActivity.getAssets(), "Plok.ttf",30,true,Color.rgb(224, 224, 88));
		myScoreFont.load();
	}
	
	private synchronized void loadGameAudio() {
		try
		{
			//Load all the sounds
			snd_coin = SoundFactory.createSoundFromAsset(m_Engine.getSoundManager(), m_MainActivity, "coin.wav");
			snd_crash = SoundFactory.createSoundFromAsset(m_Engine.getSoundManager(), m_MainActivity, "slap.wav");
			// A second looping Music object built from the menu track's file. Any failure is only
			// printed, so the sound fields assigned before the throw keep their new values and the
			// rest keep their old ones.
			snd_game = MusicFactory.createMusicFromAsset(m_Engine.getMusicManager(), m_MainActivity, "music.ogg");
			snd_game.setLooping(true);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	//Stat screen
	private synchronized void loadStatGraphics()
	{
		//Set background
		myStatTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Stat background, same full-atlas layout as the menu.
		myStatTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myStatTextureAtlas, m_MainActivity, "statistic.jpg", 0, 0);
		//Load graphics
		m_Engine.getTextureManager().loadTexture(myStatTextureAtlas);
	}
	
	private synchronized void loadStatFonts() {
		//Set font
		myStatFontTexture = new BitmapTextureAtlas(m_Engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// dungeon.ttf at size 45, antialiased, drawn in black.
		myStatFont = FontFactory.createFromAsset(m_Engine.getFontManager(), myStatFontTexture, m_MainActivity.getAssets(), "dungeon.ttf",45,true,Color.rgb(0, 0, 0));
		myStatFont.load();
	}
	
	private synchronized void loadStatAudio() {}
	
	//End screen
	private synchronized void loadEndGraphics()
	{
		//Set background
		myGameOverTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myGameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myGameOverTextureAtlas, m_MainActivity, "gameover.jpg", 0, 0);
		
		//Set stamp
		myStampTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 128, 160, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The "new record" stamp gets its own 128x160 atlas.
		myStampTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myStampTextureAtlas, m_MainActivity, "newrecord.png", 0, 0);
		
		//Set flower
		myFlowerTextureAtlas = new BitmapTextureAtlas(m_Engine.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 1x1 tiled region is a single frame, which lets the flower image back an
		// AnimatedSprite.
		myFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myFlowerTextureAtlas, m_MainActivity, "flower.png", 0, 0, 1, 1);
		
		//Load graphics
		m_Engine.getTextureManager().loadTexture(myGameOverTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myStampTextureAtlas);
		m_Engine.getTextureManager().loadTexture(myFlowerTextureAtlas);
	}
	
	private synchronized void loadEndFonts() {}
	
	private synchronized void loadEndAudio() {
		try
		{
			// As with the other audio loaders, a failure only prints and leaves snd_cheer
			// unchanged.
			snd_cheer = SoundFactory.createSoundFromAsset(m_Engine.getSoundManager(), m_MainActivity, "cheer.wav");
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
