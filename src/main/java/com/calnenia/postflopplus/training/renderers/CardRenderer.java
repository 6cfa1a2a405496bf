/*
 * Draws playing cards as Android bitmaps sized from a suit drawable. Both createCard overloads
 * reach doCreateCard, which loads a suit image and derives a padded two-slot layout from its size.
 * It fills a rounded background, then draws the suit image in the upper slot and the rank in the
 * lower. Dashes or a question mark in the unspecified colour stand in for whatever is missing.
 * createTurnedOverCard reuses the same geometry from the heart image to paint a bordered card
 * back.
 */
package com.calnenia.postflopplus.training.renderers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.CardSuit;

public class CardRenderer {

    private final Context context;

    /**
     * Layout factors scale card width or height; card width is 1.5 times the suit image width.
     */
    private final static double FACTOR_SIDE_PADDING = 0.05;
    private final static double FACTOR_VERTICAL_PADDING = 0.1;
    private final static double FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE = 1.5;
    private final static double FACTOR_ROUNDED_CORNER = 0.1;

    public CardRenderer(Context context) {
        this.context = context;
    }

    /**
     * Create bitmap for a card; a null card is drawn as unspecified
     */
    /**
     * Draws a card of the app.model2 model, read through its short form ("Ah").
     */
    public Bitmap createCard(app.model2.Card card) {
        // A null model card stays null so the overload below draws it as unspecified; otherwise
        // the card is converted through its short string.
        return createCard(card == null ? null : Card.from(card.toShortString()));
    }

    public Bitmap createCard(Card card) {
        card = card != null ? card : new Card();

        return doCreateCard(card);
    }

    private Bitmap doCreateCard(Card card) {
        CardSuit suit = card.getSuit();
        boolean isSuitSpecified = true;
        // Without a suit the diamond image is still loaded, only to size the bitmap; it is drawn
        // only in the branches where the suit is specified.
        if (suit == null) {
            suit = CardSuit.DIAMOND;
            isSuitSpecified = false;
        }
        boolean isDigitSpecified = card.getDigit() != null;

        Bitmap suitImage = this.loadSuitImage(suit);

        // Example with a 100x80 suit image: cardWidth 150, inset 7 (7.5 truncated),
        // verticalPadding 8, bitmap 164 wide and 8+80+8+80+8 = 184 high, giving a suit slot above
        // a rank slot and centre (82, 92).
        final int cardWidth = (int) (FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE * suitImage.getWidth());
        int cardHeight = suitImage.getHeight();

        int horizontalInsetPadding = (int) (FACTOR_SIDE_PADDING * cardWidth);
        int verticalPadding = (int) (FACTOR_VERTICAL_PADDING * cardHeight);

        int fillAreaWidth = cardWidth + horizontalInsetPadding + horizontalInsetPadding;
        int fillAreaCenterWidth = fillAreaWidth / 2;
        int fillAreaHeight = verticalPadding + cardHeight + verticalPadding + cardHeight + verticalPadding;
        int fillAreaCenterHeight = fillAreaHeight / 2;
        Bitmap rectBitmap = Bitmap.createBitmap(fillAreaWidth, fillAreaHeight, Bitmap.Config.ARGB_8888);
        Canvas rectBitmapCanvas = new Canvas(rectBitmap);

        float radius = (float) (cardWidth * FACTOR_ROUNDED_CORNER);
        Rect rectance = new Rect(0, 0, rectBitmap.getWidth(), rectBitmap.getHeight());
        RectF rectF = new RectF(rectance);

        Paint rectPaint = new Paint();
        rectPaint.setColor(context.getResources().getColor(R.color.bitmap_card_background));

        rectBitmapCanvas.drawRoundRect(rectF, radius, radius, rectPaint);

        // With cardHeight 80 the text size is 72, and baselines at fillAreaCenterHeight +
        // digitTextSize (92 + 72 = 164) put glyphs in the lower slot; suitLeftPosition 82 - 50 =
        // 32 centres the image horizontally.
        int digitTextSize = (int) (0.9 * cardHeight);
        int suitLeftPosition = fillAreaCenterWidth - suitImage.getWidth() / 2;

        Paint textPaint = new Paint();
        textPaint.setTextSize(digitTextSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        if (isDigitSpecified && isSuitSpecified) { // Both the digit and the suit have been chosen
            String digitOnCard = card.getDigit().getLabel();
            float digitTextWidth = textPaint.measureText(digitOnCard);
            float digitLeftPosition = (float) fillAreaCenterWidth - digitTextWidth / 2;
            // Rank uses the suit's colour; the suit image sits at y = verticalPadding, the top of
            // the upper slot.
            textPaint.setColor(context.getResources().getColor(suit.getColorResourceId()));
            rectBitmapCanvas.drawText(digitOnCard, digitLeftPosition, fillAreaCenterHeight + digitTextSize, textPaint);

            rectBitmapCanvas.drawBitmap(suitImage, suitLeftPosition, verticalPadding, null);

        } else if (isDigitSpecified) { // Only the digit has been chosen
            String digitOnCard = card.getDigit().getLabel();
            float digitTextWidth = textPaint.measureText(digitOnCard);
            float firstSuitLeftPosition = (float) fillAreaCenterWidth;
            float digitLeftPosition = firstSuitLeftPosition - digitTextWidth / 2;
            // Unknown suit: the rank is drawn in the unspecified colour in the lower slot, and a
            // dash sharing that colour marks the empty suit slot.
            textPaint.setColor(getUnspecifiedColor());
            rectBitmapCanvas.drawText(digitOnCard, digitLeftPosition, fillAreaCenterHeight + digitTextSize, textPaint);

            float secondSuitLeftPosition = (float) fillAreaCenterWidth;
            float dashCharacterTextWidth = textPaint.measureText("-");
            float dashCharacterLeftPosition = secondSuitLeftPosition - dashCharacterTextWidth / 2;
            // The dash baseline sits above centre at fillAreaCenterHeight - digitTextSize / 3 with
            // integer division, e.g. 92 - 24 = 68, inside the upper slot.
            rectBitmapCanvas.drawText("-", dashCharacterLeftPosition, fillAreaCenterHeight - digitTextSize / 3, textPaint);

        } else if (isSuitSpecified) { // Only the suit has been chosen
            rectBitmapCanvas.drawBitmap(suitImage, suitLeftPosition, verticalPadding, null);

            float dashCharacterTextWidth = textPaint.measureText("-");
            float dashCharacterLeftPosition = (float) fillAreaCenterWidth - dashCharacterTextWidth / 2;
            // Unknown rank: the dash takes the lower rank slot.
            textPaint.setColor(getUnspecifiedColor());
            rectBitmapCanvas.drawText("-", dashCharacterLeftPosition, fillAreaCenterHeight + digitTextSize, textPaint);

        } else { // Neither have been chosen
            float questionTextWidth = textPaint.measureText("?");
            float suitLeftAndCenterPosition = (float) fillAreaCenterWidth;
            float questionLeftPosition = suitLeftAndCenterPosition - questionTextWidth / 2;
            textPaint.setColor(getUnspecifiedColor());
            // Neither known: only a question mark in the lower slot; the upper slot stays
            // background.
            rectBitmapCanvas.drawText("?", questionLeftPosition, fillAreaCenterHeight + digitTextSize, textPaint);
        }
        return rectBitmap;
    }

    private Bitmap loadSuitImage(CardSuit suit) {
        int drawableId = suit.getImageResourceId();
        // A new bitmap is decoded from resources on each call; nothing is cached between cards.
        return BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    private int getUnspecifiedColor() {
        return context.getResources().getColor(R.color.card_suit_color_unspecified);
    }

    /**
     * Create a bitmap for an unrevealed card
     */
    public Bitmap createTurnedOverCard() {
        // The heart image serves only for dimensions, giving the back the same formulas as a face
        // card.
        Bitmap suitImage = this.loadSuitImage(CardSuit.HEART);

        int cardWidth = (int) (suitImage.getWidth() * FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE);
        int cardHeight = suitImage.getHeight();

        int horizontalInsetPadding = (int) (FACTOR_SIDE_PADDING * cardWidth);
        int verticalPadding = (int) (cardHeight * FACTOR_VERTICAL_PADDING);

        int fillAreaWidth = cardWidth + horizontalInsetPadding + horizontalInsetPadding;
        int fillAreaCenterWidth = fillAreaWidth / 2;
        int fillAreaHeight = verticalPadding + cardHeight + verticalPadding + cardHeight + verticalPadding;
        int fillAreaCenterHeight = fillAreaHeight / 2;
        Bitmap rectBitmap = Bitmap.createBitmap(fillAreaWidth, fillAreaHeight, Bitmap.Config.ARGB_8888);
        Canvas rectBitmapCanvas = new Canvas(rectBitmap);

        float radius = (float) (cardWidth * FACTOR_ROUNDED_CORNER);
        Rect rectance = new Rect(0, 0, rectBitmap.getWidth(), rectBitmap.getHeight());
        RectF rectF = new RectF(rectance);

        Paint rectPaint = new Paint();
        rectPaint.setColor(context.getResources().getColor(R.color.bitmap_unturned_card_border));

        rectBitmapCanvas.drawRoundRect(rectF, radius, radius, rectPaint);

        // The fill is inset 5% of the bitmap width on all sides, leaving a border-coloured frame
        // of that thickness, e.g. 8 px (8.2 truncated) for a 164 px bitmap.
        int turnedOverCardPadding = (int) (0.05f * rectBitmap.getWidth());
        Rect rect = new Rect(turnedOverCardPadding, turnedOverCardPadding, rectBitmap.getWidth() - turnedOverCardPadding, rectBitmap.getHeight() - turnedOverCardPadding);
        RectF rectFed = new RectF(rect);
        rectPaint.setColor(context.getResources().getColor(R.color.bitmap_unturned_card_fill));
        rectBitmapCanvas.drawRoundRect(rectFed, radius, radius, rectPaint);

        return rectBitmap;
    }

}
