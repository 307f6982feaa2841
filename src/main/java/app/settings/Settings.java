/*
 * Holds game settings and session state as static fields shared across the app. load() and save()
 * each fetch the preferences handle on first use, so either may run first. load() copies eleven
 * keys into fields and uses a default for any missing key; save() writes the same eleven back and
 * flushes. Every other field lives only in memory and starts from its initializer in each process.
 */
package app.settings;

import app.layout.CardSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Game settings and launch state shared by the activity and the game. The user's choices and the
 * launch counters live in the "solitaire_game_settings" preferences; load() reads them and save()
 * writes them back.
 */
public final class Settings {
    /**
     * Stays null until load() or save() fetches it; a handle that other code assigned earlier is
     * used as is.
     */
    public static Preferences gameSettingsStore;

    // Settings dialog toggles, in the dialog's order.
    public static boolean soundOn = true;
    public static boolean animationOn = true;
    public static boolean drawThree;
    public static boolean leftHanded;
    public static boolean autoComplete = true;

    /** Card back 0-4, or 5 for the custom card image. */
    public static int cardBack;
    /** Background theme 0-9, or 10 for the custom background image. */
    public static int bgImageState;

    /** Remove-ads purchase, stored as no_ads. */
    public static boolean adsDisabled;
    /**
     * This flag and the fields below are read by neither load() nor save(), so they do not survive
     * a restart.
     */
    public static boolean interstitialLoaded;
    public static boolean gamesSignedIn;
    public static int appFlavor;

    /** House-ad index of the last launch. */
    public static int lastHouseAdIndex;
    public static int launchCount;

    public static boolean hasStartedGame;
    public static boolean fromMenu;

    public static Preferences statsStore;
    public static int recordedGameCount;
    public static String recordedGameData;

    public static boolean policyNotificationShown;
    public static int policyShownCount;

    public static boolean hudExpanded;

    /** Auto-move candidate and how long it has waited (MoveHelper). */
    public static CardSprite autoMoveCard;
    public static float autoMoveTime;
    public static float autoMoveDelay;

    /** Builds other than flavour 0 carry the third house ad. */
    public static boolean hasExtraVariant() {
        // Example: appFlavor 0 gives false and 1 gives true; a negative value also gives false.
        return appFlavor > 0;
    }

    /** The remove-ads banner shows in the pause screen only while ads are on; the rate button then sits beside it. */
    public static boolean isWideLayout() {
        // This is only the negation of adsDisabled, so the wide layout holds exactly while the
        // purchase flag is false.
        return !adsDisabled;
    }

    public static void load() {
        if (gameSettingsStore == null) {
            gameSettingsStore = Gdx.app.getPreferences("solitaire_game_settings");
        }
        Preferences store = gameSettingsStore;
        // Each default matches the field's initializer, so a first launch with empty preferences
        // leaves every field as it started.
        soundOn = store.getBoolean("sound", true);
        animationOn = store.getBoolean("animation", true);
        drawThree = store.getBoolean("draw_three", false);
        leftHanded = store.getBoolean("left_handed", false);
        autoComplete = store.getBoolean("auto_complete", true);
        cardBack = store.getInteger("card_back", 0);
        bgImageState = store.getInteger("background", 0);
        adsDisabled = store.getBoolean("no_ads", false);
        // The key launch_counter feeds lastHouseAdIndex, while launch_count below feeds
        // launchCount; the names are close, so keep each pair matched in both methods.
        lastHouseAdIndex = store.getInteger("launch_counter", 0);
        launchCount = store.getInteger("launch_count", 0);
        policyShownCount = store.getInteger("policy_shown_count", 0);
    }

    public static void save() {
        if (gameSettingsStore == null) {
            gameSettingsStore = Gdx.app.getPreferences("solitaire_game_settings");
        }
        Preferences store = gameSettingsStore;
        // Keys and types mirror load() one for one; a setting added to only one of the two methods
        // would not survive a restart.
        store.putBoolean("sound", soundOn);
        store.putBoolean("animation", animationOn);
        store.putBoolean("draw_three", drawThree);
        store.putBoolean("left_handed", leftHanded);
        store.putBoolean("auto_complete", autoComplete);
        store.putInteger("card_back", cardBack);
        store.putInteger("background", bgImageState);
        store.putBoolean("no_ads", adsDisabled);
        store.putInteger("launch_counter", lastHouseAdIndex);
        store.putInteger("launch_count", launchCount);
        store.putInteger("policy_shown_count", policyShownCount);
        // flush() commits the puts to persistent storage; without it the values written here may
        // be lost when the process ends.
        store.flush();
    }
}
