/*
 * Models one foundation pile: the cards stacked on it, where it sits on screen, and the rectangles
 * used for drawing, tapping and dropping. layoutPile places the pile in the top row from its
 * pileIndex, the left-handed setting and Screen metrics. It sizes the pile's frame from
 * Screen.sizeClass and moves every card already on it to the new origin. The constructor calls it
 * once, and calling it again re-derives everything from the current screen values. peekTop gives
 * the last card added. updateNextRank combines the tops of game.foundations 0 to 3 into the static
 * nextRank that all piles share.
 */
package app.layout;

import app.display.Screen;

import app.game.GameScreen;

import app.settings.Settings;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public final class FoundationPile {

    public final int pileIndex;
    /**
     * Cards on this pile, bottom first; peekTop reads the last element as the top.
     */
    public final ArrayList cards;
    public final Vector2 origin;
    /**
     * Outer frame of the pile, extending a little beyond origin on each side by size class;
     * topBounds is a square placed inside it at a fixed offset.
     */
    public final Rectangle bounds;
    public final Rectangle topBounds;
    public final Rectangle dropBounds;
    public final GameScreen game;

    public boolean occupied = false;

    public int width;
    public int height;

    /**
     * Static, so one value is shared by every pile; a single updateNextRank call refreshes it for
     * all of them.
     */
    public static int nextRank = 1;

    public FoundationPile(GameScreen gameScreen, int index) {
        game = gameScreen;
        pileIndex = index;
        cards = new ArrayList();
        origin = new Vector2();
        bounds = new Rectangle();
        topBounds = new Rectangle();
        dropBounds = new Rectangle();
        layoutPile();
    }

    /**
     * Returns null for an empty pile rather than throwing.
     */
    public final CardSprite peekTop() {
        ArrayList list = cards;
        return list.size() == 0 ?
                null :
                (CardSprite) list.get(list.size() - 1);
    }

    /**
     * Takes the lowest top rank over the four foundations, with an empty foundation counting as 0,
     * and stores one more than that. For tops ranked 3, 5, 2 and 4 the minimum is 2, so nextRank
     * becomes 3; any empty foundation gives 1, and four tops of rank 13 give 14.
     */
    public final void updateNextRank() {
        nextRank = 13;

        for (int foundation = 0; foundation < 4; ++foundation) {
            CardSprite top = game.foundations[foundation].peekTop();

            // Once nextRank is 0, no positive rank can lower it, so an empty foundation fixes the
            // result at 1.
            if (top == null) nextRank = 0;
            else if (top.rank < nextRank) nextRank = top.rank;
        }

        nextRank++;
    }

    public final void layoutPile() {
        int screenWidth = Screen.width;
        int screenHeight = Screen.height;

        // Only pileIndex 2 to 5 are placed; any other index leaves origin where it was, which is
        // (0, 0) on the first call. Left-handed mirrors the row: index 5 sits against the right
        // margin, and each lower index moves one cardWidth plus one columnGap left, e.g. index 4
        // at x = width - marginLeft - 2 * cardWidth - columnGap.
        if (Settings.leftHanded) {
            switch (pileIndex) {
                case 5: {
                    origin.x = screenWidth - Screen.marginLeft - CardSprite.cardWidth;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 4: {
                    origin.x = screenWidth - Screen.marginLeft - CardSprite.cardWidth * (1 + 1) - Screen.columnGap * 1;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 3: {
                    origin.x = screenWidth - Screen.marginLeft - CardSprite.cardWidth * (1 + 2) - Screen.columnGap * 2;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 2: {
                    origin.x = screenWidth - Screen.marginLeft - CardSprite.cardWidth * (1 + 3) - Screen.columnGap * 3;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
            }
        } else {
            // Right-handed, index 2 starts at marginLeft and each higher index steps one cardWidth
            // plus one columnGap right. y is the same top row in both modes, measured down from
            // the top since y grows upward.
            switch (pileIndex) {
                case 5: {
                    origin.x = Screen.marginLeft + CardSprite.cardWidth * 3 + Screen.columnGap * 3;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 4: {
                    origin.x = Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 3: {
                    origin.x = Screen.marginLeft + CardSprite.cardWidth + Screen.columnGap * 1;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
                case 2: {
                    origin.x = Screen.marginLeft;
                    origin.y = screenHeight - Screen.marginTop - CardSprite.cardHeight;
                    break;
                }
            }
        }

        // Frame sizes are fixed per size class; an unlisted class keeps the previous width, height
        // and rectangles. For class 0, bounds is (origin.x - 7, origin.y - 12, 86, 102) and
        // topBounds lands at (origin.x + 11, origin.y + 16) as a 50 square.
        switch (Screen.sizeClass) {
            case 4: {
                width = 340;
                height = 404;
                bounds.set(origin.x - 26, origin.y - 34, 340, 404);
                topBounds.set(bounds.x + 69, bounds.y + 96, 202, 202);
                break;
            }
            case 3: {
                width = 234;
                height = 278;
                bounds.set(origin.x - 17, origin.y - 22, 234, 278);
                topBounds.set(bounds.x + 46, bounds.y + 66, 142, 142);
                break;
            }
            case 2: {
                width = 172;
                height = 204;
                bounds.set(origin.x - 14, origin.y - 24, 172, 204);
                topBounds.set(bounds.x + 35, bounds.y + 55, 102, 102);
                break;
            }
            case 1: {
                width = 118;
                height = 140;
                bounds.set(origin.x - 9, origin.y - 16, 118, 140);
                topBounds.set(bounds.x + 24, bounds.y + 38, 70, 70);
                break;
            }
            case 0: {
                width = 86;
                height = 102;
                bounds.set(origin.x - 7, origin.y - 12, 86, 102);
                topBounds.set(bounds.x + 18, bounds.y + 28, 50, 50);
                break;
            }
        }

        // Uses integer division on columnGap. With a gap of 20, the drop area starts 9 left of
        // origin and 5 below it, and is 10 wider than width; it reuses the height set above.
        dropBounds.set(origin.x - (Screen.columnGap / 2) + 1, origin.y - (Screen.columnGap / 4),
                width + (Screen.columnGap / 2), height);

        ArrayList list = cards;
        int n = list.size();
        // Every card moves to the same origin, so the pile's cards draw exactly on top of each
        // other and follow the pile when the layout is redone.
        for (int it = 0; it < n; ++it) {
            CardSprite card = (CardSprite) list.get(it);
            card.setPosition(origin.x, origin.y);
        }
    }

}
