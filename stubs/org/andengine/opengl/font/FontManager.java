// Stand-in for the 2D engine's font manager.
package org.andengine.opengl.font;

public class FontManager {
}
