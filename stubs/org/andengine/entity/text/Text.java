// Stand-in for the 2D engine's text (nothing is drawn): keeps its font, text and alignment.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {

	private final Font mFont;
	private CharSequence mText;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Text of any length is stored here, unlike the engine's Text, which throws
	 * OutOfCharactersException for text longer than it was built for.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
