/*
 * Lays out the two top piles of a card game: a face-down back pile and a face-up front pile,
 * placed from static screen metrics and the handedness and fanned-draw settings. The constructor
 * creates the lists, vectors and rectangles once and then calls layout, which sets the vectors and
 * rectangles in place. layout works out backPos and frontPos first, then the hit rectangles, three
 * stacked face-down sprites, card positions and the size-class rectangles. Outside fanned mode it
 * then moves pending incoming cards into the front list and adds a Move to the host's action list.
 * countPending and topVisibleCard skip cards whose moving flag is set.
 */
package app.layout;

import app.display.Screen;

import app.ads.Move;
import app.game.GameScreen;

import app.settings.Settings;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public final class CardStackLayout {
   /**
    * Each layout call replaces these three sprites with new ones, so a reference taken before a
    * relayout no longer points at the drawn stack.
    */
   public CardSprite firstCard;
   public CardSprite secondCard;
   public CardSprite thirdCard;
   public final ArrayList cardList = new ArrayList<>();
   public final GameScreen host;
   public final ArrayList backCards;
   public final ArrayList frontCards;
   /**
    * Drawn cards not yet merged into the front pile; in fanned mode they stay here, spread by
    * index, otherwise layout empties this list into frontCards.
    */
   public final ArrayList incomingCards;
   public final Vector2 backPos;
   public final Vector2 frontPos;
   public final Rectangle firstCardBounds;
   public final Rectangle secondCardBounds;
   public final Rectangle pileBounds;
   public final Rectangle innerBounds;
   public final Rectangle sideBoundsA;
   public final Rectangle sideBoundsB;
   public final Rectangle sideBoundsC;
   public final Rectangle sideBoundsD;
   public final Rectangle frameBounds;
   public final Rectangle slotBounds;
   public final Rectangle shadowBounds;
   public final Rectangle trailBounds;

   public CardStackLayout(GameScreen game) {
      this.host = game;
      this.backCards = new ArrayList();
      this.frontCards = new ArrayList();
      this.incomingCards = new ArrayList();
      this.backPos = new Vector2();
      this.frontPos = new Vector2();
      this.firstCardBounds = new Rectangle();
      this.secondCardBounds = new Rectangle();
      this.pileBounds = new Rectangle();
      this.innerBounds = new Rectangle();
      this.sideBoundsA = new Rectangle();
      this.sideBoundsB = new Rectangle();
      this.sideBoundsC = new Rectangle();
      this.sideBoundsD = new Rectangle();
      this.frameBounds = new Rectangle();
      this.slotBounds = new Rectangle();
      this.shadowBounds = new Rectangle();
      this.trailBounds = new Rectangle();
      this.layout();
   }

   /**
    * Every position here comes from Screen metrics and Settings flags, so this must run again
    * after either changes; rerunning overwrites positions rather than adding to them.
    */
   public final void layout() {
      // Left-handed puts the back pile at the left margin with the front pile to its right; the
      // other branch mirrors this from the right edge.
      if (Settings.leftHanded) {
         if (!Settings.drawThree) {
            int snapX = Screen.marginLeft;
            float shelfY = Screen.height - Screen.marginTop - CardSprite.cardHeight;
            this.backPos.x = snapX - 3;
            this.backPos.y = shelfY;
            // Example: marginLeft 10, cardWidth 60 and columnGap 8 give a back x of 7 and a front
            // x of 78.
            this.frontPos.x = snapX + CardSprite.cardWidth + Screen.columnGap;
            this.frontPos.y = shelfY;
         } else {
            int leftX = Screen.fannedMarginX;
            float shelfY = Screen.height - Screen.marginTop - CardSprite.cardHeight;
            this.backPos.x = leftX;
            this.backPos.y = shelfY;
            this.frontPos.x = leftX + CardSprite.cardWidth + Screen.columnGap;
            this.frontPos.y = shelfY;
         }

         this.firstCardBounds.set(this.backPos.x, this.backPos.y, CardSprite.cardWidth, CardSprite.cardHeight);
         // In fanned mode the front hit area widens by two fan steps to the right, covering cards
         // fanned at index 0, 1 and 2 from frontPos.
         this.secondCardBounds.set(this.frontPos.x, this.frontPos.y, CardSprite.cardWidth + (Settings.drawThree ? Screen.fanStep * 2 : 0), CardSprite.cardHeight);
      } else {
         if (!Settings.drawThree) {
            int rightEdge = Screen.width - Screen.marginLeft;
            int cardWidth = CardSprite.cardWidth;
            float shelfY = Screen.height - Screen.marginTop - CardSprite.cardHeight;
            this.backPos.x = rightEdge - cardWidth - 3;
            this.backPos.y = shelfY;
            // Example: width 480, marginLeft 10, cardWidth 60 and columnGap 8 give rightEdge 470,
            // a back x of 407 and a front x of 342.
            this.frontPos.x = rightEdge - cardWidth * 2 - Screen.columnGap;
            this.frontPos.y = shelfY;
         } else {
            int rightEdge = Screen.width - Screen.fannedMarginX;
            int cardWidth = CardSprite.cardWidth;
            int backX = rightEdge - cardWidth;
            float shelfY = Screen.height - Screen.marginTop - CardSprite.cardHeight;
            this.backPos.x = backX;
            this.backPos.y = shelfY;
            // Example: width 480, fannedMarginX 10, cardWidth 60 and columnGap 8 give backX 410
            // and a front x of 342.
            this.frontPos.x = backX - Screen.columnGap - cardWidth;
            this.frontPos.y = shelfY;
         }

         this.firstCardBounds.set(this.backPos.x, this.backPos.y, CardSprite.cardWidth, CardSprite.cardHeight);
         // The fanned front pile grows leftwards, so its bounds start further left.
         this.secondCardBounds.set(this.frontPos.x - (Settings.drawThree ? Screen.fanStep * 2 : 0), this.frontPos.y, CardSprite.cardWidth + (Settings.drawThree ? Screen.fanStep * 2 : 0), CardSprite.cardHeight);
      }

      // The three sprites step 2 units right and 2 units down from one another to draw the back
      // pile as a stack; they are built after backPos is final so they use this call's position.
      this.firstCard = new CardSprite(this.backPos.x, this.backPos.y, 1, 1);
      this.secondCard = new CardSprite(this.backPos.x + 2.0F, this.backPos.y - 2.0F, 1, 1);
      this.thirdCard = new CardSprite(this.backPos.x + 4.0F, this.backPos.y - 4.0F, 1, 1);
      this.firstCard.faceDown = true;
      this.secondCard.faceDown = true;
      this.thirdCard.faceDown = true;
      ArrayList front = this.frontCards;
      int cardCount = front.size();

      int i;
      CardSprite card;
      // Existing cards go through moveTo, and incoming cards below through setPosition.
      for(i = 0; i < cardCount; ++i) {
         card = (CardSprite)front.get(i);
         card.moveTo(this.frontPos);
      }

      ArrayList back = this.backCards;
      cardCount = back.size();

      for(i = 0; i < cardCount; ++i) {
         card = (CardSprite)back.get(i);
         card.moveTo(this.backPos);
      }

      ArrayList incoming = this.incomingCards;
      cardCount = incoming.size();

      // Incoming cards fan out from the front pile, away from the screen edge.
      for(i = 0; i < cardCount; ++i) {
         card = (CardSprite)incoming.get(i);
         if (Settings.leftHanded) {
            // Example: with fanStep 20 the card at index 2 sits 40 units right of frontPos here,
            // or 40 units left of it in the right-handed branch.
            card.setPosition(this.frontPos.x + i * Screen.fanStep, this.frontPos.y);
         } else {
            card.setPosition(this.frontPos.x - i * Screen.fanStep, this.frontPos.y);
         }
      }

      // innerBounds is placed relative to pileBounds, so pileBounds must be set first. Case 4 is
      // case 2 doubled. Any other size class leaves both rectangles as the previous call left
      // them.
      switch (Screen.sizeClass) {
         case 0:
            this.pileBounds.set(this.backPos.x - 7.0F, this.backPos.y - 12.0F, 86.0F, 102.0F);
            this.innerBounds.set(this.pileBounds.x + 18.0F, this.pileBounds.y + 28.0F, 50.0F, 50.0F);
            break;
         case 1:
            this.pileBounds.set(this.backPos.x - 9.0F, this.backPos.y - 16.0F, 118.0F, 140.0F);
            this.innerBounds.set(this.pileBounds.x + 24.0F, this.pileBounds.y + 38.0F, 70.0F, 70.0F);
            break;
         case 2:
            this.pileBounds.set(this.backPos.x - 14.0F, this.backPos.y - 24.0F, 172.0F, 204.0F);
            this.innerBounds.set(this.pileBounds.x + 35.0F, this.pileBounds.y + 55.0F, 102.0F, 102.0F);
            break;
         case 3:
            this.pileBounds.set(this.backPos.x - 17.0F, this.backPos.y - 22.0F, 234.0F, 278.0F);
            this.innerBounds.set(this.pileBounds.x + 46.0F, this.pileBounds.y + 66.0F, 142.0F, 142.0F);
            break;
         case 4:
            this.pileBounds.set(this.backPos.x - 28.0F, this.backPos.y - 48.0F, 344.0F, 408.0F);
            this.innerBounds.set(this.pileBounds.x + 70.0F, this.pileBounds.y + 110.0F, 204.0F, 204.0F);
      }

      // Without the fanned mode, pending cards are merged into the front pile.
      if (!Settings.drawThree && incoming.size() > 0) {
         cardCount = incoming.size();

         for(i = 0; i < cardCount; ++i) {
            card = (CardSprite)incoming.get(i);
            card.moveTo(this.frontPos);
         }

         // Merged cards are appended after the existing front cards, so the last one merged
         // becomes the top card that topVisibleCard reads.
         front.addAll(incoming);
         this.host.actions.add(new Move(this.host, 13, 1, incoming));
         incoming.clear();
      }

   }

   /**
    * Counts incoming cards whose moving flag is clear, leaving out cards still in motion; an empty
    * list gives 0.
    */
   public final int countPending() {
      int count = 0;
      ArrayList incoming = this.incomingCards;
      int cardCount = incoming.size();

      for(int i = 0; i < cardCount; ++i) {
         CardSprite card = (CardSprite)incoming.get(i);
         if (!card.moving) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Scans the front pile from the last element backward and returns the first card that is not
    * moving, so a card still travelling onto the pile is passed over; returns null when the pile
    * is empty or every card in it is moving.
    */
   public final CardSprite topVisibleCard() {
      ArrayList front = this.frontCards;

      for(int index = front.size() - 1; index > -1; --index) {
         CardSprite current = (CardSprite)front.get(index);
         if (!current.moving) {
            return current;
         }
      }

      return null;
   }

   /**
    * Appends the new cards, then snaps every back card, old and new, straight to backPos with
    * setPosition instead of moveTo.
    */
   public final void addBackCards(ArrayList newCards) {
      ArrayList back = this.backCards;
      back.addAll(newCards);
      int count = back.size();

      for(int i = 0; i < count; ++i) {
         CardSprite cardSprite = (CardSprite)back.get(i);
         cardSprite.setPosition(this.backPos.x, this.backPos.y);
      }

   }
}
