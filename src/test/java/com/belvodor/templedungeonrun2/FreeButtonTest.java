/*
 * Checks that the free buttons on the menu and the stat scene show only while an interstitial is
 * loaded, tracking the ad request status through in progress, loaded and idle.
 */
package com.belvodor.templedungeonrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;

import com.belvodor.templedungeonrun2.MainActivity.AdRequestStatus;

public class FreeButtonTest extends GameTestBase {

	@Test
	public void theFreeButtonShowsWhileAnInterstitialIsLoaded() {
		launchToMenu();
		// Entering the menu showed the interstitial loaded at start-up.
		final Entity menuFree = scenes.menuScene.getChildByIndex(3);
		assertFalse(menuFree.isVisible());

		tap(140, 180);
		final Entity statFree = scenes.statScene.getChildByIndex(4);
		assertEquals(AdRequestStatus.REQUEST_IN_PROGRESS, activity.m_nAdMobRequest);
		tap(140, 350);
		assertEquals(AdRequestStatus.REQUEST_IN_PROGRESS, activity.m_nAdMobRequest);
		// The interstitial answers a load on the next main-looper pass, so a short idle brings the
		// loaded state.
		idle(0.05f);
		assertEquals(AdRequestStatus.REQUEST_LOADED, activity.m_nAdMobRequest);
		assertTrue(statFree.isVisible());

		tap(140, 350);
		idle(0.05f);
		assertEquals(AdRequestStatus.REQUEST_IDLE, activity.m_nAdMobRequest);
		assertFalse(statFree.isVisible());

		tap(140, 220);
		idle(0.05f);
		assertTrue(menuFree.isVisible());
		tap(340, 300);
		idle(0.05f);
		assertFalse(menuFree.isVisible());
	}
}
