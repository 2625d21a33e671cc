// Stand-in for the ad library (not the real one): only what MainActivity calls; no network.
package com.google.android.gms.ads;

public class AdSize {
	/** Full width, 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	/** In dp; -1 means the full width of the parent. */
	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
