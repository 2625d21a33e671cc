// Stand-in for the ad library (not the real one): only what MainActivity calls; no network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
