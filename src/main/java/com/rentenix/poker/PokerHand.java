package com.rentenix.poker;

import android.widget.ImageView;

public class PokerHand {
	int [] ranks = new int[5];
	int [] suits = new int[5];
	int [] holds = new int[5];
	
	ImageView [] arrowViews = new ImageView[5];

	boolean dealt = false;

	int count = 0;
	
	

	/**
	 * Puts all five slots back to the empty marker; dealt, count and arrowViews are left unchanged.
	 */
	public void reset() {
		// 99 marks an empty slot
		for (int i = 0; i <= 4; i++) {
			ranks[i] = 99;
			suits[i] = 99;
			holds[i] = 99;
		}
	}

}
