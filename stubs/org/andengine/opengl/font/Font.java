// Stand-in for the 2D engine's font: a typeface with size and colour, drawn into no texture.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public void load() {
		mTexture.load();
	}
}
