package app.ads;

import app.settings.Settings;


import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.d0_2;
import com.badlogic.gdx.graphics.g2d.e_2;

import gfx.ImageTexture;

import loading.AssetStore;

import textures.TextureAtlas;

/**
 * Loaded game assets. LoadingScreen queues them in manager and fills these fields once loading
 * has finished.
 */
public final class Assets {
    public static final AssetStore manager = new AssetStore();
    /** Border colour of both FreeType fonts. */
    public static final Color fontBorderColor = new Color(Color.BLACK);
    /** Measures HUD and pause-screen text. */
    public static final GlyphLayout glyphLayout = new GlyphLayout();

    public static TextureAtlas gameAtlas;
    public static e_2 spriteBatch;
    public static BitmapFont menuFont, scoreFont;
    public static Sound cardPickSound, cardDropSound, chimeSound;

    // bg_texture.png and the custom images
    public static TextureRegion background;
    public static ImageTexture customBgTexture, customCardTexture;
    public static TextureRegion customBgRegion, customBgCropRegion, customCardRegion, customCardFrame;
    public static m_2 customBgSprite, dimOverlay, whiteSprite;

    // menuIconTex.png
    public static TextureRegion menuPanel, menuButton, menuLabel, menuIcon, menuDot, menuBoard;
    public static TextureRegion menuBanner, menuCard, menuBannerSmall, menuCardSmall, tileA, tileB;

    // game atlas
    public static d0_2 buttonAdFree, buttonRate;
    public static d0_2 winOrnamentCornerGold, winOrnamentCornerWhite, winOrnamentVertical, winOrnamentHorizontal;
    public static d0_2 winLabelYouWin, winLabelNewHighscore, winButtonNewGame;
    public static d0_2 winLabelCurrent, winLabelBest, winLabelScore, winLabelMoves, winLabelTime;
    public static TextureRegion[] winNumbers;
    public static d0_2 settingsOrnamentCorner, settingsOrnamentVertical, settingsOrnamentMiddleCorner,
            settingsOrnamentHorizontalSmall;
    public static d0_2 settingsLabelHeaderSettings, settingsLabelHeaderCustomize;
    public static d0_2 settingsCheckbox, settingsCheckboxTick;
    public static d0_2 settingsLabelSound, settingsLabelAnimation, settingsLabelDrawThree,
            settingsLabelLeftHanded, settingsLabelAutoComplete;
    public static d0_2 settingsLabelChangeCarBgFrame, settingsLabelChangeBgColorFrame, settingsLabelArrow;
    public static d0_2 settingsLabelCustomCardBg, settingsLabelCustomBg, settingsLabelCardBg, settingsLabelBgStyle;

    public static d0_2 cardBlank, cardBgHighlight;
    public static TextureRegion[] cardBackgrounds, cardSuitsMid, cardSuitsSmall, redNumbers, blackNumbers;
    public static d0_2 cardShadowBottomLeft, cardShadowBottomRight, cardShadowTopLeft, cardShadowTopRight;
    public static d0_2 cardShadowRight, cardShadowLeft, cardShadowBottom, cardShadowTop;
    public static d0_2 placeholderCutout, placeholderKing, placeholderAce, placeholderRestock;
    public static d0_2 buttonUndo, buttonMenuIn, buttonMenuOut;
    public static d0_2 buttonStatusBar;
    public static d0_2 windowClose, windowSide, windowTop, windowTopCorner, windowBottom, windowBottomCorner,
            windowFillColor;
    public static d0_2 white, black, blackAlpha20, blackAlpha40;

    /**
     * Looks up the win-dialog, rate and settings-dialog regions in gameAtlas, which must be set
     * first. The rate dialog regions are looked up but not kept.
     */
    public static void loadGameRegions() {
        final TextureAtlas atlas = gameAtlas;
        buttonAdFree = atlas.a("button_adfree");
        buttonRate = atlas.a("button_rate");

        winOrnamentCornerGold = atlas.a("win_ornament_corner_gold");
        winOrnamentCornerWhite = atlas.a("win_ornament_corner_white");
        winOrnamentVertical = atlas.a("win_ornament_vertical");
        winOrnamentHorizontal = atlas.a("win_ornament_horizontal");
        winLabelYouWin = atlas.a("win_label_you_win");
        winLabelNewHighscore = atlas.a("win_label_new_highscore");
        winButtonNewGame = atlas.a("win_button_new_game");
        winLabelCurrent = atlas.a("win_label_current");
        winLabelBest = atlas.a("win_label_best");
        winLabelScore = atlas.a("win_label_score");
        winLabelMoves = atlas.a("win_label_moves");
        winLabelTime = atlas.a("win_label_time");

        // Indexed by digit value, 0 to 9.
        winNumbers = new TextureRegion[10];
        for (int i = 0; i < 10; i++) {
            winNumbers[i] = atlas.a("win_number" + i);
        }

        atlas.a("rate_button_rate_later");
        atlas.a("rate_button_rate_now");
        atlas.a("rate_label_stars");
        atlas.a("rate_label_title");
        atlas.a("rate_label_never_rate");

        settingsOrnamentCorner = atlas.a("settings_ornament_corner");
        settingsOrnamentVertical = atlas.a("settings_ornament_vertical");
        settingsOrnamentMiddleCorner = atlas.a("settings_ornament_middle_corner");
        settingsOrnamentHorizontalSmall = atlas.a("settings_ornament_horizontal_small");
        settingsLabelHeaderSettings = atlas.a("settings_label_header_settings");
        settingsLabelHeaderCustomize = atlas.a("settings_label_header_customize");
        settingsCheckbox = atlas.a("settings_checkbox");
        settingsCheckboxTick = atlas.a("settings_checkbox_tick");
        settingsLabelSound = atlas.a("settings_label_sound");
        settingsLabelAnimation = atlas.a("settings_label_animation");
        settingsLabelDrawThree = atlas.a("settings_label_draw_three");
        settingsLabelLeftHanded = atlas.a("settings_label_left_handed");
        settingsLabelAutoComplete = atlas.a("settings_label_auto_complete");
        settingsLabelChangeCarBgFrame = atlas.a("settings_label_change_car_bg_frame");
        settingsLabelChangeBgColorFrame = atlas.a("settings_label_change_bg_color_frame");
        settingsLabelArrow = atlas.a("settings_label_arrow");
        settingsLabelCustomCardBg = atlas.a("settings_label_custom_card_bg");
        settingsLabelCustomBg = atlas.a("settings_label_custom_bg");
        settingsLabelCardBg = atlas.a("settings_label_card_bg");
        settingsLabelBgStyle = atlas.a("settings_label_bg_style");
    }

    /** Plays the sound unless sound is switched off in the settings. */
    public static void playSound(Sound sound) {
        if (Settings.toggle1On) {
            sound.play();
        }
    }
}
