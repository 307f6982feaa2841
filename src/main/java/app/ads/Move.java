/*
 * Undo record for the game: each Move keeps the game, the source and target pile codes and a copy
 * of the moved cards. undo takes the cards off the target, corrects score and foundation state,
 * then animates them back to the source through the game's animator. Negative targets mark events
 * that move no cards and are handled first.
 */
package app.ads;

import app.game.GameScreen;
import app.layout.CardSprite;
import app.layout.CardStackLayout;
import app.layout.FoundationPile;
import app.layout.TableauColumn;
import app.settings.Settings;
import app.display.Screen;

import java.util.ArrayList;

/**
 * One undoable step: cards that went from one pile code to another. Codes as in ActorDispatcher
 * (0 stock, 1 waste, 2-5 foundations, 6-12 tableaus, 13 draw-three fan); -2 is "the top card of
 * tableau from was turned up", -4/-5 draw-three switched on/off.
 */
public final class Move {
    public final GameScreen game;
    public final int from;
    public final int to;
    /** A copy of the cards moved; callers clear their own list afterwards. */
    public final ArrayList<CardSprite> cards = new ArrayList<>();

    /**
     * A card-less move; undoing a marker code needs no cards.
     */
    public Move(GameScreen game, int from, int to) {
        this(game, from, to, new ArrayList<CardSprite>());
    }

    public Move(GameScreen game, int from, int to, CardSprite card) {
        this.game = game;
        this.from = from;
        this.to = to;
        this.cards.add(card);
    }

    /**
     * Raw list, so each element is cast and a non-card element throws ClassCastException; the list
     * is copied, so later changes to it don't reach this move.
     */
    public Move(GameScreen game, int from, int to, ArrayList list) {
        this.game = game;
        this.from = from;
        this.to = to;
        for (Object o : list) {
            this.cards.add((CardSprite) o);
        }
    }

    /** Puts the cards back where they came from and takes back the score the move paid. */
    public void undo() {
        GameScreen gs = this.game;
        if (this.to == -2) {
            // from is the tableau whose top card was turned up.
            TableauColumn column = gs.tableaus[this.from - 6];
            // An already empty face-up list makes this undo a no-op.
            if (!column.faceUpCards.isEmpty()) {
                CardSprite card = (CardSprite) column.faceUpCards.remove(column.faceUpCards.size() - 1);
                card.faceDown = true;
                column.faceDownCards.add(card);
                // Reopens the column and clears any pending win, since a face-down card is back on
                // the board.
                column.faceDownCleared = false;
                gs.winPending = false;
            }
            return;
        }
        if (this.to == -4 || this.to == -5) {
            // Undoing -5 (switched off) turns draw three back on and undoing -4 turns it off; the
            // setting is saved before the board is cleared.
            Settings.drawThree = this.to == -5;
            Settings.save();
            // Every later move is undone already, so the fan is empty when draw three goes off.
            gs.clearBoard();
            return;
        }
        // Take the cards off the pile they went to.
        for (CardSprite card : this.cards) {
            // Both the animator and the target pile drop the card before it is sent back.
            gs.animator.removeActor(card);
            removeFrom(this.to, card);
        }
        if (this.to >= 2 && this.to <= 5) {
            FoundationPile pile = gs.foundations[this.to - 2];
            if (pile.cards.isEmpty()) {
                pile.occupied = false;
            }
            pile.updateNextRank();
            // A fixed 15 per move, not per card.
            gs.hud.addScore(-15);
        }
        if (this.to >= 6 && this.to <= 12) {
            if (this.from >= 2 && this.from <= 5) {
                // Gives back the 20 lost when a foundation card was moved down to a tableau.
                gs.hud.addScore(20);
            }
            // The tableau bonus belongs to the earliest such move of the card still in the list, so
            // it is taken back the same way after a restore.
            if (this.from >= 6 && this.from <= 12 && !this.cards.isEmpty() && this.cards.get(0).locked && !movedBefore(this.cards.get(0))) {
                this.cards.get(0).locked = false;
                gs.hud.addScore(-5);
            }
        }
        // Cards dealt off the stock left it top first, and a recycle stored the waste in stock
        // order, so both go back reversed.
        if (this.from == 0 || this.to == 0) {
            // For example cards [X, Y, Z] are put back Z, Y, X, so X ends on top again.
            for (int i = this.cards.size() - 1; i >= 0; i--) {
                putBack(this.cards.get(i));
            }
        } else {
            for (CardSprite card : this.cards) {
                putBack(card);
            }
        }
        // The source foundation holds a card again.
        if (this.from >= 2 && this.from <= 5) {
            gs.foundations[this.from - 2].occupied = true;
        }
    }

    /** Whether an earlier move in the list took the card from one tableau column to another. */
    private boolean movedBefore(CardSprite card) {
        // Scans the whole action list, so a card moved between columns several times matches on
        // any such move; a move still in the list matches itself, so the one being undone must
        // already be gone from it.
        for (Object o : this.game.actions) {
            Move m = (Move) o;
            if (m.from >= 6 && m.from <= 12 && m.to >= 6 && m.to <= 12 && !m.cards.isEmpty() && m.cards.get(0) == card) {
                return true;
            }
        }
        return false;
    }

    private void removeFrom(int code, CardSprite card) {
        GameScreen gs = this.game;
        // Codes outside 0 to 13 remove nothing.
        if (code == 0) {
            gs.stacks.backCards.remove(card);
        } else if (code == 1) {
            gs.stacks.frontCards.remove(card);
        } else if (code == 13) {
            gs.stacks.incomingCards.remove(card);
        } else if (code >= 2 && code <= 5) {
            gs.foundations[code - 2].cards.remove(card);
        } else if (code >= 6 && code <= 12) {
            gs.tableaus[code - 6].faceUpCards.remove(card);
        }
    }

    /** Sends one card back to the source pile, animated, and files it there. */
    private void putBack(CardSprite card) {
        GameScreen gs = this.game;
        CardStackLayout stacks = gs.stacks;
        float x;
        float y;
        if (this.from == 0) {
            card.faceDown = true;
            x = stacks.backPos.x;
            y = stacks.backPos.y;
        } else if (this.from == 1) {
            card.faceDown = false;
            x = stacks.frontPos.x;
            y = stacks.frontPos.y;
        } else if (this.from == 13) {
            card.faceDown = false;
            int i = stacks.incomingCards.size();
            // Offsets by the number of cards already fanned: with two there, the card lands two
            // fanSteps left of frontPos, or right when left-handed.
            x = stacks.frontPos.x + (Settings.leftHanded ? i : -i) * Screen.fanStep;
            y = stacks.frontPos.y;
        } else if (this.from >= 2 && this.from <= 5) {
            // Foundation and tableau cards keep their faceDown flag as it was.
            x = gs.foundations[this.from - 2].origin.x;
            y = gs.foundations[this.from - 2].origin.y;
        } else {
            TableauColumn column = gs.tableaus[this.from - 6];
            x = column.computeDropPosition().x;
            y = column.dropPosition.y;
        }
        gs.animator.placeActor(card, x, y, this.from, -1.0f);
    }

    /** Save form: "from,to;suit,rank;suit,rank...". */
    @Override
    public String toString() {
        // A move from tableau 6 to foundation 2 of suit 1 rank 12 reads 6,2;1,12; a card-less move
        // gives just 6,-2.
        StringBuilder sb = new StringBuilder();
        sb.append(this.from).append(',').append(this.to);
        for (CardSprite card : this.cards) {
            sb.append(';').append(card.suit).append(',').append(card.rank);
        }
        return sb.toString();
    }
}
