/*
 * Draws a poker training table into bitmaps: a vertical gradient background, an outlined rounded
 * table with board cards and pot, a circle for each opponent seat, the villain's face-down cards
 * with its stack and an action or FOLD label, chips or a check mark for villain and hero, and the
 * hero's seat with face-up cards at the bottom edge. Each public render method builds hero and
 * villain RenderingPlayerData from a different training node and calls doRender twice, first
 * without and then with bet percentages in the chip labels. It returns both images with the seat
 * rectangles from the first pass. Every pixel size derives from the width given to the
 * constructor. Seat points, chip points and card sides come from static per-table-size lookups,
 * indexed in the order orderedSeatPositionsFromHero returns.
 */
package com.calnenia.postflopplus.training.renderers.gto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.player.BetPercentage;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.training.AvailableDecision;
import com.calnenia.postflopplus.training.HeroChoiceNode;
import com.calnenia.postflopplus.training.NewStreetNode;
import com.calnenia.postflopplus.training.SpotMetadata;
import com.calnenia.postflopplus.training.VillainActionNode;
import com.calnenia.postflopplus.training.renderers.BitmapUtil;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import com.calnenia.postflopplus.training.renderers.RenderedTableLayout;
import com.calnenia.postflopplus.training.renderers.SeatLocationCoOrdinates;
import com.calnenia.postflopplus.util.ValvirexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps no per-render state: fields are set only in the constructor or static blocks, and every
 * doRender call makes its own bitmap and canvas, so one instance can render many tables in turn.
 */
public class GtoTrainingGameTableRenderer {

	private final int chipValueLabelColor;
	private final CardRenderer cardRenderer;
	private final Context context;
	private final SeatPositionLabelTypeService seatPositionLabelTypeService;
	private final BitmapUtil bitmapUtil;
	private final int pot_odds_training_table_label_height;
	private final int dimen_render_training_table_border_width;
	private final int color_render_training_table_border_line;

	/**
	 * handCircleHoleColor, heroHandFillColor and handTextColor colour the hero's seat; the
	 * villain's live seat uses the villain border colour below with handFillColor and
	 * handTextColor.
	 */
	private final int handCircleHoleColor;
	private final int handCircleHoleFillColor;
	private final int handCircleHoleFillForwardColor;
	private final int handTextColor;
	private final int handFillColor;
	private final int heroHandFillColor;
	private final int training_nash_game_table_hand_border_color;

	private final int handCircleAllInColor;
	private final int handCircleAllInFillColor;
	private final int handCircleAllInFillForwardColor;

	/**
	 * Fold colours draw both a folded villain and every seat not in the hand; handCircleFoldColor
	 * serves as both border and text colour for those seats.
	 */
	private final int handCircleFoldColor;
	private final int handCircleFillFoldColor;

	/**
	 * Gradient end colours, from the top of the bitmap to its bottom.
	 */
	private final int gameTableBackgroundTop;
	private final int gameTableBackgroundBottom;
	private final int screenPadding;
	private final static double BB_VALUE = 1;
	private final static double REJAM_BB_VALUE = 2.5;
	private final static double SB_VALUE = 0.5;
	private final static float BIG_BLIND_VALUE = 1f;

	private final static double SEAT_MAIN_TEXT_OFFSET = 0.43;


	private static final float DEALER_BUTTON_WIDTH_FACTOR = 18;
	private static final float CHIPS_WIDTH_FACTOR = 32;
	/**
	 * One fixed point shared by the hero's check mark and the hero's bet chips, read through the
	 * same getters as the lookup tables.
	 */
	private static final SeatLocationCoOrdinates HERO_DEALER_BUTTON_CORODINATE = new SeatLocationCoOrdinates(50f, 72f);

	public static final float VILLAIN_ACTION_TEXT_HEIGHT_FACTOR = 0.20f;


	/**
	 * Chip label text is this fraction of half the chip bitmap width, e.g. a 67 px chip gives 67 ×
	 * 0.87 / 2 ≈ 29.1 px text.
	 */
	private static final float CHIP_BB_LABEL_HEIGHT_FACTOR = 0.87f;

	private final int widthPixels;
	private final int heightPixels;
	private final int halfWidthPixels;
	private final int playerHandTargetWidth;
	private final int seatCircleDiameter;
	private final int seatCircleRadius;
	private final int startYTable;
	private final int endYTable;
	private final int startXTable;
	private final int endXTable;
	private final int tableCenterX;
	private final int tableCenterY;
	/**
	 * Fraction of the pot-and-board rectangle's height where the pot line sits when board cards
	 * are present, keyed by table size.
	 */
	private static final Map<Integer, Float> TABLESIZE_TO_START_Y_OF_BOARD_CARDS = new HashMap<>();

	private final int widthOfBoardCard;
	private final int widthOfHandCard;
	private final int radiusOfHandCirle;
	private final int tableHeightPixels;
	private final int radiusOfOtherHandsCircle;
	private final int otherHandTargetWidth;
	private final int otherHandCardTargetWidth;

	private final Bitmap turnedOverCard;

	/**
	 * The bitmap height is 0.75 of its width, and the rectangle that places the pot, board and
	 * replay text is 0.58 of that height.
	 */
	private static final double FACTOR_OF_SCREEN_FOR_HEIGHT = 0.75;
	private static final double FACTOR_OF_SCREEN_FOR_TABLE_HEIGHT = 0.58;
	/**
	 * Seat diameter is a ninth of the width; 1.5 times its radius insets the drawn table outline
	 * from all four edges.
	 */
	private static final int NUMBER_OF_CIRCLES_IN_WIDTH = 9;
	/**
	 * Board card width is a fourteenth of the width, and hole-card and seat sizes chain from it in
	 * the constructor.
	 */
	private static final int COUNT_OF_CARDS_TO_FIT_ACROSS_SCREEN = 14;
	private static final int COUNT_OF_TURNED_OVER_CARDS_TO_FIT_ACROSS_SCREEN = 21;
	private static final int SHADOW_ALPPHA = 15;
	private static final float CHECK_WIDTH_FACTOR = 25f;

	static {
		// Tables of up to four players start the pot line at 28 % of the rectangle's height and
		// larger tables at 32 %; sizes outside 2 to 9 have no entry.
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(2, 0.28f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(3, 0.28f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(4, 0.28f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(5, 0.32f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(6, 0.32f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(7, 0.32f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(8, 0.32f);
		TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(9, 0.32f);
	}

	/**
	 * Reads colours and dimensions from resources once and derives all geometry from widthPixels,
	 * so every later render works in pixels of a bitmap exactly that wide.
	 */
	public GtoTrainingGameTableRenderer(Context context, int widthPixels) {
		this.chipValueLabelColor = Color.WHITE;
		this.context = context;
		this.cardRenderer = new CardRenderer(context);
		this.seatPositionLabelTypeService = new SeatPositionLabelTypeService(context);
		this.bitmapUtil = new BitmapUtil(context);
		pot_odds_training_table_label_height = context.getResources().getDimensionPixelSize(R.dimen.pot_odds_training_table_label_height);
		dimen_render_training_table_border_width = context.getResources().getDimensionPixelSize(R.dimen.render_training_table_border_width);
		color_render_training_table_border_line = context.getResources().getColor(R.color.render_training_table_border_line);
		handCircleHoleColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_hole_color);
		handCircleHoleFillColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_hole_fill_color);
		handCircleHoleFillForwardColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_hole_fill_forward_color);
		handTextColor = context.getResources().getColor(R.color.training_nash_game_table_hand_text_color);
		handFillColor = context.getResources().getColor(R.color.training_nash_game_table_hand_fill_color);
		heroHandFillColor = context.getResources().getColor(R.color.training_nash_game_table_hero_hand_fill_color);
		training_nash_game_table_hand_border_color = context.getResources().getColor(R.color.training_nash_game_table_villain_circle_hole_color);
		handCircleAllInColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_allin_color);
		handCircleAllInFillColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_allin_fill_color);
		handCircleAllInFillForwardColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_allin_fill_forward_color);

		handCircleFoldColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_fold_color);
		handCircleFillFoldColor = context.getResources().getColor(R.color.training_nash_game_table_hand_circle_fill_fold_color);

		gameTableBackgroundTop = context.getResources().getColor(R.color.training_nash_game_table_background_top);
		gameTableBackgroundBottom = context.getResources().getColor(R.color.training_nash_game_table_background_bottom);
		screenPadding = context.getResources().getDimensionPixelSize(R.dimen.training_nash_game_screen_padding);

		this.widthPixels = widthPixels;
		this.halfWidthPixels = this.widthPixels / 2;
		// At a width of 1080 the bitmap is 810 px tall and its centre is (540, 405).
		this.heightPixels = (int) ((double) widthPixels * FACTOR_OF_SCREEN_FOR_HEIGHT);
		this.playerHandTargetWidth = (int) ((float) widthPixels / 2.25f);
		this.seatCircleDiameter = widthPixels / NUMBER_OF_CIRCLES_IN_WIDTH;
		this.seatCircleRadius = seatCircleDiameter / 2;
		// The outline inset is 1.5 seat radii on every side; at 1080 px the diameter is 120, the
		// radius 60, and the outline runs from (90, 90) to (990, 720).
		this.startYTable = (int) (seatCircleRadius * 1.5);
		this.endYTable = heightPixels - startYTable;
		this.startXTable = startYTable;
		this.endXTable = widthPixels - startXTable;
		this.tableCenterX = halfWidthPixels;
		this.tableCenterY = heightPixels / 2;
		// Sizes chain at 1080 px: board card 77, hole card 154, hand radius 184 (184.8 truncated),
		// other-seat radius 147 (147.2 truncated), card back 36.
		this.widthOfBoardCard = widthPixels / COUNT_OF_CARDS_TO_FIT_ACROSS_SCREEN;
		this.widthOfHandCard = widthOfBoardCard * 2;
		this.radiusOfHandCirle = (int) (widthOfHandCard * 1.2);
		// At 1080 px this gives 469 (469.8 truncated) for the pot-and-board rectangle height.
		this.tableHeightPixels = (int) ((double) heightPixels * FACTOR_OF_SCREEN_FOR_TABLE_HEIGHT);
		this.radiusOfOtherHandsCircle = (int) (radiusOfHandCirle * 0.8);
		this.otherHandTargetWidth = radiusOfOtherHandsCircle;
		this.otherHandCardTargetWidth = otherHandTargetWidth / 4;
		this.turnedOverCard = bitmapUtil.resizeBitmapWithWidth(cardRenderer.createTurnedOverCard(), otherHandCardTargetWidth);
	}

	/**
	 * Renders the table at the start of a street, once without and once with bet percentages.
	 */
	public GtoTableBitmaps renderNewStreet(SpotMetadata metadata, NewStreetNode existingDecision,
	        SpotFormat format, boolean replayMode) {
		// Both passes get identical player data; only the last argument differs, which adds the
		// bet percentage to chip labels in the second image.
		GtoGameTable gameTable = doRender(metadata, existingDecision, existingDecision.getPot(),
		        new RenderingPlayerData(existingDecision.getHero().getStacksize(), false, null),
		        new RenderingPlayerData(existingDecision.getVillain().getStacksize(), false, null), format, replayMode,
		        false);
		GtoGameTable liveTable = doRender(metadata, existingDecision, existingDecision.getPot(),
		        new RenderingPlayerData(existingDecision.getHero().getStacksize(), false, null),
		        new RenderingPlayerData(existingDecision.getVillain().getStacksize(), false, null), format, replayMode,
		        true);
		// Seat rectangles come from the first pass only; showBetPercent changes only label text,
		// so both images place seats identically.
		return new GtoTableBitmaps(gameTable.getGameTableBitmap(), liveTable.getGameTableBitmap(),
		        gameTable.getSeatCoOrdinates());
	}

	/**
	 * The villain counts as folded when its action is FOLD, and that action's label, upper-cased,
	 * is drawn above its face-down cards; a null label from getLabel would throw at toUpperCase.
	 */
	public GtoTableBitmaps renderVillainAction(SpotMetadata metadata, NewStreetNode rootNode,
	        VillainActionNode existingDecision, SpotFormat format, boolean replaymode) {
		RenderingPlayerData villain = new RenderingPlayerData(existingDecision.getAction().getStacksize(),
		        existingDecision.getAction().getPip(),
		        existingDecision.getAction().getAction(),
		        existingDecision.getAction().getAction() == ActionType.FOLD,
		        existingDecision.getAction().getAction().getLabel().toUpperCase(),
		        existingDecision.getAction().getBetSizePercent());
		// The hero record never carries a fold flag or label here, but its pip and action still
		// give the hero's chips or check mark.
		RenderingPlayerData hero = new RenderingPlayerData(existingDecision.getHero().getStacksize(),
		        existingDecision.getHero().getPip(),
		        existingDecision.getHero().getAction(),
		        false, null, existingDecision.getHero().getBetSizePercent());
		// The board comes from rootNode while the pot drawn in the centre is the one stored on the
		// action node.
		GtoGameTable gameTable = doRender(metadata, rootNode, existingDecision.getPot(), hero, villain, format,
		        replaymode, false);
		GtoGameTable liveTable = doRender(metadata, rootNode, existingDecision.getPot(), hero, villain, format,
		        replaymode, true);
		return new GtoTableBitmaps(gameTable.getGameTableBitmap(), liveTable.getGameTableBitmap(),
		        gameTable.getSeatCoOrdinates());
	}

	/**
	 * The hero has no action yet, so no hero check mark is drawn and any non-zero hero pip shows
	 * as chips; the villain's stored action gives its chips or check.
	 */
	public GtoTableBitmaps renderHeroChoice(SpotMetadata metadata, NewStreetNode newStreetNode,
	        HeroChoiceNode existingDecision, SpotFormat format, boolean replayMode) {
		RenderingPlayerData hero = new RenderingPlayerData(existingDecision.getStacksize(), existingDecision.getPip(),
		        null, false, null, existingDecision.getBetSizePercent());
		RenderingPlayerData villain = new RenderingPlayerData(existingDecision.getVillain().getStacksize(),
		        existingDecision.getVillain().getPip(),
		        existingDecision.getVillain().getAction(),
		        false, null, existingDecision.getVillain().getBetSizePercent());
		GtoGameTable gameTable = doRender(metadata, newStreetNode, existingDecision.getPot(), hero, villain, format,
		        replayMode, false);
		GtoGameTable liveTable = doRender(metadata, newStreetNode, existingDecision.getPot(), hero, villain, format,
		        replayMode, true);
		return new GtoTableBitmaps(gameTable.getGameTableBitmap(), liveTable.getGameTableBitmap(),
		        gameTable.getSeatCoOrdinates());
	}

	/**
	 * Shows the table after the hero takes availableDecision: the hero's stack, pip, action and
	 * bet percent and the pot come from the decision, and the villain from the choice node.
	 */
	public GtoTableBitmaps renderHeroDecision(SpotMetadata metadata, NewStreetNode rootNode,
	        HeroChoiceNode heroChoiceNode, AvailableDecision availableDecision, SpotFormat format, boolean replayMode) {
		RenderingPlayerData villain = new RenderingPlayerData(heroChoiceNode.getVillain().getStacksize(),
		        heroChoiceNode.getVillain().getPip(), heroChoiceNode.getVillain().getAction(), false, null,
		        heroChoiceNode.getVillain().getBetSizePercent());
		// doRender reads the fold flag and label only for the villain seat, so here the hero's
		// seat still shows stack, cards and any chips or check.
		RenderingPlayerData hero = new RenderingPlayerData(availableDecision.getHeroAction().getStacksize(),
		        availableDecision.getHeroAction().getPip(),
		        availableDecision.getHeroAction().getAction(),
		        availableDecision.getHeroAction().getAction() == ActionType.FOLD,
		        availableDecision.getHeroAction().getAction().getLabel().toUpperCase(),
		        availableDecision.getHeroAction().getBetSizePercent());
		GtoGameTable gameTable = doRender(metadata, rootNode, availableDecision.getPot(), hero, villain, format,
		        replayMode, false);
		GtoGameTable liveTable = doRender(metadata, rootNode, availableDecision.getPot(), hero, villain, format,
		        replayMode, true);
		return new GtoTableBitmaps(gameTable.getGameTableBitmap(), liveTable.getGameTableBitmap(),
		        gameTable.getSeatCoOrdinates());
	}

	/**
	 * Draws in order: background, table with board and pot, opponent seats with their cards and
	 * labels, villain chips or check, hero chips or check, then the hero's seat and cards, so
	 * later drawings cover earlier ones. Returns the bitmap with one rectangle per opponent seat
	 * in seat order, then the hero's last.
	 */
	private GtoGameTable doRender(SpotMetadata metadata, NewStreetNode newStreetNode,
	        Stacksize pot, RenderingPlayerData hero, RenderingPlayerData villain, SpotFormat format,
	        boolean replayMode, boolean showBetPercent) {

		List<GameSeatCoOrdinate> seatCoOrdinates = new ArrayList<>();
		Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Gradient runs straight down from y 0 to the bitmap height; CLAMP holds the end colours
		// past either end.
		LinearGradient gradient = new LinearGradient(0, 0, 0, heightPixels, gameTableBackgroundTop,
		        gameTableBackgroundBottom, Shader.TileMode.CLAMP);
		Paint bitmapPaint = new Paint();
		bitmapPaint.setShader(gradient);
		canvas.drawRect(new RectF(0, 0, widthPixels, heightPixels), bitmapPaint);
		SeatPosition heroPosition = metadata.getHero().getPosition();
		SeatPosition villainPosition = metadata.getVillain().getPosition();
		// The board list must not be empty, because drawBoardCards sizes a bitmap from its count.
		Bitmap boardCards = drawBoardCards(newStreetNode.getBoardCards());
		int tableSize = metadata.getTablesize();
		drawTable(canvas, pot, boardCards, tableSize, format, replayMode);
		// For a table size outside 2 to 9 these lookups return null, and the first use of a null
		// list throws a NullPointerException.
		List<SeatPosition> allPositions = TABLESIZE_TO_SEAT_POSITION_LOOKUP.get(tableSize);
		List<SeatPosition> positionsOrderedFromHero = orderedSeatPositionsFromHero(allPositions, heroPosition);
		List<SeatLocationCoOrdinates> handStartLocationCoordinates = TABLESIZE_TO_SEAT_LOCATION_LOOKUP.get(tableSize);
		List<SeatLocationCoOrdinates> tableChipsCoordinates = TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.get(tableSize);
		List<TurnedOverCardPosition> turnedOverCardPositions = TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP
		        .get(metadata.getTablesize());
		// count indexes all four lists together: each lookup for a size holds one entry fewer than
		// its seat list, one per opponent seat.
		for (int count = 0; count < positionsOrderedFromHero.size(); count++) {
			TurnedOverCardPosition turnedOverCardPosition = turnedOverCardPositions.get(count);
			SeatPosition seatPosition = positionsOrderedFromHero.get(count);

			SeatLocationCoOrdinates currentHand = handStartLocationCoordinates.get(count);

			Bitmap turnedOverCardBitmap;
			boolean shouldRenderTurnedOverCard = false;
			boolean shouldRenderFold = false;
			boolean shouldRenderVillainLabel = false;

			// Only the villain gets a live seat with stack and cards; every other seat uses fold
			// colours without a stack, and without the FOLD text reserved for a folded villain.
			if (seatPosition == villainPosition) {
				if (villain.isFolded()) {
					turnedOverCardBitmap = drawFoldedHand(seatPosition, metadata.getTablesize());
					shouldRenderFold = true;
				} else {
					turnedOverCardBitmap = drawVillainHand(seatPosition, villain, metadata.getTablesize());
					shouldRenderTurnedOverCard = true;
					// A blank or null villain label leaves only the cards, with no text above
					// them.
					if (StringUtils.isNotBlank(villain.getLabel())) {
						shouldRenderVillainLabel = true;
					}
				}
			} else {
				turnedOverCardBitmap = drawFoldedHand(seatPosition, metadata.getTablesize());

			}

			// The seat bitmap is 2 × radius square, 294 px at 1080, scaled to
			// otherHandTargetWidth, 147 px.
			Bitmap resizedBitmap = bitmapUtil.resizeBitmapWithWidth(turnedOverCardBitmap, otherHandTargetWidth);
			// The lookup point is the seat bitmap's top-left corner, scaled by the bitmap's height
			// and width.
			int locationY = (int) (heightPixels * currentHand.getStartYPercent());
			int locationX = (int) (widthPixels * currentHand.getStartXPercent());
			canvas.drawBitmap(resizedBitmap, locationX, locationY, null);
			// Arguments are seat, left, right, top, bottom, matching the hero's entry at the end.
			seatCoOrdinates.add(new GameSeatCoOrdinate(seatPosition, locationX, locationX + resizedBitmap.getWidth(), locationY,
			        locationY + resizedBitmap.getHeight()));

			// At 1080 px: card 44 px wide (44.1 truncated), gap 4.4 px between the two cards,
			// shortGap 8.8 px from the seat.
			int cardTargetWidth =(int) (otherHandTargetWidth * 0.3);

			double gap = cardTargetWidth * 0.1;
			double shortGap = gap * 2;
			Bitmap unsizedTurnedOverCard = cardRenderer.createTurnedOverCard();
			Bitmap turnedOverCard = bitmapUtil.resizeBitmapWithWidth(unsizedTurnedOverCard, cardTargetWidth);
			// Cards sit with their bottoms a tenth of a card height above the seat bitmap's bottom
			// edge.
			int cardY = (int)(((int) (locationY + resizedBitmap.getHeight() - (turnedOverCard.getHeight() * 1.1))));

			if (shouldRenderTurnedOverCard) {


				// The second card is a separate scaled copy of the same back.
				Bitmap otherTurnedOverCard = bitmapUtil.resizeBitmapWithWidth(unsizedTurnedOverCard,
				        cardTargetWidth);
				int card1X;
				int card2X;
				// LEFT puts both cards left of the seat, card1 outermost; at 1080 px with
				// locationX 200, card2X = (int)(200 − 8.8 − 44) = 147 and card1X = (int)(147 − 4.4
				// − 44) = 98.
				if (turnedOverCardPosition == TurnedOverCardPosition.LEFT) {
					card2X = (int)(locationX - shortGap - cardTargetWidth);
					card1X = (int)(card2X - gap - cardTargetWidth);
				} else {
					// RIGHT puts card1 shortGap past the seat's right edge and card2 one gap
					// beyond card1.
					card1X = (int)(resizedBitmap.getWidth() + locationX + shortGap);
					card2X = (int)(card1X + cardTargetWidth + gap);
				}
				canvas.drawBitmap(turnedOverCard, card1X, cardY, null);
				canvas.drawBitmap(otherTurnedOverCard, card2X, cardY, null);

				if (shouldRenderVillainLabel) {
					String label = villain.getLabel();
					// Label text is a fifth of the seat radius, 29.4 px at 1080, with a fifth of
					// that as clearance above the cards.
					float textSize = radiusOfOtherHandsCircle * 0.2f;
					float verticalPadding = (textSize * 0.2f);
					Paint bitmapPaintBg = new Paint();
					bitmapPaintBg.setAntiAlias(true);
					bitmapPaintBg.setColor(handTextColor);
					bitmapPaintBg.setTextSize(textSize);
					bitmapPaintBg.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
					float textWidth = bitmapPaintBg.measureText(label);
					int xPosition;
					// On LEFT the label's right end meets the seat-side edge of the cards; on
					// RIGHT it starts at card1's left edge.
					if (turnedOverCardPosition == TurnedOverCardPosition.LEFT) {
						xPosition = (int)(locationX - shortGap - textWidth);
					} else {
						xPosition = card1X;
					}
					// The baseline sits just above the cards' top edge, so the text rests on them.
					float yPosition = cardY - verticalPadding;
					canvas.drawText(label, xPosition, yPosition, bitmapPaintBg);
				}
			}
			// FOLD goes on the card side of a folded villain's seat, a tenth of the radius (14.7
			// px at 1080) from it, with its baseline a fifth of the text size above cardY.
			if (shouldRenderFold) {
				float textSize = radiusOfOtherHandsCircle * 0.2f;
				double gapForFold = radiusOfOtherHandsCircle * 0.1;
				Paint bitmapPaintBg = new Paint();
				bitmapPaintBg.setAntiAlias(true);
				bitmapPaintBg.setColor(handTextColor);
				bitmapPaintBg.setTextSize(textSize);
				bitmapPaintBg.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				float textWidth = bitmapPaintBg.measureText("FOLD");
				int xPosition;
				if (turnedOverCardPosition == TurnedOverCardPosition.LEFT) {
					xPosition = (int)(locationX - gapForFold - textWidth);
				} else {
					xPosition = (int)(locationX + resizedBitmap.getWidth() + gapForFold);
				}
				float yPosition = cardY - (textSize * 0.2f);
				canvas.drawText("FOLD", xPosition, yPosition, bitmapPaintBg);
			}
		}

		// Only the villain's chip point is drawn; other seats' chip points are never used. A CHECK
		// action wins over any pip.
		for (int counter = 0; counter < positionsOrderedFromHero.size(); counter++) {
			SeatPosition seatPosition = positionsOrderedFromHero.get(counter);
			SeatLocationCoOrdinates seatLocationCoOrdinates = tableChipsCoordinates.get(counter);
			if (seatPosition == villainPosition) {
				if (villain.getAction() == ActionType.CHECK) {
					drawCheck(canvas, seatLocationCoOrdinates);
				} else if (villain.getPip() != null) {
					drawDoubleSizedChipsAt(canvas, seatLocationCoOrdinates, R.raw.chips_villain_bet, villain.getPip(), villain.getBetSizePercent(), showBetPercent);
				}
			}
		}

		// hero bet
		if (hero.getAction() != null && hero.getAction() == ActionType.CHECK) {
			// A hero CHECK draws the check mark and suppresses chips, as both would sit on the
			// same fixed point.
			drawCheck(canvas, HERO_DEALER_BUTTON_CORODINATE);
		} else if (hero.getPip() != null && !Stacksize.ZERO().equals(hero.getPip())) {
			// A null or zero hero pip leaves the hero's bet area empty.
			drawDoubleSizedChipsAt(canvas, HERO_DEALER_BUTTON_CORODINATE, R.raw.chips_gto_hero_bet, hero.getPip(), hero.getBetSizePercent(), showBetPercent);
		}

		// drawing my seat
		String heroStackLabel = ValvirexFormatter.formatBigBlindsNoUnits(hero.getStacksize());
		// The hero's seat uses the same circle drawing as opponents but with the hero colours and
		// its stack in big blinds.
		Bitmap heroHandBitmap = drawOtherPlayerHand(heroPosition, metadata.getTablesize(), handCircleHoleColor, heroHandFillColor, handTextColor,
		        heroStackLabel);

		Bitmap resizedBitmap = bitmapUtil.resizeBitmapWithWidth(heroHandBitmap, otherHandTargetWidth);
		// At 1080 px the seat is 147 px wide, so the gap is 7 px and the hole cards are 132 px
		// tall.
		int gap = (int) (resizedBitmap.getWidth() * 0.05);
		int targetHandsWidth = (int) (otherHandTargetWidth * 0.9);
		Bitmap card1 = cardRenderer.createCard(metadata.getHero().getCard1());
		Bitmap card2 = cardRenderer.createCard(metadata.getHero().getCard2());
		// Cards are scaled by height so both are 90 % of the seat width tall; their width follows
		// their own aspect ratio.
		card1 = bitmapUtil.resizeBitmapWithHeight(card1, targetHandsWidth);
		card2 = bitmapUtil.resizeBitmapWithHeight(card2, targetHandsWidth);
		int halfWidth = resizedBitmap.getWidth() / 2;
		// The seat touches the bitmap's bottom edge.
		int handLocationY = heightPixels - resizedBitmap.getHeight();
		// The group runs seat, gap, card1, gap, card2 from handStartX = centre − seat/2 − card1
		// width; with equal card widths its midpoint lands one gap right of the horizontal centre.
		int handStartX = halfWidthPixels - halfWidth - card1.getWidth();
		int handStartY = handLocationY;
		int handsEndY = resizedBitmap.getHeight() + handLocationY;
		canvas.drawBitmap(resizedBitmap, handStartX, handLocationY, null);

		// Cards share the seat's bottom edge.
		int cardLocationY = (int)((resizedBitmap.getHeight() + handLocationY - card1.getHeight()));
		canvas.drawBitmap(card1, resizedBitmap.getWidth() + handStartX + gap, cardLocationY, null);
		canvas.drawBitmap(card2, resizedBitmap.getWidth() + handStartX + gap + card1.getWidth() + gap, cardLocationY, null);
		// The hero's rectangle covers only the seat circle, not its cards.
		seatCoOrdinates.add(new GameSeatCoOrdinate(heroPosition, handStartX, resizedBitmap.getWidth() + handStartX, handStartY,
		        handsEndY));
		return new GtoGameTable(bitmap, seatCoOrdinates);
	}

	/**
	 * Rotates the seat list to start just after the hero and wrap round, hero removed: 6-handed
	 * with hero CO gives [BTN, SB, BB, UTG, MP]. The hero must be in the list; otherwise indexOf
	 * gives −1 and subList(0, −1) throws.
	 */
	private List<SeatPosition> orderedSeatPositionsFromHero(List<SeatPosition> allPositions,
	        SeatPosition heroPosition) {
		int heroIndex = allPositions.indexOf(heroPosition);
		List<SeatPosition> after = new ArrayList<>(allPositions.subList(0, heroIndex));
		List<SeatPosition> before = new ArrayList<>(allPositions.subList(heroIndex, allPositions.size()));
		// The tail list starts with the hero, so removing it leaves only the seats after the hero.
		before.remove(heroPosition);
		List<SeatPosition> result = new ArrayList<>();
		result.addAll(before);
		result.addAll(after);
		return result;
	}

	/**
	 * Which side of each opponent seat the two face-down cards go, one entry per opponent in
	 * rotated order: the first half RIGHT, the rest LEFT, so in the 6-handed table seats at x 0, 5
	 * and 42 get cards on the right and those at 80 and 85 on the left.
	 */
	private static final Map<Integer, List<TurnedOverCardPosition>> TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP;
	static {
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP = new HashMap<>();
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(2,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(3,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(4,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(5,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(6,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(7,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT,
		                        TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(8,
		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.LEFT,
		                        TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT)));
		TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(9,

		        new ArrayList<>(
		                Arrays.asList(TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.RIGHT, TurnedOverCardPosition.RIGHT,
		                        TurnedOverCardPosition.LEFT,
		                        TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT, TurnedOverCardPosition.LEFT)));
	}

	/**
	 * Seat positions per table size in the order UTG through BB; orderedSeatPositionsFromHero
	 * rotates these so index 0 is the seat after the hero.
	 */
	private static final Map<Integer, List<SeatPosition>> TABLESIZE_TO_SEAT_POSITION_LOOKUP;
	static {
		TABLESIZE_TO_SEAT_POSITION_LOOKUP = new HashMap<>();
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(9,
		        new ArrayList<>(
		                Arrays.asList(SeatPosition.UTG, SeatPosition.UTG1, SeatPosition.MP1, SeatPosition.MP2,
		                        SeatPosition.MP3, SeatPosition.CO, SeatPosition.BTN, SeatPosition.SB,
		                        SeatPosition.BB)));

		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(8,
		        new ArrayList<>(
		                Arrays.asList(SeatPosition.UTG, SeatPosition.UTG1, SeatPosition.MP1, SeatPosition.MP2,
		                        SeatPosition.CO, SeatPosition.BTN, SeatPosition.SB, SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(7,
		        new ArrayList<>(
		                Arrays.asList(SeatPosition.UTG, SeatPosition.MP1, SeatPosition.MP2, SeatPosition.CO,
		                        SeatPosition.BTN, SeatPosition.SB, SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(6,
		        new ArrayList<>(
		                Arrays.asList(
		                        SeatPosition.UTG, SeatPosition.MP, SeatPosition.CO, SeatPosition.BTN, SeatPosition.SB,
		                        SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(5, new ArrayList<>(Arrays.asList(SeatPosition.UTG, SeatPosition.CO,
		        SeatPosition.BTN, SeatPosition.SB, SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(4, new ArrayList<>(Arrays.asList(SeatPosition.CO, SeatPosition.BTN,
		        SeatPosition.SB, SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(3, new ArrayList<>(Arrays.asList(SeatPosition.BTN, SeatPosition.SB,
		        SeatPosition.BB)));
		TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(2, new ArrayList<>(Arrays.asList(SeatPosition.SB, SeatPosition.BB)));
	}

	/**
	 * Per table size, one entry for each opponent in rotated order: where its seat bitmap's
	 * top-left corner goes, and where its chips or check mark are centred.
	 */
	private static final Map<Integer, List<SeatLocationCoOrdinates>> TABLESIZE_TO_SEAT_LOCATION_LOOKUP,
	        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP;

	static {
		TABLESIZE_TO_SEAT_LOCATION_LOOKUP = new HashMap<>();
		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP = new HashMap<>();
		// Nine-handed seats run from the lower left (9, 63) up over the top and down to the lower
		// right (77, 63); the hero sits apart at the bottom centre.
		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(9,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(9, 63),
		                        new SeatLocationCoOrdinates(1, 41),
		                        new SeatLocationCoOrdinates(7, 17),
		                        new SeatLocationCoOrdinates(28, 4),
		                        new SeatLocationCoOrdinates(60, 4),
		                        new SeatLocationCoOrdinates(79, 17),
		                        new SeatLocationCoOrdinates(85, 41),
		                        new SeatLocationCoOrdinates(77, 63))));
		// Some chip points repeat, e.g. (44, 26) and (58, 26) each twice; only the villain's point
		// is ever drawn, so shared points never show two stacks.
		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(9,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(30, 58),
		                        new SeatLocationCoOrdinates(23, 35),
		                        new SeatLocationCoOrdinates(44, 26),
		                        new SeatLocationCoOrdinates(44, 26),
		                        new SeatLocationCoOrdinates(58, 26),
		                        new SeatLocationCoOrdinates(58, 26),
		                        new SeatLocationCoOrdinates(75, 35),
		                        new SeatLocationCoOrdinates(70, 58))));

		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(8,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(6, 68),
		                        new SeatLocationCoOrdinates(0, 42),
		                        new SeatLocationCoOrdinates(6, 14),
		                        new SeatLocationCoOrdinates(42, 1),
		                        new SeatLocationCoOrdinates(80, 14),
		                        new SeatLocationCoOrdinates(85, 42),
		                        new SeatLocationCoOrdinates(80, 68))));

		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(8,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(29, 60),
		                        new SeatLocationCoOrdinates(22, 36),
		                        new SeatLocationCoOrdinates(38, 22),
		                        new SeatLocationCoOrdinates(51, 25),
		                        new SeatLocationCoOrdinates(60, 25),
		                        new SeatLocationCoOrdinates(76, 36),
		                        new SeatLocationCoOrdinates(67, 60))));

		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(7,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(1, 53),
		                        new SeatLocationCoOrdinates(3, 24),
		                        new SeatLocationCoOrdinates(23, 7),
		                        new SeatLocationCoOrdinates(65, 7),
		                        new SeatLocationCoOrdinates(82, 24),
		                        new SeatLocationCoOrdinates(85, 53))));

		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(7,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(20, 45),
		                        new SeatLocationCoOrdinates(20, 45),
		                        new SeatLocationCoOrdinates(44, 28),
		                        new SeatLocationCoOrdinates(58, 28),
		                        new SeatLocationCoOrdinates(78, 45),
		                        new SeatLocationCoOrdinates(78, 45))));

		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(6,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(0, 53),
		                        new SeatLocationCoOrdinates(5, 20),
		                        new SeatLocationCoOrdinates(42, 1),
		                        new SeatLocationCoOrdinates(80, 20),
		                        new SeatLocationCoOrdinates(85, 53))));

		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(6,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(20, 45),
		                        new SeatLocationCoOrdinates(36, 25),
		                        new SeatLocationCoOrdinates(52, 25),
		                        new SeatLocationCoOrdinates(63, 25),
		                        new SeatLocationCoOrdinates(78, 45))));

		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(5,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(1, 50),
		                        new SeatLocationCoOrdinates(15, 14),
		                        new SeatLocationCoOrdinates(70, 14),
		                        new SeatLocationCoOrdinates(85, 50))));

		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(5,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(20, 42),
		                        new SeatLocationCoOrdinates(50, 28),
		                        new SeatLocationCoOrdinates(50, 28),
		                        new SeatLocationCoOrdinates(78, 42))));

		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(4,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(1, 50),
		                        new SeatLocationCoOrdinates(37, 4),
		                        new SeatLocationCoOrdinates(85, 50))));
		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(4,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(20, 42),
		                        new SeatLocationCoOrdinates(56, 25),
		                        new SeatLocationCoOrdinates(78, 42))));
		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(3,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(10, 14),
		                        new SeatLocationCoOrdinates(77, 14))));
		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(3,
		        new ArrayList<>(
		                Arrays.asList(
		                        new SeatLocationCoOrdinates(42, 24),
		                        new SeatLocationCoOrdinates(58, 24))));
		TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(2, new ArrayList<>(Arrays.asList(new SeatLocationCoOrdinates(42, 1))));
		TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(2, new ArrayList<>(Arrays.asList(new SeatLocationCoOrdinates(51, 25))));
	}

	/**
	 * A seat not in the hand, or a folded villain: fold colours for border, fill and text, and a
	 * null stack label so only the seat name shows.
	 */
	private Bitmap drawFoldedHand(SeatPosition seatPosition, int tablesize) {
		return drawOtherPlayerHand(seatPosition, tablesize, handCircleFoldColor, handCircleFillFoldColor,
		        handCircleFoldColor, null);
	}

	/**
	 * Live villain seat with its stack in big blinds below the seat name.
	 */
	private Bitmap drawVillainHand(SeatPosition seatPosition, RenderingPlayerData villain, int tablesize) {
		String stackLabel = ValvirexFormatter.formatBigBlindsNoUnits(villain.getStacksize());
		return drawOtherPlayerHand(seatPosition, tablesize, training_nash_game_table_hand_border_color, handFillColor,
		        handTextColor, stackLabel);
	}

	/**
	 * Draws one seat as a filled, outlined circle on a square of twice the radius, with the seat
	 * name centred and an optional stack label below; doRender and the hero code scale it
	 * afterwards.
	 */
	private Bitmap drawOtherPlayerHand(SeatPosition seatPosition, int tablesize, int borderColor,
	        int fillColor, int textColor, String stackLabelValue) {
		// The stroke is 8.5 % of the radius, and the circle is shrunk by one stroke width so the
		// outer half of the stroke stays inside the bitmap: at radius 147 the stroke is 12.5 px
		// and its outer edge reaches about 140.7 px.
		float holeStrokeWidth = (float) ((float) radiusOfOtherHandsCircle * 0.085);
		float effectiveRadius = radiusOfOtherHandsCircle - holeStrokeWidth;
		Bitmap bitmap = Bitmap.createBitmap(radiusOfOtherHandsCircle * 2,
		        radiusOfOtherHandsCircle * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(holeStrokeWidth);
		strokePaint.setColor(borderColor);

		// filled seat circle with its border
		Paint whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(fillColor);
		canvas.drawCircle(radiusOfOtherHandsCircle, radiusOfOtherHandsCircle, effectiveRadius, whitePaint);
		canvas.drawCircle(radiusOfOtherHandsCircle, radiusOfOtherHandsCircle, effectiveRadius, strokePaint);

		// Seat name text is 55 % of the radius, 80.85 px at 147, with its baseline 1.5 % of the
		// radius below centre.
		float textSize = radiusOfOtherHandsCircle * 0.55f;
		Paint bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setColor(textColor);
		bitmapPaint.setTextSize(textSize);
		bitmapPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		String seatLabel = seatPositionLabelTypeService.getLabelFor(seatPosition, tablesize);
		float seatLabelWidth = bitmapPaint.measureText(seatLabel);
		float playerSeatLabelStartX = radiusOfOtherHandsCircle - seatLabelWidth / 2;
		float playerSeatLabelStartY = radiusOfOtherHandsCircle + (radiusOfOtherHandsCircle * 0.015f);
		canvas.drawText(seatLabel, playerSeatLabelStartX, playerSeatLabelStartY, bitmapPaint);

		// A null or blank stack label skips the second line entirely.
		if (StringUtils.isNotBlank(stackLabelValue)) {
			float textSize2 = textSize * 0.75f;
			Paint bitmapPaint2 = new Paint();
			bitmapPaint2.setAntiAlias(true);
			bitmapPaint2.setColor(textColor);
			bitmapPaint2.setTextSize(textSize2);
			bitmapPaint2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			float stackLabelWidth = bitmapPaint2.measureText(stackLabelValue);
			float stackLabelStartX = radiusOfOtherHandsCircle - stackLabelWidth / 2;
			// Second baseline at radius + 2.5 % of radius + a tenth of the name text + the stack
			// text size, e.g. 147 + 3.7 + 8.1 + 60.6 ≈ 219.4 px.
			float stackLabelStartY = radiusOfOtherHandsCircle + (radiusOfOtherHandsCircle * 0.025f) + (textSize * 0.1f)
			        + textSize2;
			canvas.drawText(stackLabelValue, stackLabelStartX, stackLabelStartY, bitmapPaint2);
		}

		return bitmap;
	}

	/**
	 * Lays the board cards side by side in one bitmap, sized from a card back scaled to
	 * widthOfBoardCard so every face card is scaled to that same width.
	 */
	private Bitmap drawBoardCards(List<Card> boardCards) {
		Bitmap turnedOverCard = cardRenderer.createTurnedOverCard();
		turnedOverCard = bitmapUtil.resizeBitmapWithWidth(turnedOverCard, widthOfBoardCard);
		int cardPadding = (int) ((double) widthOfBoardCard * 0.05);
		int cardHeight = turnedOverCard.getHeight();
		int cardWidth = turnedOverCard.getWidth();
		// At 1080 px: card 77, padding 3 (3.85 truncated), so a three-card flop is 3 × 77 + 2 × 3
		// = 237 px wide. An empty list gives −3, and createBitmap rejects a width that is not
		// positive.
		int widthOfAllCards = (boardCards.size() * cardWidth) + ((boardCards.size() - 1) * cardPadding);
		Bitmap bitmap = Bitmap.createBitmap(widthOfAllCards, cardHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int currentStart = 0;
		for (Card boardCard : boardCards) {
			Bitmap card = cardRenderer.createCard(boardCard);
			card = bitmapUtil.resizeBitmapWithWidth(card, cardWidth);
			canvas.drawBitmap(card, currentStart, 0, null);
			currentStart += card.getWidth() + cardPadding;
		}
		return bitmap;
	}

	/**
	 * Centres a chip image, a sixteenth of the width wide (67 px at 1080), on the given point and
	 * writes the amount centred below it.
	 */
	private void drawDoubleSizedChipsAt(Canvas canvas, SeatLocationCoOrdinates currentChip, int chipResourceId, Stacksize pot, Float betPercent, boolean showPercent) {
		Bitmap chips = BitmapFactory.decodeResource(context.getResources(), chipResourceId);
		int chipWidth = (int) (widthPixels / 16f);
		chips = bitmapUtil.resizeBitmapWithWidth(chips, chipWidth);
		int locationY = (int) (heightPixels * currentChip.getStartYPercent());
		int locationX = (int) (widthPixels * currentChip.getStartXPercent());
		int startLocationX = locationX - chipWidth / 2;
		int startLocationY = locationY - chips.getHeight() / 2;
		canvas.drawBitmap(chips, startLocationX, startLocationY, null);
		String potLabel = pot.getLabel();

		// In the second pass, a non-null bet percentage is appended after two spaces in
		// parentheses.
		if (showPercent && betPercent != null) {
			potLabel += "  (" + new BetPercentage(betPercent).getLabel() + ")";
		}

		Paint bitmapPaintBg = new Paint();
		bitmapPaintBg.setAntiAlias(true);
		bitmapPaintBg.setColor(Color.WHITE);
		float textSize = ((float) chips.getWidth() * CHIP_BB_LABEL_HEIGHT_FACTOR) / 2f;
		bitmapPaintBg.setTextSize(textSize);
		bitmapPaintBg.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		float textWidth = bitmapPaintBg.measureText(potLabel);
		// Text is centred on the chip's centre, with its baseline one text size below the chip's
		// bottom.
		float xPosition = startLocationX + (chipWidth / 2) - textWidth / 2;
		float yPosition = startLocationY + (chips.getHeight()) + textSize;
		canvas.drawText(potLabel, xPosition, yPosition, bitmapPaintBg);
	}

	/**
	 * Centres the check image, a twenty-fifth of the width (43 px at 1080), on the given point.
	 */
	private void drawCheck(Canvas canvas, SeatLocationCoOrdinates currentChip) {
		Bitmap check = BitmapFactory
		        .decodeResource(context.getResources(), R.raw.game_table_action_check);
		int checkWidth = (int) (widthPixels / CHECK_WIDTH_FACTOR);
		check = bitmapUtil.resizeBitmapWithWidth(check, checkWidth);
		int locationY = (int) (heightPixels * currentChip.getStartYPercent());
		int locationX = (int) (widthPixels * currentChip.getStartXPercent());
		int startLocationX = locationX - checkWidth / 2;
		int startLocationY = locationY - check.getHeight() / 2;
		canvas.drawBitmap(check, startLocationX, startLocationY, null);
	}

	/**
	 * Draws the table outline, optional replay watermark, board cards and pot, and returns the
	 * inner rectangle x1, y1, x2, y2 that places the pot and board.
	 */
	private RenderedTableLayout drawTable(Canvas canvas, Stacksize pot, Bitmap boardCardsBitmap, int tableSize,
	        SpotFormat format, boolean replayMode) {
		// At 1080 px: x1 = 75 (75.6 truncated), x2 = 1005.
		int x1 = (int) (widthPixels * 0.07f);
		Paint bitmapPaint = new Paint();
		bitmapPaint.setStyle(Paint.Style.STROKE);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setStrokeWidth(dimen_render_training_table_border_width);
		// Replay mode swaps the border colour for a fixed grey.
		if (replayMode) {
			bitmapPaint.setColor(Color.parseColor("#525252"));
		} else {
			bitmapPaint.setColor(color_render_training_table_border_line);
		}
		int x2 = (int) (widthPixels - x1);
		// The rectangle is centred vertically then raised by 5 % of its height: at 1080 px,
		// (int)(405 − 234 − 23.45) = 147, so y2 = 616.
		int y1 = (int) (heightPixels / 2 - tableHeightPixels / 2 - (double) tableHeightPixels * 0.05);
		int y2 = (int) (y1 + tableHeightPixels);

		// The same radius, 432 px at 1080, is used for all four corners, each corner's x and y.
		float mainRadius = (int) (widthPixels / 2.5f);
		float[] tabletRadii = new float[] { mainRadius, mainRadius, mainRadius, mainRadius, mainRadius,
		        mainRadius, mainRadius, mainRadius };
		Path tablePath = new Path();
		// The outline uses the constructor's inset rectangle, not x1..y2, which only places the
		// contents.
		tablePath.addRoundRect(new RectF(startXTable, startYTable, endXTable, endYTable), tabletRadii,
		        Path.Direction.CW);
		canvas.drawPath(tablePath, bitmapPaint);
		int tableHeight = y2 - y1;

		int potLocationX = (x2 - x1) / 2 + x1;
		int potLocationY = tableHeight / 2 + y1;
		// Repeats the watermark every 1.25 text sizes while the baseline is above y2; at 1080 px
		// the size is 46 and the int baseline goes 216, 273, 330, 387, 444, 501, 558, 615, giving
		// eight lines.
		if (replayMode) {
			Paint bitmapPaintReplay = new Paint();
			bitmapPaintReplay.setAntiAlias(true);
			bitmapPaintReplay.setColor(Color.parseColor("#2C2C2C"));
			int textSizeReplay = (int) (tableHeightPixels * 0.1f);
			bitmapPaintReplay.setTextSize(textSizeReplay);
			bitmapPaintReplay.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			float textWidthReplay = bitmapPaintReplay.measureText("REPLAY MODE");

			int startYReplay = (int) (y1 + (textSizeReplay * 1.5));
			while (startYReplay < y2) {
				canvas.drawText("REPLAY MODE", potLocationX - textWidthReplay / 2, startYReplay, bitmapPaintReplay);
				startYReplay += (textSizeReplay * 1.25);
			}
		}
		// With a board, the pot line moves from the rectangle's middle to its per-size fraction:
		// 147 + 469 × 0.32 ≈ 297 px for a six-handed table at 1080.
		if (boardCardsBitmap != null) {
			float floatLocation = TABLESIZE_TO_START_Y_OF_BOARD_CARDS.get(tableSize);
			potLocationY = (int) (y1 + tableHeight * floatLocation);
		}
		// Board cards start half a label height below the pot line and are centred on it; the pot
		// chips then go below the cards.
		int extraPaddingForPot = (int) (pot_odds_training_table_label_height * 0.5);
		int startYBoardCards = potLocationY + extraPaddingForPot;
		if (boardCardsBitmap != null) {
			int midX = boardCardsBitmap.getWidth() / 2;
			canvas.drawBitmap(boardCardsBitmap, potLocationX - midX, startYBoardCards, null);
			startYBoardCards += boardCardsBitmap.getHeight();
		}
		drawPotChipsAt(canvas, pot, potLocationX, startYBoardCards);
		return new RenderedTableLayout(x1, y1, x2, y2);
	}

	/**
	 * Draws the pot chips just left of the centre line and the pot in big blinds starting at that
	 * line, so the two read side by side.
	 */
	private void drawPotChipsAt(Canvas canvas, Stacksize pot, int potLocationX, int startYBoardCards) {
		Bitmap chips = BitmapFactory
		        .decodeResource(context.getResources(), R.raw.chips_pot_orange);
		int chipWidth = (int) (widthPixels / 16f);
		chips = bitmapUtil.resizeBitmapWithWidth(chips, chipWidth);
		// The chips drop a quarter of their width below the point they are given, leaving space
		// under the board.
		startYBoardCards = startYBoardCards + (int) ((float) chips.getWidth() * 0.25f);
		// The chips' right edge meets potLocationX.
		canvas.drawBitmap(chips, potLocationX - chipWidth, startYBoardCards, null);
		// The leading space keeps the text off the chips' right edge.
		String potLabel = " " + ValvirexFormatter.formatBigBlinds(pot);

		Paint bitmapPaintBg = new Paint();
		bitmapPaintBg.setAntiAlias(true);
		bitmapPaintBg.setColor(Color.WHITE);
		float textSize = ((float) chips.getWidth() * CHIP_BB_LABEL_HEIGHT_FACTOR) / 2f;
		bitmapPaintBg.setTextSize(textSize);
		bitmapPaintBg.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		int xPosition = potLocationX;
		// The baseline sits a fifth of the text size above the chips' bottom, aligning the text
		// with the lower part of the chips.
		int yPosition = (int) (startYBoardCards + (chips.getHeight()) - (textSize * 0.20));
		canvas.drawText(potLabel, xPosition, yPosition, bitmapPaintBg);
	}
}
