/*
 * Plain stand-in for the old AdMob SDK's ad sizes: the ad service is not rebuilt.
 */
package com.google.ads;

/**
 * Only BANNER exists here; the SDK also defines other sizes.
 */
public class AdSize {

	/** The standard banner, 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
