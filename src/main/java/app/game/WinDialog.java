/*
 * Lays out and draws a win overlay: a screen-wide dim layer, a framed board centered on screen,
 * gold and white ornaments, label images, score and time digits and up to three white highlight
 * rectangles. The constructor, or layoutCompact for size class 0, fixes every rectangle once from
 * Screen.sizeClass and the screen size. draw() reads those rectangles on every call but draws only
 * while the owning GameScreen's gameState is 2. Other code fills the public state between frames:
 * toDigits turns ints into the digit arrays that drawDigits renders, and the offsets, flags and
 * highlight rectangles must be set before draw() needs them.
 */
package app.game;

import app.display.Screen;


import app.ads.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds no private state: every layout rectangle, digit array, offset and flag is a public field,
 * written by the layout code here or by callers and read back by draw().
 */
public final class WinDialog {
    /**
     * Read only for its gameState, which gates draw().
     */
    public final GameScreen game;
    /**
     * Every other layout rectangle is computed from this one's x, y, width and height, so each
     * layout branch builds it first; building another rectangle before it would read a null
     * boardBounds.
     */
    public Rectangle boardBounds;
    /**
     * The frame pieces run from here to edgeRight: four corners and four edges that together
     * enclose boardBounds with no gap, each one frame thickness deep.
     */
    public Rectangle cornerTopLeft;
    public Rectangle cornerTopRight;
    public Rectangle cornerBottomLeft;
    public Rectangle cornerBottomRight;
    public Rectangle edgeTop;
    public Rectangle edgeBottom;
    public Rectangle edgeLeft;
    public Rectangle edgeRight;
    /**
     * Gold ornaments run from here to innerBottomRight, and white ones from outerTopLeft to
     * outerBottomRight, and all of them straddle the board's corners. The right-hand and bottom
     * ones use negative widths or heights to mirror the left and top ones.
     */
    public Rectangle innerTopLeft;
    public Rectangle innerBottomLeft;
    public Rectangle innerTopRight;
    public Rectangle innerBottomRight;
    public Rectangle outerTopLeft;
    public Rectangle outerBottomLeft;
    public Rectangle outerTopRight;
    public Rectangle outerBottomRight;
    public Rectangle sideLeft;
    public Rectangle sideRight;
    public Rectangle header;
    public Rectangle banner;
    public Rectangle panel;
    public Rectangle divider;
    public Rectangle scoreBox;
    public Rectangle timeBox;
    public Rectangle currentLabelBox;
    public Rectangle bestLabelBox;
    public Rectangle movesLabelBox;
    /**
     * drawDigits uses each entry as an index into Assets.winNumbers; toDigits builds a matching
     * array from a non-negative int.
     */
    public int[] scoreDigits;
    /**
     * Same form as scoreDigits, but draw() reads it only while isFinished is false.
     */
    public int[] timeDigits;
    public float elapsedTime;
    public float fontScale;
    /**
     * When true, draw() adds focusRect as a white rectangle; hasCombo does the same for
     * activeRect.
     */
    public boolean hasBonus;
    public boolean hasCombo;
    /**
     * Read twice: once when a layout branch sizes banner, and again on every draw() call to pick
     * the banner's region.
     */
    public boolean isWideLayout;
    /**
     * No code here assigns this rectangle, focusRect or activeRect, so whoever sets the matching
     * flag must also supply the rectangle.
     */
    public Rectangle highlightRect;
    public Rectangle focusRect;
    public Rectangle activeRect;
    /**
     * Offset from currentLabelBox's bottom-left corner to the first score glyph.
     */
    public Vector2 scoreOffset;
    /**
     * Its x is measured from divider.x and its y from currentLabelBox.y, so the time digits move
     * with two different layout rectangles.
     */
    public Vector2 timeOffset;
    public Vector2 labelOffset;
    public Vector2 valueOffset;
    public Vector2 pageNumberOffset;
    public Vector2 badgeOffset;
    public float alpha;
    public boolean isFinished;
    public String ratingText;
    public String bestScoreText = "96";
    public String goldTimeText = "1:58";
    public String silverTimeText = "1:42";

    /**
     * Builds every rectangle once, from Screen.sizeClass as it is at construction. A sizeClass
     * outside 0-4 matches no case and leaves every rectangle null, so draw() would then throw.
     * Nothing is recomputed if the screen size class changes later.
     */
    public WinDialog(GameScreen screen) {
        this.game = screen;
        // Rectangles are laid out around a board centered on screen, scaled per screen size class
        switch (Screen.sizeClass) {
            // Size class 0 uses layoutCompact(), so its numbers live there rather than inline.
            case 0:
                layoutCompact();
                break;
            case 1:
                // Centers a 386 x 230 board. For example, an 800 x 480 screen gives x = 207 and y
                // = 125. Classes 0-4 use boards of 260, 386, 520, 772 and 1040 wide: class 2 is
                // exactly twice class 0 and class 3 twice class 1.
                boardBounds = new Rectangle((Screen.width - 386) / 2, (Screen.height - 230) / 2, 386.0f, 230.0f);
                // Frame pieces are 100 thick in this class, against 70, 140, 200 and 280 in the
                // others. Corners sit diagonally outside the board, and edges span the board's
                // full width or height between them.
                cornerTopLeft = new Rectangle(boardBounds.x - 100.0f, boardBounds.y + boardBounds.height, 100.0f, 100.0f);
                // With a negative width, x is the right edge. This corner runs from the board's
                // right edge to 100 past it, mirroring cornerTopLeft about the board.
                cornerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 100.0f, boardBounds.y + boardBounds.height, -100.0f, 100.0f);
                cornerBottomLeft = new Rectangle(boardBounds.x - 100.0f, boardBounds.y - 100.0f, 100.0f, 100.0f);
                cornerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 100.0f, boardBounds.y - 100.0f, -100.0f, 100.0f);
                edgeTop = new Rectangle(boardBounds.x, boardBounds.y + boardBounds.height, boardBounds.width, 100.0f);
                edgeBottom = new Rectangle(boardBounds.x, boardBounds.y - 100.0f, boardBounds.width, 100.0f);
                edgeLeft = new Rectangle(boardBounds.x - 100.0f, boardBounds.y, 100.0f, boardBounds.height);
                // Same negative-width placement as cornerTopRight. It spans the board's right edge
                // to 100 beyond it.
                edgeRight = new Rectangle(boardBounds.x + boardBounds.width + 100.0f, boardBounds.y, -100.0f, boardBounds.height);
                // Overlaps the board: this runs from 54 left of the board to 27 inside it, and
                // from 24 below the top edge to 55 above it.
                innerTopLeft = new Rectangle(boardBounds.x - 54.0f, boardBounds.y + boardBounds.height - 24.0f, 81.0f, 79.0f);
                // Negative height makes y the top edge. With y = board.y + 25 and height -79, it
                // spans board.y - 54 up to board.y + 25, the vertical mirror of innerTopLeft to
                // within a pixel.
                innerBottomLeft = new Rectangle(boardBounds.x - 54.0f, boardBounds.y + 25.0f, 81.0f, -79.0f);
                innerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 54.0f, boardBounds.y + boardBounds.height - 24.0f, -81.0f, 79.0f);
                innerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 54.0f, boardBounds.y + 25.0f, -81.0f, -79.0f);
                // Outer corners extend farther out than inner corners: 133 past the side and 127
                // past the top or bottom in this class.
                outerTopLeft = new Rectangle(boardBounds.x - 133.0f, boardBounds.y + boardBounds.height - 30.0f, 160.0f, 157.0f);
                outerBottomLeft = new Rectangle(boardBounds.x - 133.0f, boardBounds.y + 30.0f, 160.0f, -157.0f);
                outerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 133.0f, boardBounds.y + boardBounds.height - 30.0f, -160.0f, 157.0f);
                outerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 133.0f, boardBounds.y + 30.0f, -160.0f, -157.0f);
                // The side ornaments span 48 to 29 left of the board and 27 to 46 right of it, and
                // cover 46 to 186 of the 230 height.
                sideLeft = new Rectangle(boardBounds.x - 48.0f, boardBounds.y + 46.0f, 19.0f, 140.0f);
                sideRight = new Rectangle(boardBounds.x + boardBounds.width + 27.0f, boardBounds.y + 46.0f, 19.0f, 140.0f);
                header = new Rectangle(boardBounds.x + 9.0f, boardBounds.y + boardBounds.height - 45.0f, 359.0f, 143.0f);
                // The branch follows isWideLayout at the time of this call. A boolean field is
                // still false during construction, so the narrow rectangle is built here. Setting
                // the flag afterwards changes which region draw() picks, but not this rectangle's
                // size, unless layoutCompact() or a new WinDialog runs again.
                if (isWideLayout) {
                    banner = new Rectangle(boardBounds.x + 52.0f, boardBounds.y - 34.0f, 285.0f, 71.0f);
                } else {
                    banner = new Rectangle(boardBounds.x + 73.0f, boardBounds.y - 10.0f, 240.0f, 34.0f);
                }
                // Placed mostly below the board. With y = board.y - 133 and height 108, its top is
                // 25 under the board's bottom edge.
                panel = new Rectangle(boardBounds.x + 63.0f, boardBounds.y - 133.0f, 259.0f, 108.0f);
                // Sits 254 in from the board's left, between scoreBox, which ends at 234, and
                // timeBox, which starts at 275; draw() also takes the time digits' x from it.
                divider = new Rectangle(boardBounds.x + 254.0f, boardBounds.y + 57.0f, 1.0f, 96.0f);
                // These boxes are measured down from the board's top edge, so they stay pinned to
                // the top when the board height changes.
                scoreBox = new Rectangle(boardBounds.x + 126.0f, (boardBounds.y + boardBounds.height) - 56.0f, 108.0f, 31.0f);
                timeBox = new Rectangle(boardBounds.x + 275.0f, (boardBounds.y + boardBounds.height) - 56.0f, 84.0f, 31.0f);
                // The three label boxes all end at x 112 on their right, and each row is 35 lower
                // than the one above.
                currentLabelBox = new Rectangle(boardBounds.x + 10.0f, (boardBounds.y + boardBounds.height) - 104.0f, 102.0f, 24.0f);
                bestLabelBox = new Rectangle(boardBounds.x + 27.0f, (boardBounds.y + boardBounds.height) - 139.0f, 85.0f, 20.0f);
                movesLabelBox = new Rectangle(boardBounds.x + 48.0f, (boardBounds.y + boardBounds.height) - 174.0f, 64.0f, 20.0f);
                break;
            case 2:
                // Centers a 520 x 318 board; on a 1280 x 800 screen that gives x = 380 and y =
                // 241. The frame pieces below are 140 thick.
                boardBounds = new Rectangle((Screen.width - 520) / 2, (Screen.height - 318) / 2, 520.0f, 318.0f);
                cornerTopLeft = new Rectangle(boardBounds.x - 140.0f, boardBounds.y + boardBounds.height, 140.0f, 140.0f);
                cornerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 140.0f, boardBounds.y + boardBounds.height, -140.0f, 140.0f);
                cornerBottomLeft = new Rectangle(boardBounds.x - 140.0f, boardBounds.y - 140.0f, 140.0f, 140.0f);
                cornerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 140.0f, boardBounds.y - 140.0f, -140.0f, 140.0f);
                edgeTop = new Rectangle(boardBounds.x, boardBounds.y + boardBounds.height, boardBounds.width, 140.0f);
                edgeBottom = new Rectangle(boardBounds.x, boardBounds.y - 140.0f, boardBounds.width, 140.0f);
                edgeLeft = new Rectangle(boardBounds.x - 140.0f, boardBounds.y, 140.0f, boardBounds.height);
                edgeRight = new Rectangle(boardBounds.x + boardBounds.width + 140.0f, boardBounds.y, -140.0f, boardBounds.height);
                // The gold corner runs from 64 left of the board to 42 inside it, and from 40
                // below the top edge to 63 above it. innerBottomLeft spans board.y - 63 to board.y
                // + 40, an exact vertical mirror in this class.
                innerTopLeft = new Rectangle(boardBounds.x - 64.0f, boardBounds.y + boardBounds.height - 40.0f, 106.0f, 103.0f);
                innerBottomLeft = new Rectangle(boardBounds.x - 64.0f, boardBounds.y + 40.0f, 106.0f, -103.0f);
                innerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 64.0f, boardBounds.y + boardBounds.height - 40.0f, -106.0f, 103.0f);
                innerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 64.0f, boardBounds.y + 40.0f, -106.0f, -103.0f);
                // The white corner reaches 168 past the side and 158 past the top. Like the gold
                // one it ends 42 inside the board, so both ornaments share an inner edge.
                outerTopLeft = new Rectangle(boardBounds.x - 168.0f, boardBounds.y + boardBounds.height - 48.0f, 210.0f, 206.0f);
                outerBottomLeft = new Rectangle(boardBounds.x - 168.0f, boardBounds.y + 48.0f, 210.0f, -206.0f);
                outerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 168.0f, boardBounds.y + boardBounds.height - 48.0f, -210.0f, 206.0f);
                outerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 168.0f, boardBounds.y + 48.0f, -210.0f, -206.0f);
                // The side ornaments run from 66 to 252 above the board's bottom, which leaves 66
                // at each end of the 318 height, so they are vertically centered.
                sideLeft = new Rectangle(boardBounds.x - 56.0f, boardBounds.y + 66.0f, 25.0f, 186.0f);
                sideRight = new Rectangle(boardBounds.x + boardBounds.width + 30.0f, boardBounds.y + 66.0f, 25.0f, 186.0f);
                // The header starts 6 left of the board and rises 127 above its top edge.
                header = new Rectangle(boardBounds.x - 6.0f, boardBounds.y + boardBounds.height - 72.0f, 500.0f, 199.0f);
                if (isWideLayout) {
                    banner = new Rectangle(boardBounds.x + 46.0f, boardBounds.y - 68.0f, 438.0f, 109.0f);
                } else {
                    // The narrow banner spans 102 to 418 across the board, centered on 260, half
                    // the board width.
                    banner = new Rectangle(boardBounds.x + 102.0f, boardBounds.y - 6.0f, 316.0f, 45.0f);
                }
                // The panel's top edge is 24 below the board's bottom edge.
                panel = new Rectangle(boardBounds.x + 88.0f, boardBounds.y - 168.0f, 346.0f, 144.0f);
                divider = new Rectangle(boardBounds.x + 350.0f, boardBounds.y + 84.0f, 2.0f, 130.0f);
                // Each box's top edge is 41 under the board's top; timeBox starts at 370, right of
                // the divider at 350.
                scoreBox = new Rectangle(boardBounds.x + 172.0f, (boardBounds.y + boardBounds.height) - 82.0f, 142.0f, 41.0f);
                timeBox = new Rectangle(boardBounds.x + 370.0f, (boardBounds.y + boardBounds.height) - 82.0f, 112.0f, 41.0f);
                // The right edges of the three label boxes fall at 156, 158 and 158, and each row
                // is 44 lower than the one above.
                currentLabelBox = new Rectangle(boardBounds.x, (boardBounds.y + boardBounds.height) - 144.0f, 156.0f, 37.0f);
                bestLabelBox = new Rectangle(boardBounds.x + 36.0f, (boardBounds.y + boardBounds.height) - 188.0f, 122.0f, 29.0f);
                movesLabelBox = new Rectangle(boardBounds.x + 64.0f, (boardBounds.y + boardBounds.height) - 232.0f, 94.0f, 29.0f);
                break;
            case 3:
                // Centers a 772 x 460 board; on a 1920 x 1080 screen that gives x = 574 and y =
                // 310. The frame pieces are 200 thick.
                boardBounds = new Rectangle((Screen.width - 772) / 2, (Screen.height - 460) / 2, 772.0f, 460.0f);
                cornerTopLeft = new Rectangle(boardBounds.x - 200.0f, boardBounds.y + boardBounds.height, 200.0f, 200.0f);
                cornerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 200.0f, boardBounds.y + boardBounds.height, -200.0f, 200.0f);
                cornerBottomLeft = new Rectangle(boardBounds.x - 200.0f, boardBounds.y - 200.0f, 200.0f, 200.0f);
                cornerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 200.0f, boardBounds.y - 200.0f, -200.0f, 200.0f);
                edgeTop = new Rectangle(boardBounds.x, boardBounds.y + boardBounds.height, boardBounds.width, 200.0f);
                edgeBottom = new Rectangle(boardBounds.x, boardBounds.y - 200.0f, boardBounds.width, 200.0f);
                edgeLeft = new Rectangle(boardBounds.x - 200.0f, boardBounds.y, 200.0f, boardBounds.height);
                edgeRight = new Rectangle(boardBounds.x + boardBounds.width + 200.0f, boardBounds.y, -200.0f, boardBounds.height);
                // The gold corners span from 108 outside the board to 54 inside it. The top ones
                // run from 48 below the top edge to 110 above it, while the bottom ones run from
                // board.y - 108 to board.y + 50, so the pair mirrors only to within two pixels.
                innerTopLeft = new Rectangle(boardBounds.x - 108.0f, boardBounds.y + boardBounds.height - 48.0f, 162.0f, 158.0f);
                innerBottomLeft = new Rectangle(boardBounds.x - 108.0f, boardBounds.y + 50.0f, 162.0f, -158.0f);
                innerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 108.0f, boardBounds.y + boardBounds.height - 48.0f, -162.0f, 158.0f);
                innerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 108.0f, boardBounds.y + 50.0f, -162.0f, -158.0f);
                // The white corners run from 266 outside to 54 inside, and from 60 below the top
                // edge to 254 above it; their bottom counterparts mirror them exactly.
                outerTopLeft = new Rectangle(boardBounds.x - 266.0f, boardBounds.y + boardBounds.height - 60.0f, 320.0f, 314.0f);
                outerBottomLeft = new Rectangle(boardBounds.x - 266.0f, boardBounds.y + 60.0f, 320.0f, -314.0f);
                outerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 266.0f, boardBounds.y + boardBounds.height - 60.0f, -320.0f, 314.0f);
                outerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 266.0f, boardBounds.y + 60.0f, -320.0f, -314.0f);
                // The side ornaments cover 92 to 372 of the 460 height, stopping 88 short of the
                // top.
                sideLeft = new Rectangle(boardBounds.x - 96.0f, boardBounds.y + 92.0f, 38.0f, 280.0f);
                sideRight = new Rectangle(boardBounds.x + boardBounds.width + 54.0f, boardBounds.y + 92.0f, 38.0f, 280.0f);
                header = new Rectangle(boardBounds.x + 18.0f, boardBounds.y + boardBounds.height - 90.0f, 718.0f, 286.0f);
                if (isWideLayout) {
                    banner = new Rectangle(boardBounds.x + 104.0f, boardBounds.y - 68.0f, 570.0f, 142.0f);
                } else {
                    // The narrow banner spans 146 to 626, centered on 386, half the board width.
                    banner = new Rectangle(boardBounds.x + 146.0f, boardBounds.y - 20.0f, 480.0f, 68.0f);
                }
                // The panel's top edge sits 50 below the board.
                panel = new Rectangle(boardBounds.x + 126.0f, boardBounds.y - 266.0f, 518.0f, 216.0f);
                divider = new Rectangle(boardBounds.x + 508.0f, boardBounds.y + 114.0f, 2.0f, 192.0f);
                scoreBox = new Rectangle(boardBounds.x + 252.0f, (boardBounds.y + boardBounds.height) - 112.0f, 216.0f, 62.0f);
                timeBox = new Rectangle(boardBounds.x + 550.0f, (boardBounds.y + boardBounds.height) - 112.0f, 168.0f, 62.0f);
                // The label boxes all end at x 224 on their right, and the rows step 70 downward.
                currentLabelBox = new Rectangle(boardBounds.x + 20.0f, (boardBounds.y + boardBounds.height) - 208.0f, 204.0f, 48.0f);
                bestLabelBox = new Rectangle(boardBounds.x + 54.0f, (boardBounds.y + boardBounds.height) - 278.0f, 170.0f, 40.0f);
                movesLabelBox = new Rectangle(boardBounds.x + 96.0f, (boardBounds.y + boardBounds.height) - 348.0f, 128.0f, 40.0f);
                break;
            case 4:
                // Centers a 1040 x 636 board; on a 2560 x 1440 screen that gives x = 760 and y =
                // 402. The frame pieces are 280 thick.
                boardBounds = new Rectangle((Screen.width - 1040) / 2, (Screen.height - 636) / 2, 1040.0f, 636.0f);
                cornerTopLeft = new Rectangle(boardBounds.x - 280.0f, boardBounds.y + boardBounds.height, 280.0f, 280.0f);
                cornerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 280.0f, boardBounds.y + boardBounds.height, -280.0f, 280.0f);
                cornerBottomLeft = new Rectangle(boardBounds.x - 280.0f, boardBounds.y - 280.0f, 280.0f, 280.0f);
                cornerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 280.0f, boardBounds.y - 280.0f, -280.0f, 280.0f);
                edgeTop = new Rectangle(boardBounds.x, boardBounds.y + boardBounds.height, boardBounds.width, 280.0f);
                edgeBottom = new Rectangle(boardBounds.x, boardBounds.y - 280.0f, boardBounds.width, 280.0f);
                edgeLeft = new Rectangle(boardBounds.x - 280.0f, boardBounds.y, 280.0f, boardBounds.height);
                edgeRight = new Rectangle(boardBounds.x + boardBounds.width + 280.0f, boardBounds.y, -280.0f, boardBounds.height);
                // The gold corners span 128 outside to 84 inside, and from 80 below the top edge
                // to 126 above it; the bottom pair mirrors them exactly.
                innerTopLeft = new Rectangle(boardBounds.x - 128.0f, boardBounds.y + boardBounds.height - 80.0f, 212.0f, 206.0f);
                innerBottomLeft = new Rectangle(boardBounds.x - 128.0f, boardBounds.y + 80.0f, 212.0f, -206.0f);
                innerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 128.0f, boardBounds.y + boardBounds.height - 80.0f, -212.0f, 206.0f);
                innerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 128.0f, boardBounds.y + 80.0f, -212.0f, -206.0f);
                // The white corners run from 336 outside to 84 inside, sharing the gold corners'
                // inner edge, and reach 316 past the top or bottom.
                outerTopLeft = new Rectangle(boardBounds.x - 336.0f, boardBounds.y + boardBounds.height - 96.0f, 420.0f, 412.0f);
                outerBottomLeft = new Rectangle(boardBounds.x - 336.0f, boardBounds.y + 96.0f, 420.0f, -412.0f);
                outerTopRight = new Rectangle(boardBounds.x + boardBounds.width + 336.0f, boardBounds.y + boardBounds.height - 96.0f, -420.0f, 412.0f);
                outerBottomRight = new Rectangle(boardBounds.x + boardBounds.width + 336.0f, boardBounds.y + 96.0f, -420.0f, -412.0f);
                // The side ornaments cover 132 to 504 of the 636 height, leaving 132 at each end.
                sideLeft = new Rectangle(boardBounds.x - 112.0f, boardBounds.y + 132.0f, 50.0f, 372.0f);
                sideRight = new Rectangle(boardBounds.x + boardBounds.width + 60.0f, boardBounds.y + 132.0f, 50.0f, 372.0f);
                header = new Rectangle(boardBounds.x - 12.0f, boardBounds.y + boardBounds.height - 144.0f, 1000.0f, 398.0f);
                if (isWideLayout) {
                    banner = new Rectangle(boardBounds.x + 92.0f, boardBounds.y - 136.0f, 876.0f, 218.0f);
                } else {
                    // The narrow banner spans 204 to 836, centered on 520.
                    banner = new Rectangle(boardBounds.x + 204.0f, boardBounds.y - 12.0f, 632.0f, 90.0f);
                }
                panel = new Rectangle(boardBounds.x + 176.0f, boardBounds.y - 336.0f, 692.0f, 288.0f);
                divider = new Rectangle(boardBounds.x + 700.0f, boardBounds.y + 168.0f, 4.0f, 260.0f);
                // Each box's top edge is 82 under the board's top; scoreBox ends at 628 and
                // timeBox starts at 740, on either side of the divider at 700.
                scoreBox = new Rectangle(boardBounds.x + 344.0f, (boardBounds.y + boardBounds.height) - 164.0f, 284.0f, 82.0f);
                timeBox = new Rectangle(boardBounds.x + 740.0f, (boardBounds.y + boardBounds.height) - 164.0f, 224.0f, 82.0f);
                // The rows step 84 and then 92 downward, and the right edges fall at 312, 316 and
                // 312.
                currentLabelBox = new Rectangle(boardBounds.x, (boardBounds.y + boardBounds.height) - 288.0f, 312.0f, 74.0f);
                bestLabelBox = new Rectangle(boardBounds.x + 72.0f, (boardBounds.y + boardBounds.height) - 372.0f, 244.0f, 58.0f);
                movesLabelBox = new Rectangle(boardBounds.x + 128.0f, (boardBounds.y + boardBounds.height) - 464.0f, 184.0f, 58.0f);
                break;
        }
    }

    /**
     * Draws each entry of digits as a glyph, left to right from (startX, startY), with no gap
     * between them. Every entry is used as an index into Assets.winNumbers, so it must lie
     * within that array. digits must not be null. For example, in class 2 three digits take 3 x 28
     * = 84 wide.
     */
    public static void drawDigits(int[] digits, SpriteBatch batch, float startX, float startY) {
        // Digit glyph size depends on the screen size class
        int charWidth;
        int charHeight;
        switch (Screen.sizeClass) {
            case 1:
                charWidth = 18;
                charHeight = 24;
                break;
            case 2:
                charWidth = 28;
                charHeight = 38;
                break;
            case 3:
                charWidth = 36;
                charHeight = 48;
                break;
            case 4:
                charWidth = 56;
                charHeight = 76;
                break;
            // Covers size class 0 and any other unlisted value.
            default:
                charWidth = 14;
                charHeight = 19;
                break;
        }
        // An empty array draws nothing. For example, in class 1 the digits {4, 2} place glyphs at
        // startX and startX + 18, each 18 x 24.
        for (int i = 0; i < digits.length; i++) {
            // Each glyph's x is startX + i * charWidth. The glyph size always equals the step, so
            // digits abut exactly.
            batch.draw(Assets.winNumbers[digits[i]], startX + i * charWidth, startY, charWidth, charHeight);
        }
    }

    /**
     * Splits a value into its decimal digits, most significant first. For example, 1204 gives {1,
     * 2, 0, 4}, and 0 gives {0}. The value must be non-negative: a minus sign reaches
     * Integer.valueOf("-"), which throws NumberFormatException.
     */
    public static int[] toDigits(int value) {
        // The decimal string has one character per digit, so 1204 gives a four-character string
        // and a four-entry array.
        String valueStr = String.valueOf(value);
        int[] digits = new int[valueStr.length()];
        for (int i = 0; i < valueStr.length(); i++) {
            // Parses one character at a time, so each entry is 0-9 for a non-negative input.
            digits[i] = Integer.valueOf("" + valueStr.charAt(i));
        }
        return digits;
    }

    /**
     * Layout for size class 0. It replaces every rectangle, so calling it again re-derives the
     * banner from the current isWideLayout. It does not touch the digit arrays, offsets or
     * highlight rectangles.
     */
    public final void layoutCompact() {
        // Centers a 260 x 159 board, for example x = 270 on an 800-wide screen.
        this.boardBounds = new Rectangle((Screen.width - 260) / 2, (Screen.height - 159) / 2, 260.0f, 159.0f);
        // The frame pieces are 70 thick in this class and enclose the board edge to edge, as in
        // the other classes.
        this.cornerTopLeft = new Rectangle(this.boardBounds.x - 70.0f, this.boardBounds.y + this.boardBounds.height, 70.0f, 70.0f);
        this.cornerTopRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 70.0f, this.boardBounds.y + this.boardBounds.height, -70.0f, 70.0f);
        this.cornerBottomLeft = new Rectangle(this.boardBounds.x - 70.0f, this.boardBounds.y - 70.0f, 70.0f, 70.0f);
        this.cornerBottomRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 70.0f, this.boardBounds.y - 70.0f, -70.0f, 70.0f);
        this.edgeTop = new Rectangle(this.boardBounds.x, this.boardBounds.y + this.boardBounds.height, this.boardBounds.width, 70.0f);
        this.edgeBottom = new Rectangle(this.boardBounds.x, this.boardBounds.y - 70.0f, this.boardBounds.width, 70.0f);
        this.edgeLeft = new Rectangle(this.boardBounds.x - 70.0f, this.boardBounds.y, 70.0f, this.boardBounds.height);
        this.edgeRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 70.0f, this.boardBounds.y, -70.0f, this.boardBounds.height);
        // The gold corners span 32 outside to 21 inside the board, and from 20 below the top edge
        // to 32 above it. innerBottomLeft covers board.y - 32 to board.y + 20, an exact mirror.
        this.innerTopLeft = new Rectangle(this.boardBounds.x - 32.0f, (this.boardBounds.y + this.boardBounds.height) - 20.0f, 53.0f, 52.0f);
        this.innerBottomLeft = new Rectangle(this.boardBounds.x - 32.0f, this.boardBounds.y + 20.0f, 53.0f, -52.0f);
        this.innerTopRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 32.0f, (this.boardBounds.y + this.boardBounds.height) - 20.0f, -53.0f, 52.0f);
        this.innerBottomRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 32.0f, this.boardBounds.y + 20.0f, -53.0f, -52.0f);
        // The white corners reach 83 past the side and 78 past the top or bottom, and end 22
        // inside the board.
        this.outerTopLeft = new Rectangle(this.boardBounds.x - 83.0f, (this.boardBounds.y + this.boardBounds.height) - 25.0f, 105.0f, 103.0f);
        this.outerBottomLeft = new Rectangle(this.boardBounds.x - 83.0f, this.boardBounds.y + 25.0f, 105.0f, -103.0f);
        this.outerTopRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 83.0f, (this.boardBounds.y + this.boardBounds.height) - 25.0f, -105.0f, 103.0f);
        this.outerBottomRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 83.0f, this.boardBounds.y + 25.0f, -105.0f, -103.0f);
        // The side ornaments cover 33 to 126 of the 159 height, leaving 33 at each end. The left
        // one sits 15 to 28 outside the board and the right one 13 to 26 outside it.
        this.sideLeft = new Rectangle(this.boardBounds.x - 28.0f, this.boardBounds.y + 33.0f, 13.0f, 93.0f);
        this.sideRight = new Rectangle(this.boardBounds.x + this.boardBounds.width + 13.0f, this.boardBounds.y + 33.0f, 13.0f, 93.0f);
        this.header = new Rectangle(this.boardBounds.x - 3.0f, (this.boardBounds.y + this.boardBounds.height) - 36.0f, 250.0f, 99.0f);
        // Like the constructor's cases, this banner choice must agree with the region draw()
        // selects from the same flag.
        if (this.isWideLayout) {
            this.banner = new Rectangle(this.boardBounds.x + 23.0f, this.boardBounds.y - 34.0f, 219.0f, 53.0f);
        } else {
            // The narrow banner spans 51 to 209, centered on 130, half the board width.
            this.banner = new Rectangle(this.boardBounds.x + 51.0f, this.boardBounds.y - 3.0f, 158.0f, 24.0f);
        }
        // The panel's top edge is 10 below the board.
        this.panel = new Rectangle(this.boardBounds.x + 44.0f, this.boardBounds.y - 84.0f, 173.0f, 74.0f);
        // The divider at 173 separates scoreBox, which ends at 157, from timeBox, which starts at
        // 186.
        this.divider = new Rectangle(this.boardBounds.x + 173.0f, this.boardBounds.y + 42.0f, 1.0f, 65.0f);
        this.scoreBox = new Rectangle(this.boardBounds.x + 86.0f, (this.boardBounds.y + this.boardBounds.height) - 41.0f, 71.0f, 21.0f);
        this.timeBox = new Rectangle(this.boardBounds.x + 186.0f, (this.boardBounds.y + this.boardBounds.height) - 41.0f, 56.0f, 21.0f);
        // The label box right edges sit at 78, 79 and 79, and the rows step 22 downward.
        this.currentLabelBox = new Rectangle(this.boardBounds.x, (this.boardBounds.y + this.boardBounds.height) - 72.0f, 78.0f, 19.0f);
        this.bestLabelBox = new Rectangle(this.boardBounds.x + 18.0f, (this.boardBounds.y + this.boardBounds.height) - 94.0f, 61.0f, 15.0f);
        this.movesLabelBox = new Rectangle(this.boardBounds.x + 32.0f, (this.boardBounds.y + this.boardBounds.height) - 116.0f, 47.0f, 15.0f);
    }

    /**
     * Renders only while game.gameState is 2; in every other state it draws nothing. The overlay
     * and frame pieces are issued before the score, time and status pieces. scoreDigits,
     * scoreOffset and, unless isFinished is set, timeDigits and timeOffset must be non-null before
     * this runs.
     */
    public final void draw(SpriteBatch batch) {
        if (this.game.gameState != 2) {
            return;
        }
        // Covers the whole screen and is issued before every other piece.
        batch.draw(Assets.blackAlpha40, 0.0f, 0.0f, Screen.width, Screen.height);
        // SpriteBatch paints in call order, so each later piece lies over the earlier ones. This
        // fill follows the dim layer and so covers it inside boardBounds.
        batch.draw(Assets.windowFillColor, this.boardBounds.x, this.boardBounds.y, this.boardBounds.width, this.boardBounds.height);
        // The right-hand corners and edgeRight carry negative widths, so SpriteBatch draws the
        // same region flipped horizontally and one texture serves both sides.
        batch.draw(Assets.windowTopCorner, this.cornerTopLeft.x, this.cornerTopLeft.y, this.cornerTopLeft.width, this.cornerTopLeft.height);
        batch.draw(Assets.windowTopCorner, this.cornerTopRight.x, this.cornerTopRight.y, this.cornerTopRight.width, this.cornerTopRight.height);
        batch.draw(Assets.windowBottomCorner, this.cornerBottomLeft.x, this.cornerBottomLeft.y, this.cornerBottomLeft.width, this.cornerBottomLeft.height);
        batch.draw(Assets.windowBottomCorner, this.cornerBottomRight.x, this.cornerBottomRight.y, this.cornerBottomRight.width, this.cornerBottomRight.height);
        batch.draw(Assets.windowTop, this.edgeTop.x, this.edgeTop.y, this.edgeTop.width, this.edgeTop.height);
        batch.draw(Assets.windowBottom, this.edgeBottom.x, this.edgeBottom.y, this.edgeBottom.width, this.edgeBottom.height);
        batch.draw(Assets.windowSide, this.edgeLeft.x, this.edgeLeft.y, this.edgeLeft.width, this.edgeLeft.height);
        batch.draw(Assets.windowSide, this.edgeRight.x, this.edgeRight.y, this.edgeRight.width, this.edgeRight.height);
        // Issued after the frame so the ornaments sit on top of it where they overlap; the
        // negative heights on the bottom pieces flip them vertically.
        batch.draw(Assets.winOrnamentCornerGold, this.innerTopLeft.x, this.innerTopLeft.y, this.innerTopLeft.width, this.innerTopLeft.height);
        batch.draw(Assets.winOrnamentCornerGold, this.innerBottomLeft.x, this.innerBottomLeft.y, this.innerBottomLeft.width, this.innerBottomLeft.height);
        batch.draw(Assets.winOrnamentCornerGold, this.innerTopRight.x, this.innerTopRight.y, this.innerTopRight.width, this.innerTopRight.height);
        batch.draw(Assets.winOrnamentCornerGold, this.innerBottomRight.x, this.innerBottomRight.y, this.innerBottomRight.width, this.innerBottomRight.height);
        // The white corners come after the gold ones and cover them where they overlap.
        batch.draw(Assets.winOrnamentCornerWhite, this.outerTopLeft.x, this.outerTopLeft.y, this.outerTopLeft.width, this.outerTopLeft.height);
        batch.draw(Assets.winOrnamentCornerWhite, this.outerBottomLeft.x, this.outerBottomLeft.y, this.outerBottomLeft.width, this.outerBottomLeft.height);
        batch.draw(Assets.winOrnamentCornerWhite, this.outerTopRight.x, this.outerTopRight.y, this.outerTopRight.width, this.outerTopRight.height);
        batch.draw(Assets.winOrnamentCornerWhite, this.outerBottomRight.x, this.outerBottomRight.y, this.outerBottomRight.width, this.outerBottomRight.height);
        batch.draw(Assets.winOrnamentVertical, this.sideLeft.x, this.sideLeft.y, this.sideLeft.width, this.sideLeft.height);
        batch.draw(Assets.winOrnamentVertical, this.sideRight.x, this.sideRight.y, this.sideRight.width, this.sideRight.height);
        // The header is drawn after the ornaments and so lies above them.
        batch.draw(Assets.winLabelYouWin, this.header.x, this.header.y, this.header.width, this.header.height);
        // Picks the region from the current flag, while the rectangle was sized when the layout
        // was built. Toggling isWideLayout without rebuilding pairs one banner's region with the
        // other banner's size.
        batch.draw(this.isWideLayout ? Assets.winLabelNewHighscore : Assets.winOrnamentHorizontal, this.banner.x, this.banner.y, this.banner.width, this.banner.height);
        batch.draw(Assets.winButtonNewGame, this.panel.x, this.panel.y, this.panel.width, this.panel.height);
        // Stretches the white region into a thin vertical line, 1 to 4 wide depending on the size
        // class.
        batch.draw(Assets.white, this.divider.x, this.divider.y, this.divider.width, this.divider.height);
        batch.draw(Assets.winLabelScore, this.scoreBox.x, this.scoreBox.y, this.scoreBox.width, this.scoreBox.height);
        batch.draw(Assets.winLabelTime, this.timeBox.x, this.timeBox.y, this.timeBox.width, this.timeBox.height);
        batch.draw(Assets.winLabelCurrent, this.currentLabelBox.x, this.currentLabelBox.y, this.currentLabelBox.width, this.currentLabelBox.height);
        // Score digits are anchored to currentLabelBox's corner and shifted by scoreOffset, not placed
        // inside scoreBox.
        drawDigits(scoreDigits, batch, this.currentLabelBox.x + scoreOffset.x, this.currentLabelBox.y + scoreOffset.y);
        if (!this.isFinished) {
            // Time digits take their x from the divider but their y from currentLabelBox, so they share
            // a baseline with the score whenever the two offsets' y values match. They are hidden
            // once isFinished is set.
            drawDigits(timeDigits, batch, this.divider.x + timeOffset.x, this.currentLabelBox.y + timeOffset.y);
        }
        // These labels come after the digits, so wherever a label rectangle overlaps a glyph, the
        // label covers it.
        batch.draw(Assets.winLabelBest, this.bestLabelBox.x, this.bestLabelBox.y, this.bestLabelBox.width, this.bestLabelBox.height);
        batch.draw(Assets.winLabelMoves, this.movesLabelBox.x, this.movesLabelBox.y, this.movesLabelBox.width, this.movesLabelBox.height);
        // highlightRect must be assigned before isFinished becomes true, or this line throws.
        if (this.isFinished) {
            batch.draw(Assets.white, this.highlightRect.x, this.highlightRect.y, this.highlightRect.width, this.highlightRect.height);
        }
        // focusRect must be non-null whenever hasBonus is true, and activeRect whenever hasCombo
        // is true. All three overlays reuse the white region.
        if (this.hasBonus) {
            batch.draw(Assets.white, this.focusRect.x, this.focusRect.y, this.focusRect.width, this.focusRect.height);
        }
        if (this.hasCombo) {
            batch.draw(Assets.white, this.activeRect.x, this.activeRect.y, this.activeRect.width, this.activeRect.height);
        }
    }
}
