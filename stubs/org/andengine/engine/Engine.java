// Stand-in for the 2D engine (not rebuilt, nothing is drawn): it steps the world in fixed steps
// on the main looper's clock, running the update handlers and then the scene, and hands touches
// on the surface view to the scene in camera coordinates.
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private final EngineOptions mEngineOptions;
	private final int mStepsPerSecond;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private Vibrator mVibrator;
	private boolean mRunning;
	private long mLastTick;
	// Milliseconds passed times steps per second, less 1000 for each step taken.
	private long mStepTime;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mStepTime += (now - mLastTick) * mStepsPerSecond;
			mLastTick = now;
			while (mRunning && mStepTime >= 1000) {
				mStepTime -= 1000;
				onUpdate(1.0f / mStepsPerSecond);
			}
			// The next tick comes when the next step is due.
			if (mRunning)
				mHandler.postDelayed(this, (1000 - mStepTime + mStepsPerSecond - 1) / mStepsPerSecond);
		}
	};

	/**
	 * AndEngine's plain Engine takes only its options and steps by the real time passed, while in
	 * this stub every engine, even a plain one, steps at the fixed rate given.
	 */
	protected Engine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		mEngineOptions = pEngineOptions;
		mStepsPerSecond = pStepsPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.post(mTick);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			updateHandler.onUpdate(pSecondsElapsed);
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = mEngineOptions.getCamera();
		final float x = pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
		final float y = camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
		if (mScene != null)
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
		return true;
	}

	public void enableVibrator(final Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void vibrate(final long pMilliseconds) {
		// Without an earlier enableVibrator call this throws NullPointerException, where
		// AndEngine's engine throws IllegalStateException.
		mVibrator.vibrate(pMilliseconds);
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
