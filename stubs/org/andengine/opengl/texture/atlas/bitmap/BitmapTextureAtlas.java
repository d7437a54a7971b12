// Stand-in for the 2D engine's bitmap atlas: its size, and whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Loaded at once; in the engine, isLoadedToHardware turns true only after the GL upload.
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoaded;
	}
}
