// Stand-in for the 2D engine's game activity (the engine is not rebuilt): it creates the engine,
// builds the game through its callbacks once the surface view is ready, and runs the engine
// between onResume and onPause.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements RenderSurfaceView.IRendererListener {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	private interface GameStep {
		void run() throws IOException;
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract Engine onCreateEngine(EngineOptions pEngineOptions);

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	protected abstract void onSetContentView();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	public void onSurfaceCreated() {
		// Each call here rebuilds the game, unlike the engine's activity, which builds it only
		// once and later only reloads resources.
		run(() -> onCreateResources(() -> run(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			run(() -> onPopulateScene(pScene, () -> {}));
		}))));
	}

	private static void run(final GameStep pStep) {
		try {
			pStep.run();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The engine starts on each resume here, while the engine's activity resumes the game only
		// once it is created and its window has focus.
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
