/*
 * Holds a stack of cards picked up together, with their starting positions, a grab offset and
 * touch rectangles laid out around the stack. attach adds one card at a time, records where it
 * started and recomputes the layout and span for the new count. release sends every card back to
 * its recorded start through host.animator's placeBatch, filed under sourcePile, and then reset
 * empties the track. When sourcePile is a tableau code, 6 to 12, reset also clears flipPending on
 * that column.
 */
package app.layout;

import app.game.GameScreen;

import app.display.Screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActorTrack {
    public final ArrayList actors;
    /**
     * Pile code in the numbering placeBatch uses; release passes it as the destination. It is −1
     * initially and after reset.
     */
    public int sourcePile = -1;
    public final GameScreen host;
    public boolean landed = false;
    public final Rectangle endBar;
    public final Rectangle endBox;
    public final Rectangle endHandle;
    public final Rectangle endSpanRect;
    public final Vector2 origin = new Vector2();
    public int slot = -1;
    /**
     * Bounding rectangle of the held stack, anchored at the last card's position and zeroed by
     * reset.
     */
    public final Rectangle span;
    public final Rectangle startBar;
    public final Rectangle startBox;
    public final Rectangle startHandle;
    public final Rectangle startSpanRect;
    /**
     * Holds only the x and y of the offset given to attach; the Vector3's z is dropped.
     */
    public final Vector2 grabOffset;
    public int tickCount;
    public int waitCount;

    /**
     * Places span at the position of the last card in actors, one cardWidth wide and as tall as
     * the fanned stack: 3 cards with cardHeight 100 and faceUpOffset 20 give 140. The list must
     * not be empty, since index size() − 1 is read. attach ensures this by adding the card first.
     */
    public final void computeSpan() {
        int count = this.actors.size();
        float stackHeight;
        if (count <= 0) {
            stackHeight = 0.0f;
        } else {
            stackHeight = CardSprite.cardHeight;
            if (count > 1) {
                stackHeight += (count - 1) * TableauColumn.faceUpOffset;
            }
        }
        Vector2 sp = ((CardSprite) this.actors.get(this.actors.size() - 1)).position;
        this.span.set(sp.x, sp.y, CardSprite.cardWidth, stackHeight);
    }

    /** Lays out the touch areas around the dragged stack for the current screen size class. */
    public final void computeLayout() {
        // Uses the same height rule and rectangles as a non-reversed ActorBatch, as offsets that
        // carry no card position. A sizeClass outside 0 to 4 leaves the rectangles unchanged.
        int count = this.actors.size();
        int stackHeight;
        if (count <= 0) {
            stackHeight = 0;
        } else {
            stackHeight = CardSprite.cardHeight;
            if (count > 1) {
                stackHeight += (count - 1) * TableauColumn.faceUpOffset;
            }
        }

        int mode = Screen.sizeClass;
        if (mode == 0) {
            this.startHandle.set(-6.0f, -12.0f, 12.0f, 15.0f);
            this.endHandle.set(CardSprite.cardWidth - 6, -12.0f, 12.0f, 15.0f);
            int top = -stackHeight;
            float boxY = top - 10;
            this.startBox.set(-6.0f, boxY, 12.0f, 18.0f);
            this.endBox.set(CardSprite.cardWidth - 6, boxY, 12.0f, 18.0f);
            this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 60.0f, 3.0f);
            this.endBar.set(this.startBox.x + this.startBox.width, top - 8, 60.0f, 8.0f);
            // The negative height makes each span run down from the handle's lower edge to the
            // box's top. With top at −140, it reaches −12 − 120 = −132, where the box ends.
            float spanHeight = top + 20;
            this.startSpanRect.set(this.startHandle.x, this.startHandle.y, 6.0f, spanHeight);
            this.endSpanRect.set(CardSprite.cardWidth, -12.0f, 6.0f, spanHeight);
        } else if (mode == 1) {
            this.startHandle.set(-7.0f, -14.0f, 14.0f, 18.0f);
            this.endHandle.set(CardSprite.cardWidth - 7, -14.0f, 14.0f, 18.0f);
            int top = -stackHeight;
            float boxY = top - 10;
            this.startBox.set(-7.0f, boxY, 14.0f, 19.0f);
            this.endBox.set(CardSprite.cardWidth - 7, boxY, 14.0f, 19.0f);
            float spanHeight = top + 23;
            this.endSpanRect.set(CardSprite.cardWidth, -14.0f, 7.0f, spanHeight);
            this.startSpanRect.set(this.startHandle.x, this.startHandle.y, 7.0f, spanHeight);
            this.endBar.set(this.startBox.x + this.startBox.width, top - 9, 86.0f, 10.0f);
            this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 86.0f, 4.0f);
        } else if (mode == 2) {
            this.startHandle.set(-12.0f, -24.0f, 24.0f, 30.0f);
            this.endHandle.set(CardSprite.cardWidth - 12, -24.0f, 24.0f, 30.0f);
            int top = -stackHeight;
            float boxY = top - 20;
            this.startBox.set(-12.0f, boxY, 24.0f, 36.0f);
            this.endBox.set(CardSprite.cardWidth - 12, boxY, 24.0f, 36.0f);
            this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 120.0f, 6.0f);
            this.endBar.set(this.startBox.x + this.startBox.width, top - 16, 120.0f, 16.0f);
            float spanHeight = top + 40;
            this.startSpanRect.set(this.startHandle.x, this.startHandle.y, 12.0f, spanHeight);
            this.endSpanRect.set(CardSprite.cardWidth, -24.0f, 12.0f, spanHeight);
        } else if (mode == 3) {
            this.startHandle.set(-17.0f, -28.0f, 34.0f, 40.0f);
            this.endHandle.set(CardSprite.cardWidth - 17, -28.0f, 34.0f, 40.0f);
            int top = -stackHeight;
            float boxY = top - 22;
            this.startBox.set(-17.0f, boxY, 34.0f, 40.0f);
            this.endBox.set(CardSprite.cardWidth - 17, boxY, 34.0f, 40.0f);
            float spanHeight = top + 46;
            this.endSpanRect.set(CardSprite.cardWidth, -28.0f, 17.0f, spanHeight);
            this.startSpanRect.set(this.startHandle.x, this.startHandle.y, 17.0f, spanHeight);
            this.endBar.set(this.startBox.x + this.startBox.width, boxY, 166.0f, 22.0f);
            this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 166.0f, 12.0f);
        } else if (mode == 4) {
            this.startHandle.set(-26.0f, -62.0f, 64.0f, 80.0f);
            this.endHandle.set(CardSprite.cardWidth - 38, -62.0f, 64.0f, 80.0f);
            int top = -stackHeight;
            float boxY = top - 34;
            this.startBox.set(-26.0f, boxY, 64.0f, 80.0f);
            this.endBox.set(CardSprite.cardWidth - 38, boxY, 64.0f, 80.0f);
            float spanHeight = top + 108;
            this.endSpanRect.set(CardSprite.cardWidth, -62.0f, 26.0f, spanHeight);
            this.startSpanRect.set(this.startHandle.x, this.startHandle.y, 26.0f, spanHeight);
            this.endBar.set(this.startBox.x + this.startBox.width, boxY, 212.0f, 34.0f);
            this.startBar.set(this.startHandle.x + this.startHandle.width, 0.0f, 212.0f, 18.0f);
        }
    }

    public final boolean isEmpty() {
        return this.actors.size() == 0;
    }

    /**
     * origin, grabOffset and the handle rects are kept. Only span is zeroed, and attach recomputes it.
     */
    public final void reset() {
        // This test must run before sourcePile is set back to −1, or the column would keep its
        // flipPending flag.
        if (this.sourcePile >= 6 && this.sourcePile <= 12) {
            this.host.tableaus[this.sourcePile - 6].flipPending = false;
        }
        this.slot = -1;
        this.actors.clear();
        this.waitCount = 0;
        this.tickCount = 0;
        this.landed = false;
        this.sourcePile = -1;
        this.span.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Every held card gets the position attach recorded as its new target. The list goes to
     * placeBatch with reversed false, so two or more cards return as one non-reversed batch and a
     * single card returns alone. reset runs last because it clears actors, the very list just
     * handed over.
     */
    public final void release() {
        for (Iterator<CardSprite> it = this.actors.iterator(); it.hasNext(); ) {
            CardSprite card = it.next();
            card.target.x = card.origin.x;
            card.target.y = card.origin.y;
        }
        this.host.animator.placeBatch(this.actors, this.sourcePile, false);
        reset();
    }

    /**
     * The card joins actors before computeLayout and computeSpan, so both see the new count and
     * computeSpan reads this card as the last one. origin takes the card's current position, which
     * release later uses as the return target. slot is overwritten on every call.
     */
    public final void attach(CardSprite card, Vector3 offset, int slot) {
        this.slot = slot;
        this.actors.add(card);
        card.origin.x = card.position.x;
        card.origin.y = card.position.y;
        computeLayout();
        this.landed = false;
        this.grabOffset.x = offset.x;
        this.grabOffset.y = offset.y;
        computeSpan();
    }

    /**
     * Every rectangle is allocated once here and later changed only through set calls.
     */
    public ActorTrack(GameScreen host) {
        this.host = host;
        actors = new ArrayList();
        grabOffset = new Vector2();
        span = new Rectangle();
        startHandle = new Rectangle();
        endHandle = new Rectangle();
        startBox = new Rectangle();
        endBox = new Rectangle();
        startBar = new Rectangle();
        endBar = new Rectangle();
        startSpanRect = new Rectangle();
        endSpanRect = new Rectangle();
    }
}
