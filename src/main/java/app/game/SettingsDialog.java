/*
 * Builds and draws a settings panel. The constructor picks one of five hard-coded layouts by
 * Screen.sizeClass, and each fills the same public rectangle fields around a centred panel. It
 * then derives the touch zones from those rectangles and places the privacy links along the
 * bottom-right of the screen. While visible is true, draw() paints everything back to front: a
 * dimmed backdrop, the frame, ornaments, toggles, the card and background previews, arrows and
 * links. Toggles read Settings directly, except slot 3, which shows pendingDrawThree until
 * applySettings() copies it across, clears the board if it changed, and saves Settings.
 */
package app.game;

import app.display.Screen;

import app.ads.Assets;
import app.ads.Move;
import app.layout.CardSprite;

import app.settings.Settings;


import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Holds every rectangle of the panel for one of five sizes chosen by Screen.sizeClass. The y
 * axis grows upward, so top pieces sit at panel.y + panel.height.
 */
public final class SettingsDialog {
  /**
   * Owner screen. applySettings() calls its clearBoard() and appends to its actions list, so it
   * must be non-null by the time settings are applied.
   */
  public final GameScreen gameScreen;

  /**
   * draw() renders only while this is true, and applySettings() resets it.
   */
  public boolean visible = false;

  /** Panel */
  public Rectangle panel;

  // Corners
  public Rectangle topLeftCorner;
  /**
   * This corner has a negative width, so SpriteBatch draws the shared windowTopCorner region
   * mirrored left to right, and one texture serves both top corners.
   */
  public Rectangle topRightCorner;
  /**
   * The bottom corners reuse windowBottomCorner the same way, with bottomRightCorner mirrored by
   * its negative width.
   */
  public Rectangle bottomLeftCorner;
  public Rectangle bottomRightCorner;

  // Edges
  public Rectangle topEdge;
  /**
   * Each edge is as thick as the corner size of its layout (70, 100, 140, 200 or 280 for sizeClass
   * 0 to 4), so corners and edges meet flush around the panel.
   */
  public Rectangle bottomEdge;
  /**
   * leftEdge ends at panel.x. rightEdge has a negative width, so it spans from panel.x +
   * panel.width outward, and both are drawn with windowSide.
   */
  public Rectangle leftEdge;
  public Rectangle rightEdge;

  // Buttons
  public Rectangle topRightBox;
  /**
   * All four ornament buttons share settingsOrnamentCorner. upperRightButton is mirrored by a
   * negative width, lowerLeftButton by a negative height and lowerRightButton by both, so each
   * corner gets a flipped copy of the same region.
   */
  public Rectangle upperLeftButton;
  public Rectangle lowerLeftButton;
  public Rectangle upperRightButton;
  public Rectangle lowerRightButton;

  // Bars
  public Rectangle leftBar;
  public Rectangle rightBar;
  public Rectangle centerBar;
  /**
   * In layouts 1 and 3, the hidden bars form a second row under leftBar, rightBar and centerBar.
   * The pair is centred on the panel's middle: in layout 3 it spans panel.y + 84 to panel.y + 656,
   * which is centred on 370 of a 740-high panel.
   */
  public Rectangle hiddenLeftBar;
  public Rectangle hiddenRightBar;
  public Rectangle hiddenCenterBar;
  /**
   * farRightBar, farLeftBar and both hiddenFar bars are drawn rotated by 270 degrees, so on screen
   * their width and height swap roles.
   */
  public Rectangle farRightBar;
  public Rectangle farLeftBar;
  public Rectangle hiddenFarBar;
  public Rectangle hiddenFarBar2;

  // Rectangles
  public Rectangle upperBox;
  /**
   * lowerBox mirrors upperBox vertically through its negative height. In layout 3, upperBox runs
   * from 52 below the panel top to 108 above it, and lowerBox runs from 52 above the panel bottom
   * to 108 below it.
   */
  public Rectangle lowerBox;
  /**
   * In layout 3, settingsHeader starts at panel.y + 710, 30 below the panel top, and reaches 136
   * above it, so it sits over topEdge.
   */
  public Rectangle settingsHeader;
  public Rectangle customizeHeader;
  public Rectangle headerOrnamentLeft;
  public Rectangle headerOrnamentRight;

  // Squares
  public Rectangle toggleSlot1;
  /**
   * From top to bottom, the slots show Settings.soundOn, animationOn, pendingDrawThree, leftHanded
   * and autoComplete. The wider gap between slots 2 and 3 (232 against 124 in layout 3) splits
   * them into two groups.
   */
  public Rectangle toggleSlot2;
  public Rectangle toggleSlot3;
  public Rectangle toggleSlot4;
  public Rectangle toggleSlot5;

  // Highlight
  public Rectangle cursorOffset;

  // Labels
  public Rectangle labelOne;
  /**
   * Every label ends at the same x, short of the toggle slots. In layout 3, each x + width is
   * panel.x + 324, 12 left of the slots at panel.x + 336, so the captions are right-aligned.
   */
  public Rectangle labelTwo;
  public Rectangle labelThree;
  public Rectangle labelFour;
  public Rectangle labelFive;

  // Icons
  public Rectangle iconFrame;
  /**
   * Relative to iconFrame, not to the screen.
   */
  public Rectangle iconSmall;
  /**
   * iconLarge is also an offset inside iconFrame. draw() uses it only for the custom card image,
   * which is smaller than iconSmall and inset further: 50 against 30 in layout 3.
   */
  public Rectangle iconLarge;

  // Arrows
  public Rectangle sideArrowLeft;
  /**
   * sideArrowRight and bgArrowRight reuse settingsLabelArrow, mirrored by a negative width. Each
   * pair flanks a frame: in layout 3 the left arrow spans panel.x + 630 to 674 and the right one
   * 958 to 1002, around iconFrame from 686 to 948.
   */
  public Rectangle sideArrowRight;
  /**
   * Frame of the background preview. squareInner sits inset inside it, and the constructor sizes
   * fallbackRegion and Assets.whiteSprite from squareInner.
   */
  public Rectangle squareFrame;
  public Rectangle squareInner;
  public Rectangle bgArrowLeft;
  public Rectangle bgArrowRight;

  // Side boxes and bars
  public Rectangle customCardButton;
  public Rectangle customBgButton;
  /**
   * These labels are captions drawn under the two side buttons. hitCustomCard and hitCustomBg are
   * derived from the buttons, not from these labels.
   */
  public Rectangle cardBackLabel;
  public Rectangle bgStyleLabel;

  /**
   * Pending value for toggle slot 3. Only applySettings() copies it to Settings.drawThree.
   */
  public boolean pendingDrawThree;

  // Links
  public Rectangle privacyPolicyPos;
  /**
   * The Pos rectangles use only x and y, as the text origin passed to menuFont.draw, and keep
   * width and height 0. The Bounds rectangles are the matching tap areas.
   */
  public Rectangle privacySettingsPos;
  public Rectangle privacyPolicyBounds;
  public Rectangle privacySettingsBounds;
  /**
   * Static, so it applies to every SettingsDialog.
   */
  public static boolean showPrivacySettings = false;

  // Separator between the links
  public Rectangle linkSeparator;

  // Touch zones
  public Rectangle hitPanel;
  /**
   * layoutHitAreas() is the only writer of the hit zones and draw() never reads them, so enlarging
   * one changes only the zone and moves no image.
   */
  public Rectangle hitMenuItem1;
  public Rectangle hitMenuItem2;
  public Rectangle hitMenuItem3;
  public Rectangle hitMenuItem4;
  public Rectangle hitMenuItem5;
  public Rectangle hitLeftArrow;
  /**
   * The arrow zones always get a positive width, even for the mirrored right arrows. libGDX
   * Rectangle.contains expects x + width to lie right of x.
   */
  public Rectangle hitRightArrow;
  public Rectangle hitBgArrowLeft;
  public Rectangle hitBgArrowRight;
  public Rectangle hitCustomCard;
  public Rectangle hitCustomBg;

    /** Texture region drawn in the inner square */
  public static TextureRegion fallbackRegion;

  /**
   * Creates the layout for the given game screen
   *
   * @param screen the screen the layout belongs to
   */
  public SettingsDialog(final GameScreen screen) {
    // Stored before any layout runs. Nothing else in the constructor reads it.
    gameScreen = screen;
    // Only indices 0 to 4 are handled. Any other value leaves every rectangle null, and the first
    // read of squareInner below throws a NullPointerException.
    switch (Screen.sizeClass) {
      // Cases 0 to 2 delegate to layout methods, while 3 and 4 fill the fields inline. All five
      // assign the same set of fields, which the code after the switch relies on.
      case 0: // Compact layout
        layoutCompact();
        break;
      case 1: // Layout for small screens
        layoutSmall();
        break;
      case 2: // Medium layout
        layoutMedium();
        break;
      case 3: // Layout for large screens
        // Centred panel of 1496 x 740. On a 1920 x 1080 screen it starts at (212, 170). A screen
        // smaller than the panel gives a negative x or y.
        panel = new Rectangle((Screen.width - 1496) / 2,
            (Screen.height - 740) / 2, 1496, 740);
                // Corners sit diagonally outside the panel. On a 1920 x 1080 screen, topLeftCorner
                // spans x 12 to 212 and y 910 to 1110.
                topLeftCorner = new Rectangle(panel.x - 200, 
            panel.y + panel.height, 200, 200);
                // The negative width makes this corner run leftward from x back to the panel's
                // right edge. It covers the 200 past panel.x + panel.width, the mirror of
                // topLeftCorner's span.
                topRightCorner = new Rectangle(panel.x + panel.width + 200,
            panel.y + panel.height, -200, 200);
                bottomLeftCorner = new Rectangle(panel.x - 200,
            panel.y - 200, 200, 200);
                bottomRightCorner = new Rectangle(panel.x + panel.width + 200,
            panel.y - 200, -200, 200);
                topEdge = new Rectangle(panel.x, 
            panel.y + panel.height, panel.width, 200);
                bottomEdge = new Rectangle(panel.x, 
            panel.y - 200, panel.width, 200);
                leftEdge = new Rectangle(panel.x - 200,
            panel.y, 200, panel.height);
                rightEdge = new Rectangle(panel.x + panel.width + 200,
            panel.y, -200, panel.height);
                // draw() puts windowClose here, and hitPanel copies these bounds. In layout 3 it
                // starts 94 right of and 84 above the panel's top-right corner, so it overlaps the
                // top-right corner piece.
                topRightBox = new Rectangle(panel.x + panel.width + 94,
            panel.y + panel.height + 84, 196, 198);
                // Runs from 108 left of the panel to 52 inside it, and from 52 below the panel top
                // to 108 above it.
                upperLeftButton = new Rectangle(panel.x - 108,
            panel.y + panel.height - 52, 160, 160);
                // The negative height makes this button run downward from panel.y + 52 to panel.y
                // - 108. This mirrors upperLeftButton, which runs from 52 below the panel top to
                // 108 above it.
                lowerLeftButton = new Rectangle(panel.x - 108,
            panel.y + 52, 160, -160);
                upperRightButton = new Rectangle(panel.x + panel.width + 108,
            panel.y + panel.height - 52, -160, 160);
                lowerRightButton = new Rectangle(panel.x + panel.width + 108,
            panel.y + 52, -160, -160);
                // Starts 94 left of the panel, within the 200-wide leftEdge band. rightBar lies in
                // the right band at panel.x + panel.width + 58, at the same height and size.
                leftBar = new Rectangle(panel.x - 94,
            panel.y + 376.0f, 40, 280);
                rightBar = new Rectangle(panel.x + panel.width + 58,
            panel.y + 376.0f, 40, 280);
                // Lies between the toggle column, which ends at panel.x + 388, and the left
                // arrows, which start at panel.x + 630.
                centerBar = new Rectangle(panel.x + 494,
            panel.y + 376.0f, 40, 280);
                // Same x and size as leftBar but 292 lower, making the lower bar of the stacked
                // pair.
                hiddenLeftBar = new Rectangle(panel.x - 94,
            panel.y + 84.0f, 40, 280);
                hiddenRightBar = new Rectangle(panel.x + panel.width + 58,
            panel.y + 84.0f, 40, 280);
                hiddenCenterBar = new Rectangle(panel.x + 494,
            panel.y + 84.0f, 40, 280);
                // After the 270-degree turn in draw(), this 40 x 280 bar covers panel.x + 74 to
                // 354 across and panel.y - 104 to -64 up.
                farRightBar = new Rectangle(panel.x + 74,
            panel.y - 64.0f, 40, 280);
                // Continues the same row as farRightBar, at 766 and 1066. Each bar runs 280 to the
                // right once rotated.
                hiddenFarBar = new Rectangle(panel.x + 766,
            panel.y - 64.0f, 40, 280);
                hiddenFarBar2 = new Rectangle(panel.x + 1066,
            panel.y - 64.0f, 40, 280);
                // Rotated the same way, so it lies across panel.x + 78 to 358 at panel.y + 366 to
                // 406, between toggle 2 at 476 and toggle 3 at 244.
                farLeftBar = new Rectangle(panel.x + 78,
            panel.y + 406.0f, 40, 280);
                upperBox = new Rectangle(panel.x + 368,
            panel.y + 688.0f, 288, 160);
                lowerBox = new Rectangle(panel.x + 368,
            panel.y + 52.0f, 288, -160);
                settingsHeader = new Rectangle(panel.x + 10,
            panel.y + 710, 400, 166);
                customizeHeader = new Rectangle(panel.x + 848,
            panel.y + 718.0f, 400, 166);
                // The two ornaments sit either side of customizeHeader (848 to 1248). The left one
                // runs 660 to 932 and so reaches under the header, which draw() paints afterwards.
                headerOrnamentLeft = new Rectangle(panel.x + 660,
            panel.y + 794.0f, 272, 50);
                headerOrnamentRight = new Rectangle(panel.x + 1170,
            panel.y + 794.0f, 272, 50);
                // Slots are 124 apart within each group. The last one starts 4 below panel.y.
                toggleSlot1 = new Rectangle(panel.x + 336,
            panel.y + 600, 52, 52);
                toggleSlot2 = new Rectangle(panel.x + 336,
            panel.y + 476, 52, 52);
                toggleSlot3 = new Rectangle(panel.x + 336,
            panel.y + 244, 52, 52);
                toggleSlot4 = new Rectangle(panel.x + 336,
            panel.y + 120, 52, 52);
                toggleSlot5 = new Rectangle(panel.x + 336,
            panel.y - 4, 52, 52);
                // Offset and size of the toggle highlight. draw() adds the offset to each slot's
                // corner, so this is not an absolute position.
                cursorOffset = new Rectangle(10, -10, 60, 86);
                // Each label's y is 4 below its slot's y, and its right end is panel.x + 324.
                labelOne = new Rectangle(panel.x + 182,
            panel.y + 596, 142, 50);
                labelTwo = new Rectangle(panel.x + 84,
            panel.y + 472.0f, 240, 50);
                labelThree = new Rectangle(panel.x + 158,
            panel.y + 240.0f, 166, 50);
                labelFour = new Rectangle(panel.x + 54,
            panel.y + 116.0f, 270, 50);
                labelFive = new Rectangle(panel.x - 6,
            panel.y - 8, 330, 50);
                // Frame of the card-back preview. draw() offsets iconSmall and iconLarge from its
                // corner, so moving iconFrame moves the whole preview.
                iconFrame = new Rectangle(panel.x + 686,
            panel.y + 372, 262, 306);
                // iconSmall and iconLarge are offsets inside iconFrame; draw() adds iconFrame.x
                // and iconFrame.y to them.
                iconSmall = new Rectangle(30, 
            32, 200, 244);
                iconLarge = new Rectangle(50, 
            50, 160, 208);
                // Shares iconFrame's x and width, so the background preview lines up under the
                // card preview.
                squareFrame = new Rectangle(panel.x + 686,
            panel.y + 32, 262, 262);
                // A 262 frame gives a 182 inner square, with 44 of margin below and 36 above, so
                // it is not centred vertically. The other layouts inset equally on all sides.
                squareInner = new Rectangle(squareFrame.x + 40, 
            squareFrame.y + 44, 
                    squareFrame.width - 80, squareFrame.height - 80);
                // The left arrow spans panel.x + 630 to 674. The mirrored right arrow spans 958 to
                // 1002, leaving 12 and 10 of space around iconFrame.
                sideArrowLeft = new Rectangle(panel.x + 630,
            panel.y + 462.0f, 44, 124);
                sideArrowRight = new Rectangle(panel.x + 1002,
            panel.y + 462.0f, -44, 124);
                bgArrowLeft = new Rectangle(panel.x + 630,
            panel.y + 106.0f, 44, 124);
                bgArrowRight = new Rectangle(panel.x + 1002,
            panel.y + 106.0f, -44, 124);
                // Runs from panel.x + 1146 to 1440, 56 short of the panel's right side at 1496.
                customCardButton = new Rectangle(panel.x + 1146,
            panel.y + 434.0f, 294, 216);
                customBgButton = new Rectangle(panel.x + 1146,
            panel.y + 96.0f, 290, 216);
                // Spans panel.y + 396 to 446, while customCardButton starts at 434.
                cardBackLabel = new Rectangle(panel.x + 1040,
            panel.y + 396, 392, 50);
                bgStyleLabel = new Rectangle(panel.x + 1038,
            panel.y + 58.0f, 398, 50);
                // This x is a placeholder; layoutPrivacyLinks sets it from the link positions.
                linkSeparator = new Rectangle(0, 18, 4, 50);
                break;
      case 4: // Layout for extra-large screens
        // Centred panel of 1856 x 864. On a 2560 x 1440 screen it starts at (352, 288).
        panel = new Rectangle((Screen.width - 1856) / 2,
            (Screen.height - 864) / 2, 1856, 864);
                // Same structure as layout 3, with a 280 frame band. On a 2560 x 1440 screen,
                // topLeftCorner spans x 72 to 352 and y 1152 to 1432.
                topLeftCorner = new Rectangle(panel.x - 280,
            panel.y + panel.height, 280, 280);
                topRightCorner = new Rectangle(panel.x + panel.width + 280,
            panel.y + panel.height, -280, 280);
                bottomLeftCorner = new Rectangle(panel.x - 280,
            panel.y - 280, 280, 280);
                bottomRightCorner = new Rectangle(panel.x + panel.width + 280,
            panel.y - 280, -280, 280);
                topEdge = new Rectangle(panel.x, 
            panel.y + panel.height, panel.width, 280);
                bottomEdge = new Rectangle(panel.x, 
            panel.y - 280, panel.width, 280);
                leftEdge = new Rectangle(panel.x - 280,
            panel.y, 280, panel.height);
                rightEdge = new Rectangle(panel.x + panel.width + 280,
            panel.y, -280, panel.height);
                // 116 right of and 92 above the panel's top-right corner, and 312 x 316 in size.
                topRightBox = new Rectangle(panel.x + panel.width + 116,
            panel.y + panel.height + 92, 312, 316);
                upperLeftButton = new Rectangle(panel.x - 136,
            panel.y + panel.height - 100, 240, 240);
                lowerLeftButton = new Rectangle(panel.x - 136,
            panel.y + 100, 240, -240);
                upperRightButton = new Rectangle(panel.x + panel.width + 136,
            panel.y + panel.height - 100, -240, 240);
                lowerRightButton = new Rectangle(panel.x + panel.width + 136,
            panel.y + 100, -240, -240);
                // A single tall bar from panel.y + 212 to 652, centred on 432 of the 864-high
                // panel, in place of the stacked pair of layout 3.
                leftBar = new Rectangle(panel.x - 124,
            panel.y + 212.0f, 62, 440);
                rightBar = new Rectangle(panel.x + panel.width + 64,
            panel.y + 212.0f, 62, 440);
                centerBar = new Rectangle(panel.x + 620,
            panel.y + 212.0f, 62, 440);
                // Parked left of the screen: x = -400 with width 31 ends at -369. draw() still
                // issues these calls, but nothing shows. Layouts 1 and 3 place these bars on the
                // panel instead.
                hiddenLeftBar = new Rectangle(-400f, 
            0f, 31, 220);
                hiddenRightBar = new Rectangle(-400f, 
            0f, 31, 220);
                hiddenCenterBar = new Rectangle(-400f, 
            0f, 31, 220);
                // After the 270-degree turn, this 62 x 440 bar covers panel.x + 1092 to 1532
                // across and panel.y - 124 to -62 up.
                farRightBar = new Rectangle(panel.x + 1092,
            panel.y - 62.0f, 62, 440);
                // Once rotated, it lies across panel.x + 68 to 508 at panel.y + 410 to 472,
                // between toggle 2 at 552 and toggle 3 at 288.
                farLeftBar = new Rectangle(panel.x + 68,
            panel.y + 472.0f, 62, 440);
                hiddenFarBar = new Rectangle(-400f, 
            0f, 31, 220);
                hiddenFarBar2 = new Rectangle(-400f, 
            0f, 31, 220);
                // upperBox starts 100 below the panel top and reaches 136 above it. lowerBox
                // mirrors it through the bottom edge with its negative height.
                upperBox = new Rectangle(panel.x + 440,
            panel.y + 764.0f, 424, 236);
                lowerBox = new Rectangle(panel.x + 440,
            panel.y + 100.0f, 424, -236);
                settingsHeader = new Rectangle(panel.x + 20,
            panel.y + 824, 500, 208);
                customizeHeader = new Rectangle(panel.x + 1058,
            panel.y + 832.0f, 496, 206);
                headerOrnamentLeft = new Rectangle(panel.x + 852,
            panel.y + 924.0f, 320, 58);
                headerOrnamentRight = new Rectangle(panel.x + 1452,
            panel.y + 924.0f, 320, 58);
                // Slots 1 and 2 are 140 apart, and slots 3 to 5 are 140 and 144 apart, with a gap
                // of 264 between the groups.
                toggleSlot1 = new Rectangle(panel.x + 480,
            panel.y + 692, 68, 68);
                toggleSlot2 = new Rectangle(panel.x + 480,
            panel.y + 552, 68, 68);
                toggleSlot3 = new Rectangle(panel.x + 480,
            panel.y + 288, 68, 68);
                toggleSlot4 = new Rectangle(panel.x + 480,
            panel.y + 148, 68, 68);
                toggleSlot5 = new Rectangle(panel.x + 480,
            panel.y + 4, 68, 68);
                cursorOffset = new Rectangle(10, -12, 76, 108);
                // Every label ends at panel.x + 424, 56 left of the slots at panel.x + 480.
                labelOne = new Rectangle(panel.x + 244,
            panel.y + 684, 180, 64);
                labelTwo = new Rectangle(panel.x + 124,
            panel.y + 544.0f, 300, 62);
                labelThree = new Rectangle(panel.x + 216,
            panel.y + 280.0f, 208, 62);
                labelFour = new Rectangle(panel.x + 88,
            panel.y + 136.0f, 336, 62);
                labelFive = new Rectangle(panel.x + 16,
            panel.y - 4, 408, 62);
                iconFrame = new Rectangle(panel.x + 864,
            panel.y + 376, 368, 430);
                iconSmall = new Rectangle(40, 
            40, 288, 352);
                iconLarge = new Rectangle(60, 
            56, 240, 320);
                // Starts 20 below the panel bottom, with the same x as iconFrame.
                squareFrame = new Rectangle(panel.x + 864,
            panel.y - 20, 364, 364);
                // Inset of 56 on every side, so a 364 frame gives a 252 inner square.
                squareInner = new Rectangle(squareFrame.x + 56, 
            squareFrame.y + 56, 
                    squareFrame.width - 112, squareFrame.height - 112);
                // The left arrow spans panel.x + 760 to 826. The mirrored right arrow spans 1262
                // to 1328, around iconFrame from 864 to 1232.
                sideArrowLeft = new Rectangle(panel.x + 760,
            panel.y + 500.0f, 66, 184);
                sideArrowRight = new Rectangle(panel.x + 1328,
            panel.y + 500.0f, -66, 184);
                bgArrowLeft = new Rectangle(panel.x + 760,
            panel.y + 66.0f, 66, 184);
                bgArrowRight = new Rectangle(panel.x + 1328,
            panel.y + 66.0f, -66, 184);
                // Runs from panel.x + 1476 to 1860, against a panel width of 1856.
                customCardButton = new Rectangle(panel.x + 1476,
            panel.y + 464.0f, 384, 282);
                customBgButton = new Rectangle(panel.x + 1476,
            panel.y + 60.0f, 384, 246);
                cardBackLabel = new Rectangle(panel.x + 1348,
            panel.y + 408, 484, 62);
                bgStyleLabel = new Rectangle(panel.x + 1348,
            panel.y + 4.0f, 492, 62);
                // Same thin 4 x 50 piece at y 18 as in layout 3. Only its x is replaced later.
                linkSeparator = new Rectangle(0, 18, 4, 50);
                break;
    }

    // Needs squareInner, so it runs only after a layout case has filled it.
    Assets.whiteSprite.setBounds(
        squareInner.x, squareInner.y, 
        squareInner.width, squareInner.height
    );
    
    // Sized from squareInner truncated to int, so this must follow the switch. The static field is
    // replaced by every new SettingsDialog and shared by all instances.
    fallbackRegion = new TextureRegion(Assets.background.getTexture(),
        0, 0, 
        (int)squareInner.width, (int)squareInner.height
    );
    
    // The hit zones are built from the label, arrow and side box rectangles set above, and
    // layoutPrivacyLinks overwrites linkSeparator.x. Both calls must stay after the switch, or they
    // would read null fields.
    layoutHitAreas();
    layoutPrivacyLinks();
  }

  /**
   * Fills the compact layout, made for the smallest screens
   */
  public final void layoutCompact() {
    // Centred panel of 464 x 216. On an 800 x 480 screen it starts at (168, 132).
    panel = new Rectangle((Screen.width - 464) / 2,
        (Screen.height - 216) / 2, 464, 216);
        // Corners and edges use a 70-wide band around the 464 x 216 panel.
        topLeftCorner = new Rectangle(panel.x - 70,
        panel.y + panel.height, 70, 70);
        topRightCorner = new Rectangle(panel.x + panel.width + 70,
        panel.y + panel.height, -70, 70);
        bottomLeftCorner = new Rectangle(panel.x - 70,
        panel.y - 70, 70, 70);
        bottomRightCorner = new Rectangle(panel.x + panel.width + 70,
        panel.y - 70, -70, 70);
        topEdge = new Rectangle(panel.x, 
        panel.y + panel.height, panel.width, 70);
        bottomEdge = new Rectangle(panel.x, 
        panel.y - 70, panel.width, 70);
        leftEdge = new Rectangle(panel.x - 70,
        panel.y, 70, panel.height);
        rightEdge = new Rectangle(panel.x + panel.width + 70,
        panel.y, -70, panel.height);
        topRightBox = new Rectangle(panel.x + panel.width + 24,
        panel.y + panel.height + 18, 78, 80);
        upperLeftButton = new Rectangle(panel.x - 34,
        panel.y + panel.height - 25, 60, 59);
        lowerLeftButton = new Rectangle(panel.x - 34,
        panel.y + 25, 60, -59);
        upperRightButton = new Rectangle(panel.x + panel.width + 34,
        panel.y + panel.height - 25, -60, 59);
        lowerRightButton = new Rectangle(panel.x + panel.width + 34,
        panel.y + 25, -60, -59);
        // A single bar from panel.y + 53 to 163, centred on 108 of the 216-high panel, like
        // layouts 2 and 4.
        leftBar = new Rectangle(panel.x - 31,
        panel.y + 53, 16, 110);
        rightBar = new Rectangle(panel.x + panel.width + 16,
        panel.y + 53, 16, 110);
        centerBar = new Rectangle(panel.x + 155,
        panel.y + 53, 16, 110);
        // Parked off-screen at x = -200, ending at -184. draw() still draws them.
        hiddenLeftBar = new Rectangle(-200f, 
        0f, 16, 110);
        hiddenRightBar = new Rectangle(-200f, 
        0f, 16, 110);
        hiddenCenterBar = new Rectangle(-200f, 
        0f, 16, 110);
        // After the 270-degree turn, this 16 x 110 bar covers panel.x + 273 to 383 across and
        // panel.y - 32 to -16 up.
        farRightBar = new Rectangle(panel.x + 273,
        panel.y - 16, 16, 110);
        // Rotated, it lies across panel.x + 17 to 127 at panel.y + 102 to 118, between toggles 2
        // and 3.
        farLeftBar = new Rectangle(panel.x + 17,
        panel.y + 118, 16, 110);
        hiddenFarBar = new Rectangle(-200f, 
        0f, 16, 110);
        hiddenFarBar2 = new Rectangle(-200f, 
        0f, 16, 110);
        upperBox = new Rectangle(panel.x + 110,
        panel.y + 191, 106, 59);
        lowerBox = new Rectangle(panel.x + 110,
        panel.y + 25, 106, -59);
        settingsHeader = new Rectangle(panel.x + 5,
        panel.y + 206, 125, 53);
        customizeHeader = new Rectangle(panel.x + 264,
        panel.y + 208, 125, 53);
        headerOrnamentLeft = new Rectangle(panel.x + 213,
        panel.y + 231, 80, 15);
        headerOrnamentRight = new Rectangle(panel.x + 363,
        panel.y + 231, 80, 15);
        // Slots here are 17 x 16, not square. They are 35 apart within a group (36 between slots 4
        // and 5), with 66 between slots 2 and 3.
        toggleSlot1 = new Rectangle(panel.x + 120,
        panel.y + 173, 17, 16);
        toggleSlot2 = new Rectangle(panel.x + 120,
        panel.y + 138, 17, 16);
        toggleSlot3 = new Rectangle(panel.x + 120,
        panel.y + 72, 17, 16);
        toggleSlot4 = new Rectangle(panel.x + 120,
        panel.y + 37, 17, 16);
        toggleSlot5 = new Rectangle(panel.x + 120,
        panel.y + 1, 17, 16);
        cursorOffset = new Rectangle(3, -3, 20, 27);
        // Every label ends at panel.x + 106, 14 left of the slots at panel.x + 120.
        labelOne = new Rectangle(panel.x + 61,
        panel.y + 171, 45, 16);
        labelTwo = new Rectangle(panel.x + 31,
        panel.y + 136, 75, 16);
        labelThree = new Rectangle(panel.x + 54,
        panel.y + 70, 52, 16);
        labelFour = new Rectangle(panel.x + 22,
        panel.y + 34, 84, 16);
        labelFive = new Rectangle(panel.x + 4,
        panel.y - 1, 102, 16);
        iconFrame = new Rectangle(panel.x + 216,
        panel.y + 94, 91, 107);
        iconSmall = new Rectangle(9, 
        10, 72, 88);
        iconLarge = new Rectangle(15, 
        14, 60, 80);
        squareFrame = new Rectangle(panel.x + 216,
        panel.y - 5, 91, 91);
        // An inset of 14 on every side turns the 91 frame into a 63 inner square, and
        // fallbackRegion is cut at 63 x 63.
        squareInner = new Rectangle(squareFrame.x + 14, 
        squareFrame.y + 14, 
            squareFrame.width - 28, squareFrame.height - 28);
        // The left arrow spans panel.x + 190 to 207. The mirrored right arrow spans 315 to 332,
        // around iconFrame from 216 to 307.
        sideArrowLeft = new Rectangle(panel.x + 190,
        panel.y + 125, 17, 46);
        sideArrowRight = new Rectangle(panel.x + 332,
        panel.y + 125, -17, 46);
        bgArrowLeft = new Rectangle(panel.x + 190,
        panel.y + 17, 17, 46);
        bgArrowRight = new Rectangle(panel.x + 332,
        panel.y + 17, -17, 46);
        // Runs from panel.x + 369 to 465, against a panel width of 464.
        customCardButton = new Rectangle(panel.x + 369,
        panel.y + 116, 96, 74);
        customBgButton = new Rectangle(panel.x + 369,
        panel.y + 15, 96, 74);
        cardBackLabel = new Rectangle(panel.x + 337,
        panel.y + 102, 121, 16);
        bgStyleLabel = new Rectangle(panel.x + 337,
        panel.y + 1, 123, 16);
        // A 1 x 19 piece at y 6. Its x is set by layoutPrivacyLinks().
        linkSeparator = new Rectangle(0, 6, 1, 19);
  }

  /**
   * Fills the layout for small screens
   */
  public final void layoutSmall() {
    // Centred panel of 748 x 370. On a 1280 x 720 screen it starts at (266, 175).
    panel = new Rectangle((Screen.width - 748) / 2,
        (Screen.height - 370) / 2, 748, 370);
        // Corners and edges use a 100-wide band around the 748 x 370 panel.
        topLeftCorner = new Rectangle(panel.x - 100,
        panel.y + panel.height, 100, 100);
        topRightCorner = new Rectangle(panel.x + panel.width + 100,
        panel.y + panel.height, -100, 100);
        bottomLeftCorner = new Rectangle(panel.x - 100,
        panel.y - 100, 100, 100);
        bottomRightCorner = new Rectangle(panel.x + panel.width + 100,
        panel.y - 100, -100, 100);
        topEdge = new Rectangle(panel.x, 
        panel.y + panel.height, panel.width, 100);
        bottomEdge = new Rectangle(panel.x, 
        panel.y - 100, panel.width, 100);
        leftEdge = new Rectangle(panel.x - 100,
        panel.y, 100, panel.height);
        rightEdge = new Rectangle(panel.x + panel.width + 100,
        panel.y, -100, panel.height);
        topRightBox = new Rectangle(panel.x + panel.width + 47,
        panel.y + panel.height + 42, 98, 99);
        upperLeftButton = new Rectangle(panel.x - 54,
        panel.y + panel.height - 26, 80, 80);
        lowerLeftButton = new Rectangle(panel.x - 54,
        panel.y + 26, 80, -80);
        upperRightButton = new Rectangle(panel.x + panel.width + 54,
        panel.y + panel.height - 26, -80, 80);
        lowerRightButton = new Rectangle(panel.x + panel.width + 54,
        panel.y + 26, -80, -80);
        // leftBar spans panel.y + 188 to 328, and hiddenLeftBar below spans 42 to 182. The pair is
        // centred on 185 of the 370-high panel.
        leftBar = new Rectangle(panel.x - 47,
        panel.y + 188, 20, 140);
        rightBar = new Rectangle(panel.x + panel.width + 29,
        panel.y + 188, 20, 140);
        centerBar = new Rectangle(panel.x + 247,
        panel.y + 188, 20, 140);
        hiddenLeftBar = new Rectangle(panel.x - 47,
        panel.y + 42, 20, 140);
        hiddenRightBar = new Rectangle(panel.x + panel.width + 29,
        panel.y + 42, 20, 140);
        hiddenCenterBar = new Rectangle(panel.x + 247,
        panel.y + 42, 20, 140);
        // After the 270-degree turn, this 20 x 140 bar covers panel.x + 37 to 177 across and
        // panel.y - 52 to -32 up.
        farRightBar = new Rectangle(panel.x + 37,
        panel.y - 32, 20, 140);
        // Continues the row of farRightBar. Once rotated, the two hiddenFar bars run from 383 to
        // 523 and from 533 to 673.
        hiddenFarBar = new Rectangle(panel.x + 383,
        panel.y - 32, 20, 140);
        hiddenFarBar2 = new Rectangle(panel.x + 533,
        panel.y - 32, 20, 140);
        // Rotated, it lies across panel.x + 39 to 179 at panel.y + 183 to 203, between toggles 2
        // and 3.
        farLeftBar = new Rectangle(panel.x + 39,
        panel.y + 203, 20, 140);
        upperBox = new Rectangle(panel.x + 184,
        panel.y + 344, 144, 80);
        lowerBox = new Rectangle(panel.x + 184,
        panel.y + 26, 144, -80);
        settingsHeader = new Rectangle(panel.x + 5,
        panel.y + 355, 200, 83);
        customizeHeader = new Rectangle(panel.x + 424,
        panel.y + 359, 200, 83);
        headerOrnamentLeft = new Rectangle(panel.x + 330,
        panel.y + 397, 136, 25);
        headerOrnamentRight = new Rectangle(panel.x + 585,
        panel.y + 397, 136, 25);
        // Slots are 62 apart within each group, with 116 between slots 2 and 3.
        toggleSlot1 = new Rectangle(panel.x + 186,
        panel.y + 300, 26, 26);
        toggleSlot2 = new Rectangle(panel.x + 186,
        panel.y + 238, 26, 26);
        toggleSlot3 = new Rectangle(panel.x + 186,
        panel.y + 122, 26, 26);
        toggleSlot4 = new Rectangle(panel.x + 186,
        panel.y + 60, 26, 26);
        toggleSlot5 = new Rectangle(panel.x + 186,
        panel.y - 2, 26, 26);
        cursorOffset = new Rectangle(5, -5, 30, 43);
        // Every label ends at panel.x + 162, 24 left of the slots at panel.x + 186.
        labelOne = new Rectangle(panel.x + 91,
        panel.y + 298, 71, 25);
        labelTwo = new Rectangle(panel.x + 42,
        panel.y + 236, 120, 25);
        labelThree = new Rectangle(panel.x + 79,
        panel.y + 120, 83, 25);
        labelFour = new Rectangle(panel.x + 27,
        panel.y + 58, 135, 25);
        labelFive = new Rectangle(panel.x - 3,
        panel.y - 4, 165, 25);
        iconFrame = new Rectangle(panel.x + 343,
        panel.y + 186, 131, 153);
        iconSmall = new Rectangle(15, 
        16, 100, 122);
        iconLarge = new Rectangle(25, 
        25, 80, 104);
        squareFrame = new Rectangle(panel.x + 343,
        panel.y + 18, 131, 131);
        // An inset of 20 on every side turns the 131 frame into a 91 inner square.
        squareInner = new Rectangle(squareFrame.x + 20, 
        squareFrame.y + 20, 
            squareFrame.width - 40, squareFrame.height - 40);
        // The left arrow spans panel.x + 315 to 337. The mirrored right arrow spans 481 to 503,
        // around iconFrame from 343 to 474.
        sideArrowLeft = new Rectangle(panel.x + 315,
        panel.y + 231, 22, 62);
        sideArrowRight = new Rectangle(panel.x + 503,
        panel.y + 231, -22, 62);
        bgArrowLeft = new Rectangle(panel.x + 315,
        panel.y + 53, 22, 62);
        bgArrowRight = new Rectangle(panel.x + 503,
        panel.y + 53, -22, 62);
        customCardButton = new Rectangle(panel.x + 573,
        panel.y + 217, 147, 108);
        customBgButton = new Rectangle(panel.x + 573,
        panel.y + 48, 145, 108);
        cardBackLabel = new Rectangle(panel.x + 520,
        panel.y + 198, 196, 25);
        bgStyleLabel = new Rectangle(panel.x + 519,
        panel.y + 29, 199, 25);
        // A 2 x 25 piece at y 9. Its x is set by layoutPrivacyLinks().
        linkSeparator = new Rectangle(0, 9, 2, 25);
  }

  /**
   * Fills the medium layout
   */
  public final void layoutMedium() {
    // Centred panel of 928 x 432. On a 1280 x 720 screen it starts at (176, 144).
    panel = new Rectangle((Screen.width - 928) / 2,
        (Screen.height - 432) / 2, 928, 432);
        // Corners and edges use a 140-wide band around the 928 x 432 panel.
        topLeftCorner = new Rectangle(panel.x - 140,
        panel.y + panel.height, 140, 140);
        topRightCorner = new Rectangle(panel.x + panel.width + 140,
        panel.y + panel.height, -140, 140);
        bottomLeftCorner = new Rectangle(panel.x - 140,
        panel.y - 140, 140, 140);
        bottomRightCorner = new Rectangle(panel.x + panel.width + 140,
        panel.y - 140, -140, 140);
        topEdge = new Rectangle(panel.x, 
        panel.y + panel.height, panel.width, 140);
        bottomEdge = new Rectangle(panel.x, 
        panel.y - 140, panel.width, 140);
        leftEdge = new Rectangle(panel.x - 140,
        panel.y, 140, panel.height);
        rightEdge = new Rectangle(panel.x + panel.width + 140,
        panel.y, -140, panel.height);
        topRightBox = new Rectangle(panel.x + panel.width + 58,
        panel.y + panel.height + 46, 156, 158);
        upperLeftButton = new Rectangle(panel.x - 68,
        panel.y + panel.height - 50, 120, 120);
        lowerLeftButton = new Rectangle(panel.x - 68,
        panel.y + 50, 120, -120);
        upperRightButton = new Rectangle(panel.x + panel.width + 68,
        panel.y + panel.height - 50, -120, 120);
        lowerRightButton = new Rectangle(panel.x + panel.width + 68,
        panel.y + 50, -120, -120);
        // A single bar from panel.y + 106 to 326, centred on 216 of the 432-high panel.
        leftBar = new Rectangle(panel.x - 62,
        panel.y + 106, 31, 220);
        rightBar = new Rectangle(panel.x + panel.width + 32,
        panel.y + 106, 31, 220);
        centerBar = new Rectangle(panel.x + 310,
        panel.y + 106, 31, 220);
        // Parked off-screen at x = -400, the same as in the largest layout.
        hiddenLeftBar = new Rectangle(-400f, 
        0f, 31, 220);
        hiddenRightBar = new Rectangle(-400f, 
        0f, 31, 220);
        hiddenCenterBar = new Rectangle(-400f, 
        0f, 31, 220);
        // After the 270-degree turn, this 31 x 220 bar covers panel.x + 546 to 766 across and
        // panel.y - 62 to -31 up.
        farRightBar = new Rectangle(panel.x + 546,
        panel.y - 31, 31, 220);
        // Rotated, it lies across panel.x + 34 to 254 at panel.y + 205 to 236, between toggles 2
        // and 3.
        farLeftBar = new Rectangle(panel.x + 34,
        panel.y + 236, 31, 220);
        hiddenFarBar = new Rectangle(-400f, 
        0f, 31, 220);
        hiddenFarBar2 = new Rectangle(-400f, 
        0f, 31, 220);
        upperBox = new Rectangle(panel.x + 220,
        panel.y + 382, 212, 118);
        lowerBox = new Rectangle(panel.x + 220,
        panel.y + 50, 212, -118);
        settingsHeader = new Rectangle(panel.x + 10,
        panel.y + 412, 250, 104);
        customizeHeader = new Rectangle(panel.x + 529,
        panel.y + 416, 248, 103);
        headerOrnamentLeft = new Rectangle(panel.x + 426,
        panel.y + 462, 160, 29);
        headerOrnamentRight = new Rectangle(panel.x + 726,
        panel.y + 462, 160, 29);
        // Slots are 70 apart within each group (72 between slots 4 and 5), with 132 between slots
        // 2 and 3.
        toggleSlot1 = new Rectangle(panel.x + 240,
        panel.y + 346, 34, 34);
        toggleSlot2 = new Rectangle(panel.x + 240,
        panel.y + 276, 34, 34);
        toggleSlot3 = new Rectangle(panel.x + 240,
        panel.y + 144, 34, 34);
        toggleSlot4 = new Rectangle(panel.x + 240,
        panel.y + 74, 34, 34);
        toggleSlot5 = new Rectangle(panel.x + 240,
        panel.y + 2, 34, 34);
        cursorOffset = new Rectangle(5, -6, 38, 54);
        // Every label ends at panel.x + 212, 28 left of the slots at panel.x + 240.
        labelOne = new Rectangle(panel.x + 122,
        panel.y + 342, 90, 32);
        labelTwo = new Rectangle(panel.x + 62,
        panel.y + 272, 150, 31);
        labelThree = new Rectangle(panel.x + 108,
        panel.y + 140, 104, 31);
        labelFour = new Rectangle(panel.x + 44,
        panel.y + 68, 168, 31);
        labelFive = new Rectangle(panel.x + 8,
        panel.y - 2, 204, 31);
        iconFrame = new Rectangle(panel.x + 432,
        panel.y + 188, 184, 215);
        iconSmall = new Rectangle(20, 
        20, 144, 176);
        iconLarge = new Rectangle(30, 
        28, 120, 160);
        squareFrame = new Rectangle(panel.x + 432,
        panel.y - 10, 182, 182);
        // An inset of 28 on every side turns the 182 frame into a 126 inner square.
        squareInner = new Rectangle(squareFrame.x + 28, 
        squareFrame.y + 28, 
            squareFrame.width - 56, squareFrame.height - 56);
        // The left arrow spans panel.x + 380 to 413. The mirrored right arrow spans 631 to 664,
        // around iconFrame from 432 to 616.
        sideArrowLeft = new Rectangle(panel.x + 380,
        panel.y + 250, 33, 92);
        sideArrowRight = new Rectangle(panel.x + 664,
        panel.y + 250, -33, 92);
        bgArrowLeft = new Rectangle(panel.x + 380,
        panel.y + 33, 33, 92);
        bgArrowRight = new Rectangle(panel.x + 664,
        panel.y + 33, -33, 92);
        customCardButton = new Rectangle(panel.x + 738,
        panel.y + 232, 192, 141);
        customBgButton = new Rectangle(panel.x + 738,
        panel.y + 30, 192, 143);
        cardBackLabel = new Rectangle(panel.x + 674,
        panel.y + 204, 242, 31);
        bgStyleLabel = new Rectangle(panel.x + 674,
        panel.y + 2, 246, 31);
        // A 3 x 29 piece at y 14. Its x is set by layoutPrivacyLinks().
        linkSeparator = new Rectangle(0, 14, 3, 29);
  }

  /**
   * Places the privacy policy and privacy settings links
   */
  public final void layoutPrivacyLinks() {
    // One GlyphLayout serves both measurements, and only its width is read after each setText.
    GlyphLayout layout = new GlyphLayout();
    // Half a line height of menuFont is the spacing unit for the right margin, the gap between
    // links and the tap-area padding. Assets.menuFont must already be loaded.
    float pad = Assets.menuFont.getLineHeight() * 0.5f;
    // Coordinates grow upward and BitmapFont text hangs below its y, so 1.1 line heights keeps the
    // line just above the bottom edge. With a line height of 40, y = 44 and pad = 20.
    float y = Assets.menuFont.getLineHeight() + Assets.menuFont.getLineHeight() * 0.10f;
        // The measured strings must match the ones draw() renders, or the tap areas will not fit
        // the text. layout.width is read before the next setText replaces it.
        layout.setText(Assets.menuFont, "Privacy Policy");
        // Right-aligns the policy link with a pad margin. With a screen width of 1920, a text
        // width of 200 and a pad of 20, x = 1700.
        privacyPolicyPos = new Rectangle(Screen.width - layout.width - pad, y, 0, 0);
        // The tap area starts at the screen bottom (y = 0) and reaches y + pad. Its width of text
        // + pad runs on to the right edge of the screen.
        privacyPolicyBounds = new Rectangle(privacyPolicyPos.x, 0, layout.width + pad, y + pad);
        
        // Must match the text draw() renders for the settings link, or its tap area will not fit
        // the words.
        layout.setText(Assets.menuFont, "Privacy Settings");
        // Placed left of the policy link with a 2 * pad gap. With policy x = 1700, pad 20 and text
        // width 220, x = 1440 and the text ends at 1660.
        privacySettingsPos = new Rectangle(privacyPolicyPos.x -  pad * 2 - layout.width, y, 0, 0);
        // Like the policy bounds, this area is text width + pad wide. In the worked example it
        // runs from 1440 to 1680, up to the middle of the gap, and the policy area starts at 1700.
        privacySettingsBounds = new Rectangle(privacySettingsPos.x, 0, layout.width + pad, y + pad);
        
        // Centres the thumb in the 2 * pad gap between the two links. With policy x = 1700, pad =
        // 20 and thumb width 4, the gap runs from 1660 to 1700 and x becomes 1678, so the thumb's
        // middle sits at 1680. Any x the layout methods gave linkSeparator is discarded here.
        linkSeparator.x = privacyPolicyPos.x - pad - linkSeparator.width / 2;  
  }

  /** Computes the touch zones around the layout's elements */
  public final void layoutHitAreas() {
    // Each case pads only rectangles that the matching layout set, and the padding grows with the
    // layout size.
    switch (Screen.sizeClass) {
    // Compact layout: menu zones add 10 on the left, 5 below and 10 above, and reach 40 past the
    // label's right end.
    case 0:
      // Copies topRightBox into a new Rectangle, so later edits to topRightBox do not move this zone.
      hitPanel = new Rectangle(topRightBox.x, topRightBox.y,
          topRightBox.width, topRightBox.height);
      // The zone stretches right past the label so it also covers the toggle square beside it.
      // labelOne ends at panel.x + 106 and the zone reaches panel.x + 146, past toggleSlot1 at 120
      // to 137.
      hitMenuItem1 = new Rectangle(labelOne.x - 10, labelOne.y - 5,
          labelOne.width + 50, labelOne.height + 15);
      hitMenuItem2 = new Rectangle(labelTwo.x - 10, labelTwo.y - 5,
          labelTwo.width + 50, labelTwo.height + 15);
      hitMenuItem3 = new Rectangle(labelThree.x - 10, labelThree.y - 5,
          labelThree.width + 50, labelThree.height + 15);
      hitMenuItem4 = new Rectangle(labelFour.x - 10, labelFour.y - 5,
          labelFour.width + 50, labelFour.height + 15);
      hitMenuItem5 = new Rectangle(labelFive.x - 10, labelFive.y - 5,
          labelFive.width + 50, labelFive.height + 15);
      // The compact arrows grow by 5 on every side.
      hitLeftArrow = new Rectangle(sideArrowLeft.x - 5, sideArrowLeft.y - 5,
          sideArrowLeft.width + 10, sideArrowLeft.height + 10);
      // sideArrowRight has a negative width, so x + width is its left edge. The zone starts 5 to
      // the left of that edge and gets a positive width. In the compact layout the arrow has x =
      // panel.x + 332 and width -17, so the zone spans panel.x + 310 to panel.x + 337.
      hitRightArrow = new Rectangle(sideArrowRight.x + sideArrowRight.width - 5,
          sideArrowRight.y - 5, -sideArrowRight.width + 10,
          sideArrowRight.height + 10);
      hitBgArrowLeft = new Rectangle(bgArrowLeft.x - 5, bgArrowLeft.y - 5,
          bgArrowLeft.width + 10, bgArrowLeft.height + 10);
      hitBgArrowRight = new Rectangle(bgArrowRight.x + bgArrowRight.width - 5,
          bgArrowRight.y - 5, -bgArrowRight.width + 10,
          bgArrowRight.height + 10);
      // Padding is uneven: 20 on the left and bottom, 10 on the right, and none on top.
      hitCustomCard = new Rectangle(customCardButton.x - 20, customCardButton.y - 20, customCardButton.width + 30,
          customCardButton.height + 20);
      hitCustomBg = new Rectangle(customBgButton.x - 20, customBgButton.y - 20, customBgButton.width + 30,
          customBgButton.height + 20);
      break;
    // Menu zones reach 70 past the label end. In the small layout that is panel.x + 232, which
    // covers the slot at 186 to 212. Vertically they add 10 below and 15 above.
    case 1:
      hitPanel = new Rectangle(topRightBox.x, topRightBox.y,
          topRightBox.width, topRightBox.height);
      hitMenuItem1 = new Rectangle(labelOne.x - 10, labelOne.y - 10,
          labelOne.width + 80, labelOne.height + 25);
      hitMenuItem2 = new Rectangle(labelTwo.x - 10, labelTwo.y - 10,
          labelTwo.width + 80, labelTwo.height + 25);
      hitMenuItem3 = new Rectangle(labelThree.x - 10, labelThree.y - 10,
          labelThree.width + 80, labelThree.height + 25);
      hitMenuItem4 = new Rectangle(labelFour.x - 10, labelFour.y - 10,
          labelFour.width + 80, labelFour.height + 25);
      hitMenuItem5 = new Rectangle(labelFive.x - 10, labelFive.y - 10,
          labelFive.width + 80, labelFive.height + 25);
      // The arrows grow by 15 on every side, and the right-arrow zones are rebuilt with a positive
      // width as in case 0.
      hitLeftArrow = new Rectangle(sideArrowLeft.x - 15, sideArrowLeft.y - 15,
          sideArrowLeft.width + 30, sideArrowLeft.height + 30);
      hitRightArrow = new Rectangle(sideArrowRight.x + sideArrowRight.width - 15,
          sideArrowRight.y - 15, -sideArrowRight.width + 30,
          sideArrowRight.height + 30);
      hitBgArrowLeft = new Rectangle(bgArrowLeft.x - 15, bgArrowLeft.y - 15,
          bgArrowLeft.width + 30, bgArrowLeft.height + 30);
      hitBgArrowRight = new Rectangle(bgArrowRight.x + bgArrowRight.width - 15,
          bgArrowRight.y - 15, -bgArrowRight.width + 30,
          bgArrowRight.height + 30);
      // 30 of padding on the left and bottom, 10 on the right, and none on top.
      hitCustomCard = new Rectangle(customCardButton.x - 30, customCardButton.y - 30, customCardButton.width + 40,
          customCardButton.height + 30);
      hitCustomBg = new Rectangle(customBgButton.x - 30, customBgButton.y - 30, customBgButton.width + 40,
          customBgButton.height + 30);
      break;
    // Menu zones reach 80 past the label end, so panel.x + 292 in the medium layout covers the
    // slot at 240 to 274. They add 10 below and 24 above.
    case 2:
      hitPanel = new Rectangle(topRightBox.x, topRightBox.y,
          topRightBox.width, topRightBox.height);
      hitMenuItem1 = new Rectangle(labelOne.x - 20, labelOne.y - 10,
          labelOne.width + 100, labelOne.height + 34);
      hitMenuItem2 = new Rectangle(labelTwo.x - 20, labelTwo.y - 10,
          labelTwo.width + 100, labelTwo.height + 34);
      hitMenuItem3 = new Rectangle(labelThree.x - 20, labelThree.y - 10,
          labelThree.width + 100, labelThree.height + 34);
      hitMenuItem4 = new Rectangle(labelFour.x - 20, labelFour.y - 10,
          labelFour.width + 100, labelFour.height + 34);
      hitMenuItem5 = new Rectangle(labelFive.x - 20, labelFive.y - 10,
          labelFive.width + 100, labelFive.height + 34);
      // Left arrows grow 10 outward and 30 toward the panel centre. The right arrows mirror this,
      // with 30 inward and 10 outward.
      hitLeftArrow = new Rectangle(sideArrowLeft.x - 10, sideArrowLeft.y - 20,
          sideArrowLeft.width + 40, sideArrowLeft.height + 40);
      hitRightArrow = new Rectangle(sideArrowRight.x + sideArrowRight.width - 30,
          sideArrowRight.y - 20, -sideArrowRight.width + 40,
          sideArrowRight.height + 40);
      hitBgArrowLeft = new Rectangle(bgArrowLeft.x - 10, bgArrowLeft.y - 20,
          bgArrowLeft.width + 40, bgArrowLeft.height + 40);
      hitBgArrowRight = new Rectangle(bgArrowRight.x + bgArrowRight.width - 30,
          bgArrowRight.y - 20, -bgArrowRight.width + 40,
          bgArrowRight.height + 40);
      // 40 of padding on the left and bottom, 20 on the right, and none on top.
      hitCustomCard = new Rectangle(customCardButton.x - 40, customCardButton.y - 40, customCardButton.width + 60,
          customCardButton.height + 40);
      hitCustomBg = new Rectangle(customBgButton.x - 40, customBgButton.y - 40, customBgButton.width + 60,
          customBgButton.height + 40);
      break;
    // Menu zones reach 110 past the label end, so panel.x + 434 in layout 3 covers the slot at 336
    // to 388. They add 20 below and 30 above.
    case 3:
      hitPanel = new Rectangle(topRightBox.x, topRightBox.y,
          topRightBox.width, topRightBox.height);
      hitMenuItem1 = new Rectangle(labelOne.x - 30, labelOne.y - 20,
          labelOne.width + 140, labelOne.height + 50);
      hitMenuItem2 = new Rectangle(labelTwo.x - 30, labelTwo.y - 20,
          labelTwo.width + 140, labelTwo.height + 50);
      hitMenuItem3 = new Rectangle(labelThree.x - 30, labelThree.y - 20,
          labelThree.width + 140, labelThree.height + 50);
      hitMenuItem4 = new Rectangle(labelFour.x - 30, labelFour.y - 20,
          labelFour.width + 140, labelFour.height + 50);
      hitMenuItem5 = new Rectangle(labelFive.x - 30, labelFive.y - 20,
          labelFive.width + 140, labelFive.height + 50);
      // Left arrows grow 20 outward and 40 inward, and the right arrows mirror this.
      hitLeftArrow = new Rectangle(sideArrowLeft.x - 20, sideArrowLeft.y - 30,
          sideArrowLeft.width + 60, sideArrowLeft.height + 60);
      hitRightArrow = new Rectangle(sideArrowRight.x + sideArrowRight.width - 40,
          sideArrowRight.y - 30, -sideArrowRight.width + 60,
          sideArrowRight.height + 60);
      hitBgArrowLeft = new Rectangle(bgArrowLeft.x - 20, bgArrowLeft.y - 30,
          bgArrowLeft.width + 60, bgArrowLeft.height + 60);
      hitBgArrowRight = new Rectangle(bgArrowRight.x + bgArrowRight.width - 40,
          bgArrowRight.y - 30, -bgArrowRight.width + 60,
          bgArrowRight.height + 60);
      // 80 on the left, 60 below, 20 on the right, and none on top.
      hitCustomCard = new Rectangle(customCardButton.x - 80, customCardButton.y - 60, customCardButton.width + 100,
          customCardButton.height + 60);
      hitCustomBg = new Rectangle(customBgButton.x - 80, customBgButton.y - 60, customBgButton.width + 100,
          customBgButton.height + 60);
      break;
    // Menu zones reach 170 past the label end, so panel.x + 594 in layout 4 covers the slot at 480
    // to 548. They add 20 below and 40 above.
    case 4:
      hitPanel = new Rectangle(topRightBox.x, topRightBox.y,
          topRightBox.width, topRightBox.height);
      hitMenuItem1 = new Rectangle(labelOne.x - 30, labelOne.y - 20,
          labelOne.width + 200, labelOne.height + 60);
      hitMenuItem2 = new Rectangle(labelTwo.x - 30, labelTwo.y - 20,
          labelTwo.width + 200, labelTwo.height + 60);
      hitMenuItem3 = new Rectangle(labelThree.x - 30, labelThree.y - 20,
          labelThree.width + 200, labelThree.height + 60);
      hitMenuItem4 = new Rectangle(labelFour.x - 30, labelFour.y - 20,
          labelFour.width + 200, labelFour.height + 60);
      hitMenuItem5 = new Rectangle(labelFive.x - 30, labelFive.y - 20,
          labelFive.width + 200, labelFive.height + 60);
      // The arrows grow by 40 on every side, so here the right-arrow zones are symmetric rather
      // than biased inward as in cases 2 and 3.
      hitLeftArrow = new Rectangle(sideArrowLeft.x - 40, sideArrowLeft.y - 40,
          sideArrowLeft.width + 80, sideArrowLeft.height + 80);
      hitRightArrow = new Rectangle(sideArrowRight.x + sideArrowRight.width - 40,
          sideArrowRight.y - 40, -sideArrowRight.width + 80,
          sideArrowRight.height + 80);
      hitBgArrowLeft = new Rectangle(bgArrowLeft.x - 40, bgArrowLeft.y - 40,
          bgArrowLeft.width + 80, bgArrowLeft.height + 80);
      hitBgArrowRight = new Rectangle(bgArrowRight.x + bgArrowRight.width - 40,
          bgArrowRight.y - 40, -bgArrowRight.width + 80,
          bgArrowRight.height + 80);
      // Layout 4 uses the side boxes unpadded, unlike the other layouts.
      hitCustomCard = new Rectangle(customCardButton.x, customCardButton.y, customCardButton.width,
          customCardButton.height);
      hitCustomBg = new Rectangle(customBgButton.x, customBgButton.y, customBgButton.width,
          customBgButton.height);
      break;
    }
  }

  /** Checks and applies the changes to the settings */
  public final void applySettings() {
    // Cleared first, so draw() stops rendering from the next frame whether or not any setting
    // changed.
    visible = false;
    // Only a changed pendingDrawThree clears the board and queues a move. Settings.save() runs in every
    // case.
    if (Settings.drawThree != pendingDrawThree) {
      // Assigned before clearBoard() and the Move constructor run, so both see the new value of
      // Settings.drawThree.
      Settings.drawThree = pendingDrawThree;
      gameScreen.clearBoard();
      // The move is appended only when actions already holds entries; with an empty list nothing
      // is queued. Both of its arguments are -4 when hints were turned on and -5 when they were
      // turned off.
      if (!gameScreen.actions.isEmpty()) {
        gameScreen.actions.add(new Move(gameScreen,
            Settings.drawThree ? -4 : -5,
            Settings.drawThree ? -4 : -5));
      }
    }
    // Saved on every call, even when nothing changed.
    Settings.save();
  }

  /**
   * Draws the whole layout
   *
   * @param batch the batch the layout is drawn with
   */
  public final void draw(final SpriteBatch batch) {
    // Nothing is drawn unless visible is set, and applySettings clears it.
    if (!visible)
      return;
      
    // Background
    batch.draw(Assets.blackAlpha40,
        0, 0, Screen.width, Screen.height
    );
    
    // Panel and ornaments
    batch.draw(Assets.windowFillColor, panel.x, panel.y, panel.width, panel.height);
    
    // The four corners are drawn before the edges, and the right-hand pieces are mirrored by their
    // negative widths.
    batch.draw(Assets.windowTopCorner, topLeftCorner.x, topLeftCorner.y, topLeftCorner.width, topLeftCorner.height);
    batch.draw(Assets.windowTopCorner, topRightCorner.x, topRightCorner.y, topRightCorner.width, topRightCorner.height);
    batch.draw(Assets.windowBottomCorner, bottomLeftCorner.x, bottomLeftCorner.y, bottomLeftCorner.width, bottomLeftCorner.height);
    batch.draw(Assets.windowBottomCorner, bottomRightCorner.x, bottomRightCorner.y, bottomRightCorner.width, bottomRightCorner.height);
    batch.draw(Assets.windowTop, topEdge.x, topEdge.y, topEdge.width, topEdge.height);
    batch.draw(Assets.windowBottom, bottomEdge.x, bottomEdge.y, bottomEdge.width, bottomEdge.height);
    batch.draw(Assets.windowSide, leftEdge.x, leftEdge.y,
        leftEdge.width, leftEdge.height
    );
    // rightEdge's negative width flips windowSide, so the same side texture faces outward on both
    // sides.
    batch.draw(Assets.windowSide,
        rightEdge.x, rightEdge.y, rightEdge.width, rightEdge.height
    );
    // Drawn after the frame pieces, so it lies over the top-right corner wherever the two overlap.
    batch.draw(Assets.windowClose,
        topRightBox.x, topRightBox.y, topRightBox.width, topRightBox.height
    );
      
    // Buttons
    batch.draw(Assets.settingsOrnamentCorner,
        upperLeftButton.x, upperLeftButton.y,
        upperLeftButton.width, upperLeftButton.height
    );
    // The ornament buttons come after the frame, so they cover the corner pieces where they
    // overlap.
    batch.draw(Assets.settingsOrnamentCorner,
        lowerLeftButton.x, lowerLeftButton.y,
        lowerLeftButton.width, lowerLeftButton.height
    );
    batch.draw(Assets.settingsOrnamentCorner,
        upperRightButton.x, upperRightButton.y,
        upperRightButton.width, upperRightButton.height
    );
    batch.draw(Assets.settingsOrnamentCorner,
        lowerRightButton.x, lowerRightButton.y,
        lowerRightButton.width, lowerRightButton.height
    );

    // The upright bars use the plain five-argument draw, with no rotation.
    batch.draw(Assets.settingsOrnamentVertical,
        leftBar.x, leftBar.y, leftBar.width, leftBar.height
            );
            batch.draw(Assets.settingsOrnamentVertical,
        rightBar.x, rightBar.y, rightBar.width, rightBar.height
            );
            batch.draw(Assets.settingsOrnamentVertical,
        centerBar.x, centerBar.y, centerBar.width, centerBar.height
            );
            batch.draw(Assets.settingsOrnamentVertical,
        hiddenLeftBar.x, hiddenLeftBar.y, hiddenLeftBar.width,
        hiddenLeftBar.height
    );
    batch.draw(Assets.settingsOrnamentVertical,
        hiddenRightBar.x, hiddenRightBar.y, hiddenRightBar.width,
        hiddenRightBar.height
    );
    batch.draw(Assets.settingsOrnamentVertical,
        hiddenCenterBar.x, hiddenCenterBar.y, hiddenCenterBar.width,
        hiddenCenterBar.height
    );
    // Origin (0, 0) makes the 270-degree turn pivot on the rectangle's own corner. The unrotated
    // height becomes the run to the right of x, and the width becomes the drop below y.
    batch.draw(Assets.settingsOrnamentVertical,
        farRightBar.x, farRightBar.y,
        0.0f, 0.0f,
        farRightBar.width, farRightBar.height,
        1.0f, 1.0f, 270
            );
            batch.draw(Assets.settingsOrnamentVertical,
        hiddenFarBar.x, hiddenFarBar.y,
        0.0f, 0.0f,
        hiddenFarBar.width, hiddenFarBar.height,
        1.0f, 1.0f, 270
            );
            batch.draw(Assets.settingsOrnamentVertical,
        hiddenFarBar2.x, hiddenFarBar2.y,
        0.0f, 0.0f,
        hiddenFarBar2.width, hiddenFarBar2.height,
        1.0f, 1.0f, 270
            );
            batch.draw(Assets.settingsOrnamentVertical,
        farLeftBar.x, farLeftBar.y,
        0.0f, 0.0f,
        farLeftBar.width, farLeftBar.height,
        1.0f, 1.0f, 270
            );

            batch.draw(Assets.settingsOrnamentMiddleCorner,
        upperBox.x, upperBox.y, upperBox.width, upperBox.height
            );
            batch.draw(Assets.settingsOrnamentMiddleCorner,
        lowerBox.x, lowerBox.y, lowerBox.width, lowerBox.height
            );
            // Drawn before the headers, so that where headerOrnamentLeft reaches under
            // customizeHeader (660 to 932 against a header from 848 in layout 3), the header
            // covers it.
            batch.draw(Assets.settingsOrnamentHorizontalSmall,
        headerOrnamentLeft.x, headerOrnamentLeft.y,
        headerOrnamentLeft.width, headerOrnamentLeft.height
    );
    batch.draw(Assets.settingsOrnamentHorizontalSmall,
        headerOrnamentRight.x, headerOrnamentRight.y,
        headerOrnamentRight.width, headerOrnamentRight.height
    );
    batch.draw(Assets.settingsLabelHeaderSettings,
        settingsHeader.x, settingsHeader.y,
        settingsHeader.width, settingsHeader.height
    );
    batch.draw(Assets.settingsLabelHeaderCustomize,
        customizeHeader.x, customizeHeader.y,
        customizeHeader.width, customizeHeader.height
    );
      
    // Separate squares
    batch.draw(Assets.settingsCheckbox,
        toggleSlot1.x, toggleSlot1.y,
        toggleSlot1.width, toggleSlot1.height
    );
    // Each highlight is drawn after its slot so it lies on top, offset by cursorOffset.x and
    // cursorOffset.y from the slot corner. In the large layout, slot 1 at (panel.x + 336, panel.y
    // + 600) gets a 60 x 86 highlight at (panel.x + 346, panel.y + 590). That highlight reaches 24
    // above the top of the 52-high slot.
    if (Settings.soundOn)
        batch.draw(Assets.settingsCheckboxTick,
        toggleSlot1.x + cursorOffset.x, toggleSlot1.y + cursorOffset.y,
        cursorOffset.width, cursorOffset.height
    );
      
    // Slot 2 follows the same pattern as slot 1: a box, then the tick, drawn only while
    // Settings.animationOn is true.
    batch.draw(Assets.settingsCheckbox,
        toggleSlot2.x, toggleSlot2.y, toggleSlot2.width, toggleSlot2.height
            );
            if (Settings.animationOn)
        batch.draw(Assets.settingsCheckboxTick,
        toggleSlot2.x + cursorOffset.x, toggleSlot2.y + cursorOffset.y,
        cursorOffset.width, cursorOffset.height
    );
      
    batch.draw(Assets.settingsCheckbox,
        toggleSlot3.x, toggleSlot3.y, toggleSlot3.width, toggleSlot3.height
            );
            // Unlike the other toggles, this one reads the local pendingDrawThree, so it shows the
            // choice that has not been applied yet. Settings.drawThree changes only in
            // applySettings.
            if (pendingDrawThree)
        batch.draw(Assets.settingsCheckboxTick,
        toggleSlot3.x + cursorOffset.x, toggleSlot3.y + cursorOffset.y,
        cursorOffset.width, cursorOffset.height
    );
      
    batch.draw(Assets.settingsCheckbox,
        toggleSlot4.x, toggleSlot4.y, toggleSlot4.width, toggleSlot4.height
            );
            // Slots 4 and 5 read Settings.leftHanded and Settings.autoComplete directly, so their
            // ticks change as soon as other code changes those fields.
            if (Settings.leftHanded)
        batch.draw(Assets.settingsCheckboxTick,
        toggleSlot4.x + cursorOffset.x, toggleSlot4.y + cursorOffset.y,
        cursorOffset.width, cursorOffset.height
    );
      
    batch.draw(Assets.settingsCheckbox,
        toggleSlot5.x, toggleSlot5.y, toggleSlot5.width, toggleSlot5.height
            );
            if (Settings.autoComplete)
        batch.draw(Assets.settingsCheckboxTick,
        toggleSlot5.x + cursorOffset.x, toggleSlot5.y + cursorOffset.y,
        cursorOffset.width, cursorOffset.height
    );
              
    // Captions
    batch.draw(Assets.settingsLabelSound,
        labelOne.x, labelOne.y, labelOne.width, labelOne.height
            );
            // Each caption uses the label rectangle of the matching toggle row, from labelOne for
            // sound down to labelFive for auto-complete.
            batch.draw(Assets.settingsLabelAnimation,
        labelTwo.x, labelTwo.y, labelTwo.width, labelTwo.height
            );
            batch.draw(Assets.settingsLabelDrawThree,
        labelThree.x, labelThree.y, labelThree.width, labelThree.height
            );
            batch.draw(Assets.settingsLabelLeftHanded,
        labelFour.x, labelFour.y, labelFour.width, labelFour.height
            );
            batch.draw(Assets.settingsLabelAutoComplete,
        labelFive.x, labelFive.y, labelFive.width, labelFive.height
            );

            // Drawn before the card preview, so the preview images lie over the frame.
            batch.draw(Assets.settingsLabelChangeCarBgFrame,
        iconFrame.x, iconFrame.y, iconFrame.width, iconFrame.height
            );

    // The custom card needs both a non-null Assets.customCardTexture and cardBack 5. Otherwise
    // cardBack indexes cardBackgrounds directly. The array must therefore cover every index in
    // use, including 5 when customCardTexture is null.
    if (Assets.customCardTexture != null && Settings.cardBack == 5) {
      // The custom image goes first, in the smaller iconLarge box, and customCardFrame then covers
      // it in the larger iconSmall box. In layout 3 the image spans 50 to 210 inside a frame from
      // 30 to 230.
      batch.draw(Assets.customCardRegion,
          iconFrame.x + iconLarge.x, iconFrame.y + iconLarge.y,
          iconLarge.width, iconLarge.height
      );
      batch.draw(Assets.customCardFrame,
          iconFrame.x + iconSmall.x, iconFrame.y + iconSmall.y,
          iconSmall.width, iconSmall.height
      );
    } else {
      batch.draw(Assets.cardBackgrounds[Settings.cardBack],
          iconFrame.x + iconSmall.x, iconFrame.y + iconSmall.y,
          iconSmall.width, iconSmall.height
      );
    }
    // Drawn after the icon so it lies on top. It is sized by CardSprite's card dimensions rather
    // than by iconSmall.
    batch.draw(Assets.cardBgHighlight,
        iconFrame.x + iconSmall.x, iconFrame.y + iconSmall.y,
        CardSprite.cardWidth, CardSprite.cardHeight
    );

    // Background states 10 and 11 draw customBgCropRegion. Every other mode draws fallbackRegion, then
    // passes squareInner's bounds to whiteSprite again before whiteSprite.draw and blackAlpha20.
    if (Settings.bgImageState == 10) {
            batch.draw(Assets.customBgCropRegion,
        squareInner.x, squareInner.y, squareInner.width, squareInner.height
            );
    } else if (Settings.bgImageState == 11) {
            batch.draw(Assets.customBgCropRegion,
        squareInner.x, squareInner.y, squareInner.width, squareInner.height
            );
    } else {
            // Three layers stack in this order: the corner of Assets.background's texture,
            // whiteSprite at reduced alpha, then the 20% black overlay.
            batch.draw(fallbackRegion,
        squareInner.x, squareInner.y, squareInner.width, squareInner.height
            );
      // Sprite.draw uses the sprite's own bounds rather than any rectangle passed in, so they are
      // set to squareInner just before the draw.
      Assets.whiteSprite.setBounds(
          squareInner.x, squareInner.y,
          squareInner.width, squareInner.height);
      
      // The 0.8 scales the sprite's alpha for this draw only. Sprite.draw(Batch, float) restores
      // the previous alpha afterwards.
      Assets.whiteSprite.draw(batch, 0.8f);
            batch.draw(Assets.blackAlpha20,
          squareInner.x, squareInner.y,
          squareInner.width, squareInner.height);
    }
    // The frame is drawn after the inner content so it covers the inset border around squareInner.
    batch.draw(Assets.settingsLabelChangeBgColorFrame,
        squareFrame.x, squareFrame.y, squareFrame.width, squareFrame.height
        );

            // Arrows and boxes
            batch.draw(Assets.settingsLabelArrow,
        sideArrowLeft.x, sideArrowLeft.y,
        sideArrowLeft.width, sideArrowLeft.height
    );
    // The negative width of sideArrowRight mirrors the same arrow region so it points the other
    // way; bgArrowRight below does the same.
    batch.draw(Assets.settingsLabelArrow,
        sideArrowRight.x, sideArrowRight.y,
        sideArrowRight.width, sideArrowRight.height
    );
    batch.draw(Assets.settingsLabelArrow,
        bgArrowLeft.x, bgArrowLeft.y, bgArrowLeft.width, bgArrowLeft.height
            );
                batch.draw(Assets.settingsLabelArrow,
        bgArrowRight.x, bgArrowRight.y,
        bgArrowRight.width, bgArrowRight.height
    );

    // Both side buttons and their captions are drawn last among the panel pieces, over anything
    // they overlap.
    batch.draw(Assets.settingsLabelCustomCardBg,
        customCardButton.x, customCardButton.y, customCardButton.width, customCardButton.height
            );
            batch.draw(Assets.settingsLabelCustomBg,
        customBgButton.x, customBgButton.y, customBgButton.width, customBgButton.height
            );
            batch.draw(Assets.settingsLabelCardBg,
        cardBackLabel.x, cardBackLabel.y, cardBackLabel.width, cardBackLabel.height
            );
            batch.draw(Assets.settingsLabelBgStyle,
        bgStyleLabel.x, bgStyleLabel.y, bgStyleLabel.width, bgStyleLabel.height
            );

            // Links
            Assets.menuFont.draw(batch, "Privacy Policy",
        privacyPolicyPos.x, privacyPolicyPos.y
            );
    // Only the settings link and the thumb depend on this flag. Their positions and bounds are
    // computed either way.
    if (SettingsDialog.showPrivacySettings) {
      // This string must match the one measured in layoutPrivacyLinks(), or the text will not line
      // up with its bounds and the separator.
      Assets.menuFont.draw(batch, "Privacy Settings",
          privacySettingsPos.x, privacySettingsPos.y);
                // Assets.white is stretched to the separator's small rectangle, whose x was
                // centred in the gap between the links.
                batch.draw(Assets.white,
          linkSeparator.x, linkSeparator.y,
          linkSeparator.width, linkSeparator.height);
    }
  }
}
