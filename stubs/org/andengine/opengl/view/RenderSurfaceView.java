// Stand-in for the 2D engine's GL surface view (no renderer is rebuilt): a plain view that hands
// its touches to the engine and reports the surface ready as soon as the renderer is set.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

	public interface IRendererListener {
		void onSurfaceCreated();
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		setOnTouchListener(pEngine);
		// Called at once on this thread, unlike the engine, which calls it from the GL thread.
		pRendererListener.onSurfaceCreated();
	}
}
