// Stand-in for the 2D engine's tiled region: a rectangle cut into columns and rows; its size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(final ITexture pTexture, final float pX, final float pY, final float pWidth, final float pHeight,
			final int pTileColumns, final int pTileRows) {
		super(pTexture, pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
	}
}
