/*
 * Checks that the stat scene, opened from the menu at (140, 180), shows the best score, distance
 * and coins from the stat preferences, with zeros when none are stored, and that (140, 220) goes
 * back to the menu.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.text.Text;
import org.junit.Test;

import com.belvodor.templedungeonrun2.SceneManager.SceneType;

public class StatTest extends GameTestBase {

	/** The stat scene's score, distance and coin texts are its first three children. */
	private CharSequence text(final int pIndex) {
		return ((Text) scenes.statScene.getChildByIndex(pIndex)).getText();
	}

	@Test
	public void statShowsTheStoredBestAndHomeReturnsToTheMenu() {
		launchToMenu();
		tap(140, 180);
		assertEquals(SceneType.SCENE_STAT, scenes.getCurrentSceneType());
		assertEquals("      0", text(0));
		assertEquals("     0m", text(1));
		assertEquals("      0", text(2));
		tap(140, 220);
		assertEquals(SceneType.SCENE_MENU, scenes.getCurrentSceneType());

		// Values written while the menu shows appear the next time the scene opens.
		stat().edit().putInt("score", 1234).putInt("distcount", 1000).putInt("coincount", 117).commit();
		tap(140, 180);
		assertEquals("   1234", text(0));
		assertEquals("  1000m", text(1));
		assertEquals("    117", text(2));
	}
}
