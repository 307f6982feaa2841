/*
 * Plays Klondike through touch events under Robolectric and checks the game screen's piles, HUD,
 * flags and saved preferences. start either builds a chosen deal or only launches the app, so the
 * app restores its save or deals its own game. touch sends one MotionEvent to the app's view and
 * runs a frame, and press, tap, drag and the menu helpers are all built on it. snapshot folds
 * every pile, card place, lock and flag into one string, so a test can show that undo, a restore
 * or an illegal drop leaves the board exactly as it was.
 */
package com.solririo.androary.solitaire;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.ads.DealSeeds;
import app.display.Screen;
import app.game.GameScreen;
import app.game.WinDialog;
import app.layout.CardSprite;
import app.settings.Settings;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A game of Klondike played with touches on the game view. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /** Columns bottom to top, the last card face up; other places get the cards left over. */
    static final String TABLEAU = "6C/5D 9C/8H/9S AH/3S 2H/7H/TD";
    /**
     * Both fields are replaced on every call to start, so after a restart a test reads the new app
     * and game screen.
     */
    Solitaire app;
    GameScreen g;

    /** Starts the app; given a tableau and a stock (top first), plays that deal with auto-complete off. */
    void start(String tableau, String stock) {
        // A null tableau returns right after launch, so the game shown is whatever the app
        // restores from its save or deals itself; the seed, restore and win tests depend on this.
        app = Launcher.start();
        g = Launcher.game(app);
        if (tableau == null) return;
        // Set and saved before the deal, so auto-complete does not play out the hand-built board
        // while the test moves cards.
        Settings.autoComplete = false;
        Settings.save();
        CardSprite[] deck = new CardSprite[52];
        // split("/") gives exactly seven columns, with cards split on spaces within each: in
        // TABLEAU, "5D 9C" is the second column with 9C on top, and "8H" is the third column's
        // face-up card alone.
        String[] cols = tableau.split("/"), st = stock.split(" ");
        for (int c = 0; c < 7; c++) {
            String[] cards = cols[c].split(" ");
            // The deck is filled in deal order, row by row, each row starting at the column of its
            // own number: row 0 takes indices 0-6, row 1 takes 7-12, row 2 starts at 13. Given
            // cards sit on the top rows of their column, so for column 2 with "8H", row = 2 - 1 +
            // 1 = 2 and the index is 2*7 - 2*3/2 + 2 = 13.
            for (int k = 0, row = c - cards.length + 1; k < cards.length; k++, row++) deck[row * 7 - row * (row + 1) / 2 + c] = card(cards[k]);
        }
        // The stock's first card goes to index 51, the end of the list. The isEmpty guard is
        // needed because "".split(" ") returns one empty string, and card("") would fail on
        // charAt(0).
        for (int s = 0; s < st.length && !stock.isEmpty(); s++) deck[51 - s] = card(st[s]);
        // Every slot still null gets a card the tableau and stock strings did not name, in order
        // AH to KH, then diamonds, spades, clubs, so the deck always ends with each of the 52
        // cards once.
        for (int i = 0, free = 0; i < 52; i++) {
            // i % 13 picks the rank and i / 13 the suit: i = 0 gives "AH", i = 22 gives "TD", i =
            // 51 gives "KC".
            String code = "A23456789TJQK".charAt(i % 13) + "" + "HDSC".charAt(i / 13);
            while (!(tableau + stock).contains(code) && deck[free] != null) free++;
            if (!(tableau + stock).contains(code)) deck[free] = card(code);
        }
        // startGame is handed a resizable ArrayList copy, because Arrays.asList on its own returns
        // a fixed-size list.
        g.startGame(new ArrayList<>(Arrays.asList(deck)));
        Launcher.frames(2);
    }

    static CardSprite card(String code) {
        // Rank is the index in "A23456789TJQK" plus one and suit the index in "HDSC": "TD" gives
        // rank 10, suit 1 and "QS" gives 12, 2.
        return new CardSprite(0, 0, "A23456789TJQK".indexOf(code.charAt(0)) + 1, "HDSC".indexOf(code.charAt(1)));
    }

    /** Ranks 1-7, each column lower towards its top; the stock gives 8H 8D 9H 9D ... KD, then spades and clubs. */
    static ArrayList<CardSprite> ordered() {
        ArrayList<CardSprite> deck = new ArrayList<>(), stock = new ArrayList<>();
        // 28 tableau cards, four of each rank from 7 down to 1, suits clubs to hearts within a
        // rank.
        for (int r = 7; r >= 1; r--) for (int s = 3; s >= 0; s--) deck.add(new CardSprite(0, 0, r, s));
        // The stock is built as 8H 8D 9H 9D ... KH KD, then 8S 8C ... KS KC: 24 cards.
        for (int s = 0; s < 4; s += 2) for (int r = 8; r <= 13; r++) for (int t = s; t < s + 2; t++) stock.add(new CardSprite(0, 0, r, t));
        // Reversed because start and startGame treat the end of the list as the stock's top, so 8H
        // is drawn first.
        Collections.reverse(stock);
        deck.addAll(stock);
        return deck;
    }

    void touch(int action, float x, float y) {
        // Down and event time are both taken from the clock, which Robolectric controls.
        long t = SystemClock.uptimeMillis();
        // The game measures y up from the bottom of the screen while touch y grows downward, so y
        // is flipped against Screen.height.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, Screen.height - y, 0);
        app.view.dispatchTouchEvent(e);
        // The event came from the MotionEvent pool and is handed back once the view has handled
        // it.
        e.recycle();
        // Runs one frame after each event so the game can act on it before the next touch arrives.
        Launcher.frames(1);
    }

    void press(Rectangle r) {
        // Down and up at the rectangle's centre with no move in between, so the game sees a tap
        // rather than a drag.
        touch(MotionEvent.ACTION_DOWN, r.x + r.width / 2, r.y + r.height / 2);
        touch(MotionEvent.ACTION_UP, r.x + r.width / 2, r.y + r.height / 2);
    }

    void tap(Rectangle r) {
        press(r);
        // The 40 extra frames give a move started by the tap time to land before the test reads
        // the board.
        Launcher.frames(40);
    }

    void tapStock() {
        // Hits the stock's first card bounds; an empty stock turns the waste back over, as
        // stockTurnsOneCardAndTheEmptyStockTurnsTheWasteBack shows.
        tap(g.stacks.firstCardBounds);
    }

    void undo() {
        // One tap undoes one recorded action, so the undo tests count their taps against the moves
        // made.
        tap(g.menu.undoButtonRect);
    }

    /** Pause menu, settings, draw three, close. */
    void toggleDrawThree() {
        // The order matters: the handle opens the pause menu, slot 1 opens settings, hitMenuItem3
        // flips draw three, and a tap on hitPanel closes the dialog. A second call flips it back.
        for (Rectangle r : new Rectangle[] {g.menu.handle, g.menu.slots[1], g.settingsDialog.hitMenuItem3, g.settingsDialog.hitPanel}) tap(r);
    }

    /** Drags the card, and the cards on it, to the place given, checking that they follow the finger. */
    void drag(CardSprite c, Vector2 to) {
        // The finger grabs the card 10 units in from its left edge and 8 below its top edge, and
        // keeps that offset at the target, so the card's position should equal the target exactly.
        float x = to.x, y = to.y, dy = CardSprite.cardHeight - 8;
        touch(MotionEvent.ACTION_DOWN, c.position.x + 10, c.position.y + dy);
        touch(MotionEvent.ACTION_MOVE, x + 10, y + dy);
        // Each card of the selection must sit 26 units below the one before it: with three cards
        // dragged to (100, 300) they read (100, 300), (100, 274), (100, 248).
        for (int i = 0; i < g.selection.actors.size(); i++) {
            assertEquals(new Vector2(x, y - i * 26).toString(), ((CardSprite) g.selection.actors.get(i)).position.toString());
        }
        touch(MotionEvent.ACTION_UP, x + 10, y + dy);
        // The 40 frames let a legal drop land, or an illegal one fly back, before the next step.
        Launcher.frames(40);
    }

    /** Where a card goes on pile 2-5 or 6-12. */
    Vector2 pile(int code) {
        // Codes 2-5 select foundations 0-3 and 6-12 select tableau columns 0-6, so pile(7) is the
        // second column and pile(12) the seventh. The Vector2 is copied so later game updates
        // cannot move the target.
        return new Vector2(code < 6 ? g.foundations[code - 2].origin : g.tableaus[code - 6].computeDropPosition());
    }

    static CardSprite top(List<?> pile) {
        // Throws IndexOutOfBoundsException on an empty pile, so topOf needs a column with a
        // face-up card.
        return (CardSprite) pile.get(pile.size() - 1);
    }

    CardSprite topOf(int col) {
        return top(g.tableaus[col].faceUpCards);
    }

    String line(int i) {
        return Launcher.board(g).split("\n")[i];
    }

    /** All that a move and its undo touch but the HUD: piles, cards' places and locks, piles' flags. */
    String snapshot() {
        // The score line and stock line are cut from the board text, since the HUD is left out;
        // the stock's cards come back below through backCards.
        StringBuilder b = new StringBuilder(Launcher.board(g).replaceAll("\nscore.*|stock:.*", "") + g.winPending);
        // The three stock piles are listed first, and then, column by column, foundation i (when i
        // < 4) with its cards, followed by the column's face-down and face-up cards.
        List<Object> piles = new ArrayList<>(Arrays.asList(g.stacks.backCards, g.stacks.frontCards, g.stacks.incomingCards));
        for (int i = 0; i < 7; i++) {
            piles.addAll(i < 4 ? Arrays.asList(g.foundations[i].cards, g.tableaus[i].faceDownCards, g.tableaus[i].faceUpCards)
                    : Arrays.asList(g.tableaus[i].faceDownCards, g.tableaus[i].faceUpCards));
            // Foundation occupancy and faceDownCleared go in too, so an undo that leaves a pile's
            // flag out of step changes the snapshot.
            b.append(i < 4 && g.foundations[i].occupied).append(g.tableaus[i].faceDownCleared);
        }
        for (Object pile : piles) {
            for (Object o : (List<?>) pile) {
                CardSprite c = (CardSprite) o;
                // Each card's rank, suit, position and lock are written, so a card left in the
                // wrong place or still locked after a move also shows.
                b.append(c.rank).append(c.suit).append(c.position).append(c.locked);
            }
            // The bar ends each pile, so moving a card between two neighbouring piles cannot give
            // the same string.
            b.append('|');
        }
        return b.toString();
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE; the tests use this to read and write the app's
        // preference files directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Nine moves of each kind on TABLEAU; gives the score after each. */
    List<Integer> play() {
        // scoreMovesAndClock expects 5, 20, 35, 40, 40, 20, 25, 25, 25 here, so each move changes
        // the score by +5, +15, +15, +5, 0, -20, +5, 0, 0. Each move reads the board as it stands
        // once the move before it has finished.
        List<Integer> scores = new ArrayList<>();
        for (Runnable move : new Runnable[] {
                () -> drag(topOf(2), pile(7)),     // 8H on 9C turns a card
                () -> drag(topOf(3), pile(2)),     // AH up turns 9S
                () -> tap(topOf(4).bounds),        // 2H up by a tap turns 3S
                () -> drag((CardSprite) g.tableaus[1].faceUpCards.get(0), pile(12)), // 9C 8H on TD turns 5D
                () -> drag(topOf(6), pile(9)),     // 8H on 9S: no second bonus
                () -> drag(top(g.foundations[0].cards), pile(10)), // 2H back on 3S
                () -> drag(topOf(0), pile(11)),    // 6C on 7H empties column 1
                this::tapStock,                    // KH to the waste
                () -> drag(top(g.stacks.frontCards), pile(6))}) {  // KH on the empty column
            // Each drag or tap already waits its 40 frames, so the score read next includes the
            // move.
            move.run();
            scores.add(g.hud.score);
        }
        return scores;
    }

    @Test
    public void newDealTakesAnUnusedSeedAndMarksItUsed() {
        DealSeeds.initEasySeeds();
        DealSeeds.initMediumSeeds();
        DealSeeds.initHardSeeds();
        // Only the first easy seed is left out of the used lists, so the first deal must take it
        // and the next new game finds no seed free.
        String easy = "", others = "";       // every seed used but the first easy one
        for (int i = 0; i < 16; i++) {
            easy += i == 0 ? "" : ";" + DealSeeds.easySeeds[i];
            others += ";" + DealSeeds.mediumSeeds[i] + ";" + DealSeeds.hardSeeds[i];
        }
        prefs("completed_game_seeds").edit().putString("easySeedsUSED", easy).putString("mediumSeedsUSED", others)
                .putString("hardSeedsUSED", others).commit();
        start(null, null);
        // Seed type 0 together with the one unused easy seed.
        assertEquals(0 + " " + DealSeeds.easySeeds[0], g.seedType + " " + g.seed);
        // The seed is appended to the used list when the game is dealt, not when it is won.
        assertEquals(easy + ";" + g.seed, prefs("completed_game_seeds").getString("easySeedsUSED", ""));
        String dealt = snapshot();
        // Shuffling the same seed again has to rebuild exactly the same board.
        g.startGame(DealSeeds.shuffle(g.seed));
        assertEquals("the same seed deals the same cards", dealt, snapshot());
        tap(g.menu.handle);
        // Slot 0 of the pause menu starts a new game; with every seed used the game deals at
        // random, giving seed type -1 and the usual 24 cards in the stock.
        tap(g.menu.slots[0]);
        assertEquals("every seed used: a random one", "-1 24", g.seedType + " " + g.stacks.backCards.size());
    }

    @Test
    public void stockTurnsOneCardAndTheEmptyStockTurnsTheWasteBack() {
        start(TABLEAU, "KH QS 2D");
        // All 24 stock cards are turned, one per tap; the waste lists them in the order drawn,
        // starting KH QS 2D.
        for (int i = 0; i < 24; i++) tapStock();
        String waste = line(1);
        assertTrue(waste.startsWith("waste: KH QS 2D "));
        tapStock();
        // The 25th tap, on the empty stock, turns all 24 waste cards back.
        assertEquals("waste: 24", line(1) + " " + g.stacks.backCards.size());
        tapStock();
        // The 26th tap draws KH again; moveCount 26 shows that turning the waste back counts as a
        // move.
        assertEquals("waste: KH 26", line(1) + " " + g.hud.moveCount);
        undo();
        undo();
        // Two undos take back the new draw and the turn back over, leaving the full waste and an
        // empty stock.
        assertEquals(waste + " 0", line(1) + " " + g.stacks.backCards.size());
    }

    @Test
    public void drawThreeFansThreeCardsAndUndoTakesBackTheSwitch() {
        start(TABLEAU, "KH QS 2D 7C 4D 6D 7D");
        String dealt = snapshot();
        // One card is drawn in single mode before switching, so the undos later have to cross the
        // setting change.
        tapStock();
        toggleDrawThree();
        tapStock();
        // The three-card draw puts QS 2D 7C in the waste text and keeps them as three fanned
        // incomingCards.
        assertEquals("waste: KH QS 2D 7C 3 true", line(1) + " " + g.stacks.incomingCards.size() + " " + Settings.drawThree);
        // 7C from the fan onto 8H in the third column (pile 8).
        drag(top(g.stacks.incomingCards), pile(8));
        assertEquals("column 3: ## ## | 8H 7C", line(8));
        String twoLeft = snapshot();
        tapStock();
        // The next draw of three fans 4D 6D 7D, and the two cards left from the last fan join the
        // waste below them.
        assertEquals("waste: KH QS 2D 4D 6D 7D 3", line(1) + " " + g.stacks.incomingCards.size());
        toggleDrawThree();
        assertEquals("0 false", g.stacks.incomingCards.size() + " " + Settings.drawThree);
        undo();
        assertEquals("0 true", g.stacks.incomingCards.size() + " " + Settings.drawThree);
        undo();
        assertEquals(3, g.stacks.incomingCards.size());
        undo();
        // The undos step back through the switch, the fan's count and then the draw; a single undo
        // has to restore both the dealt three and the merged fan exactly.
        assertEquals("one undo takes back the deal and the fan's merge", twoLeft, snapshot());
        // Three more undos take back the drag, the three-card draw and the first switch to draw
        // three.
        for (int i = 0; i < 3; i++) undo();
        assertFalse(Settings.drawThree);
        undo();
        // The last undo takes back the one-card draw and reaches the dealt board.
        assertEquals(dealt, snapshot());
    }

    @Test
    public void dragAndDropPlacesCardsWhereTheRulesAllow() {
        start(TABLEAU, "KH");
        play();
        // After play(): AH stays up, the moved runs sit on 10-rank and 7H columns, KH fills the
        // emptied first column, and every column lost the face-down cards its moves turned.
        assertEquals("waste:\nfoundation 1: AH\nfoundation 2:\nfoundation 3:\nfoundation 4:\ncolumn 1: | KH\ncolumn 2: | 5D\n"
                + "column 3: ## | TH\ncolumn 4: ## ## | 9S 8H\ncolumn 5: ## ## ## | 3S 2H\ncolumn 6: ## ## ## ## ## | 7H 6C\n"
                + "column 7: ## ## ## ## ## ## | TD 9C", Launcher.board(g).replaceAll("\nscore.*|stock:.*\n", ""));
    }

    @Test
    public void anEmptiedFoundationTakesAnAceAgain() {
        start("AH/2S/AD/5C/6C/7C/8C", "");
        // AH up to the first foundation, then back down onto 2S, leaving that foundation empty.
        drag(topOf(0), pile(2));
        drag(top(g.foundations[0].cards), pile(7));  // the ace back off onto 2S
        // An emptied foundation then takes an ace of another suit: AD goes where AH was.
        drag(topOf(2), pile(2));
        assertEquals("foundation 1: AD column 2: ## | 2S AH", line(2) + " " + line(7));
    }

    @Test
    public void withAnimationOffAMovedCardLandsOnItsNextUpdate() {
        start(TABLEAU, "KH QS");
        touch(MotionEvent.ACTION_DOWN, g.stacks.firstCardBounds.x + 5, g.stacks.firstCardBounds.y + 5);
        // With animation on, a drawn card is still moving one frame after the touch.
        assertTrue("animated: still flying after one frame", top(g.stacks.frontCards).moving);
        touch(MotionEvent.ACTION_UP, g.stacks.firstCardBounds.x + 5, g.stacks.firstCardBounds.y + 5);
        // Same route as toggleDrawThree, but through hitMenuItem2, the setting this test switches
        // off.
        for (Rectangle r : new Rectangle[] {g.menu.handle, g.menu.slots[1], g.settingsDialog.hitMenuItem2, g.settingsDialog.hitPanel}) tap(r);
        touch(MotionEvent.ACTION_DOWN, g.stacks.firstCardBounds.x + 5, g.stacks.firstCardBounds.y + 5);
        CardSprite queen = top(g.stacks.frontCards);
        // Rank 12, suit 2 is QS, the next stock card; it is already at frontPos and not moving
        // after a single frame.
        assertEquals("12 2 " + g.stacks.frontPos + " false", queen.rank + " " + queen.suit + " " + queen.position + " " + queen.moving);
    }

    @Test
    public void illegalDropsFlyBack() {
        start("6C/9D/8H/AH/2S/7H/TD", "");
        // Two legal moves first (AH up, 6C onto 7H), so the first column is empty and the first
        // foundation holds an ace for the illegal drops below.
        drag(topOf(3), pile(2));
        drag(topOf(0), pile(11));
        String before = snapshot();
        drag(topOf(1), pile(12));                  // 9D on TD: same colour
        drag(topOf(5), pile(8));                   // 6C on 8H: two ranks apart
        drag(topOf(4), pile(2));                   // 2S on AH: other suit
        drag(topOf(4), pile(3));                   // 2S on an empty foundation
        drag(topOf(2), pile(6));                   // 8H on the empty column
        drag(topOf(1), new Vector2(500, 400));     // 9D where no pile is
        tap(topOf(2).bounds);                      // 8H fits nowhere
        // Every rejected drop or tap must put each card back in place, unlocked as before, and
        // record no move.
        assertEquals(before, snapshot());
        assertEquals(2, g.hud.moveCount);
    }

    @Test
    public void tapMovesACardAndAutoCompleteFinishesOnceAllCardsAreUp() {
        start(TABLEAU, "KH");
        tap(topOf(3).bounds);
        tap(topOf(4).bounds);
        tap(topOf(2).bounds);
        assertEquals("foundation 1: AH 2H column 2: ## | 9C 8H", line(2) + " " + line(7));
        Settings.autoComplete = true;
        Settings.save();
        // ordered() deals ranks 1-7 so that every card can go up; with auto-complete now on, the
        // 1000 frames let the game play the tableau out.
        g.startGame(ordered());
        Launcher.frames(1000);
        // Tearing down the activity saves the game, so the next start restores this board rather
        // than dealing.
        Launcher.controller.pause().stop().destroy();
        start(null, null);
        assertTrue("restored with every card up", g.winPending);
        assertTrue(Launcher.board(g).contains(": AH 2H 3H 4H 5H 6H 7H\n"));
        press(g.stacks.firstCardBounds);
        press(g.stacks.firstCardBounds);           // 8D lands on 8H while 8H waits for its turn
        Launcher.frames(80);
        tapStock();                                // 9H is above the other piles: it goes up for winPending
        Launcher.frames(40);
        assertTrue(Launcher.board(g).contains(": AH 2H 3H 4H 5H 6H 7H 8H 9H\n"));
        assertEquals("waste:", line(1));
    }

    @Test
    public void scoreMovesAndClock() {
        start(TABLEAU, "KH");
        assertEquals(Arrays.asList(5, 20, 35, 40, 40, 20, 25, 25, 25), play());
        // Nine moves; every frame run during the taps and drags adds time to the clock.
        assertTrue(g.hud.moveCount == 9 && g.hud.seconds >= 5);
        g.hud.minutes = 59;
        g.hud.seconds = 58;
        Launcher.frames(130);
        // Set two seconds short of an hour; after 130 more frames the clock reads 59:59 and stays
        // there, and the score reads 0 by then.
        assertEquals("it stops at 59:59 with the score", "59:59 0", g.hud.timeText + " " + g.hud.score);
    }

    @Test
    public void undoTakesBackEveryMoveWithScoreAndFlags() {
        start(TABLEAU, "KH");
        String dealt = snapshot();
        play();
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            undo();
            scores.add(g.hud.score);
        }
        // The scores step back through the same values as play() in reverse, ending at the dealt
        // score of 0.
        assertEquals(Arrays.asList(25, 25, 20, 40, 40, 35, 20, 5, 0), scores);
        assertEquals(dealt, snapshot());
        // With everything undone the action list is empty, so no further undo is possible.
        assertTrue(g.actions.isEmpty());
    }

    @Test
    public void winShowsTheDialogRecordsStatisticsAndNewGameDeals() {
        start(null, null);
        g.startGame(ordered());
        for (int i = 0; i < 24; i++) {
            // The first wait lets the dealt board settle; then each press draws one stock card,
            // and auto-complete moves it up.
            Launcher.frames(i == 0 ? 1000 : 30);
            press(g.stacks.firstCardBounds);
            if (i < 23) Launcher.frames(40);
        }
        // The last card goes up frame by frame, so that the messages of the win are seen before they run.
        for (int i = 0; i < 200 && g.gameState != 2; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            app.renderFrame();
        }
        assertTrue("achievement and scores sent", app.handler.hasMessages(21) && app.handler.hasMessages(22));
        Launcher.frames(1);
        int time = g.hud.minutes * 60 + g.hud.seconds;
        // Score 780 split into digits, and the time digits joined into one number, so a 95-second
        // game reads "[95]".
        assertEquals("2 [7, 8, 0] [" + time + "]", g.gameState + " " + Arrays.toString(g.winDialog.scoreDigits) + " "
                + Arrays.toString(g.winDialog.timeDigits).replace(", ", ""));
        SharedPreferences stats = prefs("game_statistics_solitaire");
        // The best time is kept in milliseconds, so it is the whole-second time times 1000.
        assertEquals("780 " + time * 1000, stats.getInt("highscore_best", 0) + " " + stats.getInt("best_time_score_ms", 0));
        assertFalse("a won game is not restored", prefs("savegame_solitaire").getBoolean("saveGameAvailable", true));
        tap(g.winDialog.panel);
        // Tapping the win dialog deals a new game: state 0 and 24 cards in the stock.
        assertEquals("0 24", g.gameState + " " + g.stacks.backCards.size());
        assertTrue(g.seedType >= 0);
        int sizeClass = Screen.sizeClass;
        // Screen.sizeClass is static and shared with later tests, so it is saved before the loop
        // and set back after it.
        for (Screen.sizeClass = 0; Screen.sizeClass <= 4; Screen.sizeClass++) {
            WinDialog dialog = new WinDialog(g);
            // The banner's centre must match the board's centre within half a unit in every size
            // class from 0 to 4.
            assertEquals("banner centred in class " + Screen.sizeClass, dialog.boardBounds.x + dialog.boardBounds.width / 2,
                    dialog.banner.x + dialog.banner.width / 2, 0.5f);
        }
        Screen.sizeClass = sizeClass;
    }

    @Test
    public void pauseSavesTheGameAndTheNextStartRestoresIt() {
        start(TABLEAU, "KH QS");
        drag(topOf(2), pile(7));
        tapStock();
        // The 100 frames let the drawn card finish before the board is captured.
        Launcher.frames(100);
        String board = snapshot() + line(13);
        Launcher.controller.pause().stop().destroy();
        assertTrue(prefs("savegame_solitaire").getBoolean("saveGameAvailable", false));
        start(null, null);
        // State 1 is a restored game in progress, unlike the 0 of a fresh deal.
        assertEquals(1, g.gameState);
        assertEquals(board, snapshot() + line(13));
        undo();
        undo();
        // Both undos work on the restored action list; the second takes back 8H's move and the 5
        // points for turning a card.
        assertEquals("the bonus goes back with the undo after a restore", "column 3: ## ## | 8H 0", line(8) + " " + g.hud.score);
    }

    @Test
    public void malformedSaveDealsANewGame() {
        // Two save strings that the loader must not accept; in each case the app deals instead.
        for (String tableau : new String[] {"0b0e0b0", "0b1;1,2,3,4,5,6e0b0e0b0e0b0e0b0e0b0e0b0"}) {
            prefs("savegame_solitaire").edit().putBoolean("saveGameAvailable", true).putString("mainStack", "0e0e0")
                    .putString("tableauStacks", tableau).putString("targetStacks", "0e0e0e0").putString("actions", "")
                    .putInt("score", 99).commit();
            start(null, null);
            // A fresh deal: state 0, 24 cards in the stock, and the saved score of 99 dropped.
            assertEquals("0 24 0", g.gameState + " " + g.stacks.backCards.size() + " " + g.hud.score);
            assertTrue(g.seedType >= 0);
            // Each pass tears down the app so the next start reads the save again.
            Launcher.controller.pause().stop().destroy();
        }
    }
}
