package app.game;

import app.ads.Move;
import app.layout.ActorTrack;
import app.layout.CardSprite;
import app.layout.CardStackLayout;
import app.layout.FoundationPile;
import app.layout.TableauColumn;


import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;

import app.settings.Settings;

/**
 * Applies tableau and foundation moves for the bound screen. Locations are numbered so foundations
 * are 2 to 5 (target index + 2) and tableau columns are 6 to 12 (column index + 6).
 */
public final class MoveHelper {
    public GameScreen game;
    public Hud hud;
    public CardStackLayout table;
    public ActorTrack selection;
    public FoundationPile[] foundations;
    public TableauColumn[] tableaus;
    public ArrayList moves;

    public final long[] timestamps = new long[10];

    public MoveHelper(GameScreen screen) {
        this.bind(screen);
    }

    /**
     * Tries the four foundations in index order and stops at the first that accepts, so a card
     * goes to the lowest-numbered pile it fits. sourceLocation is passed on as it is.
     */
    public final boolean tryMoveToAnyFoundation(CardSprite card, int sourceLocation, boolean allowRetry) {
        for (int i = 0; i < 4; i++) {
            if (this.tryMoveTo(i, card, sourceLocation, allowRetry)) {
                return true;
            }
        }
        // A candidate that has waited its delay and fits no pile gives way to the next card.
        if (allowRetry && Settings.autoMoveCard == card && Settings.autoMoveTime >= Settings.autoMoveDelay) {
            Settings.autoMoveCard = null;
        }
        return false;
    }

    /**
     * Drops the whole selection on a tableau column if its first card fits there. Returns false
     * and changes nothing when the selection is empty or the card does not fit.
     */
    public final boolean tryMoveSelectionTo(int tableauIndex) {
        boolean moved = false;
        CardSprite top;
        if (this.selection.actors.size() > 0) {
            top = (CardSprite) this.selection.actors.get(0);
        } else {
            top = null;
        }
        if (top == null) return moved;

        TableauColumn column = this.tableaus[tableauIndex];
        ArrayList dragCards = this.selection.actors;
        ArrayList faceUp = column.faceUpCards;

        if (dragCards.size() != 0) {
            CardSprite firstDrag = (CardSprite) dragCards.get(0);
            boolean isEmpty = faceUp.size() == 0 && column.faceDownCards.size() == 0;

            // Only a king may go onto an empty column; otherwise it must fit under the last face-up card
            if (!isEmpty || column.flipPending || firstDrag.rank != 13) {
                if (!column.flipPending && !isEmpty && !faceUp.isEmpty()) {
                    CardSprite target = (CardSprite) faceUp.get(faceUp.size() - 1);
                    moved = target.color != firstDrag.color && target.rank - 1 == firstDrag.rank;
                } else {
                    moved = false;
                }
            } else {
                moved = true;
            }

            if (moved) {
                // The move is recorded before the cards are placed and before the selection is
                // reset.
                this.moves.add(new Move(this.game, this.selection.sourcePile, tableauIndex + 6, this.selection.actors));

                ActorTrack sel = this.selection;
                Vector2 dest = this.tableaus[tableauIndex].computeDropPosition();
                GameScreen gs = sel.host;
                ArrayList dragging = sel.actors;

                if (dragging.size() == 1) {
                    CardSprite card = (CardSprite) dragging.get(0);
                    gs.animator.placeActor(card, dest.x, dest.y, tableauIndex + 6, -1.0f);
                } else {
                    int i = 0;
                    int sz = dragging.size();
                    // Each later card goes one face-up offset lower. For example, dest.y 400 with
                    // an offset of 30 gives 400, 370 and 340.
                    while (i < sz) {
                        CardSprite c = (CardSprite) dragging.get(i++);
                        c.target.x = dest.x;
                        c.target.y = dest.y;
                        dest.y -= TableauColumn.faceUpOffset;
                    }
                    gs.animator.placeBatch(dragging, tableauIndex + 6, false);
                }

                // A selection taken from a tableau column turns up that column's next card.
                if (this.selection.sourcePile >= 6 && this.selection.sourcePile <= 12) {
                    this.tableaus[this.selection.sourcePile - 6].flipTopCard();
                }

                // Taking a card back off a foundation costs 20 points.
                if (this.selection.sourcePile >= 2 && this.selection.sourcePile <= 5) {
                    this.hud.addScore(-20);
                }
                this.hud.incrementMoves();

                // The 5-point bonus is paid once per card, because the locked flag stops it from
                // repeating.
                if (this.selection.sourcePile >= 6 && this.selection.sourcePile <= 12) {
                    if (!top.locked) {
                        this.hud.addScore(5);
                        top.locked = true;
                    }
                }

                this.selection.reset();
            }
        }
        return moved;
    }

    /**
     * Moves one card onto a foundation and pays 15 points. A rank 1 card needs an empty pile that
     * is not yet marked occupied. Any other rank must match the top card's suit and be one rank
     * higher.
     */
    public final boolean tryMoveTo(int targetIndex, CardSprite card, int sourceLocation, boolean scanMode) {
        float cooldown = -1.0f;

        // Cards from tableau columns wait a shorter delay, and shorter still while a win is
        // pending.
        if (sourceLocation >= 6 && sourceLocation <= 12) {
            cooldown = this.game.winPending ? 0.15f : 0.18f;
        }

        // In scan mode a card must stay the candidate for the whole delay before it is moved
        if (scanMode) {
            // Another card is already the candidate, so this one has to wait.
            if (Settings.autoMoveCard != null && Settings.autoMoveCard != card) return false;
            if (Settings.autoMoveCard != card) {
                Settings.autoMoveCard = card;
                Settings.autoMoveTime = 0.0f;
                Settings.autoMoveDelay = 0.25f;
            }
            if (cooldown > -1.0f) {
                Settings.autoMoveDelay = cooldown;
            }
            if (Settings.autoMoveCard == null || card != Settings.autoMoveCard) return false;
            // The candidate has not waited long enough yet. autoMoveTime restarts at 0 whenever
            // the candidate changes.
            if (Settings.autoMoveTime < Settings.autoMoveDelay) return false;
        }

        boolean accepted = false;

        if (card.rank == 1) {
            FoundationPile dest = this.foundations[targetIndex];
            if (!dest.occupied && dest.cards.size() == 0) {
                // Marking the pile occupied keeps a second rank 1 card from being accepted here while
                // cards.size() is still 0.
                dest.occupied = true;
                dest.updateNextRank();
                accepted = true;
            }
        } else {
            CardSprite dest = this.foundations[targetIndex].peekTop();
            if (dest != null && (dest.suit == card.suit && (dest.rank + 1 == card.rank))) {
                accepted = true;
            }
        }

        if (accepted) {
            this.moves.add(new Move(this.game, sourceLocation, targetIndex + 2, card));
            this.game.animator.placeActorAt(card, this.foundations[targetIndex].origin, targetIndex + 2, -1.0f);
            this.hud.incrementMoves();
            this.hud.addScore(15);
            // Clearing the candidate lets the next card start its own wait.
            Settings.autoMoveTime = 0.0f;
            Settings.autoMoveCard = null;
        }

        return accepted;
    }

    /**
     * Copies the screen's shared references. Call it again if the screen replaces any of them.
     */
    public final void bind(GameScreen screen) {
        this.game = screen;
        this.table = screen.stacks;
        this.hud = screen.hud;
        this.selection = screen.selection;
        this.foundations = screen.foundations;
        this.tableaus = screen.tableaus;
        this.moves = screen.actions;
    }
}
