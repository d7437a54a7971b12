package com.belvodor.templedungeonrun2;

/** 
 *
 * Wraps up the common boolean: {@link BuildConfig#DEBUG}. Useful if you have different code
 * paths based on debug v. release builds.
 *
 */
public final class BuildConfig {

	public static final boolean DEBUG = false;
	
}
