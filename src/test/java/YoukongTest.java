/*
 * Drives the Youkong MIDlet under headless MicroEmulator and checks the game's HiddenCatchScreen
 * by reading and setting its fields between frames. Before each test, start launches a fresh
 * MIDlet and waits for its canvas. The helpers build on run, which posts work to the event thread
 * and blocks until it is done: await polls a condition through run, press holds a key until a
 * condition holds, and rewind moves the game's timers back. The game helpers find, miss,
 * clearRound, card and pick work out coordinates from the game's own difference boxes and card
 * layout. Menu and game tests must go through toMenu or startGame first, because the game starts
 * on its logo.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the game as MicroEmulator runs it without a display. Keys, reads and clock moves go
 * through the emulator's event thread, the one that paints, so each lands between two frames.
 */
public class YoukongTest {

	/**
	 * Static so that it outlives each test instance, letting start tell a newly launched MIDlet
	 * from the one left by the previous test.
	 */
	static MIDlet midlet;
	HiddenCatchScreen s;

	/** Starts a new MIDlet, as the application manager does, and waits for its canvas. */
	@Before
	public void start() throws Exception {
		// The loop waits until the bridge reports a MIDlet other than this one and that MIDlet's
		// display shows the game canvas, for at most 20 s.
		MIDlet last = midlet;
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Youkong"});
		long end = System.currentTimeMillis() + 20000;
		while ((midlet = MIDletBridge.getCurrentMIDlet()) == last || !(Display.getDisplay(midlet).getCurrent() instanceof HiddenCatchScreen)) {
			assertTrue("the MIDlet did not start", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
		s = (HiddenCatchScreen) Display.getDisplay(midlet).getCurrent();
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void theLogoShowsFirstAndAKeyOpensTheMainMenu() throws Exception {
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_LOGO && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		assertTrue(s.m_pIImage != null);
		toMenu();
	}

	@Test
	public void theMainMenuWrapsAndOpensTheChosenEntry() throws Exception {
		toMenu();
		// UP from entry 0 lands on entry 4 and DOWN from 4 lands on 0, so the menu has five
		// entries and wraps both ways.
		press(HiddenCatchScreen.AVK_UP, () -> s.m_MenuKey == 4);
		press(HiddenCatchScreen.AVK_DOWN, () -> s.m_MenuKey == 0);
		press(HiddenCatchScreen.AVK_DOWN, () -> s.m_MenuKey == 1);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_EXPLAIN);
	}

	@Test
	public void theGameBackgroundTurnsItsFourPagesAndReturns() throws Exception {
		toMenu();
		// Each of the three keys is tried as the way back, and the page is reopened at the start
		// of each pass.
		for (int back : new int[] {HiddenCatchScreen.AVK_CLR, HiddenCatchScreen.AVK_SOFT1, HiddenCatchScreen.AVK_STAR}) {
			open(1, HiddenCatchScreen.MENU_MAIN_EXPLAIN);
			press(HiddenCatchScreen.AVK_SELECT, () -> s.m_Sel1 == 1);
			press(HiddenCatchScreen.AVK_SOFT2, () -> s.m_Sel1 == 2);
			press(HiddenCatchScreen.AVK_POUND, () -> s.m_Sel1 == 3);
			// After SELECT on the last page, m_Key reads 0 again while m_Sel1 stays at 3, so
			// SELECT does not turn past page 3.
			press(HiddenCatchScreen.AVK_SELECT, () -> s.m_Key == 0);
			assertEquals(3, s.m_Sel1);
			press(back, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_ROOT && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		}
	}

	@Test
	public void helpOpensFromTheMenuAndReturns() throws Exception {
		toMenu();
		open(2, HiddenCatchScreen.MENU_MAIN_CONTROL);
		press(HiddenCatchScreen.AVK_STAR, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_ROOT);
	}

	@Test
	public void theRankingShowsTheKeptScoresAndClearsThemOnYes() throws Exception {
		// Files scores 100 to 500 in that order, so the kept table must come out sorted from high
		// to low.
		run(() -> { for (int i = 1; i <= 5; i++) s.Hidden_Ranking(100 * i, i); });
		toMenu();
		open(3, HiddenCatchScreen.MENU_MAIN_RANKING);
		int[] kept = {500, 400, 300, 200, 100};
		assertArrayEquals(kept, s.m_RankScore);
		// POUND opens the clear prompt. Choosing entry 1 closes it and keeps the scores, and entry
		// 0 clears them.
		press(HiddenCatchScreen.AVK_POUND, () -> s.m_ClearScore == 1);
		press(HiddenCatchScreen.AVK_RIGHT, () -> s.m_ClearScoreSel == 1);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_ClearScore == 0);
		assertArrayEquals(kept, s.m_RankScore);
		press(HiddenCatchScreen.AVK_POUND, () -> s.m_ClearScore == 1);
		press(HiddenCatchScreen.AVK_LEFT, () -> s.m_ClearScoreSel == 0);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_ClearScore == 0);
		assertArrayEquals(new int[5], s.m_RankScore);
		assertArrayEquals(new int[5], s.m_RankStage);
		// A new screen reads the table back from the record store, so the clearing was saved and
		// not only made in memory.
		assertArrayEquals(new int[5], new HiddenCatchScreen((Youkong) midlet).m_RankScore);
	}

	@Test
	public void aRoundIsPlayedFindByFindAndScored() throws Exception {
		toMenu();
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == HiddenCatchScreen.HIDDEN_READY);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_READY);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_GO);
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_GAME && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		assertEquals(0, s.m_CurrentStage);

		// Keys 4 and 8 move the cursor like LEFT and DOWN.
		slide(HiddenCatchScreen.AVK_RIGHT, () -> s.m_X, HiddenCatchScreen.CURSOR_MOVE_X_MAX_LIMIT);
		slide(HiddenCatchScreen.AVK_4, () -> s.m_X, HiddenCatchScreen.CURSOR_MOVE_X_MIN_LIMIT);
		slide(HiddenCatchScreen.AVK_UP, () -> s.m_Y, HiddenCatchScreen.CURSOR_MOVE_Y_MIN_LIMIT);
		slide(HiddenCatchScreen.AVK_8, () -> s.m_Y, HiddenCatchScreen.CURSOR_MOVE_Y_MAX_LIMIT);

		find();
		assertEquals(1, s.m_CCounter);
		miss();
		// One miss takes the count from 5 to 4 and leaves the finds at 1.
		assertEquals(4, s.m_Life);
		assertEquals(1, s.m_CCounter);

		// Takes 10 s off the round's start time, so the recorded time used is at least 10 s.
		run(() -> s.m_tTime1 -= 10000);
		long used = clearRound();
		assertTrue(used >= 10);
		// Each of the five finds is worth 50, plus 5 for each of the 60 s not used. For example,
		// 12 s used gives 250 + 240 = 490.
		assertEquals(5 * 50 + 5 * (60 - used), s.m_TotalScore);
		skipReady();
		assertEquals(HiddenCatchScreen.HIDDEN_GAME, s.m_GameState);
		assertEquals(1, s.m_CurrentStage);
	}

	@Test
	public void aRoundThatTimesOutCostsALifeForEachDifferenceNotFound() throws Exception {
		startGame();
		find();
		// 61 s passes the 60 s limit. The four differences still unfound take four of the five
		// lives, which leaves 1.
		rewind(61000);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_STAGE_TIMEOUT);
		assertEquals(1, s.m_Life);
		rewind(8000);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_SCORE);
		// Only the single find is scored, at 50, with no time bonus.
		assertEquals(50, s.m_TotalScore);
	}

	@Test
	public void theBonusRoundTurnsCardsInPairsAndNinePairsGiveALife() throws Exception {
		startGame();
		// Round 3 is the first bonus round, so clearing round 2 leads into it.
		run(() -> s.m_CurrentStage = 2);
		clearRound();
		skipReady();
		assertEquals(HiddenCatchScreen.HIDDEN_BONUS, s.m_GameState);
		assertEquals(3, s.m_CurrentStage);

		// a is card 0, b is the card with the same face, and c is a card with another face.
		int a = 0, b = card(a, true), c = card(a, false);
		pick(a, () -> s.view[a]);
		pick(c, () -> s.mBonusGame == HiddenCatchScreen.BONUS_CARD_NO);
		await(() -> !s.view[a] && !s.view[c]);
		// The pair a and b matches and counts as one. Picking a again changes nothing: both cards
		// stay face up and con stays 0.
		pick(a, () -> s.view[a]);
		pick(b, () -> s.BonusCheck == 1);
		pick(a, () -> s.m_Key == 0);
		assertTrue(s.view[a] && s.view[b]);
		assertEquals(0, s.con);

		// SOFT1 opens the pause menu, and its entry 0 opens help.
		press(HiddenCatchScreen.AVK_SOFT1, () -> s.m_GameFlag == HiddenCatchScreen.PRO_PAUSE);
		press(HiddenCatchScreen.AVK_LEFT, () -> s.m_Sel1 == 0);
		// This frame is painted here, so that an exception in it fails the test instead of going
		// to the emulator's log.
		run(() -> { s.keyPressed(HiddenCatchScreen.AVK_SELECT); s.paint(Image.createImage(240, 320).getGraphics()); });
		await(() -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_CONTROL && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		// Time spent in help is simulated by taking 20 s off both timers. After the return,
		// m_tTime1 is again within 10 s of the present, so the time taken off is not counted
		// against the round.
		run(() -> { s.m_tTime1 -= 20000; s.m_tTime2 -= 20000; });
		press(HiddenCatchScreen.AVK_CLR, () -> s.m_GameState == HiddenCatchScreen.HIDDEN_BONUS && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		assertTrue(System.currentTimeMillis() - s.m_tTime1 < 10000);
		assertTrue(s.view[a] && s.view[b] && s.BonusCheck == 1);

		// Turns every pair still face down. matched is read before the pick, so the await needs
		// exactly one more match.
		for (int card = 0; card < 18; card++) {
			if (s.view[card]) continue;
			int first = card, pair = card(first, true), matched = s.BonusCheck + 1;
			pick(first, () -> s.view[first]);
			pick(pair, () -> s.BonusCheck == matched);
		}
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_LIFE_BONUS);
		rewind(3000);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_BONUS_UP);
		// Matching all nine pairs of the 18 cards raises the lives from 5 to 6.
		assertEquals(6, s.m_Life);
		rewind(3000);
		skipReady();
		assertEquals(4, s.m_CurrentStage);

		// Clearing round 7 leads to the bonus round at index 8. Letting 70 s pass there ends it as
		// a loss with no life added, and play goes on at round 9.
		run(() -> s.m_CurrentStage = 7);
		clearRound();
		skipReady();
		assertEquals(HiddenCatchScreen.HIDDEN_BONUS, s.m_GameState);
		rewind(70000);
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_NO_BONUS);
		rewind(3000);
		skipReady();
		assertEquals(HiddenCatchScreen.HIDDEN_GAME, s.m_GameState);
		assertEquals(9, s.m_CurrentStage);
		assertEquals(6, s.m_Life);
	}

	@Test
	public void thePauseMenuContinuesOpensHelpAndQuits() throws Exception {
		startGame();
		find();
		// CLR opens the pause menu as SOFT1 does. Entry 2 continues, entry 0 opens help and entry
		// 1 quits to the main menu.
		press(HiddenCatchScreen.AVK_CLR, () -> s.m_GameFlag == HiddenCatchScreen.PRO_PAUSE);
		run(() -> { s.m_tTime1 -= 20000; s.m_tTime2 -= 20000; });
		press(HiddenCatchScreen.AVK_RIGHT, () -> s.m_Sel1 == 1);
		press(HiddenCatchScreen.AVK_RIGHT, () -> s.m_Sel1 == 2);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		assertTrue(System.currentTimeMillis() - s.m_tTime1 < 10000);

		press(HiddenCatchScreen.AVK_SOFT1, () -> s.m_GameFlag == HiddenCatchScreen.PRO_PAUSE);
		press(HiddenCatchScreen.AVK_LEFT, () -> s.m_Sel1 == 1);
		press(HiddenCatchScreen.AVK_LEFT, () -> s.m_Sel1 == 0);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_CONTROL && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		// The trip to help must leave the round as it was: the same round, the same find, and a
		// timer reset near the present.
		run(() -> { s.m_tTime1 -= 20000; s.m_tTime2 -= 20000; });
		press(HiddenCatchScreen.AVK_CLR, () -> s.m_GameState == HiddenCatchScreen.HIDDEN_GAME && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		assertTrue(System.currentTimeMillis() - s.m_tTime1 < 10000);
		assertEquals(0, s.m_CurrentStage);
		assertEquals(1, s.m_CCounter);

		press(HiddenCatchScreen.AVK_CLR, () -> s.m_GameFlag == HiddenCatchScreen.PRO_PAUSE);
		press(HiddenCatchScreen.AVK_RIGHT, () -> s.m_Sel1 == 1);
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_ROOT && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
	}

	@Test
	public void losingTheLastLifeEndsTheGameAndRanksTheScore() throws Exception {
		startGame();
		clearRound();
		skipReady();
		int score = s.m_TotalScore;
		// After round 0 is cleared, five misses take all five lives.
		for (int i = 0; i < 5; i++) miss();
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_GAMEOVER);
		rewind(8000);
		await(() -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_RANKING && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		// The new score is ranked first. The stage filed is 2 while m_CurrentStage is 1, so stages
		// are filed counting from 1.
		assertEquals(1, s.m_Ranking);
		assertEquals(score, s.m_RankScore[0]);
		assertEquals(2, s.m_RankStage[0]);
	}

	@Test
	public void afterTheFifteenthRoundTheEndingFilesTheScore() throws Exception {
		startGame();
		// Index 14 is the fifteenth round. Clearing it leads to the ending instead of the ready
		// sequence.
		run(() -> s.m_CurrentStage = 13);
		clearRound();
		skipReady();
		assertEquals(14, s.m_CurrentStage);
		clearRound();
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_FINISH && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		press(HiddenCatchScreen.AVK_5, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_RANKING);
		assertEquals(1, s.m_Ranking);
		assertEquals(s.m_TotalScore, s.m_RankScore[0]);
	}

	@Test
	public void theScoresAreReadBackAtTheNextStart() throws Exception {
		// Hidden_Ranking also writes to the record store, and the constructor of a new screen
		// reads it back.
		run(() -> s.Hidden_Ranking(420, 3));
		HiddenCatchScreen next = new HiddenCatchScreen((Youkong) midlet);
		assertEquals(420, next.m_RankScore[0]);
		assertEquals(3, next.m_RankStage[0]);
	}

	@Test
	public void theLastMenuEntryClearAndTheLogosSoftKeyEndTheMidlet() throws Exception {
		toMenu();
		ends(HiddenCatchScreen.AVK_CLR);
		// Called directly because @Before runs only once per test, and each of the three ways of
		// ending needs a fresh MIDlet.
		start();
		toMenu();
		press(HiddenCatchScreen.AVK_UP, () -> s.m_MenuKey == 4);
		ends(HiddenCatchScreen.AVK_SELECT);
		start();
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_LOGO && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		ends(HiddenCatchScreen.AVK_SOFT1);
	}

	// ---------------------------------------------------------------- the rules

	@Test
	public void aScoreTakesTheFirstSlotItEqualsOrBeatsOrLeavesTheRankingAlone() throws Exception {
		// The second 300 takes slot 1, ahead of the earlier 300, which moves down with everything
		// after it. m_Ranking is its place counted from 1.
		run(() -> { s.Hidden_Ranking(500, 1); s.Hidden_Ranking(300, 2); s.Hidden_Ranking(200, 3); s.Hidden_Ranking(300, 4); });
		assertArrayEquals(new int[] {500, 300, 300, 200, 0}, s.m_RankScore);
		assertArrayEquals(new int[] {1, 4, 2, 3, 0}, s.m_RankStage);
		assertEquals(2, s.m_Ranking);

		// 100 fills the last slot. Then 60 is written only in memory, and 50, below it, leaves the
		// table and m_Ranking unchanged.
		run(() -> { s.Hidden_Ranking(100, 5); s.m_Ranking = 0; s.m_RankScore[4] = 60; s.Hidden_Ranking(50, 6); });
		assertArrayEquals(new int[] {500, 300, 300, 200, 60}, s.m_RankScore);
		assertEquals(0, s.m_Ranking);
		// The record store still holds 100, so the 60 was not saved and the 50 was not filed.
		assertEquals(100, new HiddenCatchScreen((Youkong) midlet).m_RankScore[4]);
	}

	@Test
	public void aNewGameShowsEachPictureOnceInItsTwelvePictureRounds() throws Exception {
		// Rounds 3, 8 and 13 are the bonus rounds. The other twelve must use pictures 0 to 11 once
		// each, checked over ten mixes.
		for (int game = 0; game < 10; game++) {
			run(s::HiddenMixPicture);
			int[] pictures = new int[12];
			for (int round = 0, n = 0; round < 15; round++)
				if (round != 3 && round != 8 && round != 13) pictures[n++] = s.m_StageIndex[round];
			Arrays.sort(pictures);
			assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, pictures);
			Thread.sleep(3);
		}
	}

	// ---------------------------------------------------------------- playing

	/** Runs on the event thread between two frames and waits for it. */
	void run(Runnable action) throws Exception {
		// Errors thrown on the event thread, such as a failed assertion inside a condition, are
		// rethrown as they are. Any other throwable is wrapped in an AssertionError, so every
		// failure reaches the test thread.
		Throwable[] failed = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				failed[0] = t;
			}
			done.countDown();
		});
		// Each run on the event thread is limited to 20 s.
		assertTrue("the event thread is stuck", done.await(20, TimeUnit.SECONDS));
		if (failed[0] instanceof Error) throw (Error) failed[0];
		if (failed[0] != null) throw new AssertionError(failed[0]);
	}

	/**
	 * Reads the condition on the event thread, so it never sees a frame half done. The whole wait
	 * is limited to 20 s.
	 */
	void await(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		boolean[] met = new boolean[1];
		for (;;) {
			run(() -> met[0] = condition.getAsBoolean());
			if (met[0]) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	/** Holds the key until the game shows its effect. */
	void press(int key, BooleanSupplier effect) throws Exception {
		run(() -> s.keyPressed(key));
		await(effect);
		// The key is released only after the effect shows, so held-key handling such as cursor
		// movement runs on every frame in between.
		run(() -> s.keyReleased(key));
	}

	void ends(int key) throws Exception {
		// The game thread is captured before the key is pressed, because s.thread may change once
		// the MIDlet ends.
		Thread game = s.thread;
		run(() -> s.keyPressed(key));
		long end = System.currentTimeMillis() + 20000;
		while (s.midlet != null || MIDletBridge.getCurrentMIDlet() == midlet) {
			assertTrue("the MIDlet did not end", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		// Math.max keeps the wait at 1 ms or more. A time of 0 or less would make join wait
		// without limit.
		game.join(Math.max(1, end - System.currentTimeMillis()));
		assertFalse("the game loop still runs", game.isAlive());
	}

	/** Moves the game's clock back, as if that much time had passed. */
	void rewind(long ms) throws Exception {
		// m_tTime2 is left alone, and slide measures time from it.
		run(() -> { s.m_tTime1 -= ms; s.m_tTime00 -= ms; });
	}

	void toMenu() throws Exception {
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_LOGO && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
		press(HiddenCatchScreen.AVK_5, () -> s.m_GameState == HiddenCatchScreen.MENU_MAIN_ROOT && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
	}

	void open(int entry, int state) throws Exception {
		// Steps DOWN one entry at a time, wrapping from 4 to 0 as the menu does.
		while (s.m_MenuKey != entry) {
			int next = (s.m_MenuKey + 1) % 5;
			press(HiddenCatchScreen.AVK_DOWN, () -> s.m_MenuKey == next);
		}
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == state && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP);
	}

	void startGame() throws Exception {
		toMenu();
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_GameState == HiddenCatchScreen.HIDDEN_READY);
		skipReady();
	}

	/** Skips the ready sequence with a key, into the next round. */
	void skipReady() throws Exception {
		// Waits until the ready sequence is past PRO_START or the round has already begun. If it
		// has begun, the press is met at once.
		BooleanSupplier inRound = () -> s.m_GameState != HiddenCatchScreen.HIDDEN_READY && s.m_GameFlag == HiddenCatchScreen.PRO_LOOP;
		await(() -> s.m_GameState == HiddenCatchScreen.HIDDEN_READY && s.m_GameFlag != HiddenCatchScreen.PRO_START || inRound.getAsBoolean());
		press(HiddenCatchScreen.AVK_1, inRound);
	}

	/** Holds the key until the cursor stops at the limit, checking each step. */
	void slide(int key, IntSupplier axis, int limit) throws Exception {
		int from = axis.getAsInt();
		long[] until = {Long.MAX_VALUE};
		press(key, () -> {
			int at = axis.getAsInt();
			// Each reading must be the limit or a multiple of 3 away from the start and still on
			// the start's side of the limit. For example, from 120 toward 200, a reading of 123
			// gives (−77)(−80) > 0.
			assertTrue("cursor at " + at, at == limit || (at - from) % 3 == 0 && (at - limit) * (from - limit) > 0);
			// Keeps the key held 50 ms on the game's clock after the cursor first reaches the
			// limit, so any overrun fails the check above.
			if (at == limit && until[0] == Long.MAX_VALUE) until[0] = s.m_tTime2 + 50;
			return s.m_tTime2 > until[0];
		});
	}

	/** Whether (x, y) lies inside difference i of this round, as the game tests a pick. */
	boolean inside(int i, int x, int y) {
		// Boxes are drawn at an offset of (1, 26) on screen, and their edges do not count as
		// inside.
		int k = s.m_ImageIndex, x1 = 1 + s.WrongX[k][i], y1 = 26 + s.WrongY[k][i];
		return x > x1 && x < x1 + s.WrongW[k][i] && y > y1 && y < y1 + s.WrongH[k][i];
	}

	/** Picks the middle of the first difference not found yet. */
	void find() throws Exception {
		// Takes the first difference whose m_CX slot is still −1 and puts the cursor at the middle
		// of its box.
		int[] i = {0};
		run(() -> {
			while (s.m_CX[i[0]] != -1) i[0]++;
			int k = s.m_ImageIndex;
			s.m_X = 1 + s.WrongX[k][i[0]] + s.WrongW[k][i[0]] / 2;
			s.m_Y = 26 + s.WrongY[k][i[0]] + s.WrongH[k][i[0]] / 2;
		});
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_CX[i[0]] != -1);
	}

	/** Picks a spot outside every difference not found yet. */
	void miss() throws Exception {
		int life = s.m_Life;
		run(() -> {
			// Scans row by row from the top-left limit and takes the first spot outside every
			// difference still to be found.
			for (int y = HiddenCatchScreen.CURSOR_MOVE_Y_MIN_LIMIT; ; y++)
				for (int x = HiddenCatchScreen.CURSOR_MOVE_X_MIN_LIMIT; x <= HiddenCatchScreen.CURSOR_MOVE_X_MAX_LIMIT; x++) {
					boolean hit = false;
					for (int i = 0; i < 5; i++) hit |= s.m_CX[i] == -1 && inside(i, x, y);
					if (!hit) { s.m_X = x; s.m_Y = y; return; }
				}
		});
		press(HiddenCatchScreen.AVK_SELECT, () -> s.m_Life == life - 1);
	}

	/** Finds the rest of the round, lets the clear and score screens pass, and returns the seconds scored as used. */
	long clearRound() throws Exception {
		while (s.m_CCounter < 5) find();
		await(() -> s.m_GameFlag == HiddenCatchScreen.PRO_STAGE_CLEAR);
		rewind(5000);
		long[] used = new long[1];
		await(() -> { used[0] = s.m_TimeCnt; return s.m_GameFlag == HiddenCatchScreen.PRO_SCORE; });
		rewind(5000);
		await(() -> s.m_GameState != HiddenCatchScreen.HIDDEN_GAME);
		return used[0];
	}

	/** Another card whose face is the same as, or other than, this one's. */
	int card(int of, boolean same) {
		// Returns the lowest index other than of whose face matches, or differs, as asked.
		int i = 0;
		while (i == of || (s.BonusImage[i] == s.BonusImage[of]) != same) i++;
		return i;
	}

	void pick(int card, BooleanSupplier effect) throws Exception {
		// Cards lie in a grid six wide, with cells 20 px wide and 29 px high from (10, 54). Card
		// 7, for example, is picked at (30, 83).
		run(() -> { s.m_X = 10 + card % 6 * 20; s.m_Y = 54 + card / 6 * 29; });
		press(HiddenCatchScreen.AVK_SELECT, effect);
	}
}
