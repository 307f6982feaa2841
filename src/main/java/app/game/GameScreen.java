/*
 * Runs a seven-column solitaire game. startGame deals the deck into the piles. Touches become taps
 * on the stock, card picks into the drag selection, and drops onto piles, and every player move is
 * appended to actions so undo can reverse it. Each frame, render advances the animator and HUD,
 * lets scanAutoMove send cards to the foundations, and calls win once the foundations are full and
 * nothing is in flight; it then draws the board, HUD, menu and dialogs in that order. Piles carry
 * integer codes shared with Move and the selection: 0 stock, 1 waste, 13 draw-three fan, 2 to 5
 * foundations and 6 to 12 tableau columns. Requests outside the game go to the host activity's
 * handler as numbered messages.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;

import app.ads.Assets;
import app.ads.DealSeeds;
import app.ads.Move;
import app.display.Screen;
import app.layout.ActorDispatcher;
import app.layout.ActorTrack;
import app.layout.CardSprite;
import app.layout.CardStackLayout;
import app.layout.FoundationPile;
import app.layout.TableauColumn;
import app.settings.BestResults;
import app.settings.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.solririo.androary.solitaire.R;
import com.solririo.androary.solitaire.Solitaire;

import customtabs.GameBridge;



import java.util.ArrayList;

import save.SaveGame;

/**
 * The game board: piles, drag selection, HUD, pause menu, settings dialog and win dialog. It is
 * the input processor while shown. Touches are in screen pixels with y down; they are turned into
 * board coordinates (y up, origin bottom-left, one unit per pixel) before the hit tests.
 */
public final class GameScreen extends InputAdapter implements ScreenListener {
    /**
     * bridge.host is cast to Solitaire wherever a handler message is sent.
     */
    public final GameBridge bridge;
    public final n_2 batch;
    public final OrthographicCamera camera;

    /**
     * Indexed 0 to 3; pile i carries code i + 2.
     */
    public FoundationPile[] foundations;
    /**
     * Indexed 0 to 6; column c carries code c + 6.
     */
    public TableauColumn[] tableaus;
    /**
     * Holds the stock (backCards, code 0), the waste (frontCards, code 1) and the draw-three fan
     * (incomingCards, code 13).
     */
    public CardStackLayout stacks;
    /** Moves in play order; empty means nothing to undo. */
    public ArrayList actions;
    /**
     * Holds the cards in flight. Auto moves wait until its batches are empty, and the win check
     * waits until its actors and batches are both empty.
     */
    public ActorDispatcher animator;
    /** The cards being dragged. */
    public ActorTrack selection;
    public Hud hud;
    /**
     * Applies the move rules for foundations and columns; it is bound to this screen again after
     * every deal.
     */
    public MoveHelper autoMove;
    public PausePanel menu;
    public final SettingsDialog settingsDialog;
    public final WinDialog winDialog;

    /** Every face-down tableau card has been turned up. */
    public boolean winPending;
    /** 0 playing, 1 restored, 2 win dialog, 3 win dialog under the pause menu. */
    public int gameState;
    public long seed;
    public int seedType = -1;

    /** Where the current touch went down, in board coordinates, and whether it has moved off. */
    public float downX;
    public float downY;
    public boolean dragging;

    public GameScreen(GameBridge bridge, n_2 batch) {
        this.bridge = bridge;
        this.batch = batch;
        this.camera = new OrthographicCamera(Screen.width, Screen.height);
        // Centring a screen-sized camera at half the width and height makes one world unit one
        // pixel with the origin at the bottom-left, which matches the flipped touch coordinates.
        this.camera.position.set(Screen.width / 2f, Screen.height / 2f, 0f);
        // Starts with no moves, so render fades the undo button out from the first frame.
        this.actions = new ArrayList();
        buildBoard();
        // The pause panel sizes Toolbar.button, which the HUD reads.
        this.menu = new PausePanel(this);
        this.hud = new Hud(this);
        this.settingsDialog = new SettingsDialog(this);
        this.winDialog = new WinDialog(this);
        this.autoMove = new MoveHelper(this);
    }

    /** New empty piles, dispatcher and drag selection. */
    private void buildBoard() {
        // Foundation codes 2 to 5 and tableau codes 6 to 12 are the ids that pickUp, drop,
        // toFoundation and Move test with range checks, so changing them breaks those checks.
        this.foundations = new FoundationPile[4];
        for (int i = 0; i < 4; i++) {
            this.foundations[i] = new FoundationPile(this, i + 2);
        }
        this.tableaus = new TableauColumn[7];
        for (int i = 0; i < 7; i++) {
            this.tableaus[i] = new TableauColumn(this, i + 6);
        }
        this.stacks = new CardStackLayout(this);
        this.animator = new ActorDispatcher(this);
        this.selection = new ActorTrack(this);
    }

    /**
     * Starts a new game from the cards in deal order: 1 to 7 cards per column dealt row by row,
     * the last of each column face up, the other 24 to the stock.
     */
    public void startGame(ArrayList<CardSprite> deck) {
        // Counts every deal, whether or not the previous game was finished.
        app.ads.SessionStats.gamesPlayed++;
        // A fresh move list and fresh piles, so undo cannot reach into the previous deal.
        this.actions = new ArrayList();
        buildBoard();
        // nextRank is static and outlives the old game, so it goes back to 1 for the empty
        // foundations; tryAuto and the win check read it.
        FoundationPile.nextRank = 1;
        // Drops any waiting auto-move candidate and its timer from the old game.
        Settings.autoMoveCard = null;
        Settings.autoMoveTime = 0.0f;
        this.hud.reset();
        this.winPending = false;
        this.gameState = 0;
        // Hides the undo button at once, with no fade, and closes settings.
        this.menu.fade = 0.0f;
        this.menu.fadeRate = 0;
        this.settingsDialog.visible = false;
        int next = 0;
        // Row r deals to columns r through 6, so row 0 deals 7 cards and row 6 deals one: 28 in
        // all, leaving column c with c + 1 cards. The card dealt where col equals row is the last
        // one each column receives, so it is the face-up one. For example, column 2 gets face-down
        // cards in rows 0 and 1 and its face-up card in row 2. The deck must hold at least 28
        // cards, or get throws.
        for (int row = 0; row < 7; row++) {
            for (int col = row; col < 7; col++) {
                CardSprite card = deck.get(next++);
                TableauColumn column = this.tableaus[col];
                card.moveTo(column.computeDropPosition());
                if (col == row) {
                    card.faceDown = false;
                    column.faceUpCards.add(card);
                } else {
                    card.faceDown = true;
                    column.faceDownCards.add(card);
                }
            }
        }
        // Only column 0 is dealt without a face-down card, so it alone starts with faceDownCleared
        // true.
        for (int col = 0; col < 7; col++) {
            TableauColumn column = this.tableaus[col];
            column.faceDownCleared = column.faceDownCards.isEmpty();
        }
        // Every card after the first 28 goes to the stock face down in deck order; that is 24
        // cards for a 52-card deck.
        ArrayList<CardSprite> rest = new ArrayList<>();
        while (next < deck.size()) {
            CardSprite card = deck.get(next++);
            card.faceDown = true;
            rest.add(card);
        }
        this.stacks.addBackCards(rest);
        // The move helper is rebound last, once the new piles exist.
        this.autoMove.bind(this);
    }

    /**
     * Settles every card and lays the board out again for the current settings (draw three, left
     * handed). Switching draw three off merges the fan into the waste.
     */
    public void clearBoard() {
        // Any drag is dropped first, so no card is held outside a pile while the layout is redone.
        if (!this.selection.isEmpty()) {
            this.selection.release();
        }
        for (int i = 0; i < 7; i++) {
            this.tableaus[i].updateCards();
        }
        // Stock, waste, fan and foundation cards are taken off the animator, so none is still
        // being animated when the piles are laid out again; the tableau columns settle their own
        // cards through updateCards above.
        ArrayList all = new ArrayList();
        all.addAll(this.stacks.backCards);
        all.addAll(this.stacks.frontCards);
        all.addAll(this.stacks.incomingCards);
        for (int i = 0; i < 4; i++) {
            all.addAll(this.foundations[i].cards);
        }
        this.animator.removeActors(all);
        CardSprite.layoutRects();
        this.stacks.layout();
        for (int i = 0; i < 4; i++) {
            this.foundations[i].layoutPile();
        }
        this.menu.layoutUndoButton();
    }

    /** Undoes the last move, together with the card turn-up or fan merge that came with it. */
    public void undo() {
        // Ignored when nothing is recorded or while a drag holds cards.
        if (this.actions.isEmpty() || !this.selection.isEmpty()) {
            return;
        }
        Move move = (Move) this.actions.remove(this.actions.size() - 1);
        move.undo();
        // For example, a draw-three tap records Move(13, 1) and then Move(0, 13). undo pops the
        // deal, sees the merge before it and undoes that too, so one tap comes back as one step.
        if (!this.actions.isEmpty()) {
            Move before = (Move) this.actions.get(this.actions.size() - 1);
            // A turn-up is always undone with the move that uncovered the card; a fan deal with
            // the merge of the old fan that preceded it.
            if (move.to == -2 || (move.from == 0 && move.to == 13 && before.from == 13 && before.to == 1)) {
                this.actions.remove(this.actions.size() - 1);
                before.undo();
            }
        }
        // A waiting auto-move candidate is dropped, since its pile may just have changed.
        Settings.autoMoveCard = null;
        // An undo counts as a move in the HUD.
        this.hud.incrementMoves();
    }

    /** A tap on the stock: deal one (or three to the fan), or turn the waste over. */
    public void tapStock() {
        CardStackLayout s = this.stacks;
        // Draw three first commits the current fan to the waste as its own recorded move, so each
        // new deal fills an empty fan.
        if (Settings.drawThree && !s.incomingCards.isEmpty()) {
            ArrayList fan = new ArrayList(s.incomingCards);
            this.actions.add(new Move(this, 13, 1, fan));
            s.incomingCards.clear();
            for (int i = 0; i < fan.size(); i++) {
                this.animator.placeActorAt((CardSprite) fan.get(i), s.frontPos, 1, -1.0f);
            }
        }
        if (!s.backCards.isEmpty()) {
            if (Settings.drawThree) {
                ArrayList dealt = new ArrayList();
                // Takes up to three cards from the end of backCards, which is the stock's top, and
                // fewer when fewer remain. Each card sits one fanStep further along: to the right
                // when left-handed, otherwise to the left. For example, frontPos.x 400 and fanStep
                // 30 give 400, 370 and 340.
                for (int i = 0; i < 3 && !s.backCards.isEmpty(); i++) {
                    CardSprite card = (CardSprite) s.backCards.remove(s.backCards.size() - 1);
                    card.faceDown = false;
                    card.target.x = s.frontPos.x + (Settings.leftHanded ? i : -i) * Screen.fanStep;
                    card.target.y = s.frontPos.y;
                    dealt.add(card);
                }
                this.actions.add(new Move(this, 0, 13, dealt));
                this.animator.placeBatch(dealt, 13, true);
            } else {
                CardSprite card = (CardSprite) s.backCards.remove(s.backCards.size() - 1);
                card.faceDown = false;
                this.actions.add(new Move(this, 0, 1, card));
                this.animator.placeActorAt(card, s.frontPos, 1, -1.0f);
            }
        } else if (!s.frontCards.isEmpty()) {
            // The waste goes back face down; its first card becomes the stock's top again.
            ArrayList back = new ArrayList();
            // Reading from the end reverses the waste; for example, waste A, B, C with C on top
            // becomes the list C, B, A.
            for (int i = s.frontCards.size() - 1; i >= 0; i--) {
                back.add(s.frontCards.get(i));
            }
            s.frontCards.clear();
            this.actions.add(new Move(this, 1, 0, back));
            for (int i = 0; i < back.size(); i++) {
                CardSprite card = (CardSprite) back.get(i);
                card.faceDown = true;
                this.animator.placeActorAt(card, s.backPos, 0, -1.0f);
            }
        } else {
            // With both stock and waste empty, nothing changes and no move is counted.
            return;
        }
        // One count per tap, even when a draw-three tap also recorded the fan merge.
        this.hud.incrementMoves();
    }

    /** The playable card of the waste: the fan's last card in draw three, else the waste top. */
    public CardSprite wasteTop() {
        if (!this.stacks.incomingCards.isEmpty()) {
            CardSprite card = (CardSprite) this.stacks.incomingCards.get(this.stacks.incomingCards.size() - 1);
            // A fan card still in flight gives null rather than the card under it, so nothing from
            // the waste is playable until it lands.
            return card.moving ? null : card;
        }
        return this.stacks.topVisibleCard();
    }

    /**
     * Picks up the card under (x, y) and any cards on it into the drag selection, removing them
     * from their pile. Returns false when no movable card is there.
     */
    public boolean pickUp(float x, float y) {
        CardSprite waste = wasteTop();
        // While the fan has cards it is the waste pile, otherwise frontCards is; the codes 13 and
        // 1 follow the same choice.
        ArrayList wastePile = this.stacks.incomingCards.isEmpty() ? this.stacks.frontCards : this.stacks.incomingCards;
        // Only the pile's last card can be taken, and only when wasteTop returned that same card.
        if (waste != null && waste == wastePile.get(wastePile.size() - 1) && contains(waste.bounds, x, y)) {
            grab(wastePile, wastePile.size() - 1, this.stacks.incomingCards.isEmpty() ? 1 : 13, x, y);
            return true;
        }
        // A foundation gives up only its top card; the pile's occupied flag and the shared
        // nextRank are recomputed after the card leaves.
        for (int i = 0; i < 4; i++) {
            CardSprite top = this.foundations[i].peekTop();
            if (top != null && !top.moving && contains(top.bounds, x, y)) {
                grab(this.foundations[i].cards, this.foundations[i].cards.size() - 1, i + 2, x, y);
                this.foundations[i].occupied = !this.foundations[i].cards.isEmpty();
                this.foundations[i].updateNextRank();
                return true;
            }
        }
        for (int c = 0; c < 7; c++) {
            ArrayList up = this.tableaus[c].faceUpCards;
            // Scans each column from its top card down, so where face-up cards overlap, the one
            // drawn last wins the touch, and every card above it comes along.
            for (int k = up.size() - 1; k >= 0; k--) {
                CardSprite card = (CardSprite) up.get(k);
                if (!card.moving && contains(card.bounds, x, y)) {
                    this.tableaus[c].flipPending = true;
                    grab(up, k, c + 6, x, y);
                    return true;
                }
            }
        }
        // Empty space, stock cards and moving cards all fall through to false.
        return false;
    }

    private void grab(ArrayList pile, int from, int code, float x, float y) {
        // Clears the previous selection before recording which pile the cards came from.
        this.selection.reset();
        this.selection.sourcePile = code;
        CardSprite first = (CardSprite) pile.get(from);
        // The touch point relative to the first card; dragTo subtracts it, so the card keeps its
        // place under the finger. For example, a touch at (120, 300) on a card at (100, 260) gives
        // (20, 40).
        Vector3 offset = new Vector3();
        offset.set(x - first.position.x, y - first.position.y, 0.0f);
        // Removing at the same index walks to the end of the pile and keeps the cards' order; for
        // example, from 2 in a 5-card pile takes cards 2, 3 and 4. Each card leaves the animator,
        // so it moves and draws only as part of the selection.
        while (pile.size() > from) {
            CardSprite card = (CardSprite) pile.remove(from);
            this.animator.removeActor(card);
            this.selection.attach(card, offset, from);
        }
        Assets.playSound(Assets.cardPickSound);
    }

    /** Moves the dragged cards so the grab point stays under the finger. */
    public void dragTo(float x, float y) {
        ArrayList cards = this.selection.actors;
        float left = x - this.selection.grabOffset.x;
        float bottom = y - this.selection.grabOffset.y;
        // Card i is placed i times faceUpOffset below the first card, so the held run keeps its
        // column spacing.
        for (int i = 0; i < cards.size(); i++) {
            ((CardSprite) cards.get(i)).setPosition(left, bottom - i * TableauColumn.faceUpOffset);
        }
        this.selection.computeSpan();
    }

    /**
     * Drops the selection: a tap sends it to the first pile that takes it (foundations first for a
     * single card), a drag to the pile under the first card's centre; otherwise it flies back.
     */
    public void drop(boolean tap) {
        ActorTrack sel = this.selection;
        // Needs a non-empty selection; touchUp calls this only when one exists.
        CardSprite first = (CardSprite) sel.actors.get(0);
        int source = sel.sourcePile;
        if (tap) {
            // A tap on a lone card not taken from a foundation (codes 2 to 5) first tries every
            // foundation. Then columns 0 to 6 are tried in order, skipping the source column.
            if (sel.actors.size() == 1 && (source < 2 || source > 5) && toFoundation(-1, first, source)) {
                return;
            }
            for (int i = 0; i < 7; i++) {
                if (i + 6 != source && this.autoMove.tryMoveSelectionTo(i)) {
                    return;
                }
            }
        } else {
            // A drag is judged by the centre of the first card; for example, a card at (100, 200)
            // sized 80 by 120 is tested at (140, 260).
            float cx = first.position.x + CardSprite.cardWidth / 2f;
            float cy = first.position.y + CardSprite.cardHeight / 2f;
            for (int i = 0; i < 4; i++) {
                // The same single-card, not-from-a-foundation rule, limited to the foundation
                // whose drop area holds that centre.
                if (sel.actors.size() == 1 && (source < 2 || source > 5) && contains(this.foundations[i].dropBounds, cx, cy)
                        && toFoundation(i, first, source)) {
                    return;
                }
            }
            for (int i = 0; i < 7; i++) {
                if (i + 6 != source && contains(this.tableaus[i].bounds, cx, cy) && this.autoMove.tryMoveSelectionTo(i)) {
                    return;
                }
            }
        }
        // Nothing took the cards.
        sel.release();
    }

    /** Sends one held card to foundation pile (or any pile for -1); turns up the source's next card. */
    private boolean toFoundation(int pile, CardSprite card, int source) {
        boolean moved = pile < 0 ? this.autoMove.tryMoveToAnyFoundation(card, source, false)
                : this.autoMove.tryMoveTo(pile, card, source, false);
        if (moved) {
            // Only tableau sources 6 to 12 turn up a card; the stock, waste and fan have none to
            // turn.
            if (source >= 6 && source <= 12) {
                this.tableaus[source - 6].flipTopCard();
            }
            // Reset rather than release, because the card now belongs to a foundation and must not
            // fly back.
            this.selection.reset();
        }
        return moved;
    }

    /**
     * Moves safe cards to the foundations on their own once each has waited its delay: a card no
     * higher than the lowest foundation's next rank, or any card once all cards are turned up.
     */
    public void scanAutoMove() {
        // Does nothing while auto complete is off, while a drag holds cards, or while a batch is
        // still animating.
        if (!Settings.autoComplete || !this.selection.isEmpty() || !this.animator.batches.isEmpty()) {
            return;
        }
        // A waiting candidate that is no longer a top card (covered or moved by hand) gives way.
        boolean offered = Settings.autoMoveCard != null && Settings.autoMoveCard == wasteTop();
        for (int c = 0; c < 7; c++) {
            ArrayList up = this.tableaus[c].faceUpCards;
            offered |= !up.isEmpty() && up.get(up.size() - 1) == Settings.autoMoveCard;
        }
        if (!offered) {
            Settings.autoMoveCard = null;
        }
        // Columns are tried before the waste, and at most one card moves per call; the column
        // turns up its next card when its top card leaves.
        for (int c = 0; c < 7; c++) {
            ArrayList up = this.tableaus[c].faceUpCards;
            if (!up.isEmpty() && tryAuto((CardSprite) up.get(up.size() - 1), up, c + 6)) {
                this.tableaus[c].flipTopCard();
                return;
            }
        }
        // The waste is reached only when no column card moved in this call.
        CardSprite waste = wasteTop();
        if (waste != null) {
            tryAuto(waste, this.stacks.incomingCards.isEmpty() ? this.stacks.frontCards : this.stacks.incomingCards,
                    this.stacks.incomingCards.isEmpty() ? 1 : 13);
        }
    }

    private boolean tryAuto(CardSprite card, ArrayList pile, int source) {
        // Only a settled, face-up card qualifies. Before winPending it must also have a rank no
        // higher than the shared nextRank: with nextRank 3, a 3 may go but a 4 stays.
        if (card.moving || card.faceDown || !(this.winPending || card.rank <= FoundationPile.nextRank)) {
            return false;
        }
        if (this.autoMove.tryMoveToAnyFoundation(card, source, true)) {
            // The card leaves its source list only after the move succeeded.
            pile.remove(card);
            return true;
        }
        return false;
    }

    /** All four foundations are complete: shows the win dialog, records best results. */
    public void win() {
        // State 2 stops play in render and sends touches to the win dialog.
        this.gameState = 2;
        Hud hud = this.hud;
        // Whole seconds; for example, 3 minutes 25 seconds gives 205, which is stored as 205000
        // ms.
        int time = hud.minutes * 60 + hud.seconds;
        this.winDialog.scoreDigits = WinDialog.toDigits(hud.score);
        this.winDialog.timeDigits = WinDialog.toDigits(time);
        this.winDialog.scoreOffset = new Vector2(this.winDialog.scoreBox.x - this.winDialog.currentLabelBox.x, 0.0f);
        this.winDialog.timeOffset = new Vector2(this.winDialog.timeBox.x - this.winDialog.divider.x, 0.0f);
        // Without a preferences store the best results are not kept, but the host is still
        // notified below.
        if (BestResults.store != null) {
            Preferences stats = BestResults.store;
            // Only a strictly higher score replaces the highscore.
            if (hud.score > BestResults.highscore) {
                BestResults.highscore = hud.score;
                stats.putInteger("highscore_best", hud.score);
            }
            // bestTimeMs 0 means no time is recorded yet. A faster time replaces the stored time
            // together with its moves, minutes and seconds.
            if (BestResults.bestTimeMs == 0 || time * 1000 < BestResults.bestTimeMs) {
                BestResults.bestTimeMs = time * 1000;
                BestResults.moves = hud.moveCount;
                BestResults.minutes = hud.minutes;
                BestResults.seconds = hud.seconds;
                stats.putInteger("best_time_score_ms", BestResults.bestTimeMs);
                stats.putInteger("moves_best", BestResults.moves);
                stats.putInteger("minutes_best", BestResults.minutes);
                stats.putInteger("seconds_best", BestResults.seconds);
            }
            // One flush writes both records.
            stats.flush();
        }
        this.menu.updateHighscore();
        // Play Games: achievement 0 unlocked on a win; the score and the time (ms) to their leaderboards.
        Solitaire host = (Solitaire) this.bridge.host;
        this.bridge.reportAchievement(0, 0);
        host.handler.sendMessage(host.handler.obtainMessage(22, hud.score, 0));
        host.handler.sendMessage(host.handler.obtainMessage(22, time * 1000, 1));
        SaveGame.save(this);
        Assets.playSound(Assets.chimeSound);
    }

    @Override
    public void render(float delta) {
        // playing is false while the win dialog shows, while the pause menu is open or active, or
        // while settings are open; then the clock gets a delta of 0 and no auto move or win check
        // runs.
        boolean playing = this.gameState < 2 && this.menu.isHidden && !this.menu.isActive && !this.settingsDialog.visible;
        // The animator always advances, so cards finish flying even behind a dialog.
        this.animator.update(delta);
        this.hud.update(playing ? delta : 0.0f);
        // The undo button fades in while there are moves to undo and fades out when there are
        // none.
        this.menu.fadeRate = this.actions.isEmpty() ? -1 : 1;
        this.menu.update(delta);
        // State 3 goes back to 2 once the menu is hidden and no longer active, so touchDown again
        // treats the win dialog as open.
        if (this.gameState == 3 && this.menu.isHidden && !this.menu.isActive) {
            this.gameState = 2;
        }
        // Advances every frame, including while not playing.
        Settings.autoMoveTime += delta;
        if (playing) {
            scanAutoMove();
            // nextRank 14 is the completion signal; waiting for the animator to empty lets the
            // last card land before the dialog appears.
            if (FoundationPile.nextRank == 14 && this.animator.actors.isEmpty() && this.animator.batches.isEmpty()) {
                win();
            }
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.camera.update();
        n_2 b = this.batch;
        b.setProjectionMatrix(this.camera.combined);
        b.begin();
        // Draw order sets what covers what: board, HUD and its text, menu, settings dialog, and
        // the win dialog last.
        drawBoard(b);
        this.hud.draw(b);
        // Score and time text share a baseline at the top of the separator; the time text starts
        // past the separator plus the padding.
        Assets.scoreFont.draw(b, this.hud.scoreText, this.hud.hudX + this.hud.textPadding,
                this.hud.separatorBounds.y + this.hud.separatorBounds.height);
        Assets.scoreFont.draw(b, this.hud.timeText, this.hud.hudX + this.hud.separatorBounds.x + this.hud.separatorWidth + this.hud.textPadding,
                this.hud.separatorBounds.y + this.hud.separatorBounds.height);
        drawMenu(b);
        if (this.settingsDialog.visible) {
            this.settingsDialog.draw(b);
        }
        this.winDialog.draw(b);
        b.end();
    }

    private void drawBoard(n_2 b) {
        // The white sprite is stretched over the whole screen as the base layer.
        Assets.whiteSprite.setBounds(0, 0, Screen.width, Screen.height);
        Assets.whiteSprite.draw(b);
        // States 10 and up use the custom background. settingsTouch counts 11 states only when a
        // custom background texture exists, so state 10 is reachable only then.
        if (Settings.bgImageState >= 10 && Assets.customBgSprite != null) {
            Assets.customBgSprite.draw(b);
        }
        CardStackLayout s = this.stacks;
        // The stock shows as up to three card backs, or the restock placeholder when empty.
        int backs = 0;
        // Moving stock cards are not counted, so a card being dealt is drawn by the animator and
        // not as a back.
        for (int i = 0; i < s.backCards.size(); i++) {
            if (!((CardSprite) s.backCards.get(i)).moving) {
                backs++;
            }
        }
        if (backs == 0) {
            b.draw(Assets.placeholderRestock, s.backPos.x, s.backPos.y, CardSprite.cardWidth, CardSprite.cardHeight);
        }
        if (backs > 0) {
            s.firstCard.drawAtPosition(b, true);
        }
        if (backs > 1) {
            s.secondCard.drawAtPosition(b, true);
        }
        if (backs > 2) {
            s.thirdCard.drawAtPosition(b, true);
        }
        drawPile(b, s.frontCards);
        drawPile(b, s.incomingCards);
        for (int i = 0; i < 4; i++) {
            FoundationPile pile = this.foundations[i];
            // Each foundation's placeholder is always drawn, underneath its cards.
            b.draw(Assets.placeholderAce, pile.origin.x, pile.origin.y, CardSprite.cardWidth, CardSprite.cardHeight);
            drawPile(b, pile.cards);
        }
        for (int c = 0; c < 7; c++) {
            TableauColumn column = this.tableaus[c];
            // An empty column draws its placeholder one card height below origin, so origin marks
            // the column's top edge.
            if (column.faceDownCards.isEmpty() && column.faceUpCards.isEmpty()) {
                b.draw(Assets.placeholderKing, column.origin.x, column.origin.y - CardSprite.cardHeight,
                        CardSprite.cardWidth, CardSprite.cardHeight);
            }
            // Face-down cards are drawn first, so the face-up cards cover them.
            drawPile(b, column.faceDownCards);
            drawPile(b, column.faceUpCards);
        }
        // Cards in flight, then the dragged cards, on top of the piles.
        for (int i = 0; i < this.animator.actors.size(); i++) {
            ((CardSprite) this.animator.actors.get(i)).drawAtPosition(b, true);
        }
        for (int j = 0; j < this.animator.batches.size(); j++) {
            ArrayList group = ((ActorDispatcher.ActorBatch) this.animator.batches.get(j)).actors;
            for (int i = 0; i < group.size(); i++) {
                ((CardSprite) group.get(i)).drawAtPosition(b, true);
            }
        }
        for (int i = 0; i < this.selection.actors.size(); i++) {
            ((CardSprite) this.selection.actors.get(i)).drawAtPosition(b, true);
        }
    }

    private static void drawPile(n_2 b, ArrayList pile) {
        for (int i = 0; i < pile.size(); i++) {
            CardSprite card = (CardSprite) pile.get(i);
            // Moving cards are skipped here because the loops at the end of drawBoard draw them
            // above every pile; invisible cards are never drawn.
            if (!card.moving && card.visible) {
                card.drawAtPosition(b, true);
            }
        }
    }

    /** The undo button, the menu handle and, while open, the pause menu. */
    private void drawMenu(n_2 b) {
        PausePanel m = this.menu;
        // The undo button is drawn only while its fade is above zero, with that fade as its alpha.
        if (m.fade > 0) {
            m.undoButton.draw(b, m.fade);
        }
        boolean open = !m.isHidden || m.isActive;
        if (open) {
            m.backdrop.draw(b, m.dimAlpha);
            m.pauseBanner.draw(b, m.alpha);
            if (!Settings.adsDisabled) {
                m.sidePanel.draw(b, m.alpha);
            }
            m.cornerIcon.draw(b, m.alpha);
            (Settings.soundOn ? m.toggleOn : m.toggleOff).draw(b, m.alpha);
            m.scoreFrame.draw(b, m.alpha);
            m.lowerFrame.draw(b, m.alpha);
            m.divider.draw(b, m.alpha);
            m.verticalDivider.draw(b, m.alpha);
            m.separatorTop.draw(b, m.alpha);
            m.separatorBottom.draw(b, m.alpha);
            m.leaderboardButton.draw(b, m.alpha);
            m.achievementButton.draw(b, m.alpha);
            m.topBar.draw(b, m.alpha);
            m.newRank.draw(b, m.alpha);
            m.topButton.draw(b, m.alpha);
            m.coinIcon.draw(b, m.alpha);
            Assets.menuFont.draw(b, m.highscoreText, m.highscoreBounds.x, m.highscoreBounds.y + m.highscoreBounds.height);
            for (int i = 0; i < 4; i++) {
                Rectangle slot = m.slots[i];
                b.draw(Assets.blackAlpha40, slot.x, slot.y, slot.width, slot.height);
                // The fourth slot reads SIGN OUT while signed in, matching menuTouch, which then
                // sends 18 instead of 17.
                Assets.menuFont.draw(b, i == 3 && Settings.gamesSignedIn ? "SIGN OUT" : MENU_ITEMS[i], slot.x + m.labelInset, slot.y + slot.height / 2f);
            }
        }
        b.draw(m.isHidden ? Assets.buttonMenuIn : Assets.buttonMenuOut, m.handle.x, m.handle.y, m.handle.width, m.handle.height);
    }

    /**
     * Labels for slots 0 to 3, in the order menuTouch tests them.
     */
    static final String[] MENU_ITEMS = {"NEW GAME", "SETTINGS", "REMOVE ADS", "SIGN IN"};

    /**
     * An inclusive hit test that also accepts rectangles with a negative width or height by
     * normalising them; for example, x 10 with width -4 covers x 6 to 10.
     */
    static boolean contains(Rectangle r, float x, float y) {
        float left = Math.min(r.x, r.x + r.width);
        float bottom = Math.min(r.y, r.y + r.height);
        return x >= left && x <= left + Math.abs(r.width) && y >= bottom && y <= bottom + Math.abs(r.height);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
        // The banner shows with the game; the policy notice once a run while privacy options are required.
        Solitaire host = (Solitaire) this.bridge.host;
        host.handler.sendEmptyMessage(8);
        if (SettingsDialog.showPrivacySettings && !Settings.policyNotificationShown) {
            host.handler.sendEmptyMessage(50);
        }
    }

    @Override
    public void hide() {
        // Clears input only while this screen still owns it, so a screen that has already taken
        // over keeps its processor.
        if (Gdx.input.getInputProcessor() == this) {
            Gdx.input.setInputProcessor(null);
        }
    }

    @Override
    public void resize() {
        // Re-centres on the current Screen width and height.
        this.camera.position.set(Screen.width / 2f, Screen.height / 2f, 0f);
        this.camera.update();
    }

    /** pause: the pause menu opens over the game. */
    @Override
    public void pause() {
        // Does nothing if the menu is already open or active, or if settings show; menuTouch also
        // calls startSlide to close an open menu.
        if (this.menu.isHidden && !this.menu.isActive && !this.settingsDialog.visible) {
            this.menu.startSlide();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer is handled, so a second finger cannot start another pick.
        if (pointer != 0) {
            return false;
        }
        float x = screenX;
        // Flips y; for example, on a 1920-pixel-high screen a touch at screenY 100 becomes y 1820.
        float y = Screen.height - screenY;
        // Stored for the drag threshold in touchDragged; every touch starts out as a tap.
        this.downX = x;
        this.downY = y;
        this.dragging = false;
        // The order sets priority: settings dialog, menu handle, open menu, win dialog, undo
        // button, HUD slider, stock, then cards. The first match consumes the touch.
        if (this.settingsDialog.visible) {
            settingsTouch(x, y);
            return true;
        }
        PausePanel m = this.menu;
        if (contains(m.handle, x, y)) {
            m.startSlide();
            return true;
        }
        if (!m.isHidden || m.isActive) {
            menuTouch(x, y);
            return true;
        }
        // With the win dialog up, only its panel does anything (it starts a new game); other
        // touches are still consumed.
        if (this.gameState == 2) {
            if (contains(this.winDialog.panel, x, y)) {
                newGame();
            }
            return true;
        }
        // The undo button responds only while there is a move to undo, just as render shows it
        // only then.
        if (!this.actions.isEmpty() && contains(m.undoButtonRect, x, y)) {
            undo();
            return true;
        }
        if (contains(this.hud.cursorBounds, x, y)) {
            this.hud.sliding = true;
            return true;
        }
        if (contains(this.stacks.firstCardBounds, x, y)) {
            tapStock();
            return true;
        }
        // Returns false when no card was under the touch.
        return pickUp(x, y);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Without a selection there is nothing to drag, and the event is not consumed.
        if (pointer != 0 || this.selection.isEmpty()) {
            return false;
        }
        float x = screenX;
        float y = Screen.height - screenY;
        // Dragging begins once the finger moves more than a fifth of a card width on either axis,
        // for example 16 pixels for an 80-pixel card. Smaller movement keeps the touch a tap and
        // leaves the cards in place. Once set, dragging stays true until touchUp.
        if (Math.abs(x - this.downX) > CardSprite.cardWidth / 5f || Math.abs(y - this.downY) > CardSprite.cardWidth / 5f) {
            this.dragging = true;
        }
        if (this.dragging) {
            dragTo(x, y);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer != 0 || this.selection.isEmpty()) {
            return false;
        }
        // A touch that never crossed the threshold drops as a tap.
        drop(!this.dragging);
        this.dragging = false;
        return true;
    }

    /** Menu items: new game, settings, remove ads, sign in/out; the two Games buttons. */
    private void menuTouch(float x, float y) {
        PausePanel m = this.menu;
        Solitaire host = (Solitaire) this.bridge.host;
        // Ignored while the menu is active.
        if (m.isActive) {
            return;
        }
        if (contains(m.slots[0], x, y)) {
            this.bridge.logButtonClick("new_game");
            m.hidePanel();
            newGame();
        } else if (contains(m.slots[1], x, y)) {
            this.bridge.logButtonClick("settings");
            m.hidePanel();
            // The draw-three choice is staged in pendingDrawThree from the current setting and
            // takes effect only when the dialog applies its settings.
            this.settingsDialog.pendingDrawThree = Settings.drawThree;
            this.settingsDialog.visible = true;
            host.handler.sendEmptyMessage(9);
        } else if (contains(m.slots[2], x, y)) {
            // With ads already disabled, this slot does nothing.
            if (!Settings.adsDisabled) {
                this.bridge.logButtonClick("remove_ads");
                host.handler.sendEmptyMessage(3);
            }
        } else if (contains(m.slots[3], x, y)) {
            host.handler.sendEmptyMessage(Settings.gamesSignedIn ? 18 : 17);
        } else if (contains(m.leaderboardButton.getBoundingRectangle(), x, y)) {
            host.handler.sendEmptyMessage(20);
        } else if (contains(m.achievementButton.getBoundingRectangle(), x, y)) {
            host.handler.sendEmptyMessage(19);
        } else if (!contains(m.panel, x, y)) {
            m.startSlide();
        }
    }

    /** A new game chosen by the player: an interstitial between games and a fresh banner. */
    private void newGame() {
        Solitaire host = (Solitaire) this.bridge.host;
        host.handler.sendEmptyMessage(14);
        host.handler.sendEmptyMessage(1);
        // DealSeeds.deal supplies the deck in the deal order that startGame expects.
        startGame(DealSeeds.deal(this));
    }

    /** The settings dialog: close (applies), the five toggles, card back and theme arrows, images, privacy. */
    private void settingsTouch(float x, float y) {
        SettingsDialog d = this.settingsDialog;
        Solitaire host = (Solitaire) this.bridge.host;
        // The panel hit closes the dialog: applySettings commits the staged values, then message 8
        // goes to the host.
        if (contains(d.hitPanel, x, y)) {
            d.applySettings();
            host.handler.sendEmptyMessage(8);
        } else if (contains(d.hitMenuItem1, x, y)) {
            // Sound, animation and auto complete change the live Settings at once, while draw
            // three changes only the staged value.
            Settings.soundOn = !Settings.soundOn;
        } else if (contains(d.hitMenuItem2, x, y)) {
            Settings.animationOn = !Settings.animationOn;
        } else if (contains(d.hitMenuItem3, x, y)) {
            d.pendingDrawThree = !d.pendingDrawThree;
        } else if (contains(d.hitMenuItem4, x, y)) {
            // Left-handed takes effect at once, so the board is laid out again.
            Settings.leftHanded = !Settings.leftHanded;
            clearBoard();
        } else if (contains(d.hitMenuItem5, x, y)) {
            Settings.autoComplete = !Settings.autoComplete;
        } else if (contains(d.hitLeftArrow, x, y) || contains(d.hitRightArrow, x, y)) {
            // Cycles the card backs modulo count, with a sixth choice only when a custom card
            // texture exists. Adding count - 1 steps back by one, so with 5 backs, 0 becomes 4.
            int count = Assets.customCardTexture != null ? 6 : 5;
            Settings.cardBack = (Settings.cardBack + (contains(d.hitLeftArrow, x, y) ? count - 1 : 1)) % count;
        } else if (contains(d.hitBgArrowLeft, x, y) || contains(d.hitBgArrowRight, x, y)) {
            // Cycles the background states the same way, over 11 with a custom background or 10
            // without; the theme is applied straight after.
            int count = Assets.customBgTexture != null ? 11 : 10;
            Settings.bgImageState = (Settings.bgImageState + (contains(d.hitBgArrowRight, x, y) ? count - 1 : 1)) % count;
            GameHelper.applyTheme();
        } else if (contains(d.hitCustomCard, x, y)) {
            // imagePickTarget records which image the request is for, 1 for the card and 0 for the
            // background, and is set before the permission request is made.
            host.imagePickTarget = 1;
            k.b_2.b(host, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        } else if (contains(d.hitCustomBg, x, y)) {
            host.imagePickTarget = 0;
            k.b_2.b(host, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        } else if (contains(d.privacyPolicyBounds, x, y)) {
            // Opens the address in the privacy policy string resource with ACTION_VIEW.
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.privacy_policy_url))));
        } else if (SettingsDialog.showPrivacySettings && contains(d.privacySettingsBounds, x, y)) {
            // Reachable only while showPrivacySettings is set, the same flag show() checks.
            host.handler.sendEmptyMessage(52);
        }
    }
}
