/*
 * Lays out and animates a pause menu that slides in from the right edge of the screen, along with
 * a top bar, an undo button and a highscore label, all placed from Screen metrics for the current
 * size tier. The constructor builds every sprite, then runs layout, layoutUndoButton and
 * updateHighscore; updateHighscore reads labelInset and labelY, which only layout sets. startSlide
 * arms a slide, and update then moves the handle, panel and four slot rectangles each frame in the
 * direction isHidden gives. showPanel or snapToHidden ends the slide by clearing isActive. The
 * fade value is driven separately by fadeRate on every update call.
 */
package app.game;

import app.display.Screen;

import app.ads.Assets;
import app.ads.Toolbar;
import app.layout.CardSprite;

import app.settings.BestResults;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

import app.settings.Settings;


import java.math.BigDecimal;

/**
 * Layout state lives in public fields that other code reads directly; layout replaces handle,
 * panel, slots and shiftedPanel with new objects, so anyone holding the old ones keeps stale
 * values, while undoButtonRect is final and updated in place.
 */
public final class PausePanel {
    public final GameScreen game;
    public final Sprite pauseBanner, sidePanel, backdrop;
    public final Sprite undoButton, topBar, newRank, topButton, coinIcon, cornerIcon, toggleOn, toggleOff;
    public final Sprite scoreFrame, lowerFrame, divider, verticalDivider, separatorTop, separatorBottom;
    public final Sprite leaderboardButton, achievementButton;
    /**
     * Level from 0 to 1, clamped in update, that moves by fadeRate * 3.6 per second.
     */
    public float fade;
    /**
     * dimAlpha copies alpha but is capped at 0.72; hiddenHandleX and shownHandleX are the handle's
     * two resting x positions; panelOffset is subtracted from Screen.width to park the panel and
     * slots when hidden.
     */
    public float dimAlpha, hiddenHandleX, shownHandleX, panelOffset;
    /**
     * shiftedPanel is a copy of panel moved left by one panel width; all three are rebuilt on each
     * layout call.
     */
    public Rectangle handle, panel, shiftedPanel;
    public final Rectangle undoButtonRect;
    /**
     * Four equal horizontal bands of the panel, index 0 at the top, moved together with the panel.
     */
    public Rectangle[] slots;
    /**
     * isHidden picks the direction of the next slide (true slides in, false slides out); isActive
     * is true only while a slide is running.
     */
    public boolean isHidden = true, isActive = false;
    /**
     * Sign gives the fade direction; 0 holds fade where it is.
     */
    public int fadeRate = 0;
    /**
     * 0 when hidden and 1 when shown, ramped at 1.8 per second during a slide.
     */
    public float alpha;
    public final Rectangle highscoreBounds; public String highscoreText;
    // Layout metrics per size tier
    public int itemGap = 20, btn = 13, cols = 1, speed = 400, labelInset, labelY;

    public PausePanel(final GameScreen game) {
        this.game = game;
        pauseBanner = new Sprite(Assets.buttonAdFree);
        sidePanel = new Sprite(Assets.buttonRate);
        backdrop = new Sprite(Assets.black);
        undoButton = new Sprite(Assets.buttonUndo);
        topBar = new Sprite(Assets.menuPanel);
        newRank = new Sprite(Assets.menuIcon);
        topButton = new Sprite(Assets.menuLabel);
        coinIcon = new Sprite(Assets.menuLabel);
        cornerIcon = new Sprite(Assets.menuBoard);
        toggleOn = new Sprite(Assets.menuCard);
        toggleOff = new Sprite(Assets.menuCardSmall);
        scoreFrame = new Sprite(Assets.menuBanner);
        lowerFrame = new Sprite(Assets.menuBannerSmall);
        divider = new Sprite(Assets.menuDot);
        verticalDivider = new Sprite(Assets.menuDot);
        separatorTop = new Sprite(Assets.menuDot);
        separatorBottom = new Sprite(Assets.menuDot);
        leaderboardButton = new Sprite(Assets.leaderboardTile);
        achievementButton = new Sprite(Assets.achievementTile);
        undoButtonRect = new Rectangle();

        // layout must run first, because layoutUndoButton and updateHighscore read values it sets
        // (labelInset, labelY).
        this.layout();
        this.layoutUndoButton();

        // fade starts full when game.actions has entries and at zero otherwise, and holds there
        // while fadeRate stays 0.
        this.highscoreBounds = new Rectangle(); this.updateHighscore(); fade = game.actions.isEmpty() ? 0 : 1;
    }

    /**
     * Rebuilds every layout value for Screen.sizeClass; only tiers 0 to 4 assign handle and panel,
     * and all the code after the switch reads them. The panel starts at x = Screen.width, fully
     * off screen to the right, while the handle sits just inside the right edge.
     */
    public final void layout() {
        switch (Screen.sizeClass) {
            case 0:
                handle = new Rectangle(Screen.width - 50, Screen.height / 2f - 22, 44, 44);
                panel = new Rectangle(Screen.width, Screen.height / 2f - 130, 200, 260);
                pauseBanner.setBounds(15, panel.y - 17, 325, 120);
                // In the wide layout the side sprite sits beside pauseBanner at the same y;
                // otherwise it goes to the top-left corner.
                if (Settings.isWideLayout()) sidePanel.setBounds(331, panel.y - 17, 158, 108);
                else sidePanel.setBounds(15, Screen.height - 123, 158, 108);
                // When shown, the panel sits handle.width + 6 right of shownHandleX, matching the
                // offset used in showPanel.
                hiddenHandleX = handle.x; shownHandleX = Screen.width - panel.width - 6 - handle.width;
                itemGap = 20; btn = 13; cols = 1; speed = 400; labelInset = 10; labelY = 25;
                cornerIcon.setBounds(14, Screen.height - 97, 106, 83);
                toggleOn.setBounds(156, Screen.height - 89, 133, 66);
                toggleOff.setBounds(156, Screen.height - 89, 133, 66);
                scoreFrame.setBounds(108, Screen.height - 172, 182, 67);
                lowerFrame.setBounds(108, Screen.height - 221, 182, 67);
                divider.setBounds(120, Screen.height - 56, 36, 2);
                // The negative height makes this divider extend 106 px downward from its y.
                verticalDivider.setBounds(67, Screen.height - 83, 2, -106);
                separatorTop.setBounds(69, Screen.height - 140, 35, 2);
                separatorBottom.setBounds(69, Screen.height - 189, 35, 2);
                leaderboardButton.setBounds(66, Screen.height - 262, 95, 52);
                achievementButton.setBounds(150, Screen.height - 262, 95, 52);
                break;
            case 1:
                handle = new Rectangle(Screen.width - 63, Screen.height / 2f - 28, 55, 55);
                panel = new Rectangle(Screen.width, Screen.height / 2f - 200, 300, 400);
                pauseBanner.setBounds(25, panel.y - 23, 437, 160);
                if (Settings.isWideLayout()) sidePanel.setBounds(467, panel.y - 23, 212, 144);
                else sidePanel.setBounds(25, Screen.height - 169, 212, 144);
                hiddenHandleX = handle.x; shownHandleX = Screen.width - panel.width - 6 - handle.width;
                itemGap = 30; btn = 26; cols = 2;
                speed = 600; labelInset = 15; labelY = 30;
                cornerIcon.setBounds(20, Screen.height - 138, 152, 118);
                toggleOn.setBounds(223, Screen.height - 127, 190, 94);
                toggleOff.setBounds(223, Screen.height - 127, 190, 94);
                scoreFrame.setBounds(154, Screen.height - 246, 260, 96);
                lowerFrame.setBounds(154, Screen.height - 316, 260, 96);
                divider.setBounds(172, Screen.height - 80, 52, 3);
                verticalDivider.setBounds(96, Screen.height - 118, 3, -152);
                separatorTop.setBounds(99, Screen.height - 200, 50, 3);
                separatorBottom.setBounds(99, Screen.height - 270, 50, 3);
                leaderboardButton.setBounds(96, Screen.height - 380, 146, 80);
                achievementButton.setBounds(230, Screen.height - 380, 146, 80);
                break;
            case 2:
                handle = new Rectangle(Screen.width - 100, Screen.height / 2f - 44, 88, 88);
                panel = new Rectangle(Screen.width, (Screen.height - 560) / 2f, 350, 560);
                pauseBanner.setBounds(30, panel.y - 34, 650, 238);
                if (Settings.isWideLayout()) sidePanel.setBounds(662, panel.y - 34, 316, 215);
                else sidePanel.setBounds(30, Screen.height - 245, 316, 215);
                hiddenHandleX = handle.x; shownHandleX = Screen.width - panel.width - 6 - handle.width;
                itemGap = 46; btn = 36; cols = 3; speed = 980; labelInset = 20; labelY = 35;
                cornerIcon.setBounds(20, Screen.height - 138, 152, 118);
                toggleOn.setBounds(223, Screen.height - 127, 190, 94);
                toggleOff.setBounds(223, Screen.height - 127, 190, 94);
                scoreFrame.setBounds(154, Screen.height - 246, 260, 96);
                lowerFrame.setBounds(154, Screen.height - 316, 260, 96);
                divider.setBounds(172, Screen.height - 80, 52, 3);
                verticalDivider.setBounds(96, Screen.height - 118, 3, -152);
                separatorTop.setBounds(99, Screen.height - 200, 50, 3);
                separatorBottom.setBounds(99, Screen.height - 270, 50, 3);
                leaderboardButton.setBounds(96, Screen.height - 390, 146, 80);
                achievementButton.setBounds(230, Screen.height - 390, 146, 80);
                break;
            case 3:
                handle = new Rectangle(Screen.width - 126, Screen.height / 2f - 55, 110, 110);
                panel = new Rectangle(Screen.width, Screen.height / 2f - 400, 600, 800);
                pauseBanner.setBounds(50, panel.y - 46, 874, 320);
                if (Settings.isWideLayout()) sidePanel.setBounds(934, panel.y - 46, 424, 288);
                else sidePanel.setBounds(50, Screen.height - 338, 424, 288);
                hiddenHandleX = handle.x; shownHandleX = Screen.width - panel.width - 12 - handle.width;
                itemGap = 60; btn = 52; cols = 4; speed = 120; labelInset = 30; labelY = 60;
                cornerIcon.setBounds(40, Screen.height - 276, 304, 236);
                toggleOn.setBounds(446, Screen.height - 254, 380, 188);
                toggleOff.setBounds(446, Screen.height - 254, 380, 188);
                scoreFrame.setBounds(308, Screen.height - 492, 520, 192);
                lowerFrame.setBounds(308, Screen.height - 632, 520, 192);
                divider.setBounds(344, Screen.height - 160, 104, 6);
                verticalDivider.setBounds(192, Screen.height - 236, 6, -304);
                separatorTop.setBounds(198, Screen.height - 400, 100, 6);
                separatorBottom.setBounds(198, Screen.height - 540, 100, 6);
                leaderboardButton.setBounds(190, Screen.height - 760, 293, 160);
                achievementButton.setBounds(440, Screen.height - 760, 293, 160);
                break;
            case 4:
                handle = new Rectangle(Screen.width - 200, Screen.height / 2f - 88, 176, 176);
                panel = new Rectangle(Screen.width, (Screen.height - 1120) / 2f, 700, 1120);
                pauseBanner.setBounds(60, panel.y - 68, 1300, 476);
                if (Settings.isWideLayout()) sidePanel.setBounds(1324, panel.y - 68, 632, 430);
                else sidePanel.setBounds(60, Screen.height - 490, 632, 430);
                hiddenHandleX = handle.x; shownHandleX = Screen.width - panel.width - 6 - handle.width;
                itemGap = 92; btn = 72; cols = 6; speed = 1960; labelInset = 40; labelY = 70;
                cornerIcon.setBounds(20, Screen.height - 138, 152, 118);
                toggleOn.setBounds(223, Screen.height - 127, 190, 94);
                toggleOff.setBounds(223, Screen.height - 127, 190, 94);
                scoreFrame.setBounds(154, Screen.height - 246, 260, 96);
                lowerFrame.setBounds(154, Screen.height - 316, 260, 96);
                divider.setBounds(172, Screen.height - 80, 52, 3);
                verticalDivider.setBounds(96, Screen.height - 118, 3, -152);
                separatorTop.setBounds(99, Screen.height - 200, 50, 3);
                separatorBottom.setBounds(99, Screen.height - 270, 50, 3);
                leaderboardButton.setBounds(190, Screen.height - 760, 293, 160);
                achievementButton.setBounds(440, Screen.height - 760, 293, 160);
                break;
        }
        // The menu handle is the toolbar button the HUD keeps clear of.
        Toolbar.button.set(handle);
        // Slots are filled top down because idx is incremented inside the expression; with a 260
        // px panel, slotH is 65, slot 0 sits at panel.y + 195 and slot 3 at panel.y.
        slots = new Rectangle[4];
        int slotH = (int) (panel.height / 4);
        for (int idx = 0; idx < 4;) {
            slots[idx] = new Rectangle(panel.x, panel.y + panel.height - slotH * ++idx, panel.width, slotH);
        }
        backdrop.setBounds(0, 0, Screen.width, Screen.height);
        // Whatever the tier set, speed ends up as Screen.height, so a slide moves one screen
        // height of pixels per second.
        speed = Screen.height;
        // Copy of the panel placed one panel width further left
        shiftedPanel = new Rectangle(panel);
        // Because panel.x is Screen.width at this point, shiftedPanel ends flush against the right
        // screen edge.
        shiftedPanel.x -= panel.width;
        // freeSpace is the gap above a vertically centred panel; padding is a fifth of it rounded
        // down through integer division, so freeSpace 95 gives 95 / 10 * 2 = 18 and actualSpace
        // 77.
        int freeSpace = (int) ((Screen.height - panel.getHeight()) / 2);
        int padding = freeSpace / 10 * 2;
        int actualSpace = freeSpace - padding;
        // Scale the top bar in 0.05 steps to fit the free space, at most 1.5
        BigDecimal scale = new BigDecimal("1");
        // BigDecimal keeps each 0.05 step exact, so boundary comparisons such as 125 × 0.60 = 75
        // are not thrown off by float drift.
        BigDecimal barBaseHeight = new BigDecimal(125);
        BigDecimal availableHeight = new BigDecimal(actualSpace);
        BigDecimal scaleStep = new BigDecimal("0.05");
        BigDecimal maxScale = new BigDecimal("1.5");
        // The first loop steps up until the bar is at least as tall as the space, and the second
        // steps back down until it fits. The result is the largest 0.05 step with 125 × scale ≤
        // availableHeight: for 77 px the scale falls from 1 to 0.60 (75 px), because 0.65 would
        // give 81.25.
        while (availableHeight.compareTo(barBaseHeight.multiply(scale)) > 0) {
            scale = scale.add(scaleStep);
        }
        while (availableHeight.compareTo(barBaseHeight.multiply(scale)) < 0) {
            scale = scale.subtract(scaleStep);
        }
        // The cap is applied only after both loops, so 200 px of space reaches 1.6 and is then
        // clamped to 1.5.
        if (scale.compareTo(maxScale) > 0) scale = maxScale;
        // intValue truncates toward zero; at scale 0.60 the bar is 246 by 75 px.
        int barWidth = scale.multiply(new BigDecimal(410)).intValue();
        int barHeight = scale.multiply(barBaseHeight).intValue();
        // This equals (freeSpace - bar height) / 2 and is also used as the right margin. With
        // freeSpace 95 and a 75 px bar, barMargin is 10.
        int barMargin = (padding + actualSpace - barHeight) / 2;
        // The bar's right edge sits barMargin from the screen's right edge, and its top sits
        // barMargin below the screen's top.
        topBar.setBounds(Screen.width - barWidth - barMargin, Screen.height - barMargin - barHeight, barWidth, barHeight);
        // Each size is truncated separately; at scale 0.60 the icons are 64 by 70 px, with insets
        // of 6 and 2 px.
        float iconWidth = new BigDecimal("107").multiply(scale).intValue();
        float iconHeight = new BigDecimal("118").multiply(scale).intValue();
        float iconInsetX = new BigDecimal("10").multiply(scale).intValue();
        float iconInsetY = new BigDecimal("4").multiply(scale).intValue();
        float labelWidth = new BigDecimal("117").multiply(scale).intValue();
        float halfLabelWidth = new BigDecimal("59").multiply(scale).intValue();
        // newRank is pinned to the bar's left, topButton to its right and coinIcon to its centre
        // (59 is about half of 117); all three hang iconInsetY below the bar's bottom edge.
        newRank.setBounds(topBar.getX() + iconInsetX, topBar.getY() - iconInsetY, iconWidth, iconHeight);
        topButton.setBounds((topBar.getX() + topBar.getWidth()) - iconInsetX - labelWidth, topBar.getY() - iconInsetY, labelWidth, iconHeight);
        coinIcon.setBounds((topBar.getX() + (topBar.getWidth() / 2)) - halfLabelWidth, topBar.getY() - iconInsetY, labelWidth, iconHeight);
    }

    /**
     * Places the undo button just past two card columns: left-handed measures from the left edge
     * across two cards and two gaps, and right-handed mirrors that from the right edge, minus a
     * per-tier offset. It reads Screen and CardSprite metrics, so it must be rerun after those or
     * Settings.leftHanded change.
     */
    public final void layoutUndoButton() {
        if (Settings.leftHanded) {
            switch (Screen.sizeClass) {
                case 0:
                    undoButtonRect.set(Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2, Screen.height - 98, 74, 55);
                    break;
                case 1:
                    undoButtonRect.set(Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2, Screen.height - 132, 93, 68);
                    break;
                case 2:
                    undoButtonRect.set(Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2, Screen.height - 210, 148, 108);
                    break;
                case 3:
                    // Tier 3 centres the 111 px button against the card height below marginTop, and
                    // adds an extra 10 px gap from the cards.
                    undoButtonRect.set(Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2 + 10,
                            Screen.height - Screen.marginTop - (CardSprite.cardHeight - 111) / 2f - 111 - 8, 183, 111);
                    break;
                case 4:
                    undoButtonRect.set(Screen.marginLeft + CardSprite.cardWidth * 2 + Screen.columnGap * 2, Screen.height - 420, 186, 111);
                    break;
                // Unknown tiers leave undoButtonRect at its previous value.
                default:
                    break;
            }
        } else {
            switch (Screen.sizeClass) {
                case 0:
                    undoButtonRect.set(Screen.width - Screen.marginLeft - CardSprite.cardWidth * 2 - Screen.columnGap * 2 - 71, Screen.height - 98, 74, 55);
                    break;
                case 1:
                    undoButtonRect.set(Screen.width - Screen.marginLeft - CardSprite.cardWidth * 2 - Screen.columnGap * 2 - 92, Screen.height - 132, 93, 68);
                    break;
                case 2:
                    undoButtonRect.set(Screen.width - Screen.marginLeft - CardSprite.cardWidth * 2 - Screen.columnGap * 2 - 145, Screen.height - 210, 148, 108);
                    break;
                case 3:
                    undoButtonRect.set(Screen.width - Screen.marginLeft - CardSprite.cardWidth * 2 - Screen.columnGap * 2 - 189,
                            Screen.height - Screen.marginTop - (CardSprite.cardHeight - 111) / 2f - 111 - 8, 183, 111);
                    break;
                case 4:
                    undoButtonRect.set(Screen.width - Screen.marginLeft - CardSprite.cardWidth * 2 - Screen.columnGap * 2 - 290, Screen.height - 420, 186, 111);
                    break;
                default:
                    break;
            }
        }
        // The top inset is subtracted only when Screen.ignoreInset is false.
        if (!Screen.ignoreInset) {
            // Tier 3 skips the top inset because its y is already derived from marginTop.
            if (Screen.sizeClass != 3) {
                undoButtonRect.y -= Screen.topInset;
            }
        }
        // The sprite only copies the rectangle, so it follows later changes only when this method
        // runs again.
        undoButton.setBounds(undoButtonRect.x, undoButtonRect.y, undoButtonRect.width, undoButtonRect.height);
    }

    /**
     * While a slide is running the call does nothing, so the direction can't be reversed
     * mid-slide; update takes the direction from isHidden. game.gameState moves from 2 to 3, and
     * any other state is left as it is.
     */
    public final void startSlide() {
        if (!this.isActive) {
            this.isActive = true;
            if (this.game.gameState == 2) {
                this.game.gameState = 3;
            }
        }
    }

    /**
     * A highscore of 0 shows "N/A". Assets.glyphLayout is shared, so its width and height are read
     * right after setText measures this text. The label is right-aligned labelInset from the
     * screen's right edge, at y = labelY.
     */
    public final void updateHighscore() {
        int high = BestResults.highscore;
        highscoreText = "HIGHSCORE: " + (high == 0 ? "N/A" : high);
        Assets.glyphLayout.setText(Assets.menuFont, highscoreText);
        highscoreBounds.set(Screen.width - labelInset - Assets.glyphLayout.width, labelY, Assets.glyphLayout.width, Assets.glyphLayout.height);
    }

    /**
     * Same result as hidePanel but without the isHidden guard; update calls it to finish a
     * slide-out, when isHidden is still false.
     */
    public final void snapToHidden() {
        handle.x = hiddenHandleX;
        panel.x = Screen.width - panelOffset;
        for (int i = 0; i < 4; i++) {
            slots[i].x = Screen.width - panelOffset;
        }
        isHidden = true;
        isActive = false;
        alpha = 0;
    }

    /**
     * The panel's left edge lands 6 px right of the handle's right edge, and the slots share that
     * x; each call also reports "Pause Screen" through game.bridge.
     */
    public final void showPanel() {
        handle.x = shownHandleX;
        panel.x = shownHandleX + handle.width + 6;
        for (int i = 0; i < 4; i++) {
            slots[i].x = shownHandleX + handle.width + 6;
        }
        isHidden = false;
        isActive = false;
        alpha = 1;
        game.bridge.setCurrentScreen("Pause Screen");
    }

    /**
     * When already hidden it returns early and leaves isActive untouched, so a slide-in that is
     * running continues.
     */
    public final void hidePanel() {
        if (isHidden) return;
        handle.x = hiddenHandleX;
        panel.x = Screen.width - panelOffset;
        for (int i = 0; i < 4; i++) {
            slots[i].x = Screen.width - panelOffset;
        }
        isHidden = true;
        isActive = false;
        alpha = 0;
    }

    /**
     * Each frame moves the handle by speed * deltaTime; for example, speed 800 and deltaTime 0.016
     * give 12.8 px. Nothing moves while isActive is false, but fade is still updated.
     */
    public final void update(float deltaTime) {
        if (isActive) {
            if (isHidden) {
                updateHighscore();
                // The highscore is remeasured every frame of a slide-in. The handle moves before
                // the check, while the panel moves only while the handle is still more than 5 px
                // from its target, so on the last frame showPanel places the panel.
                handle.x -= speed * deltaTime;
                // Panel and slots follow the handle until it is within 5 px of shownHandleX. showPanel
                // then snaps everything to its final place, so any overshoot from a large delta is
                // removed.
                if (handle.x > shownHandleX + 5f) {
                    panel.x -= speed * deltaTime;
                    for (int i = 0; i < 4; i++) {
                        slots[i].x -= speed * deltaTime;
                    }
                } else {
                    showPanel();
                }
                // At 1.8 per second, alpha goes from 0 to 1 in about 0.56 s, unless showPanel sets
                // it to 1 first.
                if (alpha < 1) alpha += 1.8f * deltaTime;
                else alpha = 1;
            } else {
                // Slide-out mirrors slide-in, but without the 5 px margin: the panel follows until
                // the handle reaches hiddenHandleX, and then snapToHidden resets the positions and
                // sets alpha to 0.
                handle.x += speed * deltaTime;
                if (handle.x < hiddenHandleX) {
                    panel.x += speed * deltaTime;
                    for (int i = 0; i < 4; i++) slots[i].x += speed * deltaTime;
                } else {
                    snapToHidden();
                }
                if (alpha > 0) alpha -= 1.8f * deltaTime;
                else alpha = 0;
            }
            // dimAlpha tracks alpha only while a slide runs, and stays at its last value
            // otherwise.
            dimAlpha = alpha;
            if (dimAlpha > 0.72f) dimAlpha = 0.72f;
        }
        // With fadeRate 1, fade goes from 0 to 1 in about 0.28 s; a negative rate brings it back
        // down, and the clamps hold it within 0 to 1.
        fade += fadeRate * 3.6f * deltaTime;
        if (fade > 1) fade = 1;
        if (fade < 0) fade = 0;
    }
}
