/*
 * Starts the app under Robolectric through Launcher, then checks the board dealt at start and the
 * atlas chosen for the largest size class. The first test counts the cards in backCards,
 * frontCards and each tableau. It then draws one face-down and one face-up card through recording
 * batches and compares the texture regions each one used. The second test changes the static
 * Screen.sizeClass, clears the loaded atlas, reloads the textures and returns to the same game. It
 * then asserts which atlas the asset manager holds.
 */
package com.solririo.androary.solitaire;

import app.ads.Assets;
import app.display.Screen;
import app.game.GameScreen;
import app.layout.CardSprite;
import app.settings.Settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsToADealtBoard() {
        GameScreen game = Launcher.game(Launcher.start());
        assertNotNull("the loading screen hands on to the game", game);
        System.out.println(Launcher.board(game));
        // The 24 cards in backCards plus the 28 on the tableaus make 52.
        assertEquals(24, game.stacks.backCards.size());
        int onBoard = 0;
        for (int i = 0; i < 7; i++) {
            assertEquals(i, game.tableaus[i].faceDownCards.size());
            assertEquals(1, game.tableaus[i].faceUpCards.size());
            assertFalse(((app.layout.CardSprite) game.tableaus[i].faceUpCards.get(0)).faceDown);
            // Tableau i holds i face-down cards and one face-up card, so the sum 1+2+…+7 gives the
            // 28 checked below.
            onBoard += i + 1;
        }
        assertEquals(28, onBoard);
        assertTrue(game.stacks.frontCards.isEmpty());

        // A face-down card shows the back, a face-up card its suit.
        CardSprite down = (CardSprite) game.tableaus[6].faceDownCards.get(0), up = (CardSprite) game.tableaus[6].faceUpCards.get(0);
        // Each recorder keeps the textures drawn between its begin and end, so the checks below
        // can tell back art from suit art.
        CustomImageTest.Recorder back = new CustomImageTest.Recorder(), face = new CustomImageTest.Recorder();
        back.begin();
        down.drawAtPosition(back, false);
        back.end();
        face.begin();
        up.drawAtPosition(face, false);
        face.end();
        TextureRegion backArt = Assets.cardBackgrounds[Settings.cardBack];
        assertTrue(back.textures.contains(backArt) && !back.textures.contains(Assets.cardSuitsMid[down.suit]));
        assertTrue(face.textures.contains(Assets.cardSuitsMid[up.suit]) && !face.textures.contains(backArt));
    }

    @Test
    public void theLargestSizeClassLoadsTheLargestAssets() {
        Solitaire app = Launcher.start();
        GameScreen game = Launcher.game(app);
        int sizeClass = Screen.sizeClass;
        Screen.sizeClass = 4;
        Assets.gameAtlas = null;  // as in a new process
        app.reloadTextures();
        CustomImageTest.backToTheSameGame(app, game);
        // Restoring the static before the assertion means a failing check does not leave size
        // class 4 set for later tests.
        Screen.sizeClass = sizeClass;
        assertSame(Assets.manager.get("data/texture/texture_game_xlarge.txt", TextureAtlas.class), Assets.gameAtlas);
    }
}
