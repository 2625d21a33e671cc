// Stand-in for the ad library (not the real one): a plain grey box of the ad's size; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		setMinimumWidth(size.width < 0 ? metrics.widthPixels : (int) (size.width * metrics.density));
		setMinimumHeight((int) (size.height * metrics.density));
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
