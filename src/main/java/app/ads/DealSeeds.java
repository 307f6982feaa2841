/*
 * Chooses and records game deals: the init methods load three fixed seed tables, loadUsedSeeds
 * fills the used lists from the completed_game_seeds store, and deal picks an unused seed,
 * persists it and shuffles a fresh deck from it. The tables, used lists and completedSeedsStore
 * must all be set before deal, which dereferences them unchecked.
 */
package app.ads;

import app.game.GameScreen;
import app.layout.CardSprite;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Deal seeds in three tables (seedType 0 easy, 1 medium, 2 hard). A seed is dealt once; used
 * seeds are kept in completed_game_seeds under easySeedsUSED, mediumSeedsUSED and hardSeedsUSED
 * as ';'-separated seeds. When every seed is used a random seed is dealt with seedType -1.
 */
public final class DealSeeds {
    public static long[] easySeeds;
    public static long[] mediumSeeds;
    public static long[] hardSeeds;
    /** The seeds of each table already dealt. */
    public static ArrayList<Long> easySeedsUsed;
    public static ArrayList<Long> mediumSeedsUsed;
    public static ArrayList<Long> hardSeedsUsed;
    public static Preferences completedSeedsStore;

    /**
     * Indexed by table number, in the same order as the tables and used lists in deal.
     */
    static final String[] KEYS = {"easySeedsUSED", "mediumSeedsUSED", "hardSeedsUSED"};

    public static void initEasySeeds() {
        // Sixteen seeds; the table stays open while fewer than sixteen of them are in
        // easySeedsUsed.
        easySeeds = new long[] {1040772936761L, 434439589176L, 54335349841L, 902254243636L, 105380810796L, 641520749049L, 996681516150L, 234107653878L, 94650323161L, 461423994715L, 262293031824L, 605979998170L, 66247805479L, 622026593456L, 1039913810980L, 692448538714L};
    }

    public static void initMediumSeeds() {
        mediumSeeds = new long[] {642644932278L, 68494888362L, 642428765392L, 53243337237L, 244711152333L, 610085427121L, 149715982028L, 460805363095L, 593325057701L, 627571139009L, 615505242681L, 750829545520L, 112445363596L, 629563178898L, 208902542664L, 104678650372L};
    }

    public static void initHardSeeds() {
        hardSeeds = new long[] {784036592426L, 618744967224L, 678860817845L, 546345432544L, 587037847893L, 852240019583L, 512450360048L, 1016127250898L, 397083403313L, 271870429102L, 200980329512L, 857700650133L, 86947732476L, 328884645552L, 543421581090L, 377420841672L};
    }

    /** Adds to used every seed of table that the store lists under key. */
    public static void loadUsedSeeds(String key, long[] table, ArrayList<Long> used) {
        // An absent key gives an empty string whose single empty part is skipped; stored seeds not
        // in table, and repeats, are ignored, while a non-numeric part throws
        // NumberFormatException.
        String stored = completedSeedsStore.getString(key, "");
        for (String part : stored.split(";")) {
            if (part.isEmpty()) {
                continue;
            }
            long seed = Long.parseLong(part);
            for (long s : table) {
                if (s == seed && !used.contains(seed)) {
                    used.add(seed);
                }
            }
        }
    }

    /**
     * Picks an unused seed (from a randomly chosen table that still has one), records it as used,
     * sets the screen's seed and seedType and returns the 52 cards shuffled from that seed.
     */
    public static ArrayList<CardSprite> deal(GameScreen game) {
        long[][] tables = {easySeeds, mediumSeeds, hardSeeds};
        ArrayList[] used = {easySeedsUsed, mediumSeedsUsed, hardSeedsUsed};
        ArrayList<Integer> open = new ArrayList<>();
        for (int t = 0; t < 3; t++) {
            // For example with all 16 easy seeds used, table 0 is left out and the pick chooses
            // between the other two.
            if (used[t].size() < tables[t].length) {
                open.add(t);
            }
        }
        Random random = new Random();
        if (open.isEmpty()) {
            // With all 48 seeds used, deals fall back to an unrecorded random seed, marked by
            // seedType -1.
            game.seedType = -1;
            game.seed = random.nextLong();
        } else {
            // Each open table is equally likely, whatever number of seeds it has left.
            int t = open.get(random.nextInt(open.size()));
            ArrayList<Long> free = new ArrayList<>();
            for (long s : tables[t]) {
                if (!used[t].contains(s)) {
                    free.add(s);
                }
            }
            long seed = free.get(random.nextInt(free.size()));
            used[t].add(seed);
            String stored = completedSeedsStore.getString(KEYS[t], "");
            // The leading separator makes a first entry like ;123, which loadUsedSeeds reads back
            // by skipping the empty part; flush writes it at once, so the seed stays used even if
            // the game is abandoned.
            completedSeedsStore.putString(KEYS[t], stored + ";" + seed);
            completedSeedsStore.flush();
            game.seedType = t;
            game.seed = seed;
        }
        return shuffle(game.seed);
    }

    /** The 52 cards in deal order; the same seed always gives the same order. */
    public static ArrayList<CardSprite> shuffle(long seed) {
        // Fixed suit-then-rank starting order; together with Random(seed) it makes the shuffle
        // repeat for a given seed.
        ArrayList<CardSprite> deck = new ArrayList<>();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                deck.add(new CardSprite(0.0f, 0.0f, rank, suit));
            }
        }
        Collections.shuffle(deck, new Random(seed));
        return deck;
    }
}
