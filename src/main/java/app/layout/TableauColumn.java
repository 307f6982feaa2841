/*
 * Models one tableau column: its face-down and face-up card lists, its screen position, and the
 * rectangles around it, all derived from Screen metrics and the size class at construction.
 * stackOffset measures how tall the resting cards stand, and layoutRects turns that height into a
 * set of offset rectangles. computeDropPosition gives where the next card would go below the
 * existing ones, and updateCards snaps moving face-up cards to their targets. flipTopCard turns
 * the last face-down card once no face-up card remains, logs the turn in game.actions and, when
 * the face-down list empties, checks all seven columns to set game.winPending. The static offsets
 * are shared, so each column built rewrites them for the current size class.
 */
package app.layout;

import app.display.Screen;

import app.ads.Move;
import app.game.GameScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public final class TableauColumn {

    public final GameScreen game;
    public final int index;
    /**
     * Zero-based place in the row, from index - 6: index 6 is the leftmost column, and each step
     * moves one cardWidth plus one columnGap right.
     */
    public final int column;
    public final Vector2 origin;
    public final Rectangle bounds;
    public Rectangle pileBounds;
    public Rectangle dropArea;
    /**
     * flipTopCard treats the last element of this list as the card to turn over.
     */
    public final ArrayList faceDownCards;
    public final ArrayList faceUpCards;
    public final ArrayList cards = new ArrayList();
    public boolean faceDownCleared;
    /**
     * Cleared at the start of flipTopCard, whether or not a card is turned.
     */
    public boolean flipPending = false;
    /**
     * Reused by computeDropPosition on every call, so a held reference changes when it is called
     * again.
     */
    public final Vector2 dropPosition = new Vector2();
    public final Vector2 tmpPosition = new Vector2();
    public float scale = 1.0f;

    public final Rectangle cardRect;
    public final Rectangle cardRectRight;
    public final Rectangle hiddenRect;
    public final Rectangle hiddenRectRight;
    public final Rectangle overlapRect;
    public final Rectangle overlapCopy;
    public final Rectangle stackRect;
    public final Rectangle stackBounds;

    /**
     * Static and shared by all columns; the constructor sets both per size class, and these
     * starting values match class 0.
     */
    public static int faceDownOffset = 6;
    public static int faceUpOffset = 26;

    public TableauColumn(GameScreen gameScreen, int index) {
        game = gameScreen;
        this.index = index;
        column = index - 6;

        int layout = Screen.sizeClass;
        int inset = 0;

        // Vertical inset per size class, plus Screen.topInset unless Screen.ignoreInset is set; an
        // unlisted class uses 0.
        switch (layout) {
            case 4:
                inset = 200;
                break;
            case 3:
                inset = 120;
                break;
            case 2:
                inset = 100;
                break;
            case 1:
                inset = 60;
                break;
            case 0:
                inset = 40;
                break;
        }

        if (!Screen.ignoreInset) inset += Screen.topInset;
        int screenHeight = Screen.height;
        // Height of the tappable strip from y 0 upward, e.g. screen height 1000, inset 60,
        // cardHeight 100: 1000 - 30 - 100 - 20 = 850.
        int columnHeight = screenHeight - inset / 2 - CardSprite.cardHeight - inset / 3;
        int marginLeft = Screen.marginLeft;
        int cw = CardSprite.cardWidth * column;
        int gap = Screen.columnGap * column;
        float startX = marginLeft + gap + cw;
        // y grows upward, so the first card sits inset plus one card height below the top edge.
        float startY = screenHeight - inset - CardSprite.cardHeight;
        origin = new Vector2(startX, startY);

        bounds = new Rectangle(origin.x, 0, CardSprite.cardWidth, columnHeight);
        // Widens the strip by half a gap on each side, less one pixel, with integer division: gap
        // 20 gives x = origin.x - 9 and width cardWidth + 18, leaving 2 pixels between
        // neighbouring strips.
        bounds.set(bounds.x - Screen.columnGap / 2 + 1, bounds.y, bounds.width + Screen.columnGap - 2, bounds.height);

        faceDownCards = new ArrayList();
        faceUpCards = new ArrayList();

        // Only the first column (index 6) starts marked faceDownCleared.
        faceDownCleared = index == 6;

        // dropArea sits inside pileBounds at the same offsets and sizes FoundationPile uses for
        // bounds and topBounds, with pileBounds placed below origin. An unlisted size class leaves
        // both null.
        switch (layout) {
            case 4:
                faceDownOffset = 24;
                faceUpOffset = 104;
                pileBounds = new Rectangle(origin.x - 26, origin.y - 34 - CardSprite.cardHeight, 340, 404);
                dropArea = new Rectangle(pileBounds.x + 69, pileBounds.y + 96, 202, 202);
                break;
            case 3:
                faceDownOffset = 20;
                faceUpOffset = 68;
                pileBounds = new Rectangle(origin.x - 17, origin.y - 266, 234, 278);
                dropArea = new Rectangle(pileBounds.x + 46, pileBounds.y + 66, 142, 142);
                break;
            case 2:
                faceDownOffset = 12;
                faceUpOffset = 52;
                pileBounds = new Rectangle(origin.x - 14, origin.y - 200, 172, 204);
                dropArea = new Rectangle(pileBounds.x + 35, pileBounds.y + 55, 102, 102);
                break;
            case 1:
                faceDownOffset = 10;
                faceUpOffset = 34;
                pileBounds = new Rectangle(origin.x - 9, origin.y - 138, 118, 140);
                dropArea = new Rectangle(pileBounds.x + 24, pileBounds.y + 38, 70, 70);
                break;
            case 0:
                faceDownOffset = 6;
                faceUpOffset = 26;
                pileBounds = new Rectangle(origin.x - 7, origin.y - 100, 86, 102);
                dropArea = new Rectangle(pileBounds.x + 18, pileBounds.y + 28, 50, 50);
                break;
        }

        // These must exist before layoutRects runs, since it writes into them rather than
        // allocating.
        cardRect = new Rectangle();
        cardRectRight = new Rectangle();
        hiddenRect = new Rectangle();
        hiddenRectRight = new Rectangle();
        overlapRect = new Rectangle();
        overlapCopy = new Rectangle();
        stackRect = new Rectangle();
        stackBounds = new Rectangle();

        // Both card lists are still empty here, so stackOffset returns 0 and every rectangle
        // starts zeroed.
        layoutRects(stackOffset());
        
    }

    /**
     * The rectangles are offsets, not screen positions. cardRect and cardRectRight straddle the
     * left and right card edges near y 0, and the hidden pair sit at -yOffset at the foot of the
     * stack. overlapRect runs from the right card edge with a height that shrinks as yOffset
     * grows, and stackRect and stackBounds start at the right edges of hiddenRect and cardRect. A
     * yOffset of 0, as for an empty column, zeroes them all.
     */
    public final void layoutRects(int yOffset) {
        if (yOffset == 0) {
            cardRect.set(0, 0, 0, 0);
            cardRectRight.set(0, 0, 0, 0);
            hiddenRect.set(0, 0, 0, 0);
            hiddenRectRight.set(0, 0, 0, 0);
            overlapRect.set(0, 0, 0, 0);
            overlapCopy.set(0, 0, 0, 0);
            stackRect.set(0, 0, 0, 0);
            stackBounds.set(0, 0, 0, 0);
            return;
        }

        // An unlisted size class leaves every rectangle as it was.
        switch (Screen.sizeClass) {
            case 4:
                cardRect.set(-26, -62, 64, 80);
                cardRectRight.set(CardSprite.cardWidth - 38, -62, 64, 80);
                hiddenRect.set(-26, -yOffset - 34, 64, 80);
                hiddenRectRight.set(CardSprite.cardWidth - 38, -yOffset - 34, 64, 80);
                overlapRect.set(CardSprite.cardWidth, -62, 26, -yOffset + 108);
                overlapCopy.set(cardRect.x, cardRect.y, 26, -yOffset + 108);
                stackRect.set(hiddenRect.x + hiddenRect.width, -yOffset - 34, 212, 34);
                stackBounds.set(cardRect.x + cardRect.width, 0, 212, 18);
                break;
            case 3:
                cardRect.set(-17, -28, 34, 40);
                cardRectRight.set(CardSprite.cardWidth - 17, -28, 34, 40);
                hiddenRect.set(-17, -yOffset - 22, 34, 40);
                hiddenRectRight.set(CardSprite.cardWidth - 17, -yOffset - 22, 34, 40);
                overlapRect.set(CardSprite.cardWidth, -28, 17, -yOffset + 46);
                overlapCopy.set(cardRect.x, cardRect.y, 17, -yOffset + 46);
                stackRect.set(hiddenRect.x + hiddenRect.width, -yOffset - 22, 166, 22);
                stackBounds.set(cardRect.x + cardRect.width, 0, 166, 12);
                break;
            case 2:
                cardRect.set(-12, -24, 24, 30);
                cardRectRight.set(CardSprite.cardWidth - 12, -24, 24, 30);
                hiddenRect.set(-12, -yOffset - 20, 24, 36);
                hiddenRectRight.set(CardSprite.cardWidth - 12, -yOffset - 20, 24, 36);
                overlapRect.set(CardSprite.cardWidth, -24, 12, -yOffset + 40);
                overlapCopy.set(cardRect.x, cardRect.y, 12, -yOffset + 40);
                stackRect.set(hiddenRect.x + hiddenRect.width, -yOffset - 16, 120, 16);
                stackBounds.set(cardRect.x + cardRect.width, 0, 120, 6);
                break;
            case 1:
                cardRect.set(-7, -14, 14, 18);
                cardRectRight.set(CardSprite.cardWidth - 7, -14, 14, 18);
                hiddenRect.set(-7, -yOffset - 10, 14, 19);
                hiddenRectRight.set(CardSprite.cardWidth - 7, -yOffset - 10, 14, 19);
                overlapRect.set(CardSprite.cardWidth, -14, 7, -yOffset + 23);
                overlapCopy.set(cardRect.x, cardRect.y, 7, -yOffset + 23);
                stackRect.set(hiddenRect.x + hiddenRect.width, -yOffset - 10, 86, 10);
                stackBounds.set(cardRect.x + cardRect.width, 0, 86, 4);
                break;
            // Class 0 with yOffset 144 gives hiddenRect (-6, -154, 12, 18), and stackRect starting
            // at x = -6 + 12 = 6, y = -152.
            case 0:
                cardRect.set(-6, -12, 12, 15);
                cardRectRight.set(CardSprite.cardWidth - 6, -12, 12, 15);
                hiddenRect.set(-6, -yOffset - 10, 12, 18);
                hiddenRectRight.set(CardSprite.cardWidth - 6, -yOffset - 10, 12, 18);
                overlapRect.set(CardSprite.cardWidth, -12, 6, -yOffset + 20);
                overlapCopy.set(cardRect.x, cardRect.y, 6, -yOffset + 20);
                stackRect.set(hiddenRect.x + hiddenRect.width, -yOffset - 8, 60, 8);
                stackBounds.set(cardRect.x + cardRect.width, 0, 60, 3);
                break;
        }
    }

    // Height taken up by the cards of this column that are not being moved.
    public final int stackOffset() {
        // Cards with moving set are skipped. With only face-up cards, the -faceDownOffset and
        // +faceDownOffset cancel out, giving cardHeight + (up - 1) * faceUpOffset.
        ArrayList ups = faceUpCards;
        ArrayList downs = faceDownCards;

        // yOffset first counts resting face-down cards, then becomes the height. With 3 face-down
        // and 2 face-up, offsets 6 and 26 and cardHeight 100: (3 - 1) * 6 + 100 = 112, then 112 +
        // 6 + 26 = 144. No resting cards gives 0.
        int i = 0;
        int size;
        int restingFaceUp = 0;
        int yOffset = 0;

        for (size = ups.size(); i < size; ++i) {
            CardSprite current = (CardSprite) ups.get(i);
            if (!current.moving) restingFaceUp += 1;
        }

        for (i = 0, size = downs.size(); i < size; ++i) {
            CardSprite current = (CardSprite) downs.get(i);
            if (!current.moving) yOffset += 1;
        }

        if (restingFaceUp != 0 || yOffset != 0) {
            yOffset = (yOffset - 1) * faceDownOffset + CardSprite.cardHeight;
            if (restingFaceUp != 0) yOffset += faceDownOffset + (restingFaceUp - 1) * TableauColumn.faceUpOffset;
        }

        return yOffset;
    }

    /**
     * Counts every card, moving ones included, unlike stackOffset. With origin.y 500, cardHeight
     * 100, and 2 face-down and 1 face-up at offsets 6 and 26: 500 - 100 - 12 - 26 = 362.
     */
    public final Vector2 computeDropPosition() {
        float dropY = origin.y - CardSprite.cardHeight
                - faceDownCards.size() * faceDownOffset
                - faceUpCards.size() * faceUpOffset;

        dropPosition.x = origin.x;
        dropPosition.y = dropY;
        return dropPosition;
    }

    /**
     * Only face-up cards are checked; each one still flagged moving is placed at its target with
     * the flag cleared, ending the move in one step.
     */
    public final void updateCards() {
        ArrayList list = faceUpCards;

        for (int it = 0, e = list.size(); it < e; ++it) {
            CardSprite card = (CardSprite) list.get(it);

            if (card.moving) {
                card.moving = false;
                card.setPosition(card.target.x, card.target.y);
            }
        }

    }

    public final void flipTopCard() {
        // Reset first so the request is consumed even when an early return below fires.
        flipPending = false;
        ArrayList downCards = faceDownCards;
        int downCount = downCards.size();
        if (downCount <= 0) return;

        ArrayList ups = faceUpCards;
        // A card is turned only when the face-up list is empty, so a face-down card waits until
        // the last face-up card above it leaves.
        if (ups.size() != 0) return;

        CardSprite card = (CardSprite) downCards.remove(downCount - 1);
        card.faceDown = false;
        ups.add(card);
        // Records the turn as a Move carrying this column's index and -2.
        game.actions.add(new Move(game, index, -2));

        // The column counts as faceDownCleared only once its last face-down card is turned.
        if (downCount != 1) return;
        faceDownCleared = true;

        boolean allCleared = true;

        // The game is won only when all seven columns are faceDownCleared.
        for (int b = 0; b < 7; ++b) {
            allCleared &= game.tableaus[b].faceDownCleared;
        }

        // Assigned either way, so a column still holding face-down cards turns an earlier true
        // back to false.
        game.winPending = allCleared;
    }

}
