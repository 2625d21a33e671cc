/*
 * Robolectric tests drive MainActivity the way a player does: view clicks and Back key presses,
 * with the paused main looper's clock advanced by hand so that animations, deals and delayed
 * resets run on cue. The helpers build on each other: tap and back act and then drain due tasks,
 * deal waits out a whole deal, and showdown forces a chosen hand into the dealt slots before
 * scoring it. Several tests launch a second activity to check what the first one wrote to the
 * "MainActivity" and "prefClearCount" SharedPreferences files. Other tests read or replace
 * activity fields directly, such as cardPositions, random and credits.
 */
package com.rentenix.poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the app does, driven the way a person does: taps on the layout's views and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The bet chips in order of value (5, 10, 20, 50, 100), as startShowsTheTable checks, so
	 * imageView24 stakes the whole starting balance of 100.
	 */
	static final int[] CHIPS = { R.id.imageView20, R.id.imageView21, R.id.imageView22,
			R.id.imageView23, R.id.imageView24 };
	/**
	 * The five card slots, left to right; index i here matches index i of cardPositions and
	 * cardImages.
	 */
	static final int[] SLOTS = { R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4, R.id.imageView5 };
	/** A♠ 3♥ 5♣ 7♦ Q♠: no hand. */
	static final int[] LOSING = { 0, 15, 30, 45, 11 };
	/** A♠ A♥ 6♠ 8♥ 10♠: one pair. */
	static final int[] PAIR = { 0, 13, 5, 20, 9 };

	/**
	 * Runs before every test so that MediaPlayer instances the activity creates have media info to
	 * prepare against.
	 */
	@Before
	public void mediaPlayersLoad() {
		// Every data source reports a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * setup() takes the activity through create, start, resume and visible, so the layout and its
	 * click listeners exist before any tap.
	 */
	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Moves the looper clock forward and runs only tasks due by then; idle(0) runs just what is
	 * already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * performClick runs the listener at once; idle(0) then runs anything it posted with no delay,
	 * but nothing that is timed.
	 */
	static void tap(MainActivity a, int id) {
		a.findViewById(id).performClick();
		idle(0);
	}

	/**
	 * Only ACTION_DOWN is dispatched; the menu tests show that this alone toggles the menu.
	 */
	static void back(MainActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	/**
	 * 2000 ms covers the chip animation and all five card deals, as
	 * chipBetsAndDealsFiveDifferentCardsOneAtATime confirms.
	 */
	static void deal(MainActivity a, int chip) {
		tap(a, chip);
		idle(2000);
	}

	/** Puts these deck positions in the five slots, as a deal would, and taps the message. */
	static void showdown(MainActivity a, int chip, int[] positions) {
		// Positions and images are both overwritten, so that scoring reads the forced hand and the
		// slots show it; no card is marked, so the message view reads showdown and a tap on it
		// scores.
		deal(a, chip);
		for (int i = 0; i < 5; i++) {
			a.cardPositions[i] = positions[i];
			a.cardImages[i].setImageResource(a.cardDrawableIds[positions[i]]);
		}
		tap(a, R.id.imageView11);
	}

	static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The resource shown by an image view, 0 when it is empty. */
	static int image(MainActivity a, int id) {
		// A view with no drawable yields 0, which is how the tests check for an empty slot or
		// chip.
		ImageView view = a.findViewById(id);
		// getCreatedFromResId reports the drawable resource the image was loaded from, so tests
		// compare resource ids rather than bitmaps.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * What every reset must restore: no bet, the first chip shown again, the first slot empty, the
	 * table frame visible and gameOver cleared.
	 */
	static void assertTableReset(MainActivity a) {
		assertEquals("0", text(a, R.id.betTextView));
		assertEquals(R.drawable.bet5, image(a, R.id.imageView20));
		assertEquals(0, image(a, R.id.imageView1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.frame).getVisibility());
		assertFalse(a.gameOver);
	}

	/**
	 * True once start() has run on the player and it has not been paused or stopped since.
	 */
	static boolean started(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}

	@Test
	public void startShowsTheTable() {
		MainActivity a = launch();
		assertEquals("100", text(a, R.id.scoreTextView));
		assertEquals("0", text(a, R.id.betTextView));
		int[] chipImages = { R.drawable.bet5, R.drawable.bet10, R.drawable.bet20, R.drawable.bet50,
				R.drawable.bet100 };
		for (int i = 0; i < 5; i++) {
			assertEquals(chipImages[i], image(a, CHIPS[i]));
		}
		assertEquals(R.drawable.soundon, image(a, R.id.imageViewSound));
		RelativeLayout root = a.findViewById(R.id.layout);
		// The banner is expected as the root layout's last child, pinned to the bottom edge.
		View banner = root.getChildAt(root.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void chipBetsAndDealsFiveDifferentCardsOneAtATime() {
		MainActivity a = launch();
		// The click is not followed by idle, so the next two checks see the state before the chip
		// animation ends: no cards dealt yet.
		a.findViewById(R.id.imageView23).performClick();
		assertEquals(0, a.cardsDealt);
		assertNotNull(a.animeImage.getAnimation());
		idle(2000);
		assertEquals("50", text(a, R.id.betTextView));
		Set<Integer> dealt = new HashSet<>();
		for (int i = 0; i < 5; i++) {
			assertEquals(0, image(a, CHIPS[i]));
			assertEquals(a.cardDrawableIds[a.cardPositions[i]], image(a, SLOTS[i]));
			dealt.add(a.cardPositions[i]);
		}
		// A set of five entries proves that no deck position was dealt twice.
		assertEquals(5, dealt.size());
		assertEquals(View.VISIBLE, a.messageImage.getVisibility());
	}

	@Test
	public void cardTapMarksItAndMarkerTapPutsItBack() {
		MainActivity a = launch();
		deal(a, R.id.imageView20);
		int card = a.cardDrawableIds[a.cardPositions[1]];
		// Marking the second slot empties it, shows its card in the marker view imageView7, and
		// switches the message to draw.
		tap(a, R.id.imageView2);
		assertEquals(0, image(a, R.id.imageView2));
		assertEquals(card, image(a, R.id.imageView7));
		assertEquals(R.drawable.draw, image(a, R.id.imageView11));
		tap(a, R.id.imageView7);
		assertEquals(card, image(a, R.id.imageView2));
		assertEquals(0, image(a, R.id.imageView7));
		assertEquals(R.drawable.showdown, image(a, R.id.imageView11));
	}

	@Test
	public void drawReplacesMarkedCardsLeftToRightWithUndealtCards() {
		MainActivity a = launch();
		// every random pick is deck position 7, so repeats fall back to the lowest undealt card
		a.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 7;
			}
		};
		deal(a, R.id.imageView20);
		// Position 7 goes first; every later pick repeats 7, so the lowest undealt positions 0, 1,
		// 2 and 3 follow in order.
		assertArrayEquals(new int[] { 7, 0, 1, 2, 3 }, a.cardPositions);
		tap(a, R.id.imageView1);
		tap(a, R.id.imageView3);
		a.findViewById(R.id.imageView11).performClick();
		// Read before the looper runs, so the draw has reset its counter but has not dealt yet.
		assertEquals(0, a.dealIndex);
		idle(2000);
		// Slots 1 and 3 were marked, so the lowest undealt positions 4 and 5 fill them from the
		// left; the other three keep their cards.
		assertArrayEquals(new int[] { 4, 0, 5, 2, 3 }, a.cardPositions);
		for (int i = 0; i < 5; i++) {
			assertEquals(a.cardDrawableIds[a.cardPositions[i]], image(a, SLOTS[i]));
		}
		assertEquals(R.drawable.showdown, image(a, R.id.imageView11));
		assertEquals(View.VISIBLE, a.messageImage.getVisibility());
	}

	@Test
	public void showdownScoresTheHandThenResetsTheTable() {
		MainActivity a = launch();
		// Three aces and two twos is a full house: a bet of 10 at 15 times adds 150, so 100
		// becomes 250.
		showdown(a, R.id.imageView21, new int[] { 0, 13, 26, 1, 14 });
		assertEquals("250", text(a, R.id.scoreTextView));
		assertEquals(R.drawable.fullhouse, image(a, R.id.imageView14));
		assertTrue(shadowOf(a.winSoundPool).wasResourcePlayed(R.raw.win));
		// The table resets 1400 ms after scoring, which is also why later tests idle 1400 ms
		// between hands.
		idle(1400);
		assertTableReset(a);
		// The win's reset raised the stored clear count from 0 to 1.
		assertEquals(1, prefs("prefClearCount").getInt("prefClearCount", 0));
	}

	@Test
	public void lossAtZeroOrBelowOpensGameOverDialog() {
		MainActivity a = launch();
		// Betting the whole 100 and losing leaves 0, which already counts as game over.
		showdown(a, R.id.imageView24, LOSING);
		assertEquals("0", text(a, R.id.scoreTextView));
		assertEquals(R.drawable.gameover, image(a, R.id.imageView14));
		assertTrue(started(a.gameOverPlayer));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Game", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("100", text(a, R.id.scoreTextView));
		assertTableReset(a);

		// A saved balance of 95 with Continue set makes the next launch resume it, so losing 100
		// goes below zero, to -5.
		prefs("MainActivity").edit().putBoolean("Continue", true).putInt("ScoreCount", 95).commit();
		MainActivity b = launch();
		showdown(b, R.id.imageView24, LOSING);
		assertEquals("-5", text(b, R.id.scoreTextView));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(b.isFinishing());
	}

	@Test
	public void backOpensAndClosesTheMenu() {
		MainActivity a = launch();
		// On a table with no game over, the first Back press shows the menu with Continue instead
		// of New Game and hides the table frame.
		back(a);
		RelativeLayout menu = a.findViewById(R.id.RelativeOverBack);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.frame).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ImageViewContinue).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ImageViewExit).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ImageViewOtherGame).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ImageViewNewGame).getVisibility());
		// The menu's ad is its last child and must be visible whenever the menu is shown.
		View rectangle = menu.getChildAt(menu.getChildCount() - 1);
		assertTrue(rectangle instanceof AdView);
		assertEquals(View.VISIBLE, rectangle.getVisibility());
		back(a);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.frame).getVisibility());
		// Back reopens the menu so that Continue can be tested as a second way to close it.
		back(a);
		tap(a, R.id.ImageViewContinue);
		assertEquals(View.GONE, menu.getVisibility());

		// After a game over the menu offers New Game in place of Continue.
		showdown(a, R.id.imageView24, LOSING);
		back(a);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ImageViewNewGame).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ImageViewContinue).getVisibility());
	}

	@Test
	public void menuButtonsStartAnewLeaveAndOpenTheStore() {
		MainActivity a = launch();
		showdown(a, R.id.imageView24, LOSING);
		back(a);
		// New Game restores 100 credits, counts one interstitial shown, closes the menu and resets
		// the table.
		tap(a, R.id.ImageViewNewGame);
		assertEquals("100", text(a, R.id.scoreTextView));
		assertEquals(1, a.adShowCount);
		assertEquals(View.GONE, a.findViewById(R.id.RelativeOverBack).getVisibility());
		assertTableReset(a);

		back(a);
		tap(a, R.id.ImageViewOtherGame);
		assertEquals("market://search?q=pub:ExampleStudio",
				shadowOf(a).getNextStartedActivity().getData().toString());
		// Exit, tapped after the store link has fired, still closes the activity.
		tap(a, R.id.ImageViewExit);
		assertTrue(a.isFinishing());
	}

	@Test
	public void soundButtonSilencesTheGameAndIsRestoredAtLaunch() {
		MainActivity a = launch();
		tap(a, R.id.imageViewSound);
		assertEquals(R.drawable.soundoff, image(a, R.id.imageViewSound));
		// Stays muted through a full bet, deal and winning showdown: no sound pool plays bet, deal
		// or win.
		showdown(a, R.id.imageView20, PAIR);
		assertFalse(shadowOf(a.betSoundPool).wasResourcePlayed(R.raw.bet));
		assertFalse(shadowOf(a.dealSoundPool).wasResourcePlayed(R.raw.tramp));
		assertFalse(shadowOf(a.winSoundPool).wasResourcePlayed(R.raw.win));

		// A new launch comes back muted, so the setting is restored at launch; unmuting makes the
		// bet sound play again.
		MainActivity b = launch();
		assertEquals(R.drawable.soundoff, image(b, R.id.imageViewSound));
		tap(b, R.id.imageViewSound);
		assertEquals(R.drawable.soundon, image(b, R.id.imageViewSound));
		deal(b, R.id.imageView20);
		assertTrue(shadowOf(b.betSoundPool).wasResourcePlayed(R.raw.bet));
	}

	@Test
	public void reviewPromptShowsOnTwoResetsAtTwentyWinsUntilOpened() {
		// Set one short of 20, so the first win's reset brings the count to 20 and shows the
		// prompt.
		prefs("prefClearCount").edit().putInt("prefClearCount", 19).commit();
		MainActivity a = launch();
		View review = a.findViewById(R.id.imageViewReview);
		assertEquals(View.GONE, review.getVisibility());
		showdown(a, R.id.imageView20, PAIR);
		idle(1400);
		assertEquals(View.VISIBLE, review.getVisibility());
		// A loss leaves the count at 20, so the prompt is shown again on the next reset.
		showdown(a, R.id.imageView20, LOSING);
		idle(1400);
		assertEquals(View.VISIBLE, review.getVisibility());
		tap(a, R.id.imageViewReview);
		assertEquals("market://details?id=com.rentenix.a1b1c2.poker",
				shadowOf(a).getNextStartedActivity().getData().toString());
		// Opening the store writes 99 to the count, so from then on the next reset hides the
		// prompt.
		assertEquals(99, prefs("prefClearCount").getInt("prefClearCount", 0));
		showdown(a, R.id.imageView20, LOSING);
		idle(1400);
		assertEquals(View.GONE, review.getVisibility());
	}

	@Test
	public void pauseSavesTheBalanceForTheNextLaunch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Losing 5 leaves 95, and pausing must write it where the next launch reads it.
		showdown(controller.get(), R.id.imageView20, LOSING);
		controller.pause();
		assertEquals("95", text(launch(), R.id.scoreTextView));
	}

	@Test
	public void newGamesShowAnInterstitialOnlySixTimesAndAlwaysReset() {
		MainActivity a = launch();
		for (int round = 1; round <= 7; round++) {
			showdown(a, R.id.imageView24, LOSING);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(0);
			// an ad shown and closed resets in onAdClosed; past six calls showInterstitial resets
			assertEquals(round, a.adShowCount);
			// The pending interstitial flag is raised only in round 7, after six ads have been
			// shown.
			assertEquals(round == 7, a.interstitialPending);
			assertTableReset(a);
		}
	}

	// ---- scoring, balance and turn rules ----

	@Test
	public void everyHandKindPaysItsMultiple() {
		MainActivity a = launch();
		// Reading each position as 13 times the suit plus the rank minus one (as LOSING and PAIR
		// show), the two straights are ace-low (A 2 3 4 5) and ace-high (10 J Q K A).
		int[][] hands = { { 0, 9, 10, 11, 12 }, { 14, 15, 16, 17, 18 }, { 4, 17, 30, 43, 20 },
				{ 0, 13, 26, 1, 14 }, { 0, 2, 4, 6, 9 }, { 0, 14, 28, 42, 4 }, { 0, 22, 36, 50, 12 },
				{ 0, 13, 26, 5, 20 }, { 0, 13, 5, 18, 9 }, PAIR, LOSING };
		// Each hand is bet at 5, so credits change by 5 times the multiple; -1 means the stake is
		// lost.
		int[] multiples = { 5000, 100, 25, 15, 10, 7, 7, 4, 2, 1, -1 };
		int[] images = { R.drawable.royal, R.drawable.st_flush, R.drawable.four, R.drawable.fullhouse,
				R.drawable.flush, R.drawable.straight, R.drawable.straight, R.drawable.three,
				R.drawable.two, R.drawable.one, R.drawable.no };
		for (int i = 0; i < hands.length; i++) {
			int credits = a.credits;
			showdown(a, R.id.imageView20, hands[i]);
			assertEquals("hand " + i, credits + 5 * multiples[i], a.credits);
			assertEquals("hand " + i, images[i], image(a, R.id.imageView14));
			// Only the royal flush starts royalPlayer.
			assertEquals("hand " + i, i == 0, started(a.royalPlayer));
			// Waits out the reset so that the next showdown starts from a fresh table.
			idle(1400);
		}
	}

	@Test
	public void balanceIsCappedAndClampedAtLaunch() {
		SharedPreferences saved = prefs("MainActivity");
		// A stored balance of 0 is not resumed; the game starts over at 100.
		saved.edit().putBoolean("Continue", true).putInt("ScoreCount", 0).commit();
		assertEquals("100", text(launch(), R.id.scoreTextView));
		// A stored balance above the cap comes back capped at 99999999.
		saved.edit().putInt("ScoreCount", 123456789).commit();
		assertEquals("99999999", text(launch(), R.id.scoreTextView));
		saved.edit().putInt("ScoreCount", 99999990).commit();
		MainActivity a = launch();
		// A pair at 100 would pay 100, reaching 100000090; the balance stops at the cap of
		// 99999999.
		showdown(a, R.id.imageView24, PAIR);
		assertEquals("99999999", text(a, R.id.scoreTextView));
	}

	@Test
	public void tapsOutOfTurnAreIgnored() {
		MainActivity a = launch();
		// Before any deal, tapping a slot must not mark it.
		tap(a, R.id.imageView1);
		assertFalse(a.holdCard1);
		deal(a, R.id.imageView20);
		// Once cards are dealt, tapping another chip leaves the bet at 5.
		tap(a, R.id.imageView24);
		assertEquals("5", text(a, R.id.betTextView));
		// Two rounds of marking the first slot and tapping the message view each get 2000 ms to
		// finish.
		for (int draw = 0; draw < 2; draw++) {
			tap(a, R.id.imageView1);
			tap(a, R.id.imageView11);
			idle(2000);
		}
		int card = image(a, R.id.imageView1);
		// After those rounds, a slot tap marks nothing, the card stays in place and the message
		// stays on showdown.
		tap(a, R.id.imageView1);
		assertFalse(a.holdCard1);
		assertEquals(card, image(a, R.id.imageView1));
		assertEquals(R.drawable.showdown, image(a, R.id.imageView11));
	}
}
