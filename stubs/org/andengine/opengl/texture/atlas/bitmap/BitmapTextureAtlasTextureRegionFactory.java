// Stand-in for the 2D engine's region factory: a region takes the size of its asset image (read
// from the image's bounds) and must fit its atlas; a missing asset fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		return createTiledFromAsset(pAtlas, pContext, pAssetPath, pX, pY, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
		if (bounds.outWidth <= 0 || pX + bounds.outWidth > pAtlas.getWidth() || pY + bounds.outHeight > pAtlas.getHeight())
			throw new IllegalArgumentException("Asset does not fit its atlas: " + sAssetBasePath + pAssetPath);
		// Nothing is added to the atlas here, unlike the engine, which adds the asset to the atlas
		// as a source to be drawn into it when loaded.
		return new TiledTextureRegion(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}
}
