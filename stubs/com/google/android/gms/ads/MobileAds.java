// Stand-in for the ad library (not the real one): only what MainActivity calls; no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}
}
