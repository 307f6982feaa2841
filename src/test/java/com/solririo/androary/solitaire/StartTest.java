package com.solririo.androary.solitaire;

import app.game.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsToADealtBoard() {
        GameScreen game = Launcher.game(Launcher.start());
        assertNotNull("the loading screen hands on to the game", game);
        System.out.println(Launcher.board(game));
        assertEquals(24, game.stacks.backCards.size());
        int onBoard = 0;
        for (int i = 0; i < 7; i++) {
            assertEquals(i, game.tableaus[i].faceDownCards.size());
            assertEquals(1, game.tableaus[i].faceUpCards.size());
            assertFalse(((app.layout.CardSprite) game.tableaus[i].faceUpCards.get(0)).faceDown);
            onBoard += i + 1;
        }
        assertEquals(28, onBoard);
        assertTrue(game.stacks.frontCards.isEmpty());
    }
}
