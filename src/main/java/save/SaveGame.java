/*
 * save() writes one snapshot: the seed, the stock piles, the tableaus, the foundations, the action
 * list and the HUD counters, all flushed together with saveGameAvailable set to true. For game
 * states 2 and 3 it writes only the false flag. list() turns one pile into the size-prefixed
 * string and folds any dragged cards into the pile they came from. Nothing happens until store is
 * assigned.
 */
package save;

import app.game.GameScreen;
import app.game.Hud;
import app.layout.CardSprite;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

/**
 * The saved game in savegame_solitaire, read back by GameBridge.restoreSavedGame. A card is
 * "x,y,rank,suit,originX,originY,locked"; a list is its size followed by ";card" per card, so
 * entry 0 (the size) is skipped on reading and no section is ever empty.
 */
public final class SaveGame {
    public static boolean available;
    public static Preferences store;
    /** Every card restored by the last restore, for relinking saved moves. */
    public static ArrayList cards;

    /** Writes the whole game, or clears the flag when the game is won. */
    public static void save(GameScreen game) {
        if (store == null) {
            return;
        }
        Preferences editor = store;
        // Only the flag is cleared; the seed, piles and counters from the last save stay in the
        // store behind the false flag.
        if (game.gameState == 2 || game.gameState == 3) {
            available = false;
            editor.putBoolean("saveGameAvailable", false);
            editor.flush();
            return;
        }
        editor.putLong("seed", game.seed);
        editor.putInteger("seedType", game.seedType);
        // Cards still held by a drag are saved where they were picked up, in their source pile.
        ArrayList held = new ArrayList(game.selection.actors);
        // Source pile codes used below: 0 back, 1 front, 13 incoming, 2 to 5 for foundations 0 to
        // 3, and 6 to 12 for tableaus 0 to 6; for example, a drag from tableau 3 has sourcePile 9.
        int heldFrom = game.selection.sourcePile;
        // The back, front and incoming lists are joined by 'e'; a stock with all three empty
        // writes "0e0e0".
        editor.putString("mainStack", list(game.stacks.backCards, held, heldFrom == 0) + "e"
                + list(game.stacks.frontCards, held, heldFrom == 1) + "e"
                + list(game.stacks.incomingCards, held, heldFrom == 13));
        StringBuilder tableaus = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (i > 0) {
                tableaus.append('e');
            }
            // Face-down cards never take held cards, so held is not read for them; 'b' separates
            // one tableau's face-down list from its face-up list, and 'e' separates tableaus.
            tableaus.append(list(game.tableaus[i].faceDownCards, null, false)).append('b')
                    .append(list(game.tableaus[i].faceUpCards, held, heldFrom == i + 6));
        }
        editor.putString("tableauStacks", tableaus.toString());
        StringBuilder targets = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                targets.append('e');
            }
            targets.append(list(game.foundations[i].cards, held, heldFrom == i + 2));
        }
        editor.putString("targetStacks", targets.toString());
        StringBuilder actions = new StringBuilder();
        // Unlike pile lists, actions carry no count prefix, so zero actions write an empty string.
        for (int i = 0; i < game.actions.size(); i++) {
            if (i > 0) {
                actions.append('e');
            }
            actions.append(game.actions.get(i).toString());
        }
        editor.putString("actions", actions.toString());
        Hud hud = game.hud;
        editor.putInteger("score", hud.score);
        editor.putInteger("moves", hud.moveCount);
        editor.putInteger("minutes", hud.minutes);
        editor.putInteger("seconds", hud.seconds);
        editor.putBoolean("saveGameAvailable", true);
        editor.flush();
        // This is set only after flush(), so it stays unchanged if flush() throws.
        available = true;
    }

    static String list(ArrayList pile, ArrayList held, boolean withHeld) {
        ArrayList all = new ArrayList(pile);
        if (withHeld) {
            all.addAll(held);
        }
        StringBuilder sb = new StringBuilder();
        // The count includes the merged held cards and always comes first, so an empty pile writes
        // "0".
        sb.append(all.size());
        for (Object o : all) {
            CardSprite c = (CardSprite) o;
            boolean back = withHeld && held.contains(c);
            // A card in flight or in a drag is saved at the place it is heading to or came from.
            float x = back ? c.origin.x : c.moving ? c.target.x : c.position.x;
            float y = back ? c.origin.y : c.moving ? c.target.y : c.position.y;
            // Fields 5 and 6 repeat the origin, and locked is written as 1 or 0, so a held card
            // records its origin twice, as in "1;100.0,200.0,12,3,100.0,200.0,0".
            sb.append(';').append(x).append(',').append(y).append(',').append(c.rank).append(',')
                    .append(c.suit).append(',').append(c.origin.x).append(',').append(c.origin.y)
                    .append(',').append(c.locked ? 1 : 0);
        }
        return sb.toString();
    }
}
