/*
 * Keeps the game's elapsed clock, move count and score as fixed-width text, and places and slides
 * a status-bar icon and separator between an expanded and a collapsed position. The constructor
 * calls reset first so the measured time and score text widths exist, then sizes the icon and
 * separator for Screen.sizeClass, derives slideLimit from those widths, and snaps the icon through
 * layoutCursor. Each frame, update advances the clock one whole second at a time and moves hudX
 * while sliding is set, flipping Settings.hudExpanded when the slide ends. draw renders the
 * separator and a rotated icon when expanded, or a plain icon otherwise.
 */
package app.game;

import app.ads.Assets;
import app.ads.Toolbar;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.n_2;

import app.display.Screen;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.math.Rectangle;

import app.settings.Settings;

public final class Hud {
    public final GameScreen game;
    /**
     * Twice the icon's width and height, centred on bounds; only its x follows the slide.
     */
    public final Rectangle cursorBounds;
    public final Rectangle bounds;
    /**
     * Its x is an offset from hudX, which draw adds, not a screen position.
     */
    public final Rectangle separatorBounds;

    public int textPadding = 10;
    public int separatorHeight = 20;
    public int iconSize = 25;
    public int separatorWidth = 1;
    /**
     * Gap between hudX and the icon's right edge.
     */
    public int labelOffset;

    /**
     * hudX when expanded; when collapsed hudX is Screen.width minus two thirds of the toolbar
     * button width.
     */
    public final int slideLimit;

    public float hudX;
    public boolean sliding = false;

    public int moveCount;
    public int minutes;
    public int seconds;
    public int score;

    public String timeText;
    public String movesText;
    public String scoreText;

    /**
     * Fraction of a second carried between update calls.
     */
    public float tick;
    public float timeTextWidth;
    public float scoreTextWidth;

    public Hud(GameScreen screen) {
        this.game = screen;
        this.separatorBounds = new Rectangle();
        // reset must run before the size switch, because it measures timeTextWidth and scoreTextWidth,
        // which separatorBounds and slideLimit use.
        this.reset();
        this.bounds = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);

        // Size classes 0 to 4 are handled; any other value keeps the field defaults and leaves
        // bounds at zero size.
        switch (Screen.sizeClass) {
            case 0:
                this.textPadding = 10;
                this.iconSize = 22;
                this.separatorHeight = 19;
                this.separatorWidth = 1;
                this.bounds.set(0.0f, 5.0f, this.iconSize, this.iconSize);
                this.labelOffset = 6;
                this.separatorBounds.set(this.textPadding + this.scoreTextWidth + this.separatorWidth / 2.0f,
                    6.0f, this.separatorWidth, this.separatorHeight);
                break;
            case 1:
                this.textPadding = 12;
                this.iconSize = 30;
                this.separatorHeight = 25;
                this.separatorWidth = 2;
                this.bounds.set(0.0f, 8.0f, 27.0f, 27.0f);
                this.labelOffset = 10;
                this.separatorBounds.set(this.textPadding + this.scoreTextWidth, 9.0f, this.separatorWidth, this.separatorHeight);
                break;
            case 2:
                this.textPadding = 14;
                this.iconSize = 39;
                this.separatorHeight = 29;
                this.separatorWidth = 3;
                this.bounds.set(0.0f, 7.0f, 44.0f, 44.0f);
                this.labelOffset = 14;
                this.separatorBounds.set(this.textPadding + this.scoreTextWidth, 14.0f, this.separatorWidth, this.separatorHeight);
                break;
            case 3:
            case 4:
                this.setLargeLayout();
                break;
        }

        // For example, with width 480, padding 10, time width 40, separator 1, score width 90 and
        // button width 60: 480 - 30 - 40 - 1 - 90 - 40 = 279, so the expanded stop lies 161 pixels
        // left of the collapsed stop at 440.
        this.slideLimit = (int) (Screen.width - 3 * this.textPadding
            - this.timeTextWidth - this.separatorWidth - this.scoreTextWidth - Toolbar.button.width / 1.5f);
        // With 27 by 27 bounds at y 8 this gives a 54 by 54 box at y -5.5, centred on the icon.
        this.cursorBounds = new Rectangle(this.bounds.x - this.bounds.width / 2.0f, this.bounds.y - this.bounds.height / 2.0f,
            this.bounds.width * 2.0f, this.bounds.height * 2.0f);
        this.layoutCursor();
    }

    public void incrementMoves() {
        // The count is incremented first, so the first move shows "MOVES: 001". It stops at 999.
        this.movesText = "MOVES: " + String.format("%03d", this.moveCount = Math.min(this.moveCount + 1, 999));
        Assets.glyphLayout.setText(Assets.scoreFont, this.movesText);
    }

    /**
     * Negative results clamp to zero, so 10 plus -20 shows "SCORE: 0000"; values above 9999 print
     * more than four digits.
     */
    public void addScore(int delta) {
        this.score += delta;
        if (this.score < 0) {
            this.score = 0;
        }
        this.scoreText = "SCORE: " + String.format("%04d", this.score);
    }

    public void layoutCursor() {
        // Snaps hudX to the exact end of the slide so frame steps cannot leave it short.
        this.hudX = Settings.hudExpanded ? this.slideLimit : Screen.width - Toolbar.button.width / 1.5f;
        // The icon's right edge sits labelOffset pixels left of hudX.
        this.bounds.x = this.hudX - this.labelOffset - this.bounds.width;
        this.cursorBounds.x = this.bounds.x - this.bounds.width / 2.0f;
    }

    /**
     * Used for size classes 3 and 4; it reads scoreTextWidth, so reset must have run.
     */
    public void setLargeLayout() {
        this.textPadding = 24;
        this.iconSize = 60;
        this.separatorHeight = 50;
        this.separatorWidth = 4;
        this.bounds.set(0.0f, 16.0f, 55.0f, 55.0f);
        this.labelOffset = 20;
        this.separatorBounds.set(this.textPadding + this.scoreTextWidth, 18.0f, this.separatorWidth, this.separatorHeight);
    }

    public void draw(n_2 batch) {
        if (Settings.hudExpanded) {
            // The separator is placed relative to hudX so it moves with the slide.
            batch.draw(Assets.white, this.hudX + this.separatorBounds.x, this.separatorBounds.y, this.separatorBounds.width, this.separatorBounds.height);

            // Draws the toggle icon rotated by 270 degrees around its centre
            TextureRegion icon = Assets.buttonStatusBar;
            float x = this.bounds.x;
            float y = this.bounds.y;
            float width = this.bounds.width;
            float originX = width / 2.0F;
            float height = this.bounds.height;
            float originY = height / 2.0F;
            // The expanded branch writes vertices straight into the batch, so it repeats the
            // batch's own begin, texture-switch and full-buffer checks first.
            if (!batch.w) {
                throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
            }
            float[] vertices = batch.t;
            Texture texture = icon.getTexture();
            if (texture != batch.v) {
                batch.m(texture);
            } else if (batch.u == vertices.length) {
                batch.flush();
            }

            // Corners are taken relative to the icon's centre, rotated by x' = cos·x - sin·y, y' =
            // sin·x + cos·y, then moved back. At 270 degrees cos is about 0 and sin -1, so for a
            // 27-pixel icon the corner (-13.5, -13.5) maps to (-13.5, 13.5).
            float worldOriginX = x + originX;
            float worldOriginY = y + originY;
            float fx = -originX;
            float fy = -originY;
            float fx2 = width - originX;
            float fy2 = height - originY;
            float cos = MathUtils.cosDeg(270.0F);
            float sin = MathUtils.sinDeg(270.0F);
            float cosFx = cos * fx;
            float rotX1 = cosFx - sin * fy;
            float sinFx = fx * sin;
            float rotY1 = fy * cos + sinFx;
            float sinFy2 = sin * fy2;
            float rotX2 = cosFx - sinFy2;
            float cosFy2 = fy2 * cos;
            float rotY2 = sinFx + cosFy2;
            float rotX3 = cos * fx2 - sinFy2;
            float rotY3 = sin * fx2 + cosFy2;
            float x1 = rotX1 + worldOriginX;
            float y1 = rotY1 + worldOriginY;
            float x2 = rotX2 + worldOriginX;
            float y2 = rotY2 + worldOriginY;
            float x3 = rotX3 + worldOriginX;
            float y3 = rotY3 + worldOriginY;
            // The fourth corner completes the parallelogram from the other three instead of
            // rotating a fourth point.
            float x4 = rotX3 - rotX2 + rotX1 + worldOriginX;
            float y4 = rotY3 - (rotY2 - rotY1) + worldOriginY;
            float u = icon.getU2();
            float v = icon.getV2();
            float u2 = icon.getU();
            float v2 = icon.getV();
            float color = batch.H;
            int idx = batch.u;
            // Five floats per corner, in the order x, y, packed color, u, v, twenty in all.
            vertices[idx] = x1;
            vertices[idx + 1] = y1;
            vertices[idx + 2] = color;
            vertices[idx + 3] = u;
            vertices[idx + 4] = v;
            vertices[idx + 5] = x2;
            vertices[idx + 6] = y2;
            vertices[idx + 7] = color;
            vertices[idx + 8] = u2;
            vertices[idx + 9] = v;
            vertices[idx + 10] = x3;
            vertices[idx + 11] = y3;
            vertices[idx + 12] = color;
            vertices[idx + 13] = u2;
            vertices[idx + 14] = v2;
            vertices[idx + 15] = x4;
            vertices[idx + 16] = y4;
            vertices[idx + 17] = color;
            vertices[idx + 18] = u;
            vertices[idx + 19] = v2;
            batch.u = idx + 20;
        } else {
            // The separator is drawn only while expanded.
            batch.draw(Assets.buttonStatusBar, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        }
    }

    /**
     * Only the time and score widths are kept; the moves text is measured but its width is
     * overwritten by the score measurement that follows.
     */
    public void reset() {
        this.moveCount = 0;
        this.score = 0;
        this.tick = 0.0f;
        this.minutes = 0;
        this.seconds = 0;
        this.timeText = "00:00";
        this.movesText = "MOVES: 000";
        this.scoreText = "SCORE: 0000";
        Assets.glyphLayout.setText(Assets.scoreFont, this.timeText);
        this.timeTextWidth = Assets.glyphLayout.width;
        Assets.glyphLayout.setText(Assets.scoreFont, this.movesText);
        Assets.glyphLayout.setText(Assets.scoreFont, this.scoreText);
        this.scoreTextWidth = Assets.glyphLayout.width;
    }

    /**
     * At most one second is counted per call: a delta of 2.5 leaves tick at 1.5, which the next
     * call carries on.
     */
    public void update(float delta) {
        this.tick += delta;
        if (this.tick >= 1.0f) {
            this.tick -= 1.0f;
            // The clock stops at 59:59.
            if (this.minutes < 59 || this.seconds < 59) {
                ++this.seconds;
                if (this.seconds == 60) {
                    this.seconds = 0;
                    ++this.minutes;
                }
                // Reaching 59:59 drops the score to zero, once. addScore(0) only refreshes the
                // score text.
                if (this.minutes == 59 && this.seconds == 59) {
                    this.score = 0;
                    this.addScore(0);
                }
            }

            // Builds a zero-padded "MM:SS" string, for example 5 minutes 7 seconds gives "05:07".
            // timeTextWidth is not re-measured here.
            this.timeText = "" + (this.minutes < 10 ? "0" : "") + this.minutes + ":" + (this.seconds < 10 ? "0" : "") + this.seconds;
        }

        // Each frame moves hudX by slideSpeed × delta, for example 600 × 0.016 = 9.6 pixels. An
        // expanded bar moves right toward the collapsed stop and a collapsed one moves left toward
        // slideLimit. When the next step would overshoot, the state flips and layoutCursor snaps
        // to the exact stop.
        if (this.sliding) {
            if (Settings.hudExpanded) {
                if (this.hudX + Screen.slideSpeed * delta <= Screen.width - Toolbar.button.width / 1.5F) {
                    this.hudX += Screen.slideSpeed * delta;
                    this.bounds.x = this.hudX - this.labelOffset - this.bounds.width;
                    this.cursorBounds.x = this.bounds.x - this.bounds.width / 2.0f;
                } else {
                    this.sliding = false;
                    Settings.hudExpanded = false;
                    this.layoutCursor();
                }
            } else if (this.hudX - Screen.slideSpeed * delta >= this.slideLimit) {
                this.hudX -= Screen.slideSpeed * delta;
                this.bounds.x = this.hudX - this.labelOffset - this.bounds.width;
                this.cursorBounds.x = this.bounds.x - this.bounds.width / 2.0f;
            } else {
                this.sliding = false;
                Settings.hudExpanded = true;
                this.layoutCursor();
            }
        }
    }
}
