/*
 * Serves one of two roles, chosen by the constructor. Built from a TabsService, it holds a Custom
 * Tabs session and posts text through it, using a fresh object as the lock. Built from Solitaire,
 * it is the libGDX application listener: service holds the batch, session holds the GameScreen and
 * componentName holds the current screen. In that role resize, render, pause, resume and dispose
 * forward to the screen when one is set. restoreSavedGame rebuilds the game from saved preferences
 * or deals a new one, and the other methods pass requests to the Solitaire's handler or analytics
 * field.
 */
package customtabs;

import aidl.TabsService;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import ads.GameEvent;
import app.ads.DealSeeds;
import app.ads.Move;
import backend.CommittableStore;
import app.settings.Settings;
import app.game.GameScreen;
import app.game.Hud;
import app.game.ScreenListener;
import app.layout.CardSprite;
import app.layout.CardStackLayout;
import app.layout.FoundationPile;
import app.layout.TableauColumn;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import save.SaveGame;
import app.display.Screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.v2_2;

import app.game.LoadingScreen;

import java.util.ArrayList;

public final class GameBridge implements ApplicationListener {
    /**
     * In the game role this is the Solitaire; in the session role it is a fresh object whose only
     * use is as the lock in sendToService.
     */
    public final Object host;
    /**
     * These fields are typed Object because their meaning depends on the role, and each use casts
     * them to that role's type.
     */
    public Object service;
    public Object session;
    public Object componentName;

    public GameBridge(TabsService service, SessionStub session, ComponentName componentName) {
        this.host = new Object();
        this.service = service;
        this.session = session;
        this.componentName = componentName;
    }

    /**
     * In this role the other fields start null; session later holds the GameScreen and
     * componentName the current ScreenListener.
     */
    public GameBridge(Solitaire solitaire) {
        this.host = solitaire;
    }

    /**
     * Role 2: builds the sprite batch into service, then shows the loading screen, which restores
     * or deals the game when it is done.
     */
    @Override
    public void create() {
        this.service = new n_2();
        setScreen(new LoadingScreen(this, (SpriteBatch) this.service, null));
    }

    /**
     * Until create has shown a screen, componentName is null and these callbacks skip the screen.
     */
    @Override
    public void resize(int width, int height) {
        if (this.componentName != null) {
            ((ScreenListener) this.componentName).resize();
        }
    }

    @Override
    public void render() {
        if (this.componentName != null) {
            ((ScreenListener) this.componentName).render(Gdx.graphics.getDeltaTime());
        }
    }

    /** Saves the game, then lets the current screen react (the game opens its pause menu). */
    @Override
    public void pause() {
        // Only a built GameScreen is saved, so pausing before any game exists skips the save; the
        // save runs before the screen's own pause.
        if (this.session != null) {
            SaveGame.save((GameScreen) this.session);
        }
        if (this.componentName != null) {
            ((ScreenListener) this.componentName).pause();
        }
    }

    /** The game picks up where it paused; the pause menu stays open until closed. */
    @Override
    public void resume() {
        if (this.componentName != null) {
            ((ScreenListener) this.componentName).show();
        }
    }

    @Override
    public void dispose() {
        if (this.componentName != null) {
            ((ScreenListener) this.componentName).hide();
        }
        ((SpriteBatch) this.service).dispose();
    }

    /**
     * Posts message 21, with the achievement in arg1 and the steps in arg2, to the Solitaire's
     * handler, so the work runs on that handler's thread rather than the caller's.
     */
    public void reportAchievement(int achievement, int steps) {
        Solitaire solitaire = (Solitaire) this.host;
        Message message = new Message();
        message.arg1 = achievement;
        message.arg2 = steps;
        message.what = 21;
        solitaire.handler.sendMessage(message);
    }

    /**
     * Sends a "button_click" event whose bundle holds the name under "button_name"; the event name
     * and bundle reach client.c wrapped in a new j2_2.
     */
    public void logButtonClick(String buttonName) {
        Solitaire solitaire = (Solitaire) this.host;
        Bundle bundle = new Bundle();
        bundle.putString("button_name", buttonName);
        v2_2 client = solitaire.analytics.a;
        client.getClass();
        client.c(new j2_2(client, null, "button_click", bundle, false));
    }

    /**
     * Posts the text through the session with an empty bundle while holding the lock in host, so
     * concurrent callers post one at a time. A RemoteException is swallowed, so a failed post
     * leaves no trace and returns nothing.
     */
    public void sendToService(String message) {
        Bundle bundle = new Bundle();
        synchronized (this.host) {
            try {
                ((TabsService) this.service).postMessage((SessionStub) this.session, message, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    /**
     * The previous screen is hidden before the new one is stored, then show and resize are called
     * on the new one, in that order.
     */
    public void setScreen(ScreenListener screen) {
        // On the first call there is no previous screen to hide; screen must not be null, since
        // show is called on it after it has been stored.
        ScreenListener previous = (ScreenListener) this.componentName;
        if (previous != null) {
            previous.hide();
        }
        this.componentName = screen;
        screen.show();
        screen.resize();
    }

    /**
     * Restores the saved game into the GameScreen and shows it, or deals a fresh game. Sections
     * are read in a fixed order: main stack, tableau, foundations, actions, then counters. Each
     * section that is parsed overwrites its GameScreen field even if a later section fails.
     */
    public void restoreSavedGame() {
        // A game runs from here on, so a later loading screen sends 2 rather than 15.
        Settings.hasStartedGame = true;
        // The GameScreen is made once and kept in session, so later calls restore or deal into the
        // same object.
        if (this.session == null) {
            this.session = new GameScreen(this, (n_2) this.service);
        }
        GameScreen gameScreen = (GameScreen) this.session;
        // The stored flag is read only while SaveGame.available is still true; once it is false,
        // no save is looked for and a new game is dealt. The preferences store is opened on first
        // use and kept in SaveGame.store.
        if (SaveGame.available) {
            if (SaveGame.store == null) {
                SaveGame.store = Gdx.app.getPreferences("savegame_solitaire");
            }
            SaveGame.available = ((CommittableStore) SaveGame.store).preferences.getBoolean("saveGameAvailable", false);
        }
        if (SaveGame.available) {
            // Missing keys give seed 0 and seedType -1.
            gameScreen.seed = ((CommittableStore) SaveGame.store).preferences.getLong("seed", 0);
            Hud hud = gameScreen.hud;
            gameScreen.seedType = ((CommittableStore) SaveGame.store).preferences.getInt("seedType", -1);
            // SaveGame.cards is rebuilt to hold every restored card in parse order, and the
            // actions section later finds its cards in this list by suit and rank.
            SaveGame.cards = new ArrayList<>();
            String mainStackData = ((CommittableStore) SaveGame.store).preferences.getString("mainStack", null);
            if (mainStackData != null) {
                // mainStack must split on "e" into exactly three sections: back, front and
                // incoming cards, in that order. Any other count skips restoring.
                String[] split = mainStackData.split("e");
                if (split.length == 3) {
                    // Each section splits on ";" and its records are read from index 1, so
                    // whatever comes before the first ";" is ignored. E.g.
                    // ";10.0,20.0,3,1,5.0,6.0,0" gives one record: two floats and two ints for the
                    // constructor, origin x, origin y, and a last field of 0, so locked is false.
                    String[] backRecords = split[0].split(";");
                    String[] frontRecords = split[1].split(";");
                    String[] incomingRecords = split[2].split(";");
                    ArrayList backCards = new ArrayList();
                    ArrayList frontCards = new ArrayList();
                    ArrayList incomingCards = new ArrayList();
                    int i2 = 1;
                    // Any malformed section leaves this loop and a new game is started instead
                    restore:
                    while (true) {
                        // Each pass reads one back record at the end of the loop; once all are
                        // read, this branch builds the rest and returns. Both break and break
                        // restore leave the loop for the deal below. A field that is not a number
                        // throws NumberFormatException, which nothing here catches, and it ends
                        // the method without a deal.
                        if (i2 >= backRecords.length) {
                            for (int i3 = 1; i3 < frontRecords.length; i3++) {
                                String[] split5 = frontRecords[i3].split(",");
                                if (split5.length != 7) {
                                    break restore;
                                }
                                CardSprite cardSprite = new CardSprite(Float.parseFloat(split5[0]), Float.parseFloat(split5[1]), Integer.parseInt(split5[2]), Integer.parseInt(split5[3]));
                                cardSprite.origin.x = Float.parseFloat(split5[4]);
                                cardSprite.origin.y = Float.parseFloat(split5[5]);
                                cardSprite.locked = Integer.parseInt(split5[6]) == 1;
                                // Face state is not saved; front and incoming cards come back with
                                // faceDown false.
                                cardSprite.faceDown = false;
                                frontCards.add(cardSprite);
                                SaveGame.cards.add(cardSprite);
                            }
                            for (int i4 = 1; i4 < incomingRecords.length; i4++) {
                                String[] split6 = incomingRecords[i4].split(",");
                                if (split6.length != 7) {
                                    break restore;
                                }
                                CardSprite cardSprite2 = new CardSprite(Float.parseFloat(split6[0]), Float.parseFloat(split6[1]), Integer.parseInt(split6[2]), Integer.parseInt(split6[3]));
                                cardSprite2.origin.x = Float.parseFloat(split6[4]);
                                cardSprite2.origin.y = Float.parseFloat(split6[5]);
                                cardSprite2.locked = Integer.parseInt(split6[6]) == 1;
                                cardSprite2.faceDown = false;
                                incomingCards.add(cardSprite2);
                                SaveGame.cards.add(cardSprite2);
                            }
                            // The layout is replaced before its cards are added: back cards go
                            // through addBackCards, and every front card is placed on frontPos.
                            gameScreen.stacks = new CardStackLayout(gameScreen);
                            gameScreen.stacks.addBackCards(backCards);
                            CardStackLayout cardStackLayout2 = gameScreen.stacks;
                            cardStackLayout2.frontCards.addAll(frontCards);
                            ArrayList arrayList = cardStackLayout2.frontCards;
                            for (int i5 = 0; i5 < arrayList.size(); i5++) {
                                CardSprite cardSprite3 = (CardSprite) arrayList.get(i5);
                                Vector2 offset3 = cardStackLayout2.frontPos;
                                cardSprite3.setPosition(offset3.x, offset3.y);
                            }
                            CardStackLayout cardStackLayout3 = gameScreen.stacks;
                            cardStackLayout3.incomingCards.addAll(incomingCards);
                            ArrayList arrayList2 = cardStackLayout3.incomingCards;
                            for (int i6 = 0; i6 < arrayList2.size(); i6++) {
                                Vector2 offset5 = cardStackLayout3.frontPos;
                                float f = offset5.x;
                                // Incoming cards fan from frontPos by fanStep per index, to
                                // the right when leftHanded is set. E.g. index 2 with fanStep 30
                                // sits at x+60, or x-60 otherwise.
                                float f2 = f + ((Settings.leftHanded ? i6 : -i6) * Screen.fanStep);
                                float f3 = offset5.y;
                                ((CardSprite) arrayList2.get(i6)).setPosition(f2, f3);
                            }
                            // Seven new columns get the values 6 to 12, and they are built even
                            // when the tableau data then turns out to be missing.
                            gameScreen.tableaus = new TableauColumn[7];
                            for (int i7 = 0; i7 < 7; i7++) {
                                gameScreen.tableaus[i7] = new TableauColumn(gameScreen, i7 + 6);
                            }
                            // A missing tableauStacks, or a count other than seven, abandons the
                            // restore. Each column must split on "b" into exactly two parts,
                            // face-down records then face-up records, each read from index 1 as
                            // above.
                            String tableauData = ((CommittableStore) SaveGame.store).preferences.getString("tableauStacks", null);
                            if (tableauData == null) {
                                break;
                            }
                            String[] split7 = tableauData.split("e");
                            if (split7.length != 7) {
                                break;
                            }
                            for (int i8 = 0; i8 < 7; i8++) {
                                String[] split8 = split7[i8].split("b");
                                if (split8.length != 2) {
                                    break restore;
                                }
                                String[] split9 = split8[0].split(";");
                                String[] split10 = split8[1].split(";");
                                ArrayList faceDown = new ArrayList();
                                ArrayList faceUp = new ArrayList();
                                for (int i9 = 1; i9 < split9.length; i9++) {
                                    String[] split11 = split9[i9].split(",");
                                    if (split11.length != 7) {
                                        break restore;
                                    }
                                    CardSprite cardSprite4 = new CardSprite(Float.parseFloat(split11[0]), Float.parseFloat(split11[1]), Integer.parseInt(split11[2]), Integer.parseInt(split11[3]));
                                    cardSprite4.origin.x = Float.parseFloat(split11[4]);
                                    cardSprite4.origin.y = Float.parseFloat(split11[5]);
                                    cardSprite4.locked = Integer.parseInt(split11[6]) == 1;
                                    cardSprite4.faceDown = true;
                                    faceDown.add(cardSprite4);
                                    SaveGame.cards.add(cardSprite4);
                                }
                                for (int i10 = 1; i10 < split10.length; i10++) {
                                    String[] split12 = split10[i10].split(",");
                                    if (split12.length != 7) {
                                        break restore;
                                    }
                                    CardSprite cardSprite5 = new CardSprite(Float.parseFloat(split12[0]), Float.parseFloat(split12[1]), Integer.parseInt(split12[2]), Integer.parseInt(split12[3]));
                                    cardSprite5.origin.x = Float.parseFloat(split12[4]);
                                    cardSprite5.origin.y = Float.parseFloat(split12[5]);
                                    cardSprite5.locked = Integer.parseInt(split12[6]) == 1;
                                    cardSprite5.faceDown = false;
                                    faceUp.add(cardSprite5);
                                    SaveGame.cards.add(cardSprite5);
                                }
                                TableauColumn[] tableauColumnArr = gameScreen.tableaus;
                                tableauColumnArr[i8].faceDownCards.addAll(faceDown);
                                tableauColumnArr[i8].faceUpCards.addAll(faceUp);
                                // A column with no face-down cards is marked faceDownCleared.
                                if (gameScreen.tableaus[i8].faceDownCards.isEmpty()) {
                                    gameScreen.tableaus[i8].faceDownCleared = true;
                                }
                                gameScreen.tableaus[i8].getClass();
                                // Face-down cards step down from just below the origin by
                                // faceDownOffset, and face-up cards continue below them by
                                // faceUpOffset. E.g. with origin y 1000, cardHeight 150,
                                // faceDownOffset 10, faceUpOffset 30 and two face-down cards,
                                // those sit at 850 and 840 and the face-up cards at 830, 800, 770.
                                TableauColumn tableauColumn = gameScreen.tableaus[i8];
                                ArrayList arrayList5 = tableauColumn.faceUpCards;
                                Vector2 offset8 = tableauColumn.origin;
                                ArrayList arrayList6 = tableauColumn.faceDownCards;
                                for (int i11 = 0; i11 < arrayList6.size(); i11++) {
                                    ((CardSprite) arrayList6.get(i11)).setPosition(offset8.x, (offset8.y - CardSprite.cardHeight) - (TableauColumn.faceDownOffset * i11));
                                }
                                for (int i12 = 0; i12 < arrayList5.size(); i12++) {
                                    CardSprite cardSprite6 = (CardSprite) arrayList5.get(i12);
                                    cardSprite6.setPosition(offset8.x, ((offset8.y - CardSprite.cardHeight) - (arrayList6.size() * TableauColumn.faceDownOffset)) - (TableauColumn.faceUpOffset * i12));
                                }
                            }
                            // With every column turned up the restored game may finish by itself, as
                            // TableauColumn.flipTopCard marks it.
                            gameScreen.winPending = true;
                            // The &= leaves winPending true only if all seven columns are
                            // faceDownCleared; one column still holding face-down cards makes it
                            // false.
                            for (int i21 = 0; i21 < 7; i21++) {
                                gameScreen.winPending &= gameScreen.tableaus[i21].faceDownCleared;
                            }
                            // Four piles get the values 2 to 5; targetStacks must then split on
                            // "e" into exactly four piles, or the restore is abandoned.
                            gameScreen.foundations = new FoundationPile[4];
                            for (int i13 = 0; i13 < 4; i13++) {
                                gameScreen.foundations[i13] = new FoundationPile(gameScreen, i13 + 2);
                            }
                            String targetData = ((CommittableStore) SaveGame.store).preferences.getString("targetStacks", null);
                            if (targetData == null) {
                                break;
                            }
                            String[] split14 = targetData.split("e");
                            if (split14.length != 4) {
                                break;
                            }
                            for (int i14 = 0; i14 < 4; i14++) {
                                String[] split15 = split14[i14].split(";");
                                ArrayList arrayList7 = new ArrayList();
                                for (int i15 = 1; i15 < split15.length; i15++) {
                                    String[] split16 = split15[i15].split(",");
                                    if (split16.length != 7) {
                                        break restore;
                                    }
                                    // Foundation records still need seven fields, but the last one
                                    // is not read: locked is never set here, and every card is
                                    // face up.
                                    CardSprite cardSprite8 = new CardSprite(Float.parseFloat(split16[0]), Float.parseFloat(split16[1]), Integer.parseInt(split16[2]), Integer.parseInt(split16[3]));
                                    cardSprite8.origin.x = Float.parseFloat(split16[4]);
                                    cardSprite8.origin.y = Float.parseFloat(split16[5]);
                                    cardSprite8.faceDown = false;
                                    arrayList7.add(cardSprite8);
                                    SaveGame.cards.add(cardSprite8);
                                }
                                gameScreen.foundations[i14].cards.addAll(arrayList7);
                                FoundationPile[] foundationPileArr = gameScreen.foundations;
                                ArrayList arrayList8 = foundationPileArr[i14].cards;
                                FoundationPile foundationPile = foundationPileArr[i14];
                                for (int i16 = 0; i16 < arrayList8.size(); i16++) {
                                    ((CardSprite) arrayList8.get(i16)).moveTo(foundationPile.origin);
                                }
                            }
                            for (int i17 = 0; i17 < 4; i17++) {
                                // A pile is flagged occupied only if it holds cards, then refreshed.
                                gameScreen.foundations[i17].occupied = gameScreen.foundations[i17].cards.size() > 0;
                                gameScreen.foundations[i17].updateNextRank();
                            }
                            // actions is emptied before reading; a missing actions key abandons
                            // the restore even though every card section succeeded.
                            gameScreen.actions = new ArrayList<>();
                            String actionData = ((CommittableStore) SaveGame.store).preferences.getString("actions", null);
                            if (actionData == null) {
                                break;
                            }
                            String[] split17 = actionData.split("e");
                            ArrayList moveCards = new ArrayList();
                            // Data of length 0 or 1 restores no moves. Otherwise each "e"-section
                            // is one move: its first ";"-part holds two comma-separated ints
                            // passed to Move, and each later part holds a suit and then a rank.
                            if (actionData.length() > 1) {
                                for (String str : split17) {
                                    String[] split18 = str.split(";");
                                    String[] split19 = split18[0].split(",");
                                    for (int i18 = 1; i18 < split18.length; i18++) {
                                        String[] split20 = split18[i18].split(",");
                                        int suit = Integer.parseInt(split20[0]);
                                        CardSprite cardSprite9 = null;
                                        int rank = Integer.parseInt(split20[1]);
                                        // The lookup takes the first card in SaveGame.cards with
                                        // that rank and suit; if none matches, the card is left
                                        // out of the move and no error is raised.
                                        int i19 = 0;
                                        while (true) {
                                            if (i19 >= SaveGame.cards.size()) {
                                                break;
                                            }
                                            CardSprite cardSprite10 = (CardSprite) SaveGame.cards.get(i19);
                                            if (cardSprite10.rank == rank && cardSprite10.suit == suit) {
                                                cardSprite9 = cardSprite10;
                                                break;
                                            }
                                            i19++;
                                        }
                                        if (cardSprite9 != null) {
                                            moveCards.add(cardSprite9);
                                        }
                                    }
                                    // moveCards is one list shared by every Move built here, and
                                    // it is cleared after each one so it starts empty for the next
                                    // section.
                                    gameScreen.actions.add(new Move(gameScreen, Integer.parseInt(split19[0]), Integer.parseInt(split19[1]), moveCards));
                                    moveCards.clear();
                                }
                            }
                            // Score is zeroed and the saved total is added through addScore rather
                            // than assigned directly.
                            int savedScore = ((CommittableStore) SaveGame.store).preferences.getInt("score", 0);
                            hud.score = 0;
                            hud.addScore(savedScore);
                            hud.moveCount = ((CommittableStore) SaveGame.store).preferences.getInt("moves", 0);
                            // %03d pads to three digits, e.g. 7 saved moves give "MOVES: 007",
                            // while 1234 keeps all four digits.
                            hud.movesText = "MOVES: " + String.format("%03d", hud.moveCount);
                            hud.minutes = ((CommittableStore) SaveGame.store).preferences.getInt("minutes", 0);
                            hud.seconds = ((CommittableStore) SaveGame.store).preferences.getInt("seconds", 0) - 1;
                            hud.tick = 1.0f;
                            hud.update(0.0f);
                            gameScreen.gameState = 1;
                            gameScreen.menu.fade = gameScreen.actions.isEmpty() ? 0.0f : 1.0f;
                            // autoMove is bound to the restored GameScreen before it is shown; the
                            // return then skips the new deal below.
                            gameScreen.autoMove.bind(gameScreen);
                            setScreen(gameScreen);
                            return;
                        }
                        String[] split13 = backRecords[i2].split(",");
                        if (split13.length != 7) {
                            break;
                        }
                        CardSprite cardSprite7 = new CardSprite(Float.parseFloat(split13[0]), Float.parseFloat(split13[1]), Integer.parseInt(split13[2]), Integer.parseInt(split13[3]));
                        cardSprite7.origin.x = Float.parseFloat(split13[4]);
                        cardSprite7.origin.y = Float.parseFloat(split13[5]);
                        cardSprite7.locked = Integer.parseInt(split13[6]) == 1;
                        backCards.add(cardSprite7);
                        SaveGame.cards.add(cardSprite7);
                        i2++;
                    }
                }
            }
        }
        // Reached when nothing is saved or a section was rejected. The deal goes into the same
        // GameScreen, whose stacks, columns or piles may already hold partly restored cards.
        gameScreen.startGame(DealSeeds.deal(gameScreen));
        setScreen(gameScreen);
    }

    /**
     * Every argument is ignored; only the empty message 31 is posted to the Solitaire's handler.
     */
    public void requestRestart(GameEvent event, String str, String str2, long j) {
        ((Solitaire) this.host).handler.sendEmptyMessage(31);
    }

    /**
     * curScreen is set before message 30 is posted, so by the time that message is handled it
     * already holds the new name.
     */
    public void setCurrentScreen(String screenName) {
        Solitaire solitaire = (Solitaire) this.host;
        solitaire.curScreen = screenName;
        solitaire.handler.sendEmptyMessage(30);
    }
}
