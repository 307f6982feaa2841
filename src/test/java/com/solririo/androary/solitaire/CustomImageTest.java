/*
 * Robolectric tests for custom card backs and backgrounds: a settings button asks for storage
 * permission, the image picker is started, and the picked picture is decoded, scaled or cropped to
 * size and saved as a JPEG in the files directory. Settings then switch to the custom value, a
 * loading screen reloads textures and hands back to the same GameScreen, and the board draws the
 * new texture, which also survives a restart. Helpers play the user's permission answer, make a
 * red picture with a green patch, and record one frame's draws by swapping the game's batch for a
 * Recorder.
 */
package com.solririo.androary.solitaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import app.ads.Assets;
import app.display.Screen;
import app.game.GameHelper;
import app.game.GameScreen;
import app.settings.Settings;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.n_2;

import customtabs.GameBridge;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomImageTest {
    /**
     * The permission both buttons request and the answer helper grants.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Test
    public void cardButtonAsksPicksAndTheBoardShowsTheCustomBack() throws Exception {
        Solitaire app = Launcher.start();
        GameScreen game = Launcher.game(app);
        Launcher.openSettings(app, game);
        Launcher.tap(app, game.settingsDialog.hitCustomCard);
        // The card button marks its target before asking; the background button leaves
        // imagePickTarget at 0.
        assertTrue(app.imagePickTarget != 0);
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        // Permission requests use code 0; the picker uses 2 for the card and 1 for the background,
        // the codes the onActivityResult calls below pass.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);

        answer(app, true);
        ShadowActivity.IntentForResult pick = picker(app);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);

        // 110x150 for a 60x80 card: the middle 60x80 (green) is kept
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(110, 150, 25, 35, 60, 80)));
        // The green patch sits at (110 - 60) / 2 = 25 and (150 - 80) / 2 = 35, so only a centred
        // crop starts on green at pixel (1, 1).
        Bitmap saved = assertSize("custom_card_image.jpg", 60, 80);
        assertGreen(saved.getPixel(1, 1));
        // Card back 5 selects the custom image.
        assertEquals(5, Settings.cardBack);

        // Frame by frame, so that the messages the loading screen posts are seen before they run:
        // back to a running game it hides the banner (2) and preloads no interstitial (15).
        GameBridge bridge = (GameBridge) app.listener;
        // The i == 0 term forces at least one frame, since the bridge still points at the game
        // before the loading screen takes over; frames are 16 ms apart, up to 2000 of them.
        for (int i = 0; i < 2000 && (i == 0 || bridge.componentName != game); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            app.renderFrame();
        }
        assertSame(game, bridge.componentName);
        // Checked before idling, while the loading screen's messages are still queued.
        assertTrue(app.handler.hasMessages(2) && !app.handler.hasMessages(15));
        idle();
        // The texture is the 60 pixel wide saved image once the queued work has run.
        assertEquals(60, Assets.customCardTexture.getWidth());
        assertTrue(drawn(game).contains(Assets.customCardTexture));

        // The restart reads the setting and the saved file afresh.
        GameScreen restarted = Launcher.game(restart());
        assertEquals(5, Settings.cardBack);
        assertTrue(drawn(restarted).contains(Assets.customCardTexture));
    }

    @Test
    public void backgroundButtonDenialDialogAsksAgainAndTheBoardShowsTheCustomBackground() throws Exception {
        Solitaire app = Launcher.start();
        GameScreen game = Launcher.game(app);
        Launcher.openSettings(app, game);
        Launcher.tap(app, game.settingsDialog.hitCustomBg);
        assertEquals(0, app.imagePickTarget);

        // A denial shows a dialog; its negative button closes it without starting the picker.
        answer(app, false);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(picker(app));

        // Kept so the second request can be told apart; a second denial shows the dialog again and
        // its positive button asks once more.
        ShadowActivity.PermissionsRequest first = shadowOf(app).getLastRequestedPermission();
        answer(app, false);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(app).getLastRequestedPermission();
        assertNotSame(first, again);
        assertArrayEquals(new String[]{STORAGE}, again.requestedPermissions);
        answer(app, true);
        ShadowActivity.IntentForResult pick = picker(app);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The background picker uses request code 1.
        assertEquals(1, pick.requestCode);

        // larger than the screen: the middle screen-sized part (green) is kept
        int w = Screen.width, h = Screen.height;
        // With w + 200 by h + 100 and green at (100, 50), a centred crop begins at offsets 200 / 2
        // and 100 / 2, so both corner pixels checked below are green.
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(w + 200, h + 100, 100, 50, w, h)));
        Bitmap saved = assertSize("custom_bg_image.jpg", w, h);
        assertGreen(saved.getPixel(1, 1));
        assertGreen(saved.getPixel(w - 2, h - 2));
        // Background state 10 selects the custom image.
        assertEquals(10, Settings.bgImageState);

        backToTheSameGame(app, game);
        assertTrue(drawn(game).contains(Assets.customBgTexture));

        GameScreen restarted = Launcher.game(restart());
        assertEquals(10, Settings.bgImageState);
        assertTrue(drawn(restarted).contains(Assets.customBgTexture));
    }

    @Test
    public void smallPicturesAreKeptOrScaledUpAndBadPicksChangeNothing() throws Exception {
        Solitaire app = Launcher.start();
        GameScreen game = Launcher.game(app);
        // a background smaller than the screen is saved as it is
        app.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picture(400, 240, 0, 0, 400, 240)));
        assertSize("custom_bg_image.jpg", 400, 240);
        // a picture smaller than the card is scaled up x3 to 60x90 and cropped to 60x80
        app.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picture(20, 30, 0, 0, 20, 30)));
        assertSize("custom_card_image.jpg", 60, 80);
        // a large one is sampled and scaled down, then cropped
        app.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picture(600, 800, 0, 0, 1, 1)));
        assertSize("custom_card_image.jpg", 60, 80);
        // Waits for the texture reload before the viewport is read.
        backToTheSameGame(app, game);
        // half the 800x480 screen: scaled x2, just covering it
        assertEquals(Screen.width, GameHelper.viewport.width, 0);

        // Non-custom values and no files, then for both request codes a cancelled result, a null
        // intent, an intent without data and a Uri to a missing file: none of them may save a file
        // or change the settings.
        Settings.cardBack = 2;
        Settings.bgImageState = 3;
        new File(app.getFilesDir(), "custom_card_image.jpg").delete();
        new File(app.getFilesDir(), "custom_bg_image.jpg").delete();
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "gone.png"));
        for (int request = 1; request <= 2; request++) {
            app.onActivityResult(request, Activity.RESULT_CANCELED, new Intent().setData(picture(100, 100, 0, 0, 1, 1)));
            app.onActivityResult(request, Activity.RESULT_OK, null);
            app.onActivityResult(request, Activity.RESULT_OK, new Intent());
            app.onActivityResult(request, Activity.RESULT_OK, new Intent().setData(missing));
        }
        assertFalse(new File(app.getFilesDir(), "custom_card_image.jpg").exists());
        assertFalse(new File(app.getFilesDir(), "custom_bg_image.jpg").exists());
        // Frames run so that any deferred change would show before the settings are checked.
        Launcher.frames(2);
        assertEquals(2, Settings.cardBack);
        assertEquals(3, Settings.bgImageState);
    }

    @Test
    public void aMissingOrUnreadableImageFallsBackToTheDefault() throws Exception {
        // The stored settings ask for custom images, but the card file holds no picture and there
        // is no background file, so start-up falls back to 0 for both and keeps no texture.
        RuntimeEnvironment.getApplication().getSharedPreferences("solitaire_game_settings", 0).edit()
                .putInt("card_back", 5).putInt("background", 10).commit();
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom_card_image.jpg").toPath(), "no picture".getBytes());
        GameScreen game = Launcher.game(Launcher.start());
        assertEquals(0, Settings.cardBack);
        assertEquals(0, Settings.bgImageState);
        assertNull(Assets.customCardTexture);
        assertTrue("back 0 drawn", drawn(game).contains(Assets.cardBackgrounds[0]));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Solitaire restart() {
        Launcher.controller.pause().stop().destroy();
        return Launcher.start();
    }


    /** The user answers the last permission request. */
    private static void answer(Solitaire app, boolean grant) {
        // Granting in the shadow first keeps a later permission check consistent with the result
        // passed in; idling runs what the answer posts.
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        if (grant) shadowOf(app).grantPermissions(STORAGE);
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /** A red w x h picture with a green rectangle, as the file Uri a picker hands back. */
    private static Uri picture(int w, int h, int gx, int gy, int gw, int gh) throws IOException {
        // The whole bitmap is red, then a gw by gh block at (gx, gy) is overwritten with green,
        // with gw as the row stride.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        int[] green = new int[gw * gh];
        java.util.Arrays.fill(green, Color.GREEN);
        bitmap.setPixels(green, 0, gw, gx, gy, gw, gh);
        // Each call overwrites the same cache file, so only the latest picture can be picked.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static Bitmap assertSize(String name, int width, int height) {
        Bitmap saved = BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getPath());
        // Comparing as one "WxH" string makes a failure show both sizes.
        assertEquals(width + "x" + height, saved.getWidth() + "x" + saved.getHeight());
        return saved;
    }

    private static void assertGreen(int pixel) {
        // JPEG does not keep exact colours, so thresholds are used instead of equality.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 60);
    }

    /** The textures are reloaded on a loading screen, which hands back to the same game. */
    static void backToTheSameGame(Solitaire app, GameScreen game) {
        GameBridge bridge = (GameBridge) app.listener;
        // One frame first lets the loading screen take over before the loop waits for the game to
        // return.
        Launcher.frames(1);
        for (int i = 0; i < 2000 && bridge.componentName != game; i++) Launcher.frames(1);
        assertSame(game, bridge.componentName);
    }

    /** The picker started for a result, if any (permission requests are passed over). */
    private static ShadowActivity.IntentForResult picker(Solitaire app) {
        // Started-for-result entries are consumed, skipping permission requests, so later calls
        // only see newer ones.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_PICK.equals(started.intent.getAction())) return started;
        }
        return null;
    }

    /** The textures, and the regions, one frame of the board draws. */
    private static Set<Object> drawn(GameScreen game) throws Exception {
        Recorder recorder = new Recorder();
        // The public batch field is replaced, so the next frame's draws go through the Recorder.
        java.lang.reflect.Field batch = GameScreen.class.getField("batch");
        batch.setAccessible(true);
        batch.set(game, recorder);
        Launcher.frames(1);
        return recorder.textures;
    }

    /**
     * Records each region and its texture, then passes the call on so the frame draws as usual.
     */
    static final class Recorder extends n_2 {
        final Set<Object> textures = new HashSet<>();

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            textures.add(region);
            textures.add(region.getTexture());
            super.draw(region, x, y, width, height);
        }

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            textures.add(texture);
            super.draw(texture, vertices, offset, count);
        }
    }
}
