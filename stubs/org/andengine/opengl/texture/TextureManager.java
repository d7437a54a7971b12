// Stand-in for the 2D engine's texture manager.
package org.andengine.opengl.texture;

public class TextureManager {

	public void loadTexture(final ITexture pTexture) {
		// Loads at once, unlike the engine, which queues the texture for upload on the GL thread.
		pTexture.load();
	}
}
