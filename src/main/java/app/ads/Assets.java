/*
 * Global registry of textures, regions, fonts and sounds. Fields start null and are filled by the
 * loading code once the store in manager has loaded; loadGameRegions copies named regions out of
 * gameAtlas. Drawing code reads these fields directly, so any field used before loading finishes
 * is null. playSound is where sound output honours the sound setting.
 */
package app.ads;

import app.settings.Settings;


import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.e_2;


import loading.AssetStore;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Loaded game assets. LoadingScreen queues them in manager and fills these fields once loading
 * has finished.
 */
public final class Assets {
    /**
     * Single shared store created at class load; every asset queued for loading goes through it.
     */
    public static final AssetStore manager = new AssetStore();
    /** Border colour of both FreeType fonts. */
    public static final Color fontBorderColor = new Color(Color.BLACK);
    /** Measures HUD and pause-screen text. */
    public static final GlyphLayout glyphLayout = new GlyphLayout();

    /**
     * Set by the loading code; loadGameRegions dereferences it without a check, so it must be
     * assigned before that call.
     */
    public static TextureAtlas gameAtlas;
    /**
     * Assigned outside this class; nothing here creates or disposes it.
     */
    public static e_2 spriteBatch;
    public static BitmapFont menuFont, scoreFont;
    public static Sound cardPickSound, cardDropSound, chimeSound;

    // bg_texture.png and the custom images
    public static TextureRegion background;
    public static Texture customBgTexture, customCardTexture;
    public static TextureRegion customBgRegion, customBgCropRegion, customCardRegion, customCardFrame;
    public static Sprite customBgSprite, dimOverlay, whiteSprite;

    // menuIconTex.png
    public static TextureRegion menuPanel, menuButton, menuLabel, menuIcon, menuDot, menuBoard;
    public static TextureRegion menuBanner, menuCard, menuBannerSmall, menuCardSmall, leaderboardTile, achievementTile;

    // game atlas
    public static TextureRegion buttonAdFree, buttonRate;
    public static TextureRegion winOrnamentCornerGold, winOrnamentCornerWhite, winOrnamentVertical, winOrnamentHorizontal;
    public static TextureRegion winLabelYouWin, winLabelNewHighscore, winButtonNewGame;
    public static TextureRegion winLabelCurrent, winLabelBest, winLabelScore, winLabelMoves, winLabelTime;
    /**
     * Ten regions indexed by digit, filled by loadGameRegions from win_number0 to win_number9.
     */
    public static TextureRegion[] winNumbers;
    public static TextureRegion settingsOrnamentCorner, settingsOrnamentVertical, settingsOrnamentMiddleCorner,
            settingsOrnamentHorizontalSmall;
    public static TextureRegion settingsLabelHeaderSettings, settingsLabelHeaderCustomize;
    public static TextureRegion settingsCheckbox, settingsCheckboxTick;
    public static TextureRegion settingsLabelSound, settingsLabelAnimation, settingsLabelDrawThree,
            settingsLabelLeftHanded, settingsLabelAutoComplete;
    public static TextureRegion settingsLabelChangeCarBgFrame, settingsLabelChangeBgColorFrame, settingsLabelArrow;
    public static TextureRegion settingsLabelCustomCardBg, settingsLabelCustomBg, settingsLabelCardBg, settingsLabelBgStyle;

    public static TextureRegion cardBlank, cardBgHighlight;
    public static TextureRegion[] cardBackgrounds, cardSuitsMid, cardSuitsSmall, redNumbers, blackNumbers;
    public static TextureRegion cardShadowBottomLeft, cardShadowBottomRight, cardShadowTopLeft, cardShadowTopRight;
    public static TextureRegion cardShadowRight, cardShadowLeft, cardShadowBottom, cardShadowTop;
    public static TextureRegion placeholderCutout, placeholderKing, placeholderAce, placeholderRestock;
    public static TextureRegion buttonUndo, buttonMenuIn, buttonMenuOut;
    public static TextureRegion buttonStatusBar;
    public static TextureRegion windowClose, windowSide, windowTop, windowTopCorner, windowBottom, windowBottomCorner,
            windowFillColor;
    public static TextureRegion white, black, blackAlpha20, blackAlpha40;

    /**
     * Looks up the win-dialog, rate and settings-dialog regions in gameAtlas, which must be set
     * first. The rate dialog regions are looked up but not kept.
     */
    public static void loadGameRegions() {
        // Copied to a local once and used for every lookup below; a name missing from the atlas
        // leaves its field null rather than failing, since findRegion returns null for an unknown
        // name.
        final TextureAtlas atlas = gameAtlas;
        buttonAdFree = atlas.findRegion("button_adfree");
        buttonRate = atlas.findRegion("button_rate");

        // Win-dialog regions; each name must match its atlas entry exactly, including case.
        winOrnamentCornerGold = atlas.findRegion("win_ornament_corner_gold");
        winOrnamentCornerWhite = atlas.findRegion("win_ornament_corner_white");
        winOrnamentVertical = atlas.findRegion("win_ornament_vertical");
        winOrnamentHorizontal = atlas.findRegion("win_ornament_horizontal");
        winLabelYouWin = atlas.findRegion("win_label_you_win");
        winLabelNewHighscore = atlas.findRegion("win_label_new_highscore");
        winButtonNewGame = atlas.findRegion("win_button_new_game");
        winLabelCurrent = atlas.findRegion("win_label_current");
        winLabelBest = atlas.findRegion("win_label_best");
        winLabelScore = atlas.findRegion("win_label_score");
        winLabelMoves = atlas.findRegion("win_label_moves");
        winLabelTime = atlas.findRegion("win_label_time");

        // Indexed by digit value, 0 to 9.
        winNumbers = new TextureRegion[10];
        // Names are built with no separator, so digit 7 is looked up as win_number7.
        for (int i = 0; i < 10; i++) {
            winNumbers[i] = atlas.findRegion("win_number" + i);
        }

        // Results discarded; these calls only search the atlas and change no field.
        atlas.findRegion("rate_button_rate_later");
        atlas.findRegion("rate_button_rate_now");
        atlas.findRegion("rate_label_stars");
        atlas.findRegion("rate_label_title");
        atlas.findRegion("rate_label_never_rate");

        // Settings and customise dialog regions; a renamed atlas entry here silently leaves the
        // matching field null.
        settingsOrnamentCorner = atlas.findRegion("settings_ornament_corner");
        settingsOrnamentVertical = atlas.findRegion("settings_ornament_vertical");
        settingsOrnamentMiddleCorner = atlas.findRegion("settings_ornament_middle_corner");
        settingsOrnamentHorizontalSmall = atlas.findRegion("settings_ornament_horizontal_small");
        settingsLabelHeaderSettings = atlas.findRegion("settings_label_header_settings");
        settingsLabelHeaderCustomize = atlas.findRegion("settings_label_header_customize");
        settingsCheckbox = atlas.findRegion("settings_checkbox");
        settingsCheckboxTick = atlas.findRegion("settings_checkbox_tick");
        settingsLabelSound = atlas.findRegion("settings_label_sound");
        settingsLabelAnimation = atlas.findRegion("settings_label_animation");
        settingsLabelDrawThree = atlas.findRegion("settings_label_draw_three");
        settingsLabelLeftHanded = atlas.findRegion("settings_label_left_handed");
        settingsLabelAutoComplete = atlas.findRegion("settings_label_auto_complete");
        settingsLabelChangeCarBgFrame = atlas.findRegion("settings_label_change_car_bg_frame");
        settingsLabelChangeBgColorFrame = atlas.findRegion("settings_label_change_bg_color_frame");
        settingsLabelArrow = atlas.findRegion("settings_label_arrow");
        settingsLabelCustomCardBg = atlas.findRegion("settings_label_custom_card_bg");
        settingsLabelCustomBg = atlas.findRegion("settings_label_custom_bg");
        settingsLabelCardBg = atlas.findRegion("settings_label_card_bg");
        settingsLabelBgStyle = atlas.findRegion("settings_label_bg_style");
    }

    /** Plays the sound unless sound is switched off in the settings. */
    public static void playSound(Sound sound) {
        // Reads the setting on every call, so switching sound off affects the very next sound; a
        // null sound with sound on throws NullPointerException.
        if (Settings.soundOn) {
            sound.play();
        }
    }
}
