/*
 * Holds one playing card's suit, rank, face state and motion, and draws it with libGDX from shared
 * texture assets. All cards share static size and area rectangles. layoutRects fills these for the
 * current Screen.sizeClass and Settings.leftHanded, and draw reads them, so layoutRects must run
 * before any draw and again after the card size or those settings change. To move a card, set
 * target, velocity and moving, then call update each frame until it returns true.
 */
package app.layout;

import app.ads.Assets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.display.Screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.settings.Settings;

public final class CardSprite {
	/**
	 * Shared by every card. Each card's bounds takes the size in force when it is constructed or
	 * repositioned, so after a change layoutRects and setPosition must be called again.
	 */
	public static int cardWidth = 72;
	public static int cardHeight = 88;

	// Card area rectangles
	public static Rectangle smallSuitArea;
	public static Rectangle rankArea;
	public static Rectangle centerArea;
	public static Rectangle customBackArea;

	/**
	 * The corner and edge rectangles place the shadow pieces, and their offsets go below zero or
	 * past cardWidth and cardHeight so the shadow reaches outside the card.
	 */
	public static Rectangle cornerTopLeft;
	public static Rectangle cornerTopRight;
	public static Rectangle cornerBottomLeft;
	public static Rectangle cornerBottomRight;

	public static Rectangle bottomEdge;
	public static Rectangle topEdge;
	public static Rectangle leftEdge;
	public static Rectangle rightEdge;

	/**
	 * suit is used directly as an index into the suit textures and also sets color in the
	 * constructor. rank starts at 1, because draw reads index rank - 1.
	 */
	public final int suit;
	public final int rank;

	/**
	 * position is the corner the card is drawn at, velocity is added to it scaled by delta, and
	 * target is where update snaps the card when it stops.
	 */
	public final Vector2 position;
	public final Vector2 origin;
	public final Vector2 velocity;
	public final Vector2 target;

	public boolean faceDown;
	/**
	 * Chooses blackNumbers over redNumbers when drawing the rank.
	 */
	public boolean color = false;
	/**
	 * When set, it suppresses the drop sound at the next finish; update then resets it to false.
	 */
	public boolean soundPlayed = false;
	public boolean locked = false;
	/**
	 * bounds follows position only through setPosition, so while the card is moving it keeps its
	 * old value until the card stops.
	 */
	public final Rectangle bounds;

	public boolean visible = true;

	public boolean moving;
	/**
	 * A delay that update counts down before movement starts; while it is positive the card stays
	 * still.
	 */
	public float timer = 0.0f;

	public CardSprite(
		final float x,
		final float y,
		final int rank,
		final int suit
	) {
		this.rank = rank;
		this.suit = suit;

		position = new Vector2(x, y);
		origin = new Vector2(0, 0);
		velocity = new Vector2(0, 0);
		target = new Vector2(0, 0);

		bounds = new Rectangle(position.x, position.y, cardWidth, cardHeight);
		moving = false;

		// Suits 2 and 3 set color, which draws black rank numerals; all other suits keep red.
		switch (suit) {
			case 2:
			case 3:
				color = true;
				break;

			default:
				break;
		}
	}

	/**
	 * Rebuilds every shared rectangle for Screen.sizeClass 0 to 4, placing them relative to
	 * cardWidth and cardHeight and mirroring the suit and rank corners when Settings.leftHanded is
	 * set. Any other size class leaves the previous rectangles, which are null before the first
	 * matching call.
	 */
	public static void layoutRects() {
		switch (Screen.sizeClass) {
		case 0:
			centerArea = new Rectangle(16, 14, 40, 42);
			if (Settings.leftHanded) {
				// Left-handed mode puts the small suit on the left and the rank on the right; with
				// cardWidth 72, rankArea starts at x 46 instead of 5.
				smallSuitArea = new Rectangle(5, cardHeight - 22, 20, 18);
				rankArea = new Rectangle(cardWidth - 26, cardHeight - 26, 20, 21);
			} else {
				smallSuitArea = new Rectangle(cardWidth - 26, cardHeight - 22, 20, 18);
				rankArea = new Rectangle(5, cardHeight - 26, 20, 21);
			}
			customBackArea = new Rectangle(6, 4, 60, 80);

			cornerTopLeft = new Rectangle(-6,           -10, 12, 18);
			cornerTopRight = new Rectangle(cardWidth-6, -10, 12, 18);
			cornerBottomLeft = new Rectangle(-6           , cardHeight-12, 12, 15);
			cornerBottomRight = new Rectangle(cardWidth-6 , cardHeight-12, 12, 15);

			// Each edge starts where its neighbouring corner ends. cornerBottomLeft spans -6 to 6,
			// so bottomEdge starts at x 6, and its width of 60 ends at 66, where cornerBottomRight
			// begins when cardWidth is 72.
			bottomEdge = new Rectangle(cornerBottomLeft.x + cornerBottomLeft.width, cardHeight,
					60, 3);
			topEdge = new Rectangle(cornerTopLeft.x + cornerTopLeft.width, -8, 60, 8);
			// leftEdge starts below cornerTopLeft at y -10 + 18 = 8 and runs cardHeight - 20,
			// which is 68 for a height of 88, ending at 76 where cornerBottomLeft begins.
			leftEdge = new Rectangle(cornerTopLeft.x, cornerTopLeft.y + cornerTopLeft.height,
					6, cardHeight - 20);
			rightEdge = new Rectangle(cardWidth, cornerTopRight.y + cornerTopRight.height,
					6, cardHeight - 20);
			break;

		case 1:
			centerArea = new Rectangle(23, 19, 54, 57);
			if (Settings.leftHanded) {
				smallSuitArea = new Rectangle(5, cardHeight - 31, 30, 27);
				rankArea = new Rectangle(cardWidth - 39, cardHeight - 36, 30, 28);
			} else {
				smallSuitArea = new Rectangle(cardWidth - 39, cardHeight - 31, 30, 27);
				rankArea = new Rectangle(5, cardHeight - 36, 30, 28);
			}
			customBackArea = new Rectangle(10, 9, 80, 104);

			cornerBottomLeft = new Rectangle(-7, cardHeight-15, 14, 19);
			cornerBottomRight = new Rectangle(cardWidth-7, cardHeight-15, 14, 19);
			cornerTopLeft = new Rectangle(-7, -9, 14, 18);
			cornerTopRight = new Rectangle(cardWidth-7, -9, 14, 18);

			rightEdge = new Rectangle(cardWidth, cornerTopRight.y + cornerTopRight.height,
					7, cardHeight - 24);
			leftEdge = new Rectangle(cornerBottomLeft.x, cornerTopLeft.y + cornerTopLeft.height,
					7, cardHeight - 24);
			topEdge = new Rectangle(cornerTopLeft.x + cornerTopLeft.width, -9, 86, 10);
			bottomEdge = new Rectangle(cornerBottomLeft.x + cornerBottomLeft.width, cardHeight,
					86, 4);
			break;

		case 2:
			centerArea = new Rectangle(30, 28, 84, 84);
			if (Settings.leftHanded) {
				smallSuitArea = new Rectangle(10, cardHeight - 46, 36, 36);
				rankArea = new Rectangle(cardWidth - 58, cardHeight - 54, 48, 48);
			} else {
				smallSuitArea = new Rectangle(cardWidth - 48, cardHeight - 46, 36, 36);
				rankArea = new Rectangle(8, cardHeight - 54, 48, 48);
			}
			customBackArea = new Rectangle(12, 8, 120, 160);

			cornerTopLeft = new Rectangle(-12, -20, 24, 36);
			cornerTopRight = new Rectangle(cardWidth-12, -20, 24, 36);
			cornerBottomLeft = new Rectangle(-12, cardHeight-24, 24, 30);
			cornerBottomRight = new Rectangle(cardWidth-12, cardHeight-24, 24, 30);

			bottomEdge = new Rectangle(cornerBottomLeft.x + cornerBottomLeft.width, cardHeight,
					120, 6);
			topEdge = new Rectangle(cornerTopLeft.x + cornerTopLeft.width, -16, 120, 16);
			leftEdge = new Rectangle(cornerTopLeft.x, cornerTopLeft.y + cornerTopLeft.height,
					12, cardHeight - 40);
			rightEdge = new Rectangle(cardWidth, cornerTopRight.y + cornerTopRight.height,
					12, cardHeight - 40);
			break;

		case 3:
			centerArea = new Rectangle(48, 43, 104, 104);
			if (Settings.leftHanded) {
				smallSuitArea = new Rectangle(12, cardHeight - 60, 50, 50);
				rankArea = new Rectangle(cardWidth - 68, cardHeight - 62, 55, 52);
			} else {
				smallSuitArea = new Rectangle(cardWidth - 68, cardHeight - 60, 50, 50);
				rankArea = new Rectangle(12, cardHeight - 62, 55, 52);
			}
			customBackArea = new Rectangle(20, 18, 160, 208);

			cornerBottomLeft = new Rectangle(-17, cardHeight-28, 34, 40);
			cornerBottomRight = new Rectangle(cardWidth-17, cardHeight-28, 34, 40);
			cornerTopLeft = new Rectangle(-17, -22, 34, 40);
			cornerTopRight = new Rectangle(cardWidth-17, -22, 34, 40);

			rightEdge = new Rectangle(cardWidth, cornerTopRight.y + cornerTopRight.height,
					17, cardHeight - 46);
			leftEdge = new Rectangle(cornerBottomLeft.x, cornerTopLeft.y + cornerTopLeft.height,
					17, cardHeight - 46);
			topEdge = new Rectangle(cornerTopLeft.x + cornerTopLeft.width, -22, 166, 22);
			bottomEdge = new Rectangle(cornerBottomLeft.x + cornerBottomLeft.width, cardHeight,
					166, 12);
			break;

		case 4:
			centerArea = new Rectangle(69, 56, 150, 150);
			if (Settings.leftHanded) {
				smallSuitArea = new Rectangle(21, cardHeight - 91, 72, 72);
				rankArea = new Rectangle(cardWidth - 106, cardHeight - 94, 85, 78);
			} else {
				smallSuitArea = new Rectangle(cardWidth - 96, cardHeight - 91, 72, 72);
				rankArea = new Rectangle(16, cardHeight - 94, 85, 78);
			}
			customBackArea = new Rectangle(24, 16, 240, 320);

			cornerTopLeft = new Rectangle(-26,            -34, 64, 80);
			cornerTopRight = new Rectangle(cardWidth-38, -34, 64, 80);
			cornerBottomLeft = new Rectangle(-26,            cardHeight-62, 64, 80);
			cornerBottomRight = new Rectangle(cardWidth-38,  cardHeight-62, 64, 80);

			bottomEdge = new Rectangle(cornerBottomLeft.x + cornerBottomLeft.width, cardHeight,
					212, 18);
			topEdge = new Rectangle(cornerTopLeft.x + cornerTopLeft.width, -34, 212, 34);
			leftEdge = new Rectangle(cornerTopLeft.x, cornerTopLeft.y + cornerTopLeft.height,
					26, cardHeight - 108);
			rightEdge = new Rectangle(cardWidth, cornerTopRight.y + cornerTopRight.height,
					26, cardHeight - 108);
		}
	}

	// for drawing
	public void draw(final SpriteBatch batch, final float xOffset,
			final float yOffset, final boolean includeEdges) {
		// The shadow pieces are drawn before the blank card so the card covers any overlap. Every
		// piece is its stored rectangle shifted by xOffset and yOffset.
		if (includeEdges) {
			batch.draw(Assets.cardShadowTopLeft,
					xOffset + cornerTopLeft.x,
					yOffset + cornerTopLeft.y,
					cornerTopLeft.width,
					cornerTopLeft.height);
			batch.draw(Assets.cardShadowTopRight,
					xOffset + cornerTopRight.x,
					yOffset + cornerTopRight.y,
					cornerTopRight.width,
					cornerTopRight.height);
			batch.draw(Assets.cardShadowBottomLeft,
					xOffset + cornerBottomLeft.x,
					yOffset + cornerBottomLeft.y,
					cornerBottomLeft.width,
					cornerBottomLeft.height);
			batch.draw(Assets.cardShadowBottomRight,
					xOffset + cornerBottomRight.x,
					yOffset + cornerBottomRight.y,
					cornerBottomRight.width,
					cornerBottomRight.height);

			batch.draw(Assets.cardShadowBottom,
					xOffset + bottomEdge.x,
					yOffset + bottomEdge.y,
					bottomEdge.width,
					bottomEdge.height);
			batch.draw(Assets.cardShadowTop,
					xOffset + topEdge.x,
					yOffset + topEdge.y,
					topEdge.width,
					topEdge.height);
			batch.draw(Assets.cardShadowLeft,
					xOffset + leftEdge.x,
					yOffset + leftEdge.y,
					leftEdge.width,
					leftEdge.height);
			batch.draw(Assets.cardShadowRight,
					xOffset + rightEdge.x,
					yOffset + rightEdge.y,
					rightEdge.width,
					rightEdge.height);
		}

		// The blank card is the base layer for both the face-up and the face-down look.
		batch.draw(
			Assets.cardBlank,
			xOffset, yOffset,
			cardWidth,
			cardHeight
		);

		// When faceDown is set the back art is drawn; otherwise the suit and rank.
		if (faceDown) {
			// back style 5 shows the custom image when one is loaded
			if (Assets.customCardTexture != null && Settings.cardBack == 5) {
				// The custom image fills customBackArea, and the frame is drawn over it at full
				// card size.
				batch.draw(
					Assets.customCardRegion,
					xOffset + customBackArea.x,
					yOffset + customBackArea.y,
					customBackArea.width,
					customBackArea.height
				);
				batch.draw(
					Assets.customCardFrame,
					xOffset,
					yOffset,
					cardWidth,
					cardHeight
				);
			} else {
				// cardBack indexes cardBacks directly. Style 5 with no custom texture loaded lands
				// here too and shows back 0.
				batch.draw(
					Assets.cardBackgrounds[Settings.cardBack < Assets.cardBackgrounds.length ? Settings.cardBack : 0],
					xOffset,
					yOffset,
					cardWidth,
					cardHeight
				);
			}
			// The highlight is laid over whichever back was drawn.
			batch.draw(
				Assets.cardBgHighlight,
				xOffset,
				yOffset,
				cardWidth,
				cardHeight
			);
		} else {
			// suit indexes cardSuitsSmall and cardSuitsMid directly.
			batch.draw(
				Assets.cardSuitsSmall[suit],
				xOffset + smallSuitArea.x,
				yOffset + smallSuitArea.y,
				smallSuitArea.width,
				smallSuitArea.height
			);
			batch.draw(
				Assets.cardSuitsMid[suit],
				xOffset + centerArea.x,
				yOffset + centerArea.y,
				centerArea.width,
				centerArea.height
			);

			// Rank 1 reads index 0, so a rank of 0, or one beyond the array length, throws
			// ArrayIndexOutOfBoundsException.
			batch.draw(
					(color) ? Assets.blackNumbers[rank - 1] : Assets.redNumbers[rank - 1],
					xOffset + rankArea.x,
					yOffset + rankArea.y,
					rankArea.width,
					rankArea.height
			);
		}
	}
	// for drawing
	public void drawAtPosition(
			final SpriteBatch batch,
			final boolean includeEdges
	) {
		// Draws at the card's current position, so while moving it follows the per-frame position
		// rather than bounds.
		draw(
			batch,
			position.x,
			position.y,
			includeEdges
		);
	}

	public void setPosition(final float xPos, final float yPos) {
		position.x = xPos;
		position.y = yPos;
		// Keeps bounds in step with position, using the current shared card size.
		bounds.set(xPos, yPos, cardWidth, cardHeight);
	}

	public void moveTo(final Vector2 offset) {
		setPosition(offset.x, offset.y);
	}

	/**
	 * @return True if done moving
	 */
	public boolean update(final float delta) {
		// A card that is not moving reports done at once, so update can be called on every card
		// each frame.
		if (!moving) {
			return true;
		}

		// While the delay lasts, each frame's delta is spent on it. The frame that ends the delay
		// still moves the card by a full delta.
		timer -= delta;
		if (timer > 0) {
			return false;
		}
		timer = 0;

		// An axis is finished when this frame's step would reach or pass its target in the
		// direction of travel. An axis with zero velocity never finishes by itself.
		boolean finishedMovingHorizontal = velocity.x > 0
			&& velocity.x * delta + position.x >= target.x;
		finishedMovingHorizontal = finishedMovingHorizontal
			|| velocity.x < 0
			&& velocity.x * delta + position.x <= target.x;

		boolean finishedMovingVertical = velocity.y > 0
			&& velocity.y * delta + position.y >= target.y;
		finishedMovingVertical = finishedMovingVertical
			|| velocity.y < 0
			&& velocity.y * delta + position.y <= target.y;

		// Finishing either axis ends the whole move. With velocity (100, 10), position (0, 0),
		// target (50, 500) and delta 0.5, x reaches 50, so the card snaps to (50, 500) at once.
		final boolean finishMoving = (
			velocity.x == 0
			&& velocity.y == 0
		)
			|| finishedMovingHorizontal
			|| finishedMovingVertical;
		if (finishMoving) {
			if (!soundPlayed) {
				Assets.playSound(Assets.cardDropSound);
			}
			// Snapping to target removes any overshoot and updates bounds.
			setPosition(target.x, target.y);
			moving = false;
			soundPlayed = false;
			return true;
		}
		position.add(velocity.x * delta, velocity.y * delta);
		return false;
	}
}
