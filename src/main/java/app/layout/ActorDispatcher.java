/*
 * Moves card sprites toward target positions and files them into the host screen's pile lists.
 * placeActor and placeBatch first pull the cards out of any motion already running. They then give
 * each card a target and velocity through setTarget and add the cards to a pile list chosen by an
 * integer destination code. Single cards move on the actors list; two or more placed together
 * share a pooled ActorBatch, which also lays out touch rectangles around the group. update, called
 * with a frame delta, steps both kinds, makes arriving cards visible and retires finished batches
 * to the pool.
 */
package app.layout;

import app.game.GameScreen;

import app.settings.Settings;

import app.display.Screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;
import java.util.List;


public final class ActorDispatcher {
    /**
     * Single sprites in motion. Cards placed as a batch are not on this list, because placeBatch
     * detaches them through removeActors and never adds them here.
     */
    public final ArrayList actors;
    /**
     * Scratch list for update: cards whose update returns true are collected here and removed
     * after the loop, so the loop does not shrink actors while indexing it.
     */
    public final ArrayList removed;
    public final GameScreen host;
    /**
     * Live ActorBatch groups. A batch that goes inactive stays here until the next update call,
     * which sweeps it out and returns it to the pool.
     */
    public final ArrayList batches;
    /**
     * Scratch list of inactive batches gathered during update and removed from batches in one step
     * after the loop.
     */
    public final ArrayList finished;
    /**
     * Recycles ActorBatch objects so their lists and rectangles are reused rather than allocated
     * for every grouped move.
     */
    public final Pool<ActorBatch> pool;

    /** A group of cards moved together, with the touch areas laid out around it. */
    public final class ActorBatch implements Pool.Poolable {
        /**
         * Cards of the group in the order given to placeBatch; the reversed layout reads the two
         * ends of this list.
         */
        public final ArrayList actors = new ArrayList();
        public boolean active = false;
        /**
         * Written only in the reversed branch of update: from the leftmost card's x to the right
         * edge of the rightmost card, one card high.
         */
        public final Rectangle bounds = new Rectangle();
        public final Rectangle endBar = new Rectangle();
        public final Rectangle endBox = new Rectangle();
        public final Rectangle endHandle = new Rectangle();
        public final Rectangle endSpan = new Rectangle();
        /**
         * Chooses the layout in update: true measures a row of cards in their own coordinates,
         * false builds constant offsets around a fanned vertical stack.
         */
        public boolean reversed = false;
        public final Rectangle startBar = new Rectangle();
        public final Rectangle startBox = new Rectangle();
        public final Rectangle startHandle = new Rectangle();
        public final Rectangle startSpan = new Rectangle();
        /**
         * Written only in the non-reversed branch: the first card's position raised by cardHeight.
         */
        public final Vector2 position = new Vector2();

        /**
         * Recomputes the rectangles from the current card positions. placeBatch calls it once, and
         * the dispatcher's update calls it again each frame while the batch is active. An empty
         * list does nothing, and a sizeClass outside 0 to 4 leaves the touch rectangles as they
         * were.
         */
        public final void update() {
            ArrayList actorBatch = this.actors;
            if (!actorBatch.isEmpty()) {
                if (this.reversed) {
                    // The setting decides which end of the list holds the leftmost card.
                    CardSprite cardFirst = (CardSprite) actorBatch.get(Settings.leftHanded ? 0 : actorBatch.size() - 1);
                    CardSprite cardLast = (CardSprite) actorBatch.get(Settings.leftHanded ? actorBatch.size() - 1 : 0);
                    Vector2 first = cardFirst.position;
                    Vector2 last = cardLast.position;
                    // Example: leftmost card at x 100, rightmost at x 150 and cardWidth 80 give a
                    // bounds width of 50 + 80 = 130.
                    this.bounds.set(first.x, first.y, last.x - first.x + CardSprite.cardWidth, CardSprite.cardHeight);
                    int sizeClass = Screen.sizeClass;
                    // Each size class repeats one pattern with larger numbers. Handles sit across
                    // the top corners of the row and boxes across the bottom corners. The start
                    // bar runs along the top between the handles and the end bar lies just under
                    // the cards between the boxes. The two spans fill the outer strip between each
                    // handle and box.
                    if (sizeClass == 0) {
                        // With cardHeight as the top of the card, this handle runs from 12 below
                        // the top edge to 3 above it and is centred on first.x.
                        this.startHandle.set(first.x - 6.0f, first.y + CardSprite.cardHeight - 12.0f, 12.0f, 15.0f);
                        this.endHandle.set(last.x + CardSprite.cardWidth - 6.0f, last.y + CardSprite.cardHeight - 12.0f, 12.0f, 15.0f);
                        this.startBox.set(first.x - 6.0f, first.y - 10.0f, 12.0f, 18.0f);
                        this.endBox.set(last.x + CardSprite.cardWidth - 6.0f, first.y - 10.0f, 12.0f, 18.0f);
                        // The bar fills the gap between the handles. In size class 0, barWidth = last.x
                        // − first.x + cardWidth − 12, so the row above gives 118.
                        float barLeft = this.startHandle.x + this.startHandle.width;
                        float barWidth = this.endHandle.x - barLeft;
                        // This is the vertical gap between the bottom of the box and the top of
                        // the handle. In size class 0 it is cardHeight − 20, so a card height of 100
                        // gives 80.
                        float spanHeight = this.startHandle.y - (this.startBox.y + this.startBox.height);
                        this.startBar.set(barLeft, first.y + CardSprite.cardHeight, barWidth, 3.0f);
                        // The end bar's top edge is first.y, so it lies directly beneath the cards
                        // and is as wide as the top bar.
                        this.endBar.set(this.startBox.x + this.startBox.width, first.y - 8.0f, barWidth, 8.0f);
                        this.startSpan.set(this.startHandle.x, this.startBox.y + this.startBox.height, 6.0f, spanHeight);
                        this.endSpan.set(this.endHandle.x + this.endHandle.width - 6.0f, this.endBox.y + this.startBox.height, 6.0f, spanHeight);
                    } else if (sizeClass == 1) {
                        this.startHandle.set(first.x - 7.0f, first.y + CardSprite.cardHeight - 14.0f, 14.0f, 18.0f);
                        this.endHandle.set(last.x + CardSprite.cardWidth - 7.0f, last.y + CardSprite.cardHeight - 14.0f, 14.0f, 18.0f);
                        this.startBox.set(first.x - 7.0f, first.y - 10.0f, 14.0f, 19.0f);
                        this.endBox.set(last.x + CardSprite.cardWidth - 7.0f, first.y - 10.0f, 14.0f, 19.0f);
                        float barLeft = this.startHandle.x + this.startHandle.width;
                        float barWidth = this.endHandle.x - barLeft;
                        float spanHeight = this.startHandle.y - (this.startBox.y + this.startBox.height);
                        this.startBar.set(barLeft, first.y + CardSprite.cardHeight, barWidth, 4.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, first.y - 10.0f, barWidth, 10.0f);
                        this.startSpan.set(this.startHandle.x, this.startBox.y + this.startBox.height, 7.0f, spanHeight);
                        this.endSpan.set(this.endHandle.x + this.endHandle.width - 7.0f, this.endBox.y + this.startBox.height, 7.0f, spanHeight);
                    } else if (sizeClass == 2) {
                        this.startHandle.set(first.x - 12.0f, first.y + CardSprite.cardHeight - 24.0f, 24.0f, 30.0f);
                        this.endHandle.set(last.x + CardSprite.cardWidth - 12.0f, last.y + CardSprite.cardHeight - 24.0f, 24.0f, 30.0f);
                        this.startBox.set(first.x - 12.0f, first.y - 20.0f, 24.0f, 36.0f);
                        this.endBox.set(last.x + CardSprite.cardWidth - 12.0f, first.y - 20.0f, 24.0f, 36.0f);
                        float barLeft = this.startHandle.x + this.startHandle.width;
                        float barWidth = this.endHandle.x - barLeft;
                        float spanHeight = this.startHandle.y - (this.startBox.y + this.startBox.height);
                        this.startBar.set(barLeft, first.y + CardSprite.cardHeight, barWidth, 6.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, first.y - 16.0f, barWidth, 16.0f);
                        this.startSpan.set(this.startHandle.x, this.startBox.y + this.startBox.height, 12.0f, spanHeight);
                        this.endSpan.set(this.endHandle.x + this.endHandle.width - 12.0f, this.endBox.y + this.startBox.height, 12.0f, spanHeight);
                    } else if (sizeClass == 3) {
                        this.startHandle.set(first.x - 17.0f, first.y + CardSprite.cardHeight - 28.0f, 34.0f, 40.0f);
                        this.endHandle.set(last.x + CardSprite.cardWidth - 17.0f, last.y + CardSprite.cardHeight - 28.0f, 34.0f, 40.0f);
                        this.startBox.set(first.x - 17.0f, first.y - 22.0f, 34.0f, 40.0f);
                        this.endBox.set(last.x + CardSprite.cardWidth - 17.0f, first.y - 22.0f, 34.0f, 40.0f);
                        float barLeft = this.startHandle.x + this.startHandle.width;
                        float barWidth = this.endHandle.x - barLeft;
                        float spanHeight = this.startHandle.y - (this.startBox.y + this.startBox.height);
                        this.startBar.set(barLeft, first.y + CardSprite.cardHeight, barWidth, 12.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, first.y - 22.0f, barWidth, 22.0f);
                        this.startSpan.set(this.startHandle.x, this.startBox.y + this.startBox.height, 17.0f, spanHeight);
                        this.endSpan.set(this.endHandle.x + this.endHandle.width - 17.0f, this.endBox.y + this.startBox.height, 17.0f, spanHeight);
                    } else if (sizeClass == 4) {
                        // In this class the handles and boxes are off-centre: 26 units stick out
                        // past the outer card edge and 38 lie over the card, and each span is only
                        // that 26-unit outer part.
                        this.startHandle.set(first.x - 26.0f, first.y + CardSprite.cardHeight - 62.0f, 64.0f, 80.0f);
                        this.endHandle.set(last.x + CardSprite.cardWidth - 38.0f, last.y + CardSprite.cardHeight - 62.0f, 64.0f, 80.0f);
                        this.startBox.set(first.x - 26.0f, first.y - 34.0f, 64.0f, 80.0f);
                        this.endBox.set(last.x + CardSprite.cardWidth - 38.0f, first.y - 34.0f, 64.0f, 80.0f);
                        float barLeft = this.startHandle.x + this.startHandle.width;
                        float barWidth = this.endHandle.x - barLeft;
                        float spanHeight = this.startHandle.y - (this.startBox.y + this.startBox.height);
                        this.startBar.set(barLeft, first.y + CardSprite.cardHeight, barWidth, 18.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, first.y - 34.0f, barWidth, 34.0f);
                        this.startSpan.set(this.startHandle.x, this.startBox.y + this.startBox.height, 26.0f, spanHeight);
                        this.endSpan.set(this.endHandle.x + this.endHandle.width - 26.0f, this.endBox.y + this.startBox.height, 26.0f, spanHeight);
                    }
                } else {
                    // stackHeight is one full card plus faceUpOffset for each further card. With 3
                    // cards, cardHeight 100 and faceUpOffset 20 it is 100 + 2 × 20 = 140.
                    int count = actorBatch.size();
                    int stackHeight;
                    if (count <= 0) {
                        stackHeight = 0;
                    } else {
                        stackHeight = CardSprite.cardHeight;
                        if (count > 1) {
                            stackHeight += (count - 1) * TableauColumn.faceUpOffset;
                        }
                    }
                    // position is the only value this branch takes from the cards. The rectangles
                    // below are set from constants, stackHeight and cardWidth alone, so unlike the
                    // reversed branch they hold no card coordinates.
                    Vector2 firstPosition = ((CardSprite) actorBatch.get(0)).position;
                    this.position.x = firstPosition.x;
                    this.position.y = firstPosition.y;
                    this.position.add(0.0f, CardSprite.cardHeight);
                    int sizeClass = Screen.sizeClass;
                    if (sizeClass == 0) {
                        this.startHandle.set(-6.0f, -12.0f, 12.0f, 15.0f);
                        this.endHandle.set(CardSprite.cardWidth - 6, -12.0f, 12.0f, 15.0f);
                        // top is the stack's lower extent measured down from 0. In the 140
                        // example, top is −140, and the boxes run from −150 up to −132.
                        int top = -stackHeight;
                        float boxY = top - 10;
                        this.startBox.set(-6.0f, boxY, 12.0f, 18.0f);
                        this.endBox.set(CardSprite.cardWidth - 6, boxY, 12.0f, 18.0f);
                        // Bars in this branch have a fixed width per size class (60 here) instead
                        // of the measured gap between handles used in the reversed branch.
                        this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 60.0f, 3.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, top - 8, 60.0f, 8.0f);
                        // spanHeight is negative, so each span hangs down from the handle's lower
                        // edge at −12 to the box's upper edge. In the example −140 + 20 = −120
                        // reaches −132. Each size class keeps the span ending exactly where its
                        // box begins.
                        float spanHeight = top + 20;
                        this.startSpan.set(this.startHandle.x, this.startHandle.y, 6.0f, spanHeight);
                        // endSpan starts at cardWidth, so it covers only the part of the end
                        // handle that lies outside the card's right edge, mirroring startSpan on
                        // the left.
                        this.endSpan.set(CardSprite.cardWidth, -12.0f, 6.0f, spanHeight);
                    } else if (sizeClass == 1) {
                        this.startHandle.set(-7.0f, -14.0f, 14.0f, 18.0f);
                        this.endHandle.set(CardSprite.cardWidth - 7, -14.0f, 14.0f, 18.0f);
                        int top = -stackHeight;
                        float boxY = top - 10;
                        this.startBox.set(-7.0f, boxY, 14.0f, 19.0f);
                        this.endBox.set(CardSprite.cardWidth - 7, boxY, 14.0f, 19.0f);
                        float spanHeight = top + 23;
                        this.endSpan.set(CardSprite.cardWidth, -14.0f, 7.0f, spanHeight);
                        this.startSpan.set(this.startHandle.x, this.startHandle.y, 7.0f, spanHeight);
                        this.endBar.set(this.startBox.x + this.startBox.width, top - 9, 86.0f, 10.0f);
                        this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 86.0f, 4.0f);
                    } else if (sizeClass == 2) {
                        this.startHandle.set(-12.0f, -24.0f, 24.0f, 30.0f);
                        this.endHandle.set(CardSprite.cardWidth - 12, -24.0f, 24.0f, 30.0f);
                        int top = -stackHeight;
                        float boxY = top - 20;
                        this.startBox.set(-12.0f, boxY, 24.0f, 36.0f);
                        this.endBox.set(CardSprite.cardWidth - 12, boxY, 24.0f, 36.0f);
                        this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 120.0f, 6.0f);
                        this.endBar.set(this.startBox.x + this.startBox.width, top - 16, 120.0f, 16.0f);
                        float spanHeight = top + 40;
                        this.startSpan.set(this.startHandle.x, this.startHandle.y, 12.0f, spanHeight);
                        this.endSpan.set(CardSprite.cardWidth, -24.0f, 12.0f, spanHeight);
                    } else if (sizeClass == 3) {
                        this.startHandle.set(-17.0f, -28.0f, 34.0f, 40.0f);
                        this.endHandle.set(CardSprite.cardWidth - 17, -28.0f, 34.0f, 40.0f);
                        int top = -stackHeight;
                        float boxY = top - 22;
                        this.startBox.set(-17.0f, boxY, 34.0f, 40.0f);
                        this.endBox.set(CardSprite.cardWidth - 17, boxY, 34.0f, 40.0f);
                        float spanHeight = top + 46;
                        this.endSpan.set(CardSprite.cardWidth, -28.0f, 17.0f, spanHeight);
                        this.startSpan.set(this.startHandle.x, this.startHandle.y, 17.0f, spanHeight);
                        this.endBar.set(this.startBox.x + this.startBox.width, boxY, 166.0f, 22.0f);
                        this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 166.0f, 12.0f);
                    } else if (sizeClass == 4) {
                        this.startHandle.set(-26.0f, -62.0f, 64.0f, 80.0f);
                        // Size class 4 places the end handle 38 units inside the right edge, so 26
                        // units stick out, matching the 26-unit span width.
                        this.endHandle.set(CardSprite.cardWidth - 38, -62.0f, 64.0f, 80.0f);
                        int top = -stackHeight;
                        float boxY = top - 34;
                        this.startBox.set(-26.0f, boxY, 64.0f, 80.0f);
                        this.endBox.set(CardSprite.cardWidth - 38, boxY, 64.0f, 80.0f);
                        float spanHeight = top + 108;
                        this.endSpan.set(CardSprite.cardWidth, -62.0f, 26.0f, spanHeight);
                        this.startSpan.set(this.startHandle.x, this.startHandle.y, 26.0f, spanHeight);
                        this.endBar.set(this.startBox.x + this.startBox.width, boxY, 212.0f, 34.0f);
                        this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 212.0f, 18.0f);
                    }
                }
            }
        }

        @Override
        public final void reset() {
            this.actors.clear();
            this.active = false;
        }
    }

    /**
     * The target's x and y are read once here, so later changes to that vector do not alter the
     * move.
     */
    public final void placeActorAt(CardSprite card, Vector2 target, int destination, float rate) {
        placeActor(card, target.x, target.y, destination, rate);
    }

    /**
     * Order matters: removeActor first snaps a card that is still moving onto its old target and
     * detaches it from actors and every batch, so setTarget measures velocity from a settled
     * position and the card is not listed twice. destination picks the pile list: 0 back cards, 1
     * front cards, 2–5 foundations 0–3, 6–12 tableaus 0–6 and 13 incoming cards. Any other value
     * moves the card without filing it. The card is not removed from any pile list here.
     */
    public final void placeActor(CardSprite sp, float xValue, float yValue, int destination, float rate) {
        removeActor(sp);
        setTarget(sp, xValue, yValue, rate);
        this.actors.add(sp);
        // A foundation re-derives its next rank right after the card is added, so the add has to
        // come first.
        if (destination >= 2 && destination <= 5) {
            this.host.foundations[destination - 2].cards.add(sp);
            this.host.foundations[destination - 2].updateNextRank();
        } else if (destination == 0) {
            this.host.stacks.backCards.add(sp);
        } else if (destination == 1) {
            this.host.stacks.frontCards.add(sp);
        } else if (destination == 13) {
            this.host.stacks.incomingCards.add(sp);
        } else if (destination >= 6 && destination <= 12) {
            this.host.tableaus[destination - 6].faceUpCards.add(sp);
        }
    }

    /**
     * reversed becomes the batch's reversed flag. Unlike placeActor, a multi-card batch is filed
     * only into a tableau (6–12) or the incoming pile (13).
     */
    public final void placeBatch(ArrayList cards, int destination, boolean reversed) {
        if (!cards.isEmpty()) {
            // A single card never gets a batch. It moves on the actors list toward the target
            // already stored on it, and rate −1 makes setTarget fall back to 4.
            if (cards.size() == 1) {
                CardSprite card = (CardSprite) cards.get(0);
                placeActor(card, card.target.x, card.target.y, destination, -1.0f);
                return;
            }
            // Any of these cards that was still moving is snapped to its target and detached from
            // actors and older batches before the new batch takes them.
            removeActors(cards);
            ActorBatch batch = this.pool.obtain();
            batch.actors.addAll(cards);
            batch.reversed = reversed;
            batch.active = true;
            // Each card keeps the target already stored on it, so callers must set the targets
            // before calling; setTarget only recomputes velocity with the default rate.
            for (int j = 0; j < cards.size(); j++) {
                CardSprite sp = (CardSprite) cards.get(j);
                setTarget(sp, sp.target.x, sp.target.y, -1.0f);
            }
            // The rectangles are laid out once here so they hold values before the first frame's
            // update.
            batch.update();
            this.batches.add(batch);
            if (destination >= 6 && destination <= 12) {
                TableauColumn column = this.host.tableaus[destination - 6];
                column.faceUpCards.addAll(cards);
            }
            if (destination == 13) {
                this.host.stacks.incomingCards.addAll(cards);
            }
        }
    }

    /**
     * The velocity is proportional to the remaining gap, with rate as the factor. With rate 4 and a gap of
     * 100 on x, velocity.x is 400.
     */
    public final void setTarget(CardSprite sp, float xValue, float yValue, float rate) {
        // With Animation off the card is put at its target at once and lands on its next update.
        if (!Settings.animationOn) {
            sp.setPosition(xValue, yValue);
        }
        float dx = xValue - sp.position.x;
        float dy = yValue - sp.position.y;
        sp.moving = true;
        sp.target.x = xValue;
        sp.target.y = yValue;
        // A sprite already at its target gets zero velocity but is still marked moving; it
        // finishes on its next update.
        if ((dx * dx) + (dy * dy) == 0.0f) {
            sp.velocity.x = 0.0f;
            sp.velocity.y = 0.0f;
            return;
        }
        // Any rate that is not positive, including NaN, which fails the comparison, becomes 4.
        // placeBatch passes −1 to get this default.
        if (!(rate > 0.0f)) {
            rate = 4.0f;
        }
        sp.velocity.x = dx * rate;
        sp.velocity.y = rate * dy;
    }

    /**
     * Each card that is moving is snapped to its target and stopped, then dropped from actors and
     * from every batch. A batch emptied here is not removed: the next update marks it inactive,
     * and the call after that returns it to the pool.
     */
    public final void removeActors(List<CardSprite> cards) {
        int size = cards.size();
        if (size != 0) {
            int j;
            for (int i = 0; i < size; i++) {
                CardSprite sp = cards.get(i);
                if (sp.moving) {
                    sp.setPosition(sp.target.x, sp.target.y);
                }
                sp.moving = false;
            }
            // ArrayList.removeAll drops every occurrence of each given card.
            this.actors.removeAll(cards);
            j = this.batches.size();
            for (int k = 0; k < j; k++) {
                ActorBatch batch = (ActorBatch) this.batches.get(k);
                int size2 = cards.size();
                if (size2 != 0) {
                    batch.actors.removeAll(cards);
                    for (int l = 0; l < size2; l++) {
                        cards.get(l).moving = false;
                    }
                }
            }
        }
    }

    /**
     * Single-card form of removeActors with the same snap-then-detach order.
     */
    public final void removeActor(CardSprite sp) {
        if (sp.moving) {
            sp.setPosition(sp.target.x, sp.target.y);
        }
        sp.moving = false;
        this.actors.remove(sp);
        for (int i = 0; i < this.batches.size(); i++) {
            ((ActorBatch) this.batches.get(i)).actors.remove(sp);
        }
    }

    /**
     * delta is passed unchanged to each sprite's update. A batch that finishes this frame is
     * pooled on the following call.
     */
    public final void update(float delta) {
        // A card whose update returns true is made visible and queued in removed; the others stay
        // on actors for the next frame.
        for (int i = 0; i < this.actors.size(); i++) {
            CardSprite element = (CardSprite) this.actors.get(i);
            if (element.update(delta)) {
                this.removed.add(element);
                element.visible = true;
            }
        }
        if (!this.removed.isEmpty()) {
            this.actors.removeAll(this.removed);
            this.removed.clear();
        }
        for (int j = 0; j < this.batches.size(); j++) {
            ActorBatch batch = (ActorBatch) this.batches.get(j);
            // A batch found inactive is queued in finished, returned to the pool and cleared. It
            // then fails the active check below and leaves batches in the sweep after the loop.
            if (!batch.active) {
                this.finished.add(batch);
                this.pool.free(batch);
                batch.reset();
            }
            ArrayList actorBatch = batch.actors;
            if (batch.active) {
                int count = actorBatch.size();
                // An emptied batch goes inactive now, and the loop below does nothing for a count
                // of 0.
                if (count == 0) {
                    batch.active = false;
                }
                for (int k = 0; k < count; k++) {
                    if (((CardSprite) actorBatch.get(k)).update(delta)) {
                        // once one card of the batch arrives, snap all of them to their targets
                        for (int l = 0; l < actorBatch.size(); l++) {
                            CardSprite sp = (CardSprite) actorBatch.get(l);
                            sp.setPosition(sp.target.x, sp.target.y);
                            sp.moving = false;
                            sp.visible = true;
                        }
                        // Cards later in the list skip their own update this frame because all of
                        // them were just snapped. The batch is pooled on the next call.
                        batch.active = false;
                        break;
                    }
                }
                // Only a batch still moving gets its rectangles recomputed from the new card
                // positions.
                if (batch.active) {
                    batch.update();
                }
            }
        }
        if (!this.finished.isEmpty()) {
            this.batches.removeAll(this.finished);
            this.finished.clear();
        }
    }

    /**
     * newObject() builds the ActorBatch instances that obtain() hands out. They are inner instances
     * tied to this dispatcher.
     */
    public ActorDispatcher(GameScreen host) {
        // libGDX Pool with an initial capacity of 8 and Integer.MAX_VALUE as the cap on free
        // objects kept.
        this.pool = new Pool<ActorBatch>(8, Integer.MAX_VALUE) {
            @Override
            protected final ActorBatch newObject() {
                return new ActorBatch();
            }
        };
        this.host = host;
        this.actors = new ArrayList();
        this.removed = new ArrayList();
        this.batches = new ArrayList();
        this.finished = new ArrayList();
    }
}
