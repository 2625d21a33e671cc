/*
 * Runs a five-card draw poker game on one screen, with sound effects, a banner ad, a rectangle ad
 * inside the menus, an interstitial ad on a new game, and a review prompt. A hand moves through
 * bet, deal, draw and showdown: a chip tap sets the bet and starts dealCard, each card flies in by
 * animation and the animation's end posts a runnable that lands it and deals the next, card taps
 * mark slots for replacement, and the message image either starts drawReplacements or runs
 * evaluateHand. evaluateHand pays or takes the bet, then showWin or showLoss posts a delayed reset
 * that clears the table through resetGame. All state lives in activity fields shared by these
 * steps, with flags such as betPlaced, handDealt and drawAvailable deciding which taps take
 * effect. Credits, the sound setting and a clear counter are kept in SharedPreferences across
 * launches.
 */
package com.rentenix.poker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.Random;

// Bet, Hand deal,Draw, Result Score

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Texts loaded from string resources in onCreate; the game-over dialog takes newGameLabel1 and
	 * quitLabel for its two buttons.
	 */
	CharSequence missMessage;
	CharSequence missMessage1;
	CharSequence exitLabel;
	CharSequence yesLabel;
	CharSequence noLabel;
	CharSequence newGameLabel;
	CharSequence newGameLabel1;
	CharSequence quitLabel;
	CharSequence clearLabel;
	/**
	 * Shows soundon or soundoff to match soundOn; a tap flips the setting and saves it.
	 */
	ImageView soundButton;
	/**
	 * One pool per effect, each built for a single stream; the matching sound id comes from load()
	 * in onCreate and the stream id from play().
	 */
	SoundPool dealSoundPool;
	SoundPool betSoundPool;
	SoundPool decideSoundPool;
	SoundPool winSoundPool;
	SoundPool loseSoundPool;
	/**
	 * Reused by countClear, countClearRunnable and openReview to write the clear count to its own
	 * preferences file.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	int dealSoundId;
	int dealStreamId;
	int betSoundId;
	int betStreamId;
	int decideSoundId;
	int decideStreamId;
	int winSoundId;
	int winStreamId;
	int loseSoundId;
	int loseStreamId;
	/**
	 * Read from the prefSound preference in onCreate and checked before every effect and clip is
	 * played.
	 */
	boolean soundOn = true;
	FrameLayout frame;
	MediaPlayer gameOverPlayer;
	MediaPlayer royalPlayer;
	/**
	 * Root layout that holds the banner ad at its bottom edge.
	 */
	RelativeLayout rootLayout;
	private AdView bannerAd;
	protected InterstitialAd interstitialAd;
	private AdView rectangleAd;
	protected AdRequest adRequest;
	/**
	 * Set when showRectangleAd first builds the rectangle ad, so later calls only resume and show
	 * it.
	 */
	boolean rectangleAdCreated = false;
	/**
	 * Grows on every showInterstitial call and by one more when no ad was loaded; reset only in
	 * onCreate.
	 */
	int adShowCount = 0;
	/**
	 * Set by showGameOverDialog and cleared by each reset; it picks which menu the Back key opens.
	 */
	boolean gameOver = false;
	/**
	 * True when showInterstitial must clear the table itself because no ad was shown and no close
	 * event will follow.
	 */
	boolean interstitialPending = false;
	ImageView reviewButton;
	ImageView exitButton;
	/**
	 * Shared by the in-game and game-over menus; resetGame also closes a menu left open.
	 */
	boolean menuOpen = false;
	/**
	 * Menu layer holding the menu buttons and, once built, the rectangle ad; shown in place of the
	 * table frame.
	 */
	RelativeLayout overBackLayout;
	ImageView continueButton;
	ImageView newGameButton;
	ImageView otherGameButton;
	TextView scoreText;
	TextView betText;
	ImageView animeImage;
	ImageView handResultImage;
	/**
	 * The five card slots, filled left to right as cards land; a tap on one marks it for
	 * replacement.
	 */
	ImageView[] cardImages = new ImageView[5];
	/**
	 * One marker view per slot: a marked card is shown here instead of in its slot, and a tap here
	 * unmarks it.
	 */
	ImageView[] holdMarkers = new ImageView[5];
	/**
	 * Counts random picks that landed on an already dealt deck entry; two such misses switch
	 * dealCard and drawCard to a linear scan.
	 */
	int missCount = 0;
	/**
	 * True only while the five cards are on the table and no deal or draw animation is running;
	 * card, marker and message taps all require it.
	 */
	boolean handDealt = false;
	/**
	 * Cards landed in the current deal, or the current replacement when drawing.
	 */
	int cardsDealt = 0;
	/**
	 * For each slot, the index 0..51 into deck and cardDrawableIds of the card shown there, or 99
	 * when empty.
	 */
	int[] cardPositions = new int[5];
	/**
	 * Counts won hands for the review prompt, stored under prefClearCount and capped at 99.
	 */
	int clearCount = 0;
	/**
	 * Sorted copy of cardPositions. Cards of one suit fall inside one block of 13: 0..12, 13..25,
	 * 26..38 or 39..51.
	 */
	int[] sortedValues = new int[5];
	/**
	 * Offsets 0..12 of sortedValues, sorted again so equal offsets sit next to each other; the
	 * pair, three, two-pair and full-house checks read it.
	 */
	int[] sortedRanks = new int[5];
	/**
	 * Face values 0..12 taken from cardPositions and sorted. Used by the straight checks.
	 */
	int[] straightRanks = new int[5];
	/**
	 * Set by a chip tap and cleared by a reset; card, marker and message taps need it.
	 */
	boolean betPlaced = false;
	/**
	 * True while at least one slot is marked, so the message tap draws instead of scoring.
	 */
	boolean drawAvailable = false;
	/**
	 * Completed draw rounds in this hand; marking stops once it reaches 2.
	 */
	int drawRound = 0;
	/**
	 * True when slot 1 is marked for replacement; holdCard2 to holdCard5 do the same for slots 2
	 * to 5.
	 */
	boolean holdCard1 = false;
	boolean holdCard2 = false;
	boolean holdCard3 = false;
	boolean holdCard4 = false;
	boolean holdCard5 = false;
	/**
	 * Set by every winning branch of evaluateHand; the no-hand branch runs only while it is false.
	 */
	boolean handWon = false;
	/**
	 * Slot the next landing card goes to: 0..4 while dealing, the marked slot while drawing, and 5
	 * when no card is due.
	 */
	int dealIndex = 0;
	int spareCount = 0;
	Random random = new Random();
	ImageView messageImage;
	ImageView bet5Chip;
	ImageView bet10Chip;
	ImageView bet20Chip;
	ImageView bet50Chip;
	ImageView bet100Chip;
	/**
	 * Player's credits, starting at 100, capped at 99,999,999 and saved in onPause.
	 */
	int credits = 100;
	/**
	 * Current bet: 0 between hands, which lets a chip tap set it, else one of 5, 10, 20, 50 or
	 * 100.
	 */
	int bet = 0;
	/**
	 * Signed result of the last scored hand: the payout on a win, minus the bet on a loss.
	 */
	int lastWin = 0;
	/**
	 * Mirrors the Continue preference: once true, onCreate restores saved credits.
	 */
	boolean continueSaved = false;
	/**
	 * Deck index of the card in flight, passed from dealCard or drawCard to the animation and to
	 * the landing runnable.
	 */
	int currentCardIndex = 0;

	/**
	 * Holds five arrow image views and per-slot arrays that this activity clears between hands and
	 * draws.
	 */
	PokerHand slots = new PokerHand();
	/**
	 * Fixed table of the 52 card images in four blocks of 13, in the drawable order spade, heart,
	 * clover, diamond; a card's index here is its position, never changed.
	 */
	int[] cardDrawableIds = { R.drawable.spade1,
			R.drawable.spade2, R.drawable.spade3, R.drawable.spade4,
			R.drawable.spade5, R.drawable.spade6, R.drawable.spade7,
			R.drawable.spade8, R.drawable.spade9, R.drawable.spade10,
			R.drawable.spade11, R.drawable.spade12, R.drawable.spade13,
			R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
			R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
			R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
			R.drawable.heart10, R.drawable.heart11, R.drawable.heart12,
			R.drawable.heart13, R.drawable.clover1, R.drawable.clover2,
			R.drawable.clover3, R.drawable.clover4, R.drawable.clover5,
			R.drawable.clover6, R.drawable.clover7, R.drawable.clover8,
			R.drawable.clover9, R.drawable.clover10, R.drawable.clover11,
			R.drawable.clover12, R.drawable.clover13, R.drawable.diamond1,
			R.drawable.diamond2, R.drawable.diamond3, R.drawable.diamond4,
			R.drawable.diamond5, R.drawable.diamond6, R.drawable.diamond7,
			R.drawable.diamond8, R.drawable.diamond9, R.drawable.diamond10,
			R.drawable.diamond11, R.drawable.diamond12, R.drawable.diamond13 };

	/**
	 * Working copy of cardDrawableIds for the current hand: a dealt card's entry is overwritten
	 * with 99, and resetGame copies the table back.
	 */
	int[] deck = { R.drawable.spade1, R.drawable.spade2,
			R.drawable.spade3, R.drawable.spade4, R.drawable.spade5,
			R.drawable.spade6, R.drawable.spade7, R.drawable.spade8,
			R.drawable.spade9, R.drawable.spade10, R.drawable.spade11,
			R.drawable.spade12, R.drawable.spade13, R.drawable.heart1,
			R.drawable.heart2, R.drawable.heart3, R.drawable.heart4,
			R.drawable.heart5, R.drawable.heart6, R.drawable.heart7,
			R.drawable.heart8, R.drawable.heart9, R.drawable.heart10,
			R.drawable.heart11, R.drawable.heart12, R.drawable.heart13,
			R.drawable.clover1, R.drawable.clover2, R.drawable.clover3,
			R.drawable.clover4, R.drawable.clover5, R.drawable.clover6,
			R.drawable.clover7, R.drawable.clover8, R.drawable.clover9,
			R.drawable.clover10, R.drawable.clover11, R.drawable.clover12,
			R.drawable.clover13, R.drawable.diamond1, R.drawable.diamond2,
			R.drawable.diamond3, R.drawable.diamond4, R.drawable.diamond5,
			R.drawable.diamond6, R.drawable.diamond7, R.drawable.diamond8,
			R.drawable.diamond9, R.drawable.diamond10, R.drawable.diamond11,
			R.drawable.diamond12, R.drawable.diamond13 };

	/**
	 * Created with the activity, so the delayed runnables posted here run on the UI thread, where
	 * the views may be touched.
	 */
	private final Handler handler = new Handler();

	// *** 広告バナー ***
	public void showRectangleAd() {

		// Only the first call builds the medium-rectangle ad, placing it in overBackLayout so it
		// appears with either menu; later calls resume the same view and show it. Callers pause
		// and hide it again when a menu closes.
		if (!rectangleAdCreated) {

			rectangleAdCreated = true;
			rectangleAd = new AdView(this);
			rectangleAd.setAdUnitId("");
			rectangleAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
			RelativeLayout.LayoutParams adParam1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParam1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			adParam1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			overBackLayout.addView(rectangleAd, adParam1);

			AdRequest rectangleAdRequest = new AdRequest.Builder().build();
			rectangleAd.loadAd(rectangleAdRequest);

		} else {
			// rectangleAd is non-null here, since the flag is set only together with its creation.
			rectangleAd.resume();
			rectangleAd.setVisibility(View.VISIBLE);
		}
	}

	// *** ゲームの表示内容、スコア度のリセット ***
	public void resetGame() {
		// Returns the screen and every hand field to the state before a bet: the menu layer
		// hidden, the table frame visible, the hand arrays set to the 99 empty marker, the deck
		// refilled and the chips restored. Credits are left untouched; callers that start over set
		// credits themselves. It runs from onCreate, from the delayed runnables after each hand,
		// and from onAdClosed when an interstitial closes.
		gameOver = false;
		exitButton.setVisibility(View.GONE);
		newGameButton.setVisibility(View.GONE);
		otherGameButton.setVisibility(View.GONE);
		overBackLayout.setVisibility(View.GONE);
		continueButton.setVisibility(View.GONE);
		frame.setVisibility(View.VISIBLE);
		// A menu opened by Back during the delay before this reset is closed as Continue does.
		if (menuOpen) {
			rectangleAd.pause();
			bannerAd.resume();
			bannerAd.setVisibility(View.VISIBLE);
			menuOpen = false;
		}

		// Clears the five arrow images held by slots; slots.reset() below resets the rest of that
		// object.
		slots.arrowViews[0].setImageResource(0);
		slots.arrowViews[1].setImageResource(0);
		slots.arrowViews[2].setImageResource(0);
		slots.arrowViews[3].setImageResource(0);
		slots.arrowViews[4].setImageResource(0);
		bet = 0;
		lastWin = 0;
		missCount = 0;
		dealIndex = 0;
		spareCount = 0;
		cardsDealt = 0;
		handWon = false;
		// 99 marks an empty position in these arrays, the same marker deck uses for a dealt card.
		for (int i = 0; i <= 4; i++) {
			cardPositions[i] = 99;
			sortedValues[i] = 99;
			sortedRanks[i] = 99;
			straightRanks[i] = 99;
		}
		// Resets the per-slot state kept by slots, whose arrays drawReplacements also clears.
		slots.reset();

		betPlaced = false;
		drawAvailable = false;
		drawRound = 0;
		handDealt = false;
		holdCard1 = false;
		holdCard2 = false;
		holdCard3 = false;
		holdCard4 = false;
		holdCard5 = false;

		// Refills all 52 deck entries from the fixed table, undoing the 99 markers written as
		// cards were dealt; without it, cards dealt in one hand would stay out of every later
		// hand.
		System.arraycopy(cardDrawableIds, 0, deck, 0, 52);
		// Empties the five slots and the message and result images so the table is blank until the
		// next bet.
		cardImages[0].setImageResource(0);
		cardImages[1].setImageResource(0);
		cardImages[2].setImageResource(0);
		cardImages[3].setImageResource(0);
		cardImages[4].setImageResource(0);
		messageImage.setImageResource(0);
		handResultImage.setImageResource(0);

		// Raises the chip views over the others again, reversing the bet handlers, which hide the
		// chips and bring the card views forward.
		bet5Chip.bringToFront();
		bet10Chip.bringToFront();
		bet20Chip.bringToFront();
		bet50Chip.bringToFront();
		bet100Chip.bringToFront();
		// Restores the chip images and the bet text, and runs the review-prompt milestone check.
		resetBetChips();

	}

	// *** インタースティシャル広告 ***
	public void showInterstitial() {
		// Called by New Game on the game-over menu and by the game-over dialog, after credits are
		// back at 100. adShowCount grows by one on each call and by one more when no ad is loaded,
		// so each count from 1 to 6 is met at most once and at most six calls can show an ad in
		// one activity lifetime. Example: the first call finds no ad, so the count goes 1 then 2,
		// and the next call is handled as count 3.
		interstitialPending = false;
		adShowCount++;
		Log.d("inter", "AdCount=" + adShowCount);

		if (adShowCount == 1) {
			// When the ad shows, the table stays as it is until onAdClosed, set up in onCreate,
			// reloads the next ad and calls resetGame.
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.1");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.1");
				// No close event will come, so the table is cleared below instead.
				interstitialPending = true;
				// The extra step skips the next count value as well.
				adShowCount += 1;
			}
		} else if (adShowCount == 2) {
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.2");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.2");
				interstitialPending = true;
				adShowCount += 1;
			}

		} else if (adShowCount == 3) {
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.3");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.3");
				interstitialPending = true;
				adShowCount += 1;
			}
		} else if (adShowCount == 4) {
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.4");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.4");
				interstitialPending = true;
				adShowCount += 1;
			}
		} else if (adShowCount == 5) {
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.5");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.5");
				interstitialPending = true;
				adShowCount += 1;
			}
		} else if (adShowCount == 6) {
			if (interstitialAd.isLoaded()) {
				Log.d("inter", "Interstitial ad was shown.6");
				interstitialAd.show();
			} else {
				Log.d("inter", "Interstitial ad was not ready to be shown.6");
				interstitialPending = true;
				adShowCount += 1;
			}
		} else {

			// Past the sixth count no ad is shown at all, and the table is cleared at once.
			interstitialPending = true;
		}

		// Clears the table and hand fields directly, since no onAdClosed will arrive to call
		// resetGame.
		if (interstitialPending) {

			gameOver = false;
			exitButton.setVisibility(View.GONE);
			newGameButton.setVisibility(View.GONE);
			otherGameButton.setVisibility(View.GONE);
			overBackLayout.setVisibility(View.GONE);
			continueButton.setVisibility(View.GONE);
			frame.setVisibility(View.VISIBLE);

			slots.arrowViews[0].setImageResource(0);
			slots.arrowViews[1].setImageResource(0);
			slots.arrowViews[2].setImageResource(0);
			slots.arrowViews[3].setImageResource(0);
			slots.arrowViews[4].setImageResource(0);
			bet = 0;
			lastWin = 0;
			missCount = 0;
			dealIndex = 0;
			spareCount = 0;
			cardsDealt = 0;
			handWon = false;
			for (int i = 0; i <= 4; i++) {
				cardPositions[i] = 99;
				sortedValues[i] = 99;
				sortedRanks[i] = 99;
			}

			slots.reset();

			betPlaced = false;
			drawAvailable = false;
			drawRound = 0;
			handDealt = false;
			holdCard1 = false;
			holdCard2 = false;
			holdCard3 = false;
			holdCard4 = false;
			holdCard5 = false;

			// Refills the deck from the fixed table so the next hand deals from all 52 cards.
			System.arraycopy(cardDrawableIds, 0, deck, 0, 52);
			cardImages[0].setImageResource(0);
			cardImages[1].setImageResource(0);
			cardImages[2].setImageResource(0);
			cardImages[3].setImageResource(0);
			cardImages[4].setImageResource(0);
			messageImage.setImageResource(0);
			handResultImage.setImageResource(0);

			bet5Chip.bringToFront();
			bet10Chip.bringToFront();
			bet20Chip.bringToFront();
			bet50Chip.bringToFront();
			bet100Chip.bringToFront();
			// Restores the chips and runs the review milestone check, as at the end of resetGame.
			resetBetChips();

		}
	}

	// *** Counts a cleared hand for the review prompt ***
	public void countClear() {
		// Called only from resetBetChips when the count sits on a milestone; the +1 moves it past
		// that value so the review button shows for at most two resets in a row.
		clearCount++;
		// 99 is also the value openReview stores to end the prompt, so the cap keeps the count
		// inside the range the milestones are checked against.
		if (clearCount > 99) {
			clearCount = 99;
		}
		prefs = getSharedPreferences("prefClearCount", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putInt("prefClearCount", clearCount);
		// commit() writes synchronously, so the new count is on disk before the next reset reads
		// the field.
		prefsEditor.commit();

	}

	// ===================BACK KEY ==========================================
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on its down event only and consumed by returning true; its up event and
		// every other key go to the default dispatch at the end. gameOver decides which menu a
		// Back opens or closes: the in-game one with Continue, or the game-over one with New Game.
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				Log.d("back", "back");

				if (!gameOver) {

					if (!menuOpen) {
						Log.d("back", "back3");
						// Opening a menu swaps the banner for the rectangle ad; the closing branch
						// swaps them back in the reverse order.
						bannerAd.pause();
						bannerAd.setVisibility(View.GONE);
						showRectangleAd();
						toggleMenu();
					} else {
						Log.d("back", "back4");
						// rectangleAd exists here, since menuOpen is only set true by a Back that
						// first ran showRectangleAd.
						rectangleAd.pause();
						rectangleAd.setVisibility(View.GONE);
						bannerAd.resume();
						bannerAd.setVisibility(View.VISIBLE);
						toggleMenu();
					}

					return result;

				} else {
					// gameOver

					if (!menuOpen) {
						Log.d("back", "back1");

						bannerAd.pause();
						bannerAd.setVisibility(View.GONE);
						showRectangleAd();
						// toggleGameOverMenu checks gameOver itself, and it is true on this
						// branch, so the menu does open.
						toggleGameOverMenu();
						return result;

					} else {
						Log.d("back", "back2");
						rectangleAd.pause();
						rectangleAd.setVisibility(View.GONE);
						bannerAd.resume();
						bannerAd.setVisibility(View.VISIBLE);
						toggleGameOverMenu();
						return result;

					}
				}

			default:

				Log.d("back", "back5");
				break;
			}
		}

		// Reached by Back's up event and by all other keys.
		result = super.dispatchKeyEvent(event);
		return result;
	}

	// *** Restores the bet chips; shows the review button at certain clear counts ***
	public void resetBetChips() {
		// Puts the five chip images back and shows 0 as the bet so a new bet can be picked. The
		// review button shows only when a reset lands on a milestone (20, 21, 50, 51, 90 or 91),
		// and countClear then moves the count past it. Example: a win that takes clearCount from
		// 19 to 20 shows the button and moves it to 21; the next reset shows it again and moves it
		// to 22; the reset after that hides it.
		messageImage.setVisibility(View.GONE);
		betText.setText(String.valueOf(0));
		bet5Chip.setImageResource(R.drawable.bet5);
		bet10Chip.setImageResource(R.drawable.bet10);
		bet20Chip.setImageResource(R.drawable.bet20);
		bet50Chip.setImageResource(R.drawable.bet50);
		bet100Chip.setImageResource(R.drawable.bet100);

		if (clearCount == 20) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else if (clearCount == 21) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else if (clearCount == 50) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else if (clearCount == 51) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else if (clearCount == 90) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else if (clearCount == 91) {
			reviewButton.setVisibility(View.VISIBLE);
			countClear();
		} else {
			reviewButton.setVisibility(View.GONE);
		}

	}

	// Moves the dealt card image onto its slot
	public void animateDeal() {
		// Shows the chosen card on the flying image and moves it by the difference between its own
		// left and top edges and those of the slot at dealIndex. setFillAfter keeps it over the
		// slot until dealCardRunnable clears it. The landing is posted, not run inside
		// onAnimationEnd, so it runs in a later message on the same handler.
		int imageResId = deck[currentCardIndex];
		animeImage.setImageResource(imageResId);
		TranslateAnimation flight = new TranslateAnimation(0,
				cardImages[dealIndex].getLeft() - animeImage.getLeft(), 0,
				cardImages[dealIndex].getTop() - animeImage.getTop());

		flight.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.postDelayed(dealCardRunnable, 0);
			}
		});
		flight.setDuration(300);
		flight.setFillAfter(true);

		animeImage.startAnimation(flight);
	}

	public void dealCard() {
		// Picks a random undealt deck index for slot dealIndex and starts its flight;
		// dealCardRunnable calls this again until five cards have landed. Entries holding 99 are
		// dealt: a pick that lands on one counts a miss, and after two misses the method stops
		// retrying and takes the lowest undealt index instead. Example: picks 7 and 30 are both
		// dealt, so missCount reaches 2 and the scan from index 0 takes the first entry not 99.
		missCount = 0;

		// The showdown image is loaded now but kept hidden; dealCardRunnable shows it once the
		// fifth card has landed.
		messageImage.setImageResource(R.drawable.showdown);
		messageImage.setVisibility(View.GONE);
		missCount = 0;
		int cardIndex = random.nextInt(52);

		while (deck[cardIndex] == 99) {
			if (deck[cardIndex] == 99) {
				missCount = missCount + 1;
			}

			if (missCount >= 2) {

				// The scan always finds an entry, since at most 5 of the 52 are dealt during the
				// deal.
				for (int i = 0; i <= 51; i++) {

					if (deck[i] != 99) {

						currentCardIndex = i;
						animateDeal();
						return;
					}
				}
			}
			cardIndex = random.nextInt(52);
			if (cardsDealt == 5) {
				return;
			}
		}

		// currentCardIndex carries the pick to animateDeal and then to dealCardRunnable.
		currentCardIndex = cardIndex;
		animateDeal();
	}

	public void animateHandResult() {
		int imageResId = deck[currentCardIndex];
		animeImage.setImageResource(imageResId);

		// Grows the hand-result image from its size to 1.5 times about its center over 700 ms;
		// when the animation ends the image is cleared, so the result is seen only while it grows.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
				handResultImage.getWidth() / 2, handResultImage.getHeight() / 2);

		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handResultImage.setImageResource(0);
				handResultImage.clearAnimation();
			}
		});

		scale.setDuration(700);
		handResultImage.startAnimation(scale);
	}

	// *** ドローしたカードを移動 ***
	public void animateDraw() {
		// Same flight as animateDeal, but its end posts drawCardRunnable, which lands a
		// replacement card rather than a dealt one.
		messageImage.setVisibility(View.GONE);
		int imageResId = deck[currentCardIndex];
		animeImage.setImageResource(imageResId);
		TranslateAnimation flight = new TranslateAnimation(0,
				cardImages[dealIndex].getLeft() - animeImage.getLeft(), 0,
				cardImages[dealIndex].getTop() - animeImage.getTop());
		flight.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.postDelayed(drawCardRunnable, 0);
			}
		});
		flight.setDuration(300);
		flight.setFillAfter(true);
		animeImage.startAnimation(flight);
	}

	public void drawCard() {
		// Chooses the replacement for slot dealIndex, set by drawReplacements, with the same rule
		// as dealCard: random picks, and after two that hit dealt entries, the lowest undealt
		// index. Every card already on the table and every replaced card holds 99 in deck, so a
		// replacement never repeats a card seen this hand.
		messageImage.setImageResource(R.drawable.showdown);
		messageImage.setVisibility(View.GONE);
		missCount = 0;

		int cardIndex = random.nextInt(52);
		while (deck[cardIndex] == 99) {
			if (deck[cardIndex] == 99) {
				missCount = missCount + 1;
			}

			if (missCount >= 2) {

				for (int i = 0; i <= 51; i++) {
					if (deck[i] != 99) { // 未選択カードをドロー
						currentCardIndex = i;
						animateDraw();
						return;
					}
				}
			}

			cardIndex = random.nextInt(52);// カードIndex

			if (cardsDealt == 1) {
				return;
			}
		}

		// currentCardIndex carries the pick through animateDraw to drawCardRunnable.
		currentCardIndex = cardIndex;

		animateDraw();
	}

	public void updateDrawMessage() {
		// Called after each mark or unmark. The message image doubles as the action button: with
		// no slot marked it shows the showdown image and drawAvailable is false, so a tap scores
		// the hand; with any slot marked it shows the draw image and a tap replaces the marked
		// cards.
		if ((holdCard1 == false) && (holdCard2 == false) && (holdCard3 == false)
				&& (holdCard4 == false) && (holdCard5 == false)) { // 何もにもホールドせられない場合、結果を求めるメッセージが表示
			messageImage.setVisibility(View.VISIBLE);
			messageImage.setImageResource(R.drawable.showdown);
			drawAvailable = false;
		} else {

			// 選ばれたカードがある場合、ドローのメッセージを表示
			messageImage.setVisibility(View.VISIBLE);
			messageImage.setImageResource(R.drawable.draw);
			drawAvailable = true;
		}

	}

	public void drawReplacements() {
		// Replaces the marked slots one at a time. Each call blanks every marked slot, then takes
		// the lowest one, clears its flag, points dealIndex at it and calls drawCard;
		// drawCardRunnable calls back here while any flag is still set. Example: with holdCard2
		// and holdCard4 set, the first call draws into slot 2; when it lands holdCard4 is still
		// true, so a second call draws into slot 4, and after that landing no flag is left.
		Log.d("DRAW", "rancount=" + missCount);
		// 矢印画像と判定用の値をリセット
		slots.arrowViews[0].setImageResource(0);
		slots.arrowViews[1].setImageResource(0);
		slots.arrowViews[2].setImageResource(0);
		slots.arrowViews[3].setImageResource(0);
		slots.arrowViews[4].setImageResource(0);

		// Clears the arrays of slots and both sorted copies; evaluateHand rebuilds the sorted
		// copies from cardPositions, so only cardPositions has to stay valid through a draw.
		for (int i = 0; i <= 4; i++) {
			slots.ranks[i] = 99;
			slots.suits[i] = 99;
			slots.holds[i] = 99;
			sortedValues[i] = 99;
			sortedRanks[i] = 99;
		}

		// Blanks every marked slot and marker first, so all chosen cards leave the table before
		// the first replacement arrives.
		if (holdCard1) {
			cardImages[0].setImageResource(0);
			holdMarkers[0].setImageResource(0);
			cardImages[0].bringToFront();
		}

		if (holdCard2) {
			cardImages[1].setImageResource(0);
			holdMarkers[1].setImageResource(0);
			cardImages[1].bringToFront();
		}

		if (holdCard3) {
			cardImages[2].setImageResource(0);
			holdMarkers[2].setImageResource(0);
			cardImages[2].bringToFront();
		}

		if (holdCard4) {
			cardImages[3].setImageResource(0);
			holdMarkers[3].setImageResource(0);
			cardImages[3].bringToFront();
		}

		if (holdCard5) {
			cardImages[4].setImageResource(0);
			holdMarkers[4].setImageResource(0);
			cardImages[4].bringToFront();
		}

		// Only the first marked slot is handled per call; the chain through drawCardRunnable
		// reaches the rest in slot order.
		if (holdCard1) {
			// cardsDealt starts at 0 for each replacement; drawCardRunnable adds one when the card
			// lands.
			cardsDealt = 0;
			dealIndex = 0;
			cardImages[0].setImageResource(0);
			holdMarkers[0].setImageResource(0);
			cardImages[0].bringToFront();
			holdCard1 = false;
			drawCard();
		} else if (holdCard2) {
			cardsDealt = 0;
			dealIndex = 1;
			cardImages[1].setImageResource(0);
			holdMarkers[1].setImageResource(0);
			cardImages[1].bringToFront();
			holdCard2 = false;
			drawCard();
		} else if (holdCard3) {
			cardsDealt = 0;
			dealIndex = 2;
			cardImages[2].setImageResource(0);
			holdMarkers[2].setImageResource(0);
			cardImages[2].bringToFront();
			holdCard3 = false;
			drawCard();
		} else if (holdCard4) {
			cardsDealt = 0;
			dealIndex = 3;
			cardImages[3].setImageResource(0);
			holdMarkers[3].setImageResource(0);
			cardImages[3].bringToFront();
			holdCard4 = false;
			drawCard();
		} else if (holdCard5) {
			cardsDealt = 0;
			dealIndex = 4;
			cardImages[4].setImageResource(0);
			holdMarkers[4].setImageResource(0);
			cardImages[4].bringToFront();
			holdCard5 = false;
			drawCard();
		}
	}

	// *** 役を判定して配当を計算する ***
	public void evaluateHand() {
		// Scores the five positions in cardPositions. The branches run from the highest hand to the
		// lowest and the first match pays, so reordering them changes payouts. Multipliers: royal
		// 5000, straight flush 100, four of a kind 25, full house 15, flush 10, straight 7, three
		// of a kind 4, two pairs 2, pair 1. With no hand, the bet is lost. Example: a bet of 20
		// with a full house adds 300.
		System.arraycopy(cardPositions, 0, sortedValues, 0, 5); // カードなランクをソート
		// straightRanks starts as a copy of the positions, and the loop below overwrites each
		// entry with its offset.
		System.arraycopy(cardPositions, 0, straightRanks, 0, 5);
		Arrays.sort(sortedValues);

		// Reduces each position to its offset inside its block of 13. Example: position 30 lies in
		// 26..38, so its offset is 4.
		for (int i = 0; i <= 4; i++) {
			if (cardPositions[i] < 13) {
				straightRanks[i] = cardPositions[i];
			} else if (cardPositions[i] < 26 && cardPositions[i] > 12) {
				straightRanks[i] = cardPositions[i] - 13;
			} else if (cardPositions[i] < 39 && cardPositions[i] > 25) {
				straightRanks[i] = cardPositions[i] - 26;
			} else
				straightRanks[i] = cardPositions[i] - 39;
		}
		Arrays.sort(straightRanks);

		// Same reduction applied to sortedValues, then sorted again. Example: positions 4, 17 and
		// 40 give offsets 4, 4 and 1, sorted to 1, 4, 4.
		for (int i = 0; i <= 4; i++) {
			if (sortedValues[i] < 13) {
				sortedRanks[i] = sortedValues[i];
			} else if (sortedValues[i] < 26 && sortedValues[i] > 12) {
				sortedRanks[i] = sortedValues[i] - 13;
			} else if (sortedValues[i] < 39 && sortedValues[i] > 25) {
				sortedRanks[i] = sortedValues[i] - 26;
			} else
				sortedRanks[i] = sortedValues[i] - 39;
		}
		Arrays.sort(sortedRanks);

		// ロイヤルストレートフラッシュ
		if (cardPositions[0] == 0
				&& (cardPositions[1] == 9 || cardPositions[1] == 10
						|| cardPositions[1] == 11 || cardPositions[1] == 12)
				&& (cardPositions[2] == 9 || cardPositions[2] == 10
						|| cardPositions[2] == 11 || cardPositions[2] == 12)
				&& (cardPositions[3] == 9 || cardPositions[3] == 10
						|| cardPositions[3] == 11 || cardPositions[3] == 12)
				&& (cardPositions[4] == 9 || cardPositions[4] == 10
						|| cardPositions[4] == 11 || cardPositions[4] == 12)) {

			// A royal matches when one slot holds a block's first position (0, 13, 26 or 39) and
			// the other four hold offsets 9 to 12 of that block; the twenty branches try each
			// block with each slot as that first card. A position is dealt only once per hand, so
			// four cards from a four-value set are always the four different values. Example:
			// positions 10, 0, 12, 9, 11 match the branch that expects 0 in the second slot.
			handResultImage.setImageResource(R.drawable.royal);

			lastWin = bet * 5000;
			credits = credits + (bet * 5000);
			// Every payout branch caps credits this way. Example: 99,990,000 credits plus a 5 x
			// 5000 = 25,000 win would make 100,015,000, so credits are set to the cap.
			if (credits >= 99999999) {
				credits = 99999999;
			} // 財貨は制限

			scoreText.setText(String.valueOf(credits));
			
			if(soundOn){
				// The royal plays its own MediaPlayer clip instead of the win effect the other
				// hands use.
				royalPlayer.start();
			}
			handWon = true;

			// showWin schedules the result animation and the delayed count-and-reset.
			showWin();

		} else if (cardPositions[1] == 0
				&& (cardPositions[0] == 9 || cardPositions[0] == 10
						|| cardPositions[0] == 11 || cardPositions[0] == 12)
				&& (cardPositions[2] == 9 || cardPositions[2] == 10
						|| cardPositions[2] == 11 || cardPositions[2] == 12)
				&& (cardPositions[3] == 9 || cardPositions[3] == 10
						|| cardPositions[3] == 11 || cardPositions[3] == 12)
				&& (cardPositions[4] == 9 || cardPositions[4] == 10
						|| cardPositions[4] == 11 || cardPositions[4] == 12)) {

			handResultImage.setImageResource(R.drawable.royal);

			credits = credits + (bet * 5000);
			lastWin = bet * 5000;

			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if(soundOn){
				royalPlayer.start();
			}
			handWon = true;

			showWin();

		} else if (cardPositions[2] == 0
				&& (cardPositions[0] == 9 || cardPositions[0] == 10
						|| cardPositions[0] == 11 || cardPositions[0] == 12)
				&& (cardPositions[1] == 9 || cardPositions[1] == 10
						|| cardPositions[1] == 11 || cardPositions[1] == 12)
				&& (cardPositions[3] == 9 || cardPositions[3] == 10
						|| cardPositions[3] == 11 || cardPositions[3] == 12)
				&& (cardPositions[4] == 9 || cardPositions[4] == 10
						|| cardPositions[4] == 11 || cardPositions[4] == 12)) {

			handResultImage.setImageResource(R.drawable.royal);

			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			
			if(soundOn){
				royalPlayer.start();
			}

			showWin();

		} else if (cardPositions[3] == 0
				&& (cardPositions[0] == 9 || cardPositions[0] == 10
						|| cardPositions[0] == 11 || cardPositions[0] == 12)
				&& (cardPositions[1] == 9 || cardPositions[1] == 10
						|| cardPositions[1] == 11 || cardPositions[1] == 12)
				&& (cardPositions[2] == 9 || cardPositions[2] == 10
						|| cardPositions[2] == 11 || cardPositions[2] == 12)
				&& (cardPositions[4] == 9 || cardPositions[4] == 10
						|| cardPositions[4] == 11 || cardPositions[4] == 12)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			if(soundOn){
				royalPlayer.start();
			}
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			showWin();

		} else if (cardPositions[4] == 0
				&& (cardPositions[0] == 9 || cardPositions[0] == 10
						|| cardPositions[0] == 11 || cardPositions[0] == 12)
				&& (cardPositions[1] == 9 || cardPositions[1] == 10
						|| cardPositions[1] == 11 || cardPositions[1] == 12)
				&& (cardPositions[2] == 9 || cardPositions[2] == 10
						|| cardPositions[2] == 11 || cardPositions[2] == 12)
				&& (cardPositions[3] == 9 || cardPositions[3] == 10
						|| cardPositions[3] == 11 || cardPositions[3] == 12)) {

			handResultImage.setImageResource(R.drawable.royal);

			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if(soundOn){
				royalPlayer.start();
			}
			handWon = true;

			showWin();

		}

		else if (cardPositions[0] == 13
				&& (cardPositions[1] == 22 || cardPositions[1] == 23
						|| cardPositions[1] == 24 || cardPositions[1] == 25)
				&& (cardPositions[2] == 22 || cardPositions[2] == 23
						|| cardPositions[2] == 24 || cardPositions[2] == 25)
				&& (cardPositions[3] == 22 || cardPositions[3] == 23
						|| cardPositions[3] == 24 || cardPositions[3] == 25)
				&& (cardPositions[4] == 22 || cardPositions[4] == 23
						|| cardPositions[4] == 24 || cardPositions[4] == 25)) {

			// Second block: 13 with positions 22 to 25.
			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[1] == 13
				&& (cardPositions[0] == 22 || cardPositions[0] == 23
						|| cardPositions[0] == 24 || cardPositions[0] == 25)
				&& (cardPositions[2] == 22 || cardPositions[2] == 23
						|| cardPositions[2] == 24 || cardPositions[2] == 25)
				&& (cardPositions[3] == 22 || cardPositions[3] == 23
						|| cardPositions[3] == 24 || cardPositions[3] == 25)
				&& (cardPositions[4] == 22 || cardPositions[4] == 23
						|| cardPositions[4] == 24 || cardPositions[4] == 25)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[2] == 13
				&& (cardPositions[0] == 22 || cardPositions[0] == 23
						|| cardPositions[0] == 24 || cardPositions[0] == 25)
				&& (cardPositions[1] == 22 || cardPositions[1] == 23
						|| cardPositions[1] == 24 || cardPositions[1] == 25)
				&& (cardPositions[3] == 22 || cardPositions[3] == 23
						|| cardPositions[3] == 24 || cardPositions[3] == 25)
				&& (cardPositions[4] == 22 || cardPositions[4] == 23
						|| cardPositions[4] == 24 || cardPositions[4] == 25)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			if(soundOn){
				royalPlayer.start();
			}
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			handWon = true;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			showWin();

		} else if (cardPositions[3] == 13
				&& (cardPositions[0] == 22 || cardPositions[0] == 23
						|| cardPositions[0] == 24 || cardPositions[0] == 25)
				&& (cardPositions[1] == 22 || cardPositions[1] == 23
						|| cardPositions[1] == 24 || cardPositions[1] == 25)
				&& (cardPositions[2] == 22 || cardPositions[2] == 23
						|| cardPositions[2] == 24 || cardPositions[2] == 25)
				&& (cardPositions[4] == 22 || cardPositions[4] == 23
						|| cardPositions[4] == 24 || cardPositions[4] == 25)) {

			handResultImage.setImageResource(R.drawable.royal);

			 if(soundOn){
				 royalPlayer.start();
			 }
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			handWon = true;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			showWin();

		} else if (cardPositions[4] == 13
				&& (cardPositions[0] == 22 || cardPositions[0] == 23
						|| cardPositions[0] == 24 || cardPositions[0] == 25)
				&& (cardPositions[1] == 22 || cardPositions[1] == 23
						|| cardPositions[1] == 24 || cardPositions[1] == 25)
				&& (cardPositions[2] == 22 || cardPositions[2] == 23
						|| cardPositions[2] == 24 || cardPositions[2] == 25)
				&& (cardPositions[3] == 22 || cardPositions[3] == 23
						|| cardPositions[3] == 24 || cardPositions[3] == 25)) {

			handResultImage.setImageResource(R.drawable.royal);

			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[0] == 26
				&& (cardPositions[1] == 35 || cardPositions[1] == 36
						|| cardPositions[1] == 37 || cardPositions[1] == 38)
				&& (cardPositions[2] == 35 || cardPositions[2] == 36
						|| cardPositions[2] == 37 || cardPositions[2] == 38)
				&& (cardPositions[3] == 35 || cardPositions[3] == 36
						|| cardPositions[3] == 37 || cardPositions[3] == 38)
				&& (cardPositions[4] == 35 || cardPositions[4] == 36
						|| cardPositions[4] == 37 || cardPositions[4] == 38)) {

			// Third block: 26 with positions 35 to 38.
			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[1] == 26
				&& (cardPositions[0] == 35 || cardPositions[0] == 36
						|| cardPositions[0] == 37 || cardPositions[0] == 38)
				&& (cardPositions[2] == 35 || cardPositions[2] == 36
						|| cardPositions[2] == 37 || cardPositions[2] == 38)
				&& (cardPositions[3] == 35 || cardPositions[3] == 36
						|| cardPositions[3] == 37 || cardPositions[3] == 38)
				&& (cardPositions[4] == 35 || cardPositions[4] == 36
						|| cardPositions[4] == 37 || cardPositions[4] == 38)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
	
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[2] == 26
				&& (cardPositions[0] == 35 || cardPositions[0] == 36
						|| cardPositions[0] == 37 || cardPositions[0] == 38)
				&& (cardPositions[1] == 35 || cardPositions[1] == 36
						|| cardPositions[1] == 37 || cardPositions[1] == 38)
				&& (cardPositions[3] == 35 || cardPositions[3] == 36
						|| cardPositions[3] == 37 || cardPositions[3] == 38)
				&& (cardPositions[4] == 35 || cardPositions[4] == 36
						|| cardPositions[4] == 37 || cardPositions[4] == 38)) {

			handResultImage.setImageResource(R.drawable.royal);
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[3] == 26
				&& (cardPositions[0] == 35 || cardPositions[0] == 36
						|| cardPositions[0] == 37 || cardPositions[0] == 38)
				&& (cardPositions[1] == 35 || cardPositions[1] == 36
						|| cardPositions[1] == 37 || cardPositions[1] == 38)
				&& (cardPositions[2] == 35 || cardPositions[2] == 36
						|| cardPositions[2] == 37 || cardPositions[2] == 38)
				&& (cardPositions[4] == 35 || cardPositions[4] == 36
						|| cardPositions[4] == 37 || cardPositions[4] == 38)) {

			handResultImage.setImageResource(R.drawable.royal);
		
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		}

		else if (cardPositions[4] == 26
				&& (cardPositions[0] == 35 || cardPositions[0] == 36
						|| cardPositions[0] == 37 || cardPositions[0] == 38)
				&& (cardPositions[1] == 35 || cardPositions[1] == 36
						|| cardPositions[1] == 37 || cardPositions[1] == 38)
				&& (cardPositions[2] == 35 || cardPositions[2] == 36
						|| cardPositions[2] == 37 || cardPositions[2] == 38)
				&& (cardPositions[3] == 35 || cardPositions[3] == 36
						|| cardPositions[3] == 37 || cardPositions[3] == 38)) {

			handResultImage.setImageResource(R.drawable.royal);

			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[0] == 39
				&& (cardPositions[1] == 48 || cardPositions[1] == 49
						|| cardPositions[1] == 50 || cardPositions[1] == 51)
				&& (cardPositions[2] == 48 || cardPositions[2] == 49
						|| cardPositions[2] == 50 || cardPositions[2] == 51)
				&& (cardPositions[3] == 48 || cardPositions[3] == 49
						|| cardPositions[3] == 50 || cardPositions[3] == 51)
				&& (cardPositions[4] == 48 || cardPositions[4] == 49
						|| cardPositions[4] == 50 || cardPositions[4] == 51)) {

			// Fourth block: 39 with positions 48 to 51.
			handResultImage.setImageResource(R.drawable.royal);
		
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[1] == 39
				&& (cardPositions[0] == 48 || cardPositions[0] == 49
						|| cardPositions[0] == 50 || cardPositions[0] == 51)
				&& (cardPositions[2] == 48 || cardPositions[2] == 49
						|| cardPositions[2] == 50 || cardPositions[2] == 51)
				&& (cardPositions[3] == 48 || cardPositions[3] == 49
						|| cardPositions[3] == 50 || cardPositions[3] == 51)
				&& (cardPositions[4] == 48 || cardPositions[4] == 49
						|| cardPositions[4] == 50 || cardPositions[4] == 51)) {

			handResultImage.setImageResource(R.drawable.royal);
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[2] == 39
				&& (cardPositions[1] == 48 || cardPositions[1] == 49
						|| cardPositions[1] == 50 || cardPositions[1] == 51)
				&& (cardPositions[0] == 48 || cardPositions[0] == 49
						|| cardPositions[0] == 50 || cardPositions[0] == 51)
				&& (cardPositions[3] == 48 || cardPositions[3] == 49
						|| cardPositions[3] == 50 || cardPositions[3] == 51)
				&& (cardPositions[4] == 48 || cardPositions[4] == 49
						|| cardPositions[4] == 50 || cardPositions[4] == 51)) {

			handResultImage.setImageResource(R.drawable.royal);
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[3] == 39
				&& (cardPositions[1] == 48 || cardPositions[1] == 49
						|| cardPositions[1] == 50 || cardPositions[1] == 51)
				&& (cardPositions[2] == 48 || cardPositions[2] == 49
						|| cardPositions[2] == 50 || cardPositions[2] == 51)
				&& (cardPositions[0] == 48 || cardPositions[0] == 49
						|| cardPositions[0] == 50 || cardPositions[0] == 51)
				&& (cardPositions[4] == 48 || cardPositions[4] == 49
						|| cardPositions[4] == 50 || cardPositions[4] == 51)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		} else if (cardPositions[4] == 39
				&& (cardPositions[1] == 48 || cardPositions[1] == 49
						|| cardPositions[1] == 50 || cardPositions[1] == 51)
				&& (cardPositions[2] == 48 || cardPositions[2] == 49
						|| cardPositions[2] == 50 || cardPositions[2] == 51)
				&& (cardPositions[0] == 48 || cardPositions[0] == 49
						|| cardPositions[0] == 50 || cardPositions[0] == 51)
				&& (cardPositions[3] == 48 || cardPositions[3] == 49
						|| cardPositions[3] == 50 || cardPositions[3] == 51)) {

			handResultImage.setImageResource(R.drawable.royal);
			
			credits = credits + (bet * 5000);
			lastWin = bet * 5000;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if(soundOn){
				royalPlayer.start();
			}
			showWin();

		}

		// ストレートフラッシュは、
		else if (cardPositions[0] < 13 && cardPositions[1] < 13 && cardPositions[2] < 13
				&& cardPositions[3] < 13 && cardPositions[4] < 13
				&& sortedValues[0] + 1 == sortedValues[1]
				&& sortedValues[1] + 1 == sortedValues[2]
				&& sortedValues[2] + 1 == sortedValues[3]
				&& sortedValues[3] + 1 == sortedValues[4]) {

			// Straight flush: all five positions in one block and the sorted positions
			// consecutive, such as 14 to 18 in the second block. Inside one block consecutive
			// positions are consecutive offsets, so no run can wrap past a block edge. A block's
			// first position with offsets 9 to 12 was already taken by the royal branches.
			handResultImage.setImageResource(R.drawable.st_flush);
			
			credits = credits + (bet * 100);
			lastWin = bet * 100;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				// Both channels at full volume, priority 0, no loop, normal rate.
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}

			handWon = true;

			showWin();

		}

		else if (cardPositions[0] > 12 && cardPositions[0] < 26 && cardPositions[1] > 12
				&& cardPositions[1] < 26 && cardPositions[2] > 12 && cardPositions[2] < 26
				&& cardPositions[3] > 12 && cardPositions[3] < 26 && cardPositions[4] > 12
				&& cardPositions[4] < 26 && sortedValues[0] + 1 == sortedValues[1]
				&& sortedValues[1] + 1 == sortedValues[2]
				&& sortedValues[2] + 1 == sortedValues[3]
				&& sortedValues[3] + 1 == sortedValues[4]) {

			// Second block, 13..25, with the same consecutive test.
			handResultImage.setImageResource(R.drawable.st_flush);

			credits = credits + (bet * 100);
			lastWin = bet * 100;

			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (cardPositions[0] > 25 && cardPositions[0] < 39 && cardPositions[1] > 25
				&& cardPositions[1] < 39 && cardPositions[2] > 25 && cardPositions[2] < 39
				&& cardPositions[3] > 25 && cardPositions[3] < 39 && cardPositions[4] > 25
				&& cardPositions[4] < 39 && sortedValues[0] + 1 == sortedValues[1]
				&& sortedValues[1] + 1 == sortedValues[2]
				&& sortedValues[2] + 1 == sortedValues[3]
				&& sortedValues[3] + 1 == sortedValues[4]) {

			// Third block, 26..38.
			handResultImage.setImageResource(R.drawable.st_flush);

			credits = credits + (bet * 100);
			lastWin = bet * 100;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (cardPositions[0] > 38 && cardPositions[0] < 52 && cardPositions[1] > 38
				&& cardPositions[1] < 52 && cardPositions[2] > 38 && cardPositions[2] < 52
				&& cardPositions[3] > 38 && cardPositions[3] < 52 && cardPositions[4] > 38
				&& cardPositions[4] < 52 && sortedValues[0] + 1 == sortedValues[1]
				&& sortedValues[1] + 1 == sortedValues[2]
				&& sortedValues[2] + 1 == sortedValues[3]
				&& sortedValues[3] + 1 == sortedValues[4]) {

			// Fourth block, 39..51.
			handResultImage.setImageResource(R.drawable.st_flush);

			credits = credits + (bet * 100);
			lastWin = bet * 100;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		// フォーカードは、
		else if (sortedValues[0] + 13 == sortedValues[1]
				&& sortedValues[1] + 13 == sortedValues[2]
				&& sortedValues[2] + 13 == sortedValues[3]) {

			// Four of a kind: four sorted positions spaced exactly 13 apart share one offset, one
			// card per block; the five branches each leave out a different index for the fifth
			// card. Example: 4, 17, 20, 30, 43 fails this branch (17 + 13 is not 20) and matches
			// the branch that skips index 2.
			handResultImage.setImageResource(R.drawable.four);

			credits = credits + (bet * 25);
			lastWin = bet * 25;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedValues[1] + 13 == sortedValues[2]
				&& sortedValues[2] + 13 == sortedValues[3]
				&& sortedValues[3] + 13 == sortedValues[4]) {

			handResultImage.setImageResource(R.drawable.four);
			
			credits = credits + (bet * 25);
			lastWin = bet * 25;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		} else if (sortedValues[0] + 13 == sortedValues[2]
				&& sortedValues[2] + 13 == sortedValues[3]
				&& sortedValues[3] + 13 == sortedValues[4]) {

			handResultImage.setImageResource(R.drawable.four);

			credits = credits + (bet * 25);
			lastWin = bet * 25;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedValues[0] + 13 == sortedValues[1]
				&& sortedValues[1] + 13 == sortedValues[3]
				&& sortedValues[3] + 13 == sortedValues[4]) {

			handResultImage.setImageResource(R.drawable.four);

			credits = credits + (bet * 25);
			lastWin = bet * 25;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedValues[0] + 13 == sortedValues[1]
				&& sortedValues[1] + 13 == sortedValues[2]
				&& sortedValues[2] + 13 == sortedValues[4]) {

			handResultImage.setImageResource(R.drawable.four);

			credits = credits + (bet * 25);
			lastWin = bet * 25;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		// フルハウスの評価
		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[3] == sortedRanks[4]) {

			// Full house: three equal offsets and two equal offsets in sortedRanks, tried over the
			// possible cell groupings. Four of a kind was taken above, so the pair here differs
			// from the three. Example: offsets 2, 2, 7, 7, 7 fail the earlier groupings and match
			// the last one, which tests cells 2 to 4 and cells 0 and 1.
			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[3]
				&& sortedRanks[2] == sortedRanks[4]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[4]
				&& sortedRanks[2] == sortedRanks[3]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[3]
				&& sortedRanks[1] == sortedRanks[4]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[4]
				&& sortedRanks[1] == sortedRanks[3]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]
				&& sortedRanks[1] == sortedRanks[2]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[3]
				&& sortedRanks[0] == sortedRanks[4]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[4]
				&& sortedRanks[0] == sortedRanks[3]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]
				&& sortedRanks[0] == sortedRanks[2]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[2] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]
				&& sortedRanks[0] == sortedRanks[1]) {

			handResultImage.setImageResource(R.drawable.fullhouse);

			credits = credits + (bet * 15);
			lastWin = bet * 15;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		// フラッシュ
		else if (sortedValues[0] < 13 && sortedValues[1] < 13
				&& sortedValues[2] < 13 && sortedValues[3] < 13
				&& sortedValues[4] < 13) {

			// Flush: all five sorted positions inside one block of 13, whatever their offsets.
			// Example: 27, 29, 33, 36, 38 all lie in 26..38. A flush that is also a run was taken
			// by the straight flush branches.
			handResultImage.setImageResource(R.drawable.flush);
			
			credits = credits + (bet * 10);
			lastWin = bet * 10;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		} else if (sortedValues[0] > 12 && sortedValues[0] < 26
				&& sortedValues[1] > 12 && sortedValues[1] < 26
				&& sortedValues[2] > 12 && sortedValues[2] < 26
				&& sortedValues[3] > 12 && sortedValues[3] < 26
				&& sortedValues[4] > 12 && sortedValues[4] < 26) {

			handResultImage.setImageResource(R.drawable.flush);

			credits = credits + (bet * 10);
			lastWin = bet * 10;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		} else if (sortedValues[0] > 25 && sortedValues[0] < 39
				&& sortedValues[1] > 25 && sortedValues[1] < 39
				&& sortedValues[2] > 25 && sortedValues[2] < 39
				&& sortedValues[3] > 25 && sortedValues[3] < 39
				&& sortedValues[4] > 25 && sortedValues[4] < 39) {

			handResultImage.setImageResource(R.drawable.flush);

			credits = credits + (bet * 10);
			lastWin = bet * 10;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedValues[0] > 38 && sortedValues[0] < 52
				&& sortedValues[1] > 38 && sortedValues[1] < 52
				&& sortedValues[2] > 38 && sortedValues[2] < 52
				&& sortedValues[3] > 38 && sortedValues[3] < 52
				&& sortedValues[4] > 38 && sortedValues[4] < 52) {

			handResultImage.setImageResource(R.drawable.flush);

			credits = credits + (bet * 10);
			lastWin = bet * 10;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		// ストレート
		else if (straightRanks[0] + 1 == straightRanks[1]
				&& straightRanks[1] + 1 == straightRanks[2]
				&& straightRanks[2] + 1 == straightRanks[3]
				&& straightRanks[3] + 1 == straightRanks[4]) {

			// Straight: five consecutive offsets in any suits. Example: positions 3, 17, 31, 45, 7
			// give offsets 3, 4, 5, 6, 7.
			handResultImage.setImageResource(R.drawable.straight);

			credits = credits + (bet * 7);
			lastWin = bet * 7;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (straightRanks[0] == 0 && straightRanks[1] == 9
				&& straightRanks[2] == 10 && straightRanks[3] == 11
				&& straightRanks[4] == 12) {

			// The offsets 0, 9, 10, 11, 12 also count as a straight, the royal's set in mixed
			// suits.
			handResultImage.setImageResource(R.drawable.straight);

			credits = credits + (bet * 7);
			lastWin = bet * 7;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		// スリーカードは、
		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[2]) {

			// Three of a kind: three equal offsets in sortedRanks; the other two differ from each
			// other, since a full house was taken above. Example: offsets 1, 5, 5, 5, 9 match the
			// branch comparing cells 1 to 3.
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
		
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[1] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		} else if (sortedRanks[0] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		} else if (sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		} else if (sortedRanks[1] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[2] == sortedRanks[3]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.three);

			credits = credits + (bet * 4);
			lastWin = bet * 4;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		// ツーペアは、
		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[2] == sortedRanks[3]) {
			// Two pairs: two separate pairs of equal offsets, tried over the cell pairings.
			// Example: offsets 3, 3, 8, 8, 11 match this first branch.
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[1]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		} else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[1] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[1] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		} else if (sortedRanks[0] == sortedRanks[3]
				&& sortedRanks[1] == sortedRanks[2]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[3]
				&& sortedRanks[1] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[3]
				&& sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[4]
				&& sortedRanks[1] == sortedRanks[2]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[4]
				&& sortedRanks[1] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[4]
				&& sortedRanks[2] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			handWon = true;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[2]
				&& sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[3]
				&& sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[4]
				&& sortedRanks[2] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.two);

			credits = credits + (bet * 2);
			lastWin = bet * 2;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		// ワンペアは、
		else if (sortedRanks[0] == sortedRanks[1]) {
			// One pair: any two equal offsets, tested cell pair by cell pair. Example: 2, 6, 9, 9,
			// 12 reaches the branch comparing cells 2 and 3.
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;
			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[2]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[0] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[2]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[1] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[2] == sortedRanks[3]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			handWon = true;

			showWin();

		}

		else if (sortedRanks[2] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		else if (sortedRanks[3] == sortedRanks[4]) {
			handResultImage.setImageResource(R.drawable.one);

			credits = credits + bet;
			lastWin = bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			handWon = true;
			if (soundOn) {
				winStreamId = winSoundPool.play(winSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}
			showWin();

		}

		// 何もない
		else if (handWon == false) {

			// No hand. handWon is false after every reset and only the winning branches above set
			// it, so this branch runs whenever nothing matched. The bet is taken only now: a bet
			// of 20 with 100 credits leaves 80.
			handResultImage.setImageResource(R.drawable.no);

			credits = credits - bet;
			lastWin = -bet;
			if (credits >= 99999999) {
				credits = 99999999;
			}
			scoreText.setText(String.valueOf(credits));
			
			if (soundOn) {
				loseStreamId = loseSoundPool.play(loseSoundId, 1.0f, 1.0f, 0, 0,
						1.0f);
			}

			// The bet handlers do not check credits, so a loss can go below zero: 15 credits and a
			// lost bet of 20 leave -5, which ends the game.
			if (credits == 0 || credits < 0) {
				handResultImage.setImageResource(R.drawable.gameover);
				if (soundOn) {
					gameOverPlayer.start();
				}

				// showGameOverDialog sets gameOver, so from here Back opens the game-over menu.
				showGameOverDialog();
			} else {
				// showLoss resets the table after a delay, leaving the lost hand on screen
				// meanwhile.
				showLoss();
			}

		}
	}

	// *** Opens the store page for a review and stops the review prompt ***
	public void openReview() {
		// 99 is past every milestone (20 to 91), so the review button never shows again after this
		// tap.
		clearCount = 99; // 回数調整

		// Stored at once so later launches also start with the prompt ended.
		prefs = getSharedPreferences("prefClearCount", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putInt("prefClearCount", clearCount);
		prefsEditor.commit();

		// Asks the store app for this game's listing page.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.rentenix.a1b1c2.poker");
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No store app on this device: the tap opens nothing.
		}

	}

	public void showWin() {
		// Hides the message button so the scored hand takes no more taps there, then schedules the
		// result zoom at 700 ms and the count-and-reset at 1400 ms; the zoom lasts 700 ms, so the
		// reset follows right after it ends.
		messageImage.setVisibility(View.GONE);
		handler.postDelayed(flashRunnable, 700);
		handler.postDelayed(countClearRunnable,1400);
		// The bet stays shown until the reset returns it to 0.
		betText.setText(String.valueOf(bet));
	}

	// *** クリック処理 ***
	public void onClick(View view) {

		// Single click handler for every view registered in onCreate, chosen by view id.
		switch (view.getId()) {

		case R.id.imageViewSound:

			// Flips the sound setting and its icon; effects already playing are not stopped.
			if (soundOn) {
				soundOn = false;
				soundButton.setImageResource(R.drawable.soundoff);

			} else {
				soundOn = true;
				soundButton.setImageResource(R.drawable.soundon);

			}
			SharedPreferences settings2 = getSharedPreferences("prefSound", MODE_PRIVATE);
			SharedPreferences.Editor editor2 = settings2.edit();
			editor2.putBoolean("prefSound", soundOn);
			// apply() saves in the background; onCreate reads the value back on the next launch.
			editor2.apply();

			break;

		case R.id.imageViewReview:
			openReview();
			break;

		case R.id.imageView1:
			// Marking is allowed once the five cards are on the table and before a third draw;
			// drawRound counts finished draws, so after two only the showdown remains. The marked
			// card leaves its slot and appears on the marker view, and drawReplacements later
			// replaces every marked slot.
			if (betPlaced && handDealt && drawRound < 2) {

				cardImages[0].setImageResource(0);
				// cardPositions holds table positions, so the marker shows the same image the slot
				// had.
				holdMarkers[0].setImageResource(cardDrawableIds[cardPositions[0]]);
				holdMarkers[0].bringToFront();
				// Marking the same slot again only sets the flag again, so a slot is never counted
				// twice.
				holdCard1 = true;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}

			break;

		case R.id.imageView2:
			// Same as slot 1, for slot 2.
			if (betPlaced && handDealt && drawRound < 2) {

				cardImages[1].setImageResource(0);
				holdMarkers[1].setImageResource(cardDrawableIds[cardPositions[1]]);
				holdMarkers[1].bringToFront();
				holdCard2 = true;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);

				}
				updateDrawMessage();

			}

			break;
		case R.id.imageView3:
			// Same as slot 1, for slot 3.
			if (betPlaced && handDealt && drawRound < 2) {

				cardImages[2].setImageResource(0);
				holdMarkers[2].setImageResource(cardDrawableIds[cardPositions[2]]);
				holdMarkers[2].bringToFront();
				holdCard3 = true;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}

			break;

		case R.id.imageView4:
			// Same as slot 1, for slot 4.
			if (betPlaced && handDealt && drawRound < 2) {

				cardImages[3].setImageResource(0);
				holdMarkers[3].setImageResource(cardDrawableIds[cardPositions[3]]);
				holdMarkers[3].bringToFront();
				holdCard4 = true;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}

			break;

		case R.id.imageView5:
			// Same as slot 1, for slot 5.
			if (betPlaced && handDealt && drawRound < 2) {

				cardImages[4].setImageResource(0);
				holdMarkers[4].setImageResource(cardDrawableIds[cardPositions[4]]);
				holdMarkers[4].bringToFront();
				holdCard5 = true;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}
			break;

		case R.id.imageView20:
			// A bet is set only while bet is 0, which each reset restores, so each hand takes one
			// bet. Credits are not reduced here; evaluateHand adds or subtracts by the result. The
			// chips are hidden and the card views raised before the deal starts.
			if (bet == 0) {

				bet = 5;
				betText.setText(String.valueOf(bet));
				betPlaced = true;

				bet5Chip.setImageResource(0);
				bet10Chip.setImageResource(0);
				bet20Chip.setImageResource(0);
				bet50Chip.setImageResource(0);
				bet100Chip.setImageResource(0);
				// The review button is hidden for the rest of the hand; resetBetChips decides
				// whether it shows again.
				reviewButton.setVisibility(View.GONE);

				cardImages[0].bringToFront();
				cardImages[1].bringToFront();
				cardImages[2].bringToFront();
				cardImages[3].bringToFront();
				cardImages[4].bringToFront();
				if (soundOn) {
					betStreamId = betSoundPool.play(betSoundId, 1.0f, 1.0f, 0,
							0, 1.0f);
				}
				// Starts the first of five chained card flights into slots 0 to 4.
				dealCard();

			}
			break;

		case R.id.imageView21:
			// Same as the 5 chip, with a bet of 10.
			if (bet == 0) {

				bet = 10;
				betText.setText(String.valueOf(bet));
				betPlaced = true;

				bet5Chip.setImageResource(0);
				bet10Chip.setImageResource(0);
				bet20Chip.setImageResource(0);
				bet50Chip.setImageResource(0);
				bet100Chip.setImageResource(0);
				reviewButton.setVisibility(View.GONE);

				cardImages[0].bringToFront();
				cardImages[1].bringToFront();
				cardImages[2].bringToFront();
				cardImages[3].bringToFront();
				cardImages[4].bringToFront();
				if (soundOn) {
					betStreamId = betSoundPool.play(betSoundId, 1.0f, 1.0f, 0,
							0, 1.0f);
				}
				dealCard();

			}
			break;

		case R.id.imageView22:
			// Same as the 5 chip, with a bet of 20.
			if (bet == 0) {

				bet = 20;
				betText.setText(String.valueOf(bet));
				betPlaced = true;

				bet5Chip.setImageResource(0);
				bet10Chip.setImageResource(0);
				bet20Chip.setImageResource(0);
				bet50Chip.setImageResource(0);
				bet100Chip.setImageResource(0);
				reviewButton.setVisibility(View.GONE);

				cardImages[0].bringToFront();
				cardImages[1].bringToFront();
				cardImages[2].bringToFront();
				cardImages[3].bringToFront();
				cardImages[4].bringToFront();
				if (soundOn) {
					betStreamId = betSoundPool.play(betSoundId, 1.0f, 1.0f, 0,
							0, 1.0f);
				}
				dealCard();

			}
			break;

		case R.id.imageView23:
			// Same as the 5 chip, with a bet of 50.
			if (bet == 0) {

				bet = 50;
				betText.setText(String.valueOf(bet));
				betPlaced = true;

				bet5Chip.setImageResource(0);
				bet10Chip.setImageResource(0);
				bet20Chip.setImageResource(0);
				bet50Chip.setImageResource(0);
				bet100Chip.setImageResource(0);
				reviewButton.setVisibility(View.GONE);

				cardImages[0].bringToFront();
				cardImages[1].bringToFront();
				cardImages[2].bringToFront();
				cardImages[3].bringToFront();
				cardImages[4].bringToFront();
				if (soundOn) {
					betStreamId = betSoundPool.play(betSoundId, 1.0f, 1.0f, 0,
							0, 1.0f);
				}
				dealCard();

			}
			break;

		case R.id.imageView24:
			// Same as the 5 chip, with a bet of 100.
			if (bet == 0) {

				bet = 100;
				betText.setText(String.valueOf(bet));
				betPlaced = true;

				bet5Chip.setImageResource(0);
				bet10Chip.setImageResource(0);
				bet20Chip.setImageResource(0);
				bet50Chip.setImageResource(0);
				bet100Chip.setImageResource(0);
				reviewButton.setVisibility(View.GONE);

				cardImages[0].bringToFront();
				cardImages[1].bringToFront();
				cardImages[2].bringToFront();
				cardImages[3].bringToFront();
				cardImages[4].bringToFront();
				if (soundOn) {
					betStreamId = betSoundPool.play(betSoundId, 1.0f, 1.0f, 0,
							0, 1.0f);
				}
				dealCard();

			}
			break;

		case R.id.imageView6:
			// Unmarking puts the card back in its slot and clears the flag. The image comes from
			// cardDrawableIds, because deck holds 99 at every dealt position. Every flag is
			// cleared by the end of a draw chain, so only cards marked in the current round can be
			// unmarked.
			if (betPlaced && handDealt) {

				cardImages[0].setImageResource(cardDrawableIds[cardPositions[0]]);
				holdMarkers[0].setImageResource(0);
				cardImages[0].bringToFront();
				holdCard1 = false;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}
			break;

		case R.id.imageView7:
			// Same as slot 1, for slot 2.
			if (betPlaced && handDealt) {

				cardImages[1].setImageResource(cardDrawableIds[cardPositions[1]]);
				holdMarkers[1].setImageResource(0);
				cardImages[1].bringToFront();
				holdCard2 = false;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}
			break;

		case R.id.imageView8:
			// Same as slot 1, for slot 3.
			if (betPlaced && handDealt) {

				cardImages[2].setImageResource(cardDrawableIds[cardPositions[2]]);
				holdMarkers[2].setImageResource(0);
				cardImages[2].bringToFront();
				holdCard3 = false;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}
			break;

		case R.id.imageView9:
			// Same as slot 1, for slot 4.
			if (betPlaced && handDealt) {

				cardImages[3].setImageResource(cardDrawableIds[cardPositions[3]]);
				holdMarkers[3].setImageResource(0);
				cardImages[3].bringToFront();
				cardImages[3].bringToFront();
				holdCard4 = false;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}

			break;

		case R.id.imageView10:
			// Same as slot 1, for slot 5.
			if (betPlaced && handDealt) {

				cardImages[4].setImageResource(cardDrawableIds[cardPositions[4]]);
				holdMarkers[4].setImageResource(0);
				cardImages[4].bringToFront();
				holdCard5 = false;
				if (soundOn) {
					dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f,
							0, 0, 1.0f);
				}
				updateDrawMessage();

			}

			break;

		case R.id.imageView11:
			// The message tap acts only while handDealt is true, so taps during a deal, a draw or
			// after scoring do nothing.
			if (betPlaced) {
				if (drawAvailable && handDealt) {
					if (soundOn) {
						decideStreamId = decideSoundPool.play(decideSoundId,
								1.00f, 1.00f, 0, 0, 1.0f);
					}
					// handDealt goes false first so no tap acts until the last replacement lands
					// and drawCardRunnable sets it again. drawReplacements returns as soon as the
					// first flight starts, so the two lines after it run before any card arrives.
					handDealt = false;
					drawReplacements(); // ドローを選択
					drawAvailable = false;
					drawRound++;
				} else if (!drawAvailable && handDealt) {

					if (soundOn) {
						decideStreamId = decideSoundPool.play(decideSoundId,
								1.0f, 1.0f, 0, 0, 1.0f);
					}
					// handDealt stays false after scoring; only the next deal sets it again, so
					// the scored hand takes no more taps.
					handDealt = false;

					evaluateHand(); // チェックを選択
				}

			}

			break;

		case R.id.ImageViewContinue:
			// Continue closes the in-game menu and swaps the rectangle ad back for the banner.
			if (menuOpen == true) {
				rectangleAd.pause();
				rectangleAd.setVisibility(View.GONE);
				bannerAd.resume();
				bannerAd.setVisibility(View.VISIBLE);
				toggleMenu();
			}
			break;

		// *** New Game: インタースティシャル広告を表示してからリセット ***
		case R.id.ImageViewNewGame:

			// New Game on the game-over menu closes the menu, puts credits back to 100 and hands
			// the reset to showInterstitial, which clears the table now or when the ad closes.
			if (menuOpen == true) {
				rectangleAd.pause();
				rectangleAd.setVisibility(View.GONE);
				bannerAd.resume();
				bannerAd.setVisibility(View.VISIBLE);
				toggleGameOverMenu();

				bet = 0;
				betText.setText(String.valueOf(bet));
				credits = 100;
				scoreText.setText(String.valueOf(credits));

				showInterstitial();

			}

			break;

		case R.id.ImageViewExit:

			// Exit acts only while a menu is shown, the only time its button is visible.
			if (menuOpen == true) {
				finish();
			}
			break;

		case R.id.ImageViewOtherGame:

			// Opens a store search; with no app to handle the intent, the tap does nothing.
			Intent aIntent = new Intent(Intent.ACTION_VIEW);
			aIntent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
			try {
				startActivity(aIntent);
			} catch (ActivityNotFoundException e) {
				// No store app on this device: the tap opens nothing.
			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the game in this order: ads SDK, sound setting and effects, banner and
		// interstitial ads, view lookups and listeners, then saved counters, ending with
		// resetGame. resetGame reads the views found here, so it must stay after them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MobileAds.initialize(this, "");

		// 広告画像表示の変数
		rectangleAdCreated = false;
		adShowCount = 0;
		menuOpen = false;
		gameOver = false;
		reviewButton = findViewById(R.id.imageViewReview);
		reviewButton.setOnClickListener(this);

		soundButton = findViewById(R.id.imageViewSound);
		soundButton.setOnClickListener(this);

		SharedPreferences settings1 = getSharedPreferences("prefSound", MODE_PRIVATE);
		// The field's current value, true, is the default when nothing has been saved.
		soundOn = settings1.getBoolean("prefSound", soundOn);
		if (soundOn) {
			soundButton.setImageResource(R.drawable.soundon);
		} else {
			soundButton.setImageResource(R.drawable.soundoff);
		}

		// *** Android 5.0(API Level 21) or change ***
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			dealSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} else {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			dealSoundPool = new SoundPool.Builder().setAudioAttributes(attr)
					.setMaxStreams(1).build();
		}
		// load() returns an id at once while the sample is decoded in the background.
		dealSoundId = dealSoundPool.load(this, R.raw.tramp, 1);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			betSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} else {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			betSoundPool = new SoundPool.Builder().setAudioAttributes(attr)
					.setMaxStreams(1).build();
		}
		betSoundId = betSoundPool.load(this, R.raw.bet, 1);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			decideSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} else {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			decideSoundPool = new SoundPool.Builder().setAudioAttributes(attr)
					.setMaxStreams(1).build();
		}
		decideSoundId = decideSoundPool.load(this, R.raw.decide, 1);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			winSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} else {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			winSoundPool = new SoundPool.Builder().setAudioAttributes(attr)
					.setMaxStreams(1).build();
		}
		winSoundId = winSoundPool.load(this, R.raw.win, 1);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			loseSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} else {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			loseSoundPool = new SoundPool.Builder().setAudioAttributes(attr)
					.setMaxStreams(1).build();
		}
		loseSoundId = loseSoundPool.load(this, R.raw.lose, 1);

		// These two clips use MediaPlayer and are started from evaluateHand; they and the five
		// pools are released in onDestroy.
		gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
		royalPlayer = MediaPlayer.create(this, R.raw.royal);
		// Makes the hardware volume keys change the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		

		rootLayout = findViewById(R.id.layout);

		// The smart banner sits at the bottom of the root layout and is hidden while a menu shows
		// the rectangle ad.
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("");
		bannerAd.setAdSize(AdSize.SMART_BANNER);

		RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);

		rootLayout.addView(bannerAd, adParam);

		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		
		bannerAd.loadAd(bannerAdRequest);
		// The interstitial is loaded now so it may be ready by the first game over; onAdClosed
		// loads the next one.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("");
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// onAdClosed is where a shown interstitial ends: it loads the next ad into the same object
		// and clears the table, finishing the New Game begun in showInterstitial.
		interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						Log.d("TEST", "onAdClosed");
						interstitialAd.loadAd(adRequest); // 次の広告をロード
						resetGame();
					}

					@Override
					public void onAdLeftApplication() {
						Log.d("TEST", "onAdLeftApplication");
					}

					@Override
					public void onAdLoaded() {
						Log.d("TEST", "onAdLoaded");
					}

				});

		frame = findViewById(R.id.frame);

		/*********** *** ゲーム中のメニュー *** ***********************************/

		exitButton = findViewById(R.id.ImageViewExit);
		exitButton.setOnClickListener(this);
		exitButton.setVisibility(View.GONE);

		// overBackLayout and the menu buttons start hidden; toggleMenu and toggleGameOverMenu show
		// them in place of the table frame.
		overBackLayout = findViewById(R.id.RelativeOverBack);
		overBackLayout.setVisibility(View.GONE);

		continueButton = findViewById(R.id.ImageViewContinue);
		continueButton.setOnClickListener(this);
		continueButton.setVisibility(View.GONE);

		newGameButton = findViewById(R.id.ImageViewNewGame);
		newGameButton.setOnClickListener(this);
		newGameButton.setVisibility(View.GONE);

		otherGameButton = findViewById(R.id.ImageViewOtherGame);
		otherGameButton.setOnClickListener(this);
		otherGameButton.setVisibility(View.GONE);

		// Each slot has a card view (imageView1..5) and a marker view (imageView6..10); onClick
		// tells them apart by id.
		cardImages[0] = findViewById(R.id.imageView1);
		cardImages[0].setOnClickListener(this);
		cardImages[1] = findViewById(R.id.imageView2);
		cardImages[1].setOnClickListener(this);
		cardImages[2] = findViewById(R.id.imageView3);
		cardImages[2].setOnClickListener(this);
		cardImages[3] = findViewById(R.id.imageView4);
		cardImages[3].setOnClickListener(this);
		cardImages[4] = findViewById(R.id.imageView5);
		cardImages[4].setOnClickListener(this);

		holdMarkers[0] = findViewById(R.id.imageView6);
		holdMarkers[0].setOnClickListener(this);
		holdMarkers[1] = findViewById(R.id.imageView7);
		holdMarkers[1].setOnClickListener(this);
		holdMarkers[2] = findViewById(R.id.imageView8);
		holdMarkers[2].setOnClickListener(this);
		holdMarkers[3] = findViewById(R.id.imageView9);
		holdMarkers[3].setOnClickListener(this);
		holdMarkers[4] = findViewById(R.id.imageView10);
		holdMarkers[4].setOnClickListener(this);

		// The message image is the draw and showdown button.
		messageImage = findViewById(R.id.imageView11);
		messageImage.setOnClickListener(this);

		// Chip views imageView20..24 set bets of 5, 10, 20, 50 and 100.
		bet5Chip = findViewById(R.id.imageView20);
		bet5Chip.setOnClickListener(this);
		bet10Chip = findViewById(R.id.imageView21);
		bet10Chip.setOnClickListener(this);
		bet20Chip = findViewById(R.id.imageView22);
		bet20Chip.setOnClickListener(this);
		bet50Chip = findViewById(R.id.imageView23);
		bet50Chip.setOnClickListener(this);
		bet100Chip = findViewById(R.id.imageView24);
		bet100Chip.setOnClickListener(this);

		// The arrow views are stored in slots, which this activity clears between hands.
		slots.arrowViews[0] = findViewById(R.id.ArrowImageView1);
		slots.arrowViews[1] = findViewById(R.id.ArrowImageView2);
		slots.arrowViews[2] = findViewById(R.id.ArrowImageView3);
		slots.arrowViews[3] = findViewById(R.id.ArrowImageView4);
		slots.arrowViews[4] = findViewById(R.id.ArrowImageView5);

		animeImage = findViewById(R.id.ImageViewAnime);
		handResultImage = findViewById(R.id.imageView14);
		scoreText = findViewById(R.id.scoreTextView);
		betText = findViewById(R.id.betTextView);
		// Shows the starting 100 credits; a restored value below replaces it.
		scoreText.setText(String.valueOf(credits));
		betText.setText(String.valueOf(bet));
		missMessage = getString(R.string.miss);
		missMessage1 = getString(R.string.miss1);
		exitLabel = getString(R.string.exit);
		yesLabel = getString(R.string.yes);
		noLabel = getString(R.string.no);
		newGameLabel = getString(R.string.newgame);
		newGameLabel1 = getString(R.string.newgame1);
		quitLabel = getString(R.string.ex);
		clearLabel = getString(R.string.clear);

		bet5Chip.bringToFront();
		bet10Chip.bringToFront();
		bet20Chip.bringToFront();
		bet50Chip.bringToFront();
		bet100Chip.bringToFront();

		/* ===============>>SHAREDPREFERENCE LOAD */
		clearCount = getSharedPreferences("prefClearCount", MODE_PRIVATE).getInt("prefClearCount", 0);
		Log.d("REVIEW", "ClearCount=" + clearCount);

		// onPause writes Continue as true on every pause, so after the first pause each launch
		// restores the saved credits.
		continueSaved = getPreferences(MODE_PRIVATE).getBoolean("Continue",
				false); // アクティビティ終了で保存
		if (continueSaved == true) {
			credits = getPreferences(MODE_PRIVATE).getInt("ScoreCount", 100);
			if (credits >= 99999999) {
				credits = 99999999;
			}
			// Saved credits of zero or less restart at 100.
			if (credits <= 0) {
				credits = 100;
			}
			scoreText.setText(String.valueOf(credits));
			// Both branches clear the table; only the credits shown differ.
			resetGame();
		} else {

			resetGame();

		}

	}

	// ***Runnablesスタート* **
	private final Runnable dealCardRunnable = new Runnable() { // Dealの立ち上げ

		public void run() {
			// Lands the flying card: shows it in the slot, stores its position in cardPositions,
			// advances dealIndex and marks the deck entry dealt. Below five cards it deals the
			// next one; at five, the hand becomes playable.
			if (soundOn) {
				dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f, 0,
						0, 1.0f);
			}
			// Hides the flying image, which setFillAfter had left over the slot.
			animeImage.setImageResource(0);
			int imageResId = deck[currentCardIndex];
			cardImages[dealIndex].setImageResource(imageResId);
			cardPositions[dealIndex] = currentCardIndex;
			dealIndex = dealIndex + 1;
			cardsDealt = cardsDealt + 1;
			// Marks this deck entry dealt so no later pick in the hand uses it.
			deck[currentCardIndex] = 99;

			// Each landing starts the next flight, so five landings fill slots 0 to 4 in order.
			if (dealIndex < 5) {
				Log.i("DEB", "FIRSTDEALER");
				dealCard();
			}

			if (dealIndex == 5) {
				// Only now do card taps and the message tap take effect.
				handDealt = true;
				messageImage.setVisibility(View.VISIBLE);

			}
		}
	};

	/**
	 * Posted by showWin 700 ms after a win to zoom the result image.
	 */
	private final Runnable flashRunnable = new Runnable() { // 役の画像を拡大表示

		public void run() {

			animateHandResult();

		}
	};

	/**
	 * Lands a replacement card in slot dealIndex and records its position. It then sets dealIndex
	 * to 5: if flags remain, drawReplacements points dealIndex at the next marked slot and the
	 * check below fails; only after the last replacement does dealIndex stay 5, and with no flag
	 * left the hand becomes playable again.
	 */
	private final Runnable drawCardRunnable = new Runnable() {

		public void run() {

			if (soundOn) {
				dealStreamId = dealSoundPool.play(dealSoundId, 0.6f, 0.6f, 0,
						0, 1.0f);
			}
			animeImage.setImageResource(0);
			int imageResId = deck[currentCardIndex];
			cardImages[dealIndex].setImageResource(imageResId);

			cardPositions[dealIndex] = currentCardIndex;

			dealIndex = 5;
			cardsDealt = cardsDealt + 1;
			// Both the replaced card and its replacement hold 99 in deck, so neither comes back
			// this hand.
			deck[currentCardIndex] = 99;

			if ((holdCard1 == true) || (holdCard2 == true)
					|| (holdCard3 == true) || (holdCard4 == true)
					|| (holdCard5 == true)) {
				drawReplacements();
			}

			if (dealIndex == 5) {
				if (holdCard1 == false && holdCard2 == false
						&& holdCard3 == false && holdCard4 == false
						&& holdCard5 == false) {
					// The message shows the showdown image set by drawCard, and drawAvailable is
					// already false, so the next tap scores unless new slots are marked.
					messageImage.setVisibility(View.VISIBLE);

					handDealt = true;
				}
			}
		}

	};

	// * カウンターとクリアド操作*
	private final Runnable countClearRunnable = new Runnable() {

		// Posted by showWin 1400 ms after a win. It counts the win toward the review prompt,
		// except at a milestone value, where resetBetChips does the counting, then clears the
		// table. Example: at 49 the win makes 50, and the reset then shows the review button and
		// moves the count to 51.
		public void run() {
			bet = 0;

			if (clearCount == 20 || clearCount == 21 || clearCount == 50
					|| clearCount == 51 || clearCount == 90 || clearCount == 91)
				;
			else {
				clearCount++;
				if (clearCount > 99) {
					clearCount = 99;
				}

				prefs = getSharedPreferences("prefClearCount", MODE_PRIVATE);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("prefClearCount", clearCount);
				prefsEditor.commit();

			}

			resetGame();

		}

	};

	/**
	 * Posted by showLoss 1400 ms after a losing hand that left credits above zero.
	 */
	private final Runnable resetRunnable = new Runnable() {

		public void run() {
			bet = 0;
			resetGame();
		}

	};

	@Override
	public void onDestroy() {
		// Both ad views are null-checked; rectangleAd exists only after the first menu was opened.
		if (bannerAd != null) {
			bannerAd.removeAllViews();
			bannerAd.destroy();
		}

		if (rectangleAd != null) {
			rectangleAd.removeAllViews();
			rectangleAd.destroy();
		}
		// The pools and players were all created in onCreate, so each is released here.
		dealSoundPool.release();
		betSoundPool.release();
		decideSoundPool.release();
		winSoundPool.release();
		loseSoundPool.release();
		gameOverPlayer.release();
		royalPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {

		// Pauses the ads and saves the credits on every pause, whatever state the hand is in. A
		// bet in play has not been taken yet, since only evaluateHand changes credits.
		if (bannerAd != null) {
			bannerAd.pause();
		}

		if (rectangleAd != null) {
			rectangleAd.pause();
		}

		continueSaved = true;
		SharedPreferences.Editor preferencesEditor = getPreferences(
				MODE_PRIVATE).edit();
		preferencesEditor.putBoolean("Continue", continueSaved);
		preferencesEditor.commit();

		SharedPreferences.Editor preferencesEditor2 = getPreferences(
				MODE_PRIVATE).edit();
		// The credits go to the same activity preferences as Continue, read back in onCreate.
		preferencesEditor2.putInt("ScoreCount", credits);
		preferencesEditor2.commit();

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

		// Resumes whichever ad views exist, matching the pauses in onPause.
		if (bannerAd != null) {
			bannerAd.resume();
		}

		if (rectangleAd != null) {
			rectangleAd.resume();
		}
		Log.i("onResume", "onResume");

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("onStop", "onStop");

	}

	public void showLoss() { // 負けた後、少し待ってからリセット

		// Hides the message button, leaves the losing hand and result image on screen, and posts
		// resetRunnable for 1400 ms later.
		messageImage.setVisibility(View.GONE);
		handler.postDelayed(resetRunnable, 1400);

		betText.setText(String.valueOf(bet));

	}

	public void showGameOverDialog() {
		// gameOver makes Back open the game-over menu instead of the in-game one until a reset
		// clears it.
		gameOver = true;
		messageImage.setVisibility(View.GONE);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Game Over");

		// New Game puts credits back to 100 and hands the reset to showInterstitial; Quit ends the
		// activity.
		builder.setPositiveButton(newGameLabel1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				bet = 0;
				betText.setText(String.valueOf(bet));
				credits = 100;
				scoreText.setText(String.valueOf(credits));

				showInterstitial();

			}
		});

		builder.setNegativeButton(quitLabel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();

			}
		});

		builder.show();
	}

	// インゲームメニュー
	public void toggleMenu() { // メニュー表示
		// Opens or closes the in-game menu by swapping overBackLayout and the table frame; callers
		// swap the ads themselves. menuOpen is shared with toggleGameOverMenu and resetGame.
		if (menuOpen == false) {

			overBackLayout.setVisibility(View.VISIBLE);
			exitButton.setVisibility(View.VISIBLE);

			continueButton.setVisibility(View.VISIBLE);
			otherGameButton.setVisibility(View.VISIBLE);

			frame.setVisibility(View.GONE);
			menuOpen = true;

		} else {
			overBackLayout.setVisibility(View.GONE);
			exitButton.setVisibility(View.GONE);

			continueButton.setVisibility(View.GONE);
			otherGameButton.setVisibility(View.GONE);

			frame.setVisibility(View.VISIBLE);

			menuOpen = false;
		}

	}

	public void toggleGameOverMenu() { // ゲームオーバー時のメニュー表示
		// Same swap with New Game in place of Continue; it does nothing unless gameOver is set.
		if (gameOver) {
			if (menuOpen == false) {

				overBackLayout.setVisibility(View.VISIBLE);
				exitButton.setVisibility(View.VISIBLE);

				newGameButton.setVisibility(View.VISIBLE);
				otherGameButton.setVisibility(View.VISIBLE);

				frame.setVisibility(View.GONE);
				menuOpen = true;

			} else {
				overBackLayout.setVisibility(View.GONE);
				exitButton.setVisibility(View.GONE);

				newGameButton.setVisibility(View.GONE);
				otherGameButton.setVisibility(View.GONE);

				frame.setVisibility(View.VISIBLE);

				menuOpen = false;
			}

		}
	}

}
