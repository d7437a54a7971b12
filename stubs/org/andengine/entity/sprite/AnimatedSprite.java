// Stand-in for the 2D engine's animated sprite: a sprite one tile of its region in size; the
// frame time is kept, as no frame is drawn.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private long mFrameDuration;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		// Only the duration is kept; the engine cycles through the tiles.
		mFrameDuration = pFrameDurationEach;
	}
}
