// Stand-in for the 2D engine's texture: only whether it is loaded is kept (no GL).
package org.andengine.opengl.texture;

public interface ITexture {

	void load();

	void unload();

	boolean isLoadedToHardware();
}
