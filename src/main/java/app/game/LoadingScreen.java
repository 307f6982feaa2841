/*
 * Shows a logo, a button image and a progress bar while the game's textures, fonts and sounds load
 * in the background. The constructor loads the loading screen's own texture at once, lays
 * everything out from Screen.width, Screen.height and Screen.sizeClass, and queues the other
 * assets on the shared Assets.manager without waiting. Each render call draws a frame, reads the
 * manager's counters to set the bar, and calls update. On a frame where update returns true, the
 * loaded assets are copied into static fields of Assets, optional user images are loaded, saved
 * game and statistics preferences are read, Settings is loaded, and control passes to nextScreen
 * or to bridge.restoreSavedGame. Screen's size fields and Assets.manager must be set before the
 * constructor runs.
 */
package app.game;

import android.opengl.GLES20;

import app.ads.Assets;


import app.settings.BestResults;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.e_2;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.solririo.androary.solitaire.Solitaire;

import app.settings.Settings;

import customtabs.GameBridge;

import app.display.Screen;

import files.AssetFile;
import backend.CommittableStore;

import com.badlogic.gdx.Files;




import app.layout.CardSprite;

import loading.AssetStore;

import save.SaveGame;


/**
 * Loading screen shown before the game. The constructor queues every asset for the current
 * Screen.sizeClass. Each render call draws one frame, advances the queue, and once the queue is done
 * stores the loaded assets in the static Assets fields and hands control on.
 */
public final class LoadingScreen implements ScreenListener {
	/**
	 * Screen to switch to once loading ends; when null, bridge.restoreSavedGame is called instead.
	 */
	public final ScreenListener nextScreen;

	/**
	 * Sized to the screen in pixels and centred on it, so world units equal pixels with the origin
	 * at the bottom left.
	 */
	public final OrthographicCamera camera;
	public final SpriteBatch batch;
	public final TextureRegion logoRegion;
	public final TextureRegion bottomButtonRegion;
	/**
	 * The first three bar regions form the empty track, drawn at the bar's full width; the last
	 * three form the fill, drawn at width times progress on top of it.
	 */
	public final TextureRegion progressBarLeftCap;
	public final TextureRegion progressBarTrack;
	public final TextureRegion progressBarRightCap;
	public final TextureRegion progressBarLeftEdge;
	public final TextureRegion progressBarFill;
	public final TextureRegion progressBarFillEnd;

	/**
	 * Set once in the constructor from the screen size; render only reads them.
	 */
	public final Rectangle logoBounds;
	public final Rectangle progressBarBounds;
	public final Rectangle bottomButtonBounds;

	/**
	 * Fraction of the queued work done, from 0 to 1; once it reaches 1, render stops recomputing
	 * it.
	 */
	public float progress = 0f;

	/**
	 * Used when loading ends, to reach the host's message handler and to change screen.
	 */
	public final GameBridge bridge;

	public LoadingScreen(GameBridge bridge, SpriteBatch batch, ScreenListener nextScreen) {
		this.bridge = bridge;
		this.nextScreen = nextScreen;
		this.batch = batch;

		this.camera = new OrthographicCamera(Screen.width, Screen.height);
		camera.position.set(Screen.width / 2f, Screen.height / 2f, 0f);

		Assets.manager.load("data/texture/all/loadingScreen.png", Texture.class);
		// Called before get so the texture is ready for the regions cut below; the rest of the
		// queue is added afterwards and is not waited for.
		Assets.manager.finishLoading();
		final Texture tex = Assets.manager.get("data/texture/all/loadingScreen.png", Texture.class);
		// 310 by 160 pixels, the same size as the logo bounds on smaller screens and half of it on
		// larger ones.
		logoRegion = new TextureRegion(tex, 0, 0, 310, 160);
		bottomButtonRegion = new TextureRegion(tex, 130, 162, 118, 47);

		// The 1-pixel-wide track and fill regions are stretched to the bar width when drawn. The
		// 29- and 30-pixel caps are squeezed to 4 pixels.
		progressBarLeftCap = new TextureRegion(tex, 0, 162, 29, 50);
		progressBarTrack = new TextureRegion(tex, 31, 162, 1, 50);
		progressBarRightCap = new TextureRegion(tex, 34, 162, 29, 50);

		progressBarLeftEdge = new TextureRegion(tex, 64, 162, 30, 50);
		progressBarFill = new TextureRegion(tex, 96, 162, 1, 50);
		progressBarFillEnd = new TextureRegion(tex, 99, 162, 30, 50);

		// Defaults for screens under 400 pixels wide.
		int barHeight = 10;
		int barWidth = 240;
		// Size classes other than 2, 3 and 4 draw the regions at their own pixel size. Example:
		// 480 by 320 at class 1 puts the button at x 347, the logo at (85, 80), and a 240 by 50
		// bar at (120, 80).
		if (Screen.sizeClass != 2 && Screen.sizeClass != 3 && Screen.sizeClass != 4) {
			// 133 is the button's 118-pixel width plus a 15-pixel margin, so it sits 15 pixels
			// from the right and bottom edges.
			bottomButtonBounds = new Rectangle(Screen.width - 133, 15f, 118f, 47f);

			final Rectangle logo = new Rectangle((Screen.width - 310) / 2f, (Screen.height - 160) / 2f, 310f, 160f);
			logoBounds = logo;
			// logo refers to the same object as logoBounds, so moving it also moves the stored
			// bounds; 240-pixel-high screens lift the logo 30 pixels.
			if (Screen.height == 240) {
				logo.y += 30f;
			}

			// From 400 pixels wide the bar spans half the screen width.
			if (Screen.width >= 400) {
				barHeight = 50;
				barWidth = Screen.width / 2;
			}
		} else {
			// larger screens use the regions at double size
			bottomButtonBounds = new Rectangle(Screen.width - 266, 30f, 236f, 94f);

			// Example: 1280 by 800 puts the logo at (330, 240), the button at x 1014, and a 640 by
			// 100 bar at (320, 200).
			final Rectangle logo = new Rectangle((Screen.width - 620) / 2f, (Screen.height - 320) / 2f, 620f, 320f);
			logoBounds = logo;
			if (Screen.height == 240) {
				logo.y += 30f;
			}

			if (Screen.width >= 400) {
				barHeight = 100;
				barWidth = Screen.width / 2;
			}
		}
		// A quarter of the screen height on screens at least 400 high, otherwise a fixed 80 pixels
		// up.
		final int barY = Screen.height >= 400 ? Screen.height / 4 : 80;
		final float barWidthF = barWidth;
		// The x is the left edge, so the bar is centred horizontally.
		progressBarBounds = new Rectangle(Screen.width / 2f - barWidthF / 2f, barY, barWidthF, barHeight);

		final Color borderColor = Assets.fontBorderColor;
		final InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		// The FreeType font loader needs a font generator as a dependency, so the generator loader
		// is registered before any font is queued.
		Assets.manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
		// Any BitmapFont asset whose name ends in ".ttf" goes through the FreeType loader.
		// "score_font.ttf" and "menu_font.ttf" are only asset keys; the glyphs come from
		// fontFileName. The same keys are used to fetch the fonts in render.
		Assets.manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

		final String ttfName = "data/fonts/droid_serif.ttf";
		final String menuIconTexPath = "data/texture/all/menuIconTex.png";
		// Queued for every size class; render cuts a 256 by 256 region from its corner.
		Assets.manager.load("data/texture/bg_texture.png", Texture.class);

		// One branch per Screen.sizeClass queues that size's atlas, menu textures and both fonts.
		// Size 4 shares size 3's, the largest there are. A size outside 0 to 4 queues none of them.
		switch (Screen.sizeClass) {
		// Smallest size: menu icons use linear minification and menuTexScale.png is not queued.
		// Score font 18, menu font 24, both with a 1-pixel border.
		case 0:
			Assets.manager.load("data/texture/texture_game_small.txt", TextureAtlas.class);

			final TextureLoader.TextureParameter menuParamsSmall = new TextureLoader.TextureParameter();
			menuParamsSmall.minFilter = TextureFilter.Linear;

			Assets.manager.load(menuIconTexPath, Texture.class, menuParamsSmall);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont4 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont4.fontFileName = ttfName;
			paramsFont4.fontParameters.size = 18;
			paramsFont4.fontParameters.borderWidth = 1.0F;
			paramsFont4.fontParameters.borderColor = borderColor;
			Assets.manager.load("score_font.ttf", BitmapFont.class, paramsFont4);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont5 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont5.fontFileName = ttfName;
			paramsFont5.fontParameters.size = 24;
			paramsFont5.fontParameters.borderWidth = 1.0F;
			paramsFont5.fontParameters.borderColor = borderColor;
			Assets.manager.load("menu_font.ttf", BitmapFont.class, paramsFont5);
			break;
		// Menu textures use default filtering; score font 24 with a 1-pixel border, menu font 30
		// with a 2-pixel border.
		case 1:
			Assets.manager.load("data/texture/texture_game_medium.txt", TextureAtlas.class);

			Assets.manager.load("data/texture/scale_up/menuTexScale.png", Texture.class);
			Assets.manager.load(menuIconTexPath, Texture.class);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont6 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont6.fontFileName = ttfName;
			paramsFont6.fontParameters.size = 24;
			paramsFont6.fontParameters.borderWidth = 1.0F;
			paramsFont6.fontParameters.borderColor = borderColor;
			Assets.manager.load("score_font.ttf", BitmapFont.class, paramsFont6);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont7 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont7.fontFileName = ttfName;
			paramsFont7.fontParameters.size = 30;
			paramsFont7.fontParameters.borderWidth = 2.0F;
			paramsFont7.fontParameters.borderColor = borderColor;
			Assets.manager.load("menu_font.ttf", BitmapFont.class, paramsFont7);
			break;
		// Menu textures use nearest filtering when shrunk and linear when enlarged; score font 30,
		// menu font 42.
		case 2:
			Assets.manager.load("data/texture/texture_game_large.txt", TextureAtlas.class);

			final TextureLoader.TextureParameter menuParamsLarge = new TextureLoader.TextureParameter();
			menuParamsLarge.minFilter = TextureFilter.Nearest;
			menuParamsLarge.magFilter = TextureFilter.Linear;

			Assets.manager.load("data/texture/scale_up/menuTexScale.png", Texture.class, menuParamsLarge);
			Assets.manager.load(menuIconTexPath, Texture.class, menuParamsLarge);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont8 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont8.fontFileName = ttfName;
			paramsFont8.fontParameters.size = 30;
			paramsFont8.fontParameters.borderWidth = 1.0F;
			paramsFont8.fontParameters.borderColor = borderColor;
			Assets.manager.load("score_font.ttf", BitmapFont.class, paramsFont8);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont9 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont9.fontFileName = ttfName;
			paramsFont9.fontParameters.size = 42;
			paramsFont9.fontParameters.borderWidth = 2.0F;
			paramsFont9.fontParameters.borderColor = borderColor;
			Assets.manager.load("menu_font.ttf", BitmapFont.class, paramsFont9);
			break;
		// Score font 48, menu font 60, both with a 2-pixel border.
		case 3:
		case 4:
			Assets.manager.load("data/texture/texture_game_xlarge.txt", TextureAtlas.class);

			final TextureLoader.TextureParameter menuParamsXLarge = new TextureLoader.TextureParameter();
			menuParamsXLarge.minFilter = TextureFilter.Nearest;
			menuParamsXLarge.magFilter = TextureFilter.Linear;

			Assets.manager.load("data/texture/scale_up/menuTexScale.png", Texture.class, menuParamsXLarge);
			Assets.manager.load(menuIconTexPath, Texture.class, menuParamsXLarge);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont10 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont10.fontFileName = ttfName;
			paramsFont10.fontParameters.size = 48;
			paramsFont10.fontParameters.borderWidth = 2.0F;
			paramsFont10.fontParameters.borderColor = borderColor;
			Assets.manager.load("score_font.ttf", BitmapFont.class, paramsFont10);

			final FreetypeFontLoader.FreeTypeFontLoaderParameter paramsFont11 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			paramsFont11.fontFileName = ttfName;
			paramsFont11.fontParameters.size = 60;
			paramsFont11.fontParameters.borderWidth = 2.0F;
			paramsFont11.fontParameters.borderColor = borderColor;
			Assets.manager.load("menu_font.ttf", BitmapFont.class, paramsFont11);
			break;
		}

		// Sounds are queued for every size class, after the size-specific assets.
		Assets.manager.load("data/audio/cardPick.wav", Sound.class);
		Assets.manager.load("data/audio/cardDrop.wav", Sound.class);
		Assets.manager.load("data/audio/chime.wav", Sound.class);
	}

	@Override
	public final void render(float deltaSeconds) {
		// clear the screen
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// Updated before its matrix is handed to the batch so the batch draws with the current
		// projection.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		// Each bar layer has a 4-pixel cap drawn just left of x and another at its right end.
		// Example: a 240-pixel bar at x 120 with progress 0.5 gets a fill 121 pixels wide, from
		// 120 to 241, with its end cap at 240.
		batch.draw(logoRegion, logoBounds.x, logoBounds.y, logoBounds.width, logoBounds.height);
		batch.draw(bottomButtonRegion, bottomButtonBounds.x, bottomButtonBounds.y, bottomButtonBounds.width, bottomButtonBounds.height);

		// left edge
		batch.draw(progressBarLeftCap, progressBarBounds.x - 4f, progressBarBounds.y, 4f, progressBarBounds.height);

		// middle
		batch.draw(progressBarTrack, progressBarBounds.x, progressBarBounds.y, progressBarBounds.width + 1f, progressBarBounds.height);

		// right edge
		batch.draw(progressBarRightCap, progressBarBounds.x + progressBarBounds.width, progressBarBounds.y, 4f, progressBarBounds.height);

		// left edge
		batch.draw(progressBarLeftEdge, progressBarBounds.x - 4f, progressBarBounds.y, 4f, progressBarBounds.height);

		// middle
		batch.draw(progressBarFill, progressBarBounds.x, progressBarBounds.y, progressBarBounds.width * progress + 1f, progressBarBounds.height);

		// right edge
		batch.draw(progressBarFillEnd, progressBarBounds.x + (progressBarBounds.width * progress), progressBarBounds.y, 4f,
				progressBarBounds.height);
		batch.end();

		// Skipped once progress is 1, so the bar cannot move back.
		if (progress < 1) {
			final AssetStore manager = Assets.manager;
			float loadProgress;
			// The counters are read while holding the manager's monitor, so code that changes them
			// under the same lock cannot do so halfway through these reads.
			synchronized (manager) {
				final int toLoad = manager.toLoad;
				// An empty queue counts as complete, which also avoids dividing by zero below.
				if (toLoad == 0) {
					loadProgress = 1.0F;
				} else {
					final float loaded = manager.loaded;
					final int peakTasks = manager.peakTasks;
					// Finished assets plus the finished share of the current asset's tasks,
					// divided by the number queued, capped at 1. Example: toLoad 10, loaded 4,
					// peakTasks 4 with 1 task left gives (4 + 0.75) / 10 = 0.475; with peakTasks 0
					// it is just 4 / 10.
					loadProgress = Math.min(1.0F, (peakTasks > 0 ? loaded + (float) (peakTasks - manager.tasks.size) / peakTasks : loaded) / toLoad);
				}
			}
			progress = loadProgress;
		}

		// snap to full once loading is nearly done
		if (progress > 0.8F) {
			// Because progress is then 1, later frames skip the polling above and show a full bar
			// while the remaining assets finish.
			progress = 1;
		}

		// update advances loading by a step and returns true when every queued asset is loaded;
		// everything below runs on a frame where it does.
		if (Assets.manager.update()) {
			// Top-left 256 by 256 pixels of the background texture.
			Assets.background = new TextureRegion(Assets.manager.get("data/texture/bg_texture.png", Texture.class), 0, 0, 256, 256);

			// Every size looks its atlas regions up in Assets.loadGameRegions(). The font keys must
			// match the ones queued in the constructor.
			switch (Screen.sizeClass) {
			case 0:
				Assets.gameAtlas = Assets.manager.get("data/texture/texture_game_small.txt", TextureAtlas.class);

				Assets.loadGameRegions();

				Assets.menuFont = Assets.manager.get("menu_font.ttf", BitmapFont.class);
				Assets.scoreFont = Assets.manager.get("score_font.ttf", BitmapFont.class);
				break;
			case 1:
				Assets.gameAtlas = Assets.manager.get("data/texture/texture_game_medium.txt", TextureAtlas.class);

				Assets.loadGameRegions();

				Assets.scoreFont = Assets.manager.get("score_font.ttf", BitmapFont.class);
				Assets.menuFont = Assets.manager.get("menu_font.ttf", BitmapFont.class);
				break;
			case 2:
				Assets.gameAtlas = Assets.manager.get("data/texture/texture_game_large.txt", TextureAtlas.class);

				Assets.loadGameRegions();

				Assets.scoreFont = Assets.manager.get("score_font.ttf", BitmapFont.class);
				Assets.menuFont = Assets.manager.get("menu_font.ttf", BitmapFont.class);
				break;
			case 3:
			case 4:
				Assets.gameAtlas = Assets.manager.get("data/texture/texture_game_xlarge.txt", TextureAtlas.class);

				Assets.loadGameRegions();

				Assets.scoreFont = Assets.manager.get("score_font.ttf", BitmapFont.class);
				Assets.menuFont = Assets.manager.get("menu_font.ttf", BitmapFont.class);
				break;
			}

			// These lookups go to whichever atlas was chosen above, so each size's atlas must
			// contain every name; TextureAtlas.findRegion returns null for a name it lacks.
			Assets.cardBlank = Assets.gameAtlas.findRegion("card_blank");

			// Card back images, indices 0 to 4.
			Assets.cardBackgrounds = new TextureRegion[5];

			Assets.cardBackgrounds[0] = Assets.gameAtlas.findRegion("bg/card_bg0");
			Assets.cardBackgrounds[1] = Assets.gameAtlas.findRegion("bg/card_bg1");
			Assets.cardBackgrounds[2] = Assets.gameAtlas.findRegion("bg/card_bg2");
			Assets.cardBackgrounds[3] = Assets.gameAtlas.findRegion("bg/card_bg3");
			Assets.cardBackgrounds[4] = Assets.gameAtlas.findRegion("bg/card_bg4");

			Assets.cardBgHighlight = Assets.gameAtlas.findRegion("bg/card_bg_highlight");

			Assets.customCardFrame = Assets.gameAtlas.findRegion("bg/custom_card_frame");

			// card suits (mid sized)
			Assets.cardSuitsMid = new TextureRegion[4];
			// Suit index order: hearts 0, diamonds 1, spades 2, clubs 3; the small set below uses
			// the same order.
			Assets.cardSuitsMid[0] = Assets.gameAtlas.findRegion("symbols_mid/card_suit_hearts");
			Assets.cardSuitsMid[1] = Assets.gameAtlas.findRegion("symbols_mid/card_suit_diamonds");
			Assets.cardSuitsMid[2] = Assets.gameAtlas.findRegion("symbols_mid/card_suit_spades");
			Assets.cardSuitsMid[3] = Assets.gameAtlas.findRegion("symbols_mid/card_suit_clubs");

			// card suits (small sized)
			Assets.cardSuitsSmall = new TextureRegion[4];
			Assets.cardSuitsSmall[0] = Assets.gameAtlas.findRegion("symbols_up/card_suit_hearts_small");
			Assets.cardSuitsSmall[1] = Assets.gameAtlas.findRegion("symbols_up/card_suit_diamonds_small");
			Assets.cardSuitsSmall[2] = Assets.gameAtlas.findRegion("symbols_up/card_suit_spades_small");
			Assets.cardSuitsSmall[3] = Assets.gameAtlas.findRegion("symbols_up/card_suit_clubs_small");

			// red numbers
			Assets.redNumbers = new TextureRegion[13];
			// Index is rank minus one: 0 is ace, 9 is ten, 10 to 12 are jack, queen and king.
			Assets.redNumbers[0] = Assets.gameAtlas.findRegion("numbers_up/red_ace");
			Assets.redNumbers[1] = Assets.gameAtlas.findRegion("numbers_up/red2");
			Assets.redNumbers[2] = Assets.gameAtlas.findRegion("numbers_up/red3");
			Assets.redNumbers[3] = Assets.gameAtlas.findRegion("numbers_up/red4");
			Assets.redNumbers[4] = Assets.gameAtlas.findRegion("numbers_up/red5");
			Assets.redNumbers[5] = Assets.gameAtlas.findRegion("numbers_up/red6");
			Assets.redNumbers[6] = Assets.gameAtlas.findRegion("numbers_up/red7");
			Assets.redNumbers[7] = Assets.gameAtlas.findRegion("numbers_up/red8");
			Assets.redNumbers[8] = Assets.gameAtlas.findRegion("numbers_up/red9");
			Assets.redNumbers[9] = Assets.gameAtlas.findRegion("numbers_up/red10");
			Assets.redNumbers[10] = Assets.gameAtlas.findRegion("numbers_up/red_jack");
			Assets.redNumbers[11] = Assets.gameAtlas.findRegion("numbers_up/red_queen");
			Assets.redNumbers[12] = Assets.gameAtlas.findRegion("numbers_up/red_king");

			// black numbers
			Assets.blackNumbers = new TextureRegion[13];
			// Same rank order as the red numbers.
			Assets.blackNumbers[0] = Assets.gameAtlas.findRegion("numbers_up/black_ace");
			Assets.blackNumbers[1] = Assets.gameAtlas.findRegion("numbers_up/black2");
			Assets.blackNumbers[2] = Assets.gameAtlas.findRegion("numbers_up/black3");
			Assets.blackNumbers[3] = Assets.gameAtlas.findRegion("numbers_up/black4");
			Assets.blackNumbers[4] = Assets.gameAtlas.findRegion("numbers_up/black5");
			Assets.blackNumbers[5] = Assets.gameAtlas.findRegion("numbers_up/black6");
			Assets.blackNumbers[6] = Assets.gameAtlas.findRegion("numbers_up/black7");
			Assets.blackNumbers[7] = Assets.gameAtlas.findRegion("numbers_up/black8");
			Assets.blackNumbers[8] = Assets.gameAtlas.findRegion("numbers_up/black9");
			Assets.blackNumbers[9] = Assets.gameAtlas.findRegion("numbers_up/black10");
			Assets.blackNumbers[10] = Assets.gameAtlas.findRegion("numbers_up/black_jack");
			Assets.blackNumbers[11] = Assets.gameAtlas.findRegion("numbers_up/black_queen");
			Assets.blackNumbers[12] = Assets.gameAtlas.findRegion("numbers_up/black_king");

			// pile shadows
			Assets.cardShadowBottomLeft = Assets.gameAtlas.findRegion("shadows/card_shadow_bottom_left");
			Assets.cardShadowBottomRight = Assets.gameAtlas.findRegion("shadows/card_shadow_bottom_right");

			Assets.cardShadowTopLeft = Assets.gameAtlas.findRegion("shadows/card_shadow_top_left");
			Assets.cardShadowTopRight = Assets.gameAtlas.findRegion("shadows/card_shadow_top_right");

			Assets.cardShadowRight = Assets.gameAtlas.findRegion("shadows/card_shadow_right");
			Assets.cardShadowLeft = Assets.gameAtlas.findRegion("shadows/card_shadow_left");

			Assets.cardShadowBottom = Assets.gameAtlas.findRegion("shadows/card_shadow_bottom");
			Assets.cardShadowTop = Assets.gameAtlas.findRegion("shadows/card_shadow_top");

			Assets.placeholderCutout = Assets.gameAtlas.findRegion("placeholder/card_placeholder_cutout");
			Assets.placeholderKing = Assets.gameAtlas.findRegion("placeholder/card_placeholder_king");
			Assets.placeholderAce = Assets.gameAtlas.findRegion("placeholder/card_placeholder_ace");
			Assets.placeholderRestock = Assets.gameAtlas.findRegion("placeholder/card_placeholder_restock");

			Assets.buttonUndo = Assets.gameAtlas.findRegion("button_undo");

			Assets.buttonStatusBar = Assets.gameAtlas.findRegion("button_status_bar");

			Assets.buttonMenuIn = Assets.gameAtlas.findRegion("button_menu_in");

			Assets.buttonMenuOut = Assets.gameAtlas.findRegion("button_menu_out");

			Assets.windowClose = Assets.gameAtlas.findRegion("window_close");

			Assets.windowSide = Assets.gameAtlas.findRegion("window_side");

			Assets.windowTop = Assets.gameAtlas.findRegion("window_top");
			Assets.windowTopCorner = Assets.gameAtlas.findRegion("window_top_corner");

			Assets.windowBottom = Assets.gameAtlas.findRegion("window_bottom");
			Assets.windowBottomCorner = Assets.gameAtlas.findRegion("window_bottom_corner");

			Assets.windowFillColor = Assets.gameAtlas.findRegion("window_fill_color");

			Assets.white = Assets.gameAtlas.findRegion("white");
			Assets.black = Assets.gameAtlas.findRegion("black");
			Assets.blackAlpha20 = Assets.gameAtlas.findRegion("black_alpha20");
			Assets.gameAtlas.findRegion("black_alpha30");
			Assets.blackAlpha40 = Assets.gameAtlas.findRegion("black_alpha40");
			Assets.gameAtlas.findRegion("black_alpha50");

			Assets.gameAtlas.findRegion("bg_blue");
			Assets.gameAtlas.findRegion("bg_pink");
			Assets.gameAtlas.findRegion("bg_green");
			Assets.gameAtlas.findRegion("bg_yellow");
			Assets.gameAtlas.findRegion("bg_orange");
			Assets.gameAtlas.findRegion("bg_red");
			Assets.gameAtlas.findRegion("bg_purple");

			// A full-screen sprite built from the white region and drawn at 80 percent alpha.
			Assets.dimOverlay = new Sprite(Assets.white);
			Assets.dimOverlay.setBounds(0f, 0f, Screen.width, Screen.height);
			Assets.dimOverlay.setAlpha(0.8F);

			Assets.whiteSprite = new Sprite(Assets.white);

			// Runs after the regions above are assigned, and runs again below when the custom
			// background is dropped.
			GameHelper.applyTheme();

			final String menuIconTexPath = "data/texture/all/menuIconTex.png";

			Assets.spriteBatch = new e_2();

			final Texture menuIconTexture = Assets.manager.get(menuIconTexPath, Texture.class);

			// Overrides the filters given when the texture was queued, so every size class ends up
			// with linear filtering both ways.
			menuIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			// Pixel rectangles within menuIconTex.png; the same file and rectangles are used for
			// every size class.
			Assets.menuPanel = new TextureRegion(menuIconTexture, 2, 2, 410, 125);
			Assets.menuButton = new TextureRegion(menuIconTexture, 2, 415, 119, 123);
			Assets.menuLabel = new TextureRegion(menuIconTexture, 314, 411, 117, 118);
			Assets.menuIcon = new TextureRegion(menuIconTexture, 124, 532, 107, 118);
			Assets.menuDot = new TextureRegion(menuIconTexture, 416, 3, 1, 1);
			Assets.menuBoard = new TextureRegion(menuIconTexture, 159, 411, 152, 118);

			Assets.menuBanner = new TextureRegion(menuIconTexture, 2, 229, 260, 96);
			Assets.menuCard = new TextureRegion(menuIconTexture, 265, 130, 190, 94);

			Assets.menuBannerSmall = new TextureRegion(menuIconTexture, 2, 130, 260, 96);
			Assets.menuCardSmall = new TextureRegion(menuIconTexture, 265, 227, 190, 94);

			// custom background image, at most 6 MB
			final AssetFile customBgImage = new AssetFile(null, "custom_bg_image.jpg", Files.FileType.Local);
			boolean customBgReady = false;
			// Without the file the texture field is cleared and customBgReady stays false.
			if (!customBgImage.exists()) {
				Assets.customBgTexture = null;
			} else if (customBgImage.length() <= 6291456L) {
				// The previous texture is disposed before decoding, so after a failed decode
				// neither the old nor a new texture is held.
				if (Assets.customBgTexture != null)
					Assets.customBgTexture.dispose();
				Texture bgTexture;
				try {
					bgTexture = Assets.customBgTexture = new Texture(customBgImage);
				} catch (GdxRuntimeException e) {
					Assets.customBgTexture = null;
					Assets.customBgRegion = null;
					bgTexture = null;
				}

				if (bgTexture != null) {
					final int imageWidth = bgTexture.getTextureData().getWidth();
					final int imageHeight = Assets.customBgTexture.getTextureData().getHeight();

					Assets.customBgRegion = new TextureRegion(Assets.customBgTexture, 0, 0, imageWidth, imageHeight);

					// Side of a square crop for each size class; any other class gets 0.
					final int cropSize;
					switch (Screen.sizeClass) {
					case 0:
						cropSize = 63;
						break;
					case 1:
						cropSize = 91;
						break;
					case 2:
						cropSize = 126;
						break;
					case 3:
						cropSize = 182;
						break;
					case 4:
						cropSize = 252;
						break;
					default:
						cropSize = 0;
						break;
					}

					// Centred square crop. Example: a 640 by 480 image at class 2 (126) starts at
					// (257, 177). If either image side is shorter than the crop, the whole image
					// is used.
					if (cropSize <= imageWidth && cropSize <= imageHeight) {
						Assets.customBgCropRegion = new TextureRegion(Assets.customBgTexture, (imageWidth - cropSize) / 2,
								(imageHeight - cropSize) / 2, cropSize, cropSize);
					} else {
						// Use the complete image.
						Assets.customBgCropRegion = new TextureRegion(Assets.customBgTexture, 0, 0, imageWidth, imageHeight);
					}

					Assets.customBgSprite = new Sprite();
					Assets.customBgSprite.setRegion(Assets.customBgRegion);

					GameHelper.updateViewport();

					customBgReady = Assets.customBgTexture != null;
				}
			}
			// Reached when the file is missing, over the limit or failed to decode; a bgImageState
			// of 10 is then reset to 0, saved, and the theme is applied again.
			if (!customBgReady) {
				// fall back from the custom background when it could not be used
				if (Settings.bgImageState == 10) {
					Settings.bgImageState = 0;
					Settings.save();
					GameHelper.applyTheme();
				}
			}

			// custom card image, at most 2 MB
			final AssetFile customCardImage = new AssetFile(null, "custom_card_image.jpg", Files.FileType.Local);
			boolean customCardReady = false;
			if (!customCardImage.exists()) {
				Assets.customCardTexture = null;
			} else if (customCardImage.length() <= 2097152L) {
				if (Assets.customCardTexture != null)
					Assets.customCardTexture.dispose();
				Texture cardTexture;
				try {
					cardTexture = Assets.customCardTexture = new Texture(customCardImage);
				} catch (GdxRuntimeException e) {
					Assets.customCardTexture = null;
					Assets.customCardRegion = null;
					cardTexture = null;
				}

				if (cardTexture != null) {
					final int imageWidth = cardTexture.getTextureData().getWidth();
					final int imageHeight = Assets.customCardTexture.getTextureData().getHeight();

					Assets.customCardRegion = new TextureRegion(Assets.customCardTexture, 0, 0, imageWidth, imageHeight);

					customCardReady = Assets.customCardTexture != null;
				}
			}
			if (!customCardReady) {
				// A cardBack of 5 is reset to 0 and saved when no custom card texture was made.
				if (Settings.cardBack == 5) {
					Settings.cardBack = 0;
					Settings.save();
				}
			}

			Assets.achievementTile = new TextureRegion(menuIconTexture, 2, 328, 154, 84);
			Assets.leaderboardTile = new TextureRegion(menuIconTexture, 265, 324, 154, 84);

			// load sound effects
			Assets.cardPickSound = Assets.manager.get("data/audio/cardPick.wav", Sound.class);
			Assets.cardDropSound = Assets.manager.get("data/audio/cardDrop.wav", Sound.class);
			Assets.chimeSound = Assets.manager.get("data/audio/chime.wav", Sound.class);

			// load saved game from storage
			SaveGame.store = Gdx.app.getPreferences("savegame_solitaire");
			SaveGame.available = SaveGame.store.getBoolean("saveGameAvailable", false);

			// The store is opened only if nothing set it earlier; the casts below require it to be
			// a CommittableStore.
			if (BestResults.store == null) {
				BestResults.store = Gdx.app.getPreferences("game_statistics_solitaire");
			}

			// Each missing key reads as 0.
			BestResults.highscore = ((CommittableStore) BestResults.store).preferences.getInt("highscore_best", 0);

			BestResults.moves = ((CommittableStore) BestResults.store).preferences.getInt("moves_best", 0);

			BestResults.minutes = ((CommittableStore) BestResults.store).preferences.getInt("minutes_best", 0);

			BestResults.seconds = ((CommittableStore) BestResults.store).preferences.getInt("seconds_best", 0);

			BestResults.bestTimeMs = ((CommittableStore) BestResults.store).preferences.getInt("best_time_score_ms", 0);

			// derive the best time from minutes and seconds when it is not stored
			if (BestResults.bestTimeMs == 0) {
				if (BestResults.minutes > 0 || BestResults.seconds > 0) {
					BestResults.bestTimeMs = (BestResults.minutes * 60 + BestResults.seconds) * 1000;
				}
			}

			Settings.load();
			// Incremented after load so the stored count is the base; this method does not save
			// it.
			Settings.launchCount++;

			// Runs after all the regions and sprites above are assigned.
			CardSprite.layoutRects();

			// With no started game, message 15 goes to the host's handler unless fromMenu is set;
			// with a started game, message 2 is sent instead. When no game was started and
			// fromMenu is set, neither is sent.
			if (!Settings.hasStartedGame) {
				if (!Settings.fromMenu) {
					((Solitaire) this.bridge.host).handler.sendEmptyMessage(15);
				}
			}

			if (Settings.hasStartedGame) {
				((Solitaire) this.bridge.host).handler.sendEmptyMessage(2);
			}

			// Hand-off: a null nextScreen restores the saved game through the bridge; otherwise
			// the bridge switches to nextScreen.
			if (nextScreen == null) {
				bridge.restoreSavedGame();
			} else {
				bridge.setScreen(nextScreen);
			}
		}
	}

	/**
	 * show, hide, pause and resize do nothing; the layout is fixed in the constructor, so a change
	 * of screen size afterwards does not move anything.
	 */
	@Override
	public final void show() {

	}

	@Override
	public final void hide() {

	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resize() {

	}
}
