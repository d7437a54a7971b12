// Stand-in for the 2D engine's horizontal alignment.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
