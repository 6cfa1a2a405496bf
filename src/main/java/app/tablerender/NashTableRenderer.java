/*
 * Renders a poker table scene into one bitmap whose height is three quarters of the given width,
 * and reports where each seat was drawn so taps can be mapped back to positions. The constructor
 * derives every pixel size from the width once, and renderTable only reads those sizes.
 * renderTable paints the scene in layers: gradient background, table outline, optional replay
 * watermark, board cards, pot, the other seats, the villain's chips or check marker, and finally
 * the hero's seat with its two hole cards at the bottom centre. The other seats' coordinates,
 * sides and chip spots come from static lookup tables keyed by table size, indexed in the seat
 * order produced by rotating the action order so that it starts just after the hero.
 * renderTableImages calls renderTable twice to produce a pair of images that differ only in
 * whether bet labels carry a pot fraction.
 */
package app.tablerender;

import android.content.Context;
import android.content.res.Resources;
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
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.PotFraction;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.training.renderers.SeatLocationCoOrdinates;
import com.calnenia.postflopplus.util.FormatUtil;

import app.game.SpotMetadata;
import app.game.SpotState;
import app.model2.ActionType;
import app.model2.Card;
import app.render.BitmapScaler;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static app.tablerender.Side.LEFT;
import static app.tablerender.Side.RIGHT;
import static com.calnenia.postflopplus.player.SeatPosition.BB;
import static com.calnenia.postflopplus.player.SeatPosition.BTN;
import static com.calnenia.postflopplus.player.SeatPosition.CO;
import static com.calnenia.postflopplus.player.SeatPosition.MP;
import static com.calnenia.postflopplus.player.SeatPosition.MP1;
import static com.calnenia.postflopplus.player.SeatPosition.MP2;
import static com.calnenia.postflopplus.player.SeatPosition.MP3;
import static com.calnenia.postflopplus.player.SeatPosition.SB;
import static com.calnenia.postflopplus.player.SeatPosition.UTG;
import static com.calnenia.postflopplus.player.SeatPosition.UTG1;

/**
 * This class keeps no mutable state of its own: all fields are final and set in the constructor,
 * and each draw call decodes, scales and paints into new bitmaps and paints, so repeated calls are
 * independent of each other.
 */
public class NashTableRenderer {
    /**
     * Board card width is the canvas width divided by this count, so a 1080 px width gives 1080 /
     * 14 = 77 px per board card.
     */
    private static final int COUNT_OF_CARDS_TO_FIT_ACROSS_SCREEN = 14;

    /**
     * Check marker width is the canvas width divided by this factor, in float division truncated
     * to int: 1080 / 25 = 43.2, which becomes 43 px.
     */
    private static final float CHECK_WIDTH_FACTOR = 25;
    private static final float CHIPS_WIDTH_FACTOR = 32;
    private static final float DEALER_BUTTON_WIDTH_FACTOR = 18;

    /**
     * Fraction of a seat label's text size by which the label baseline is lifted above the card
     * backs. For a 147 px seat radius the text size is 29.4 and the lift is 29.4 × 0.2 = 5.88 px.
     */
    public static final float VILLAIN_ACTION_TEXT_HEIGHT_FACTOR = 0.2f;
    /**
     * Text size of a chip amount is the chip bitmap width times this factor, halved. A 67 px chip
     * gives 67 × 0.87 / 2 ≈ 29.1 px text.
     */
    private static final float CHIP_BB_LABEL_HEIGHT_FACTOR = 0.87f;

    private static final int COUNT_OF_TURNED_OVER_CARDS_TO_FIT_ACROSS_SCREEN = 21;

    /**
     * Canvas height as a fraction of width: 1080 × 0.75 = 810 px.
     */
    private static final double FACTOR_OF_SCREEN_FOR_HEIGHT = 0.75;
    /**
     * Play area height as a fraction of canvas height: 810 × 0.58 = 469.8, truncated to 469 px.
     */
    private static final double FACTOR_OF_SCREEN_FOR_TABLE_HEIGHT = 0.58;

    private static final int SHADOW_ALPPHA = 15;

    /**
     * Seat circle diameter is width / 9 (120 px at 1080). Half of it, times 1.5, gives the inset
     * of the table outline from every canvas edge.
     */
    private static final int NUMBER_OF_CIRCLES_IN_WIDTH = 9;

    private static final double SEAT_MAIN_TEXT_OFFSET = 0.43;
    private final Context context;
    private final CardRenderer cardRenderer;
    private final int widthPixels;
    private final int halfWidthPixels;
    private final int heightPixels;
    private final int pot_odds_training_table_label_height;
    private final int chipValueLabelColor = Color.WHITE;

    private final SeatPositionTranslator seatPositionLabelTypeService;
    /**
     * Fixed point where the hero's bet chips or check marker go, whatever the table size. It is
     * scaled the same way as the lookup coordinates, through the getters multiplied by canvas
     * width and height.
     */
    private static final SeatLocationCoOrdinates HERO_CHIP_COORDINATE = new SeatLocationCoOrdinates(50, 72);
    private final BitmapScaler bitmapUtil;

    private final int dimen_render_training_table_border_width; //dimen.render_training_table_border_width
    private final int color_render_training_table_border_line; //color.render_training_table_border_line
    private final int handCircleHoleColor; //color.training_nash_game_table_hand_circle_hole_color
    private final int handCircleHoleFillColor;//color.training_nash_game_table_hand_circle_hole_fill_color
    private final int handCircleHoleFillForwardColor; //color.training_nash_game_table_hand_circle_hole_fill_forward_color
    private final int handTextColor; //color.training_nash_game_table_hand_text_color
    private final int handFillColor; //color.training_nash_game_table_hand_fill_color
    private final int heroHandFillColor; //color.training_nash_game_table_hero_hand_fill_color
    private final int training_nash_game_table_hand_border_color; //color.training_nash_game_table_villain_circle_hole_color
    private final int handCircleAllInColor; //color.training_nash_game_table_hand_circle_allin_color
    private final int handCircleAllInFillColor; //color.training_nash_game_table_hand_circle_allin_fill_color
    private final int handCircleAllInFillForwardColor; //color.training_nash_game_table_hand_circle_allin_fill_forward_color
    private final int handCircleFoldColor; //color.training_nash_game_table_hand_circle_fold_color
    private final int handCircleFillFoldColor; //color.training_nash_game_table_hand_circle_fill_fold_color
    private final int gameTableBackgroundTop; //color.training_nash_game_table_background_top
    private final int gameTableBackgroundBottom; //color.training_nash_game_table_background_bottom
    private final int screenPadding;
    private final int seatCircleDiameter;
    private final int seatCircleRadius;
    private final int startYTable;
    private final int endYTable;
    private final int startXTable;
    private final int endXTable;
    private final int tableCenterX;
    private final int tableCenterY;
    private final int widthOfBoardCard;
    private final int widthOfHandCard;
    private final int radiusOfHandCirle;
    private final int playerHandTargetWidth;
    private final int tableHeightPixels;
    private final int radiusOfOtherHandsCircle;
    private final int otherHandCardTargetWidth;
    private final int otherHandTargetWidth;
    private final Bitmap turnedOverCard;

    private static final double BB_VALUE = 1;
    private static final double SB_VALUE = 0.5;
    private static final double REJAM_BB_VALUE = 2.5;
    private static final float BIG_BLIND_VALUE = 1;

    /**
     * Every layout size derives from widthPixels in one chain, and colours and dimensions are read
     * from resources once here. For 1080: height 810, table inset 90, board card 77, hand card
     * 154, hand circle radius 184, other seats' radius 147.
     */
    public NashTableRenderer(Context context, int widthPixels) {
        this.context = context;
        this.cardRenderer = new CardRenderer(context);
        this.seatPositionLabelTypeService = new SeatPositionTranslator(context);
        this.bitmapUtil = new BitmapScaler(context);

        Resources resources = context.getResources();
        this.pot_odds_training_table_label_height = resources.getDimensionPixelSize(R.dimen.pot_odds_training_table_label_height);

        this.dimen_render_training_table_border_width = resources.getDimensionPixelSize(R.dimen.render_training_table_border_width);
        this.color_render_training_table_border_line = resources.getColor(R.color.render_training_table_border_line);

        this.handCircleHoleColor = resources.getColor(R.color.training_nash_game_table_hand_circle_hole_color);
        this.handCircleHoleFillColor = resources.getColor(R.color.training_nash_game_table_hand_circle_hole_fill_color);
        this.handCircleHoleFillForwardColor = resources.getColor(R.color.training_nash_game_table_hand_circle_hole_fill_forward_color);

        this.handTextColor = resources.getColor(R.color.training_nash_game_table_hand_text_color);
        this.handFillColor = resources.getColor(R.color.training_nash_game_table_hand_fill_color);
        this.heroHandFillColor = resources.getColor(R.color.training_nash_game_table_hero_hand_fill_color);
        this.training_nash_game_table_hand_border_color = resources.getColor(R.color.training_nash_game_table_villain_circle_hole_color);

        this.handCircleAllInColor = resources.getColor(R.color.training_nash_game_table_hand_circle_allin_color);
        this.handCircleAllInFillColor = resources.getColor(R.color.training_nash_game_table_hand_circle_allin_fill_color);
        this.handCircleAllInFillForwardColor = resources.getColor(R.color.training_nash_game_table_hand_circle_allin_fill_forward_color);

        this.handCircleFoldColor = resources.getColor(R.color.training_nash_game_table_hand_circle_fold_color);
        this.handCircleFillFoldColor = resources.getColor(R.color.training_nash_game_table_hand_circle_fill_fold_color);

        this.gameTableBackgroundTop = resources.getColor(R.color.training_nash_game_table_background_top);
        this.gameTableBackgroundBottom = resources.getColor(R.color.training_nash_game_table_background_bottom);
        this.screenPadding = resources.getDimensionPixelSize(R.dimen.training_nash_game_screen_padding);

        this.widthPixels = widthPixels;
        this.halfWidthPixels = widthPixels / 2;
        // The canvas is landscape at three quarters of the width, and every y coordinate used
        // later is relative to this height.
        this.heightPixels = (int) (widthPixels * FACTOR_OF_SCREEN_FOR_HEIGHT);
        this.playerHandTargetWidth = (int) ((widthPixels) / 2.25f);

        this.seatCircleDiameter = this.widthPixels / NUMBER_OF_CIRCLES_IN_WIDTH;
        this.seatCircleRadius = seatCircleDiameter / 2;

        // Outline inset is 1.5 seat radii: 60 × 1.5 = 90 px for 1080. The same inset is reused for
        // x, so the outline spans 90..990 by 90..720.
        this.startYTable = (int) (seatCircleRadius * 1.5);
        this.endYTable = heightPixels - startYTable;

        this.startXTable = startYTable;
        this.endXTable = widthPixels - startXTable;

        this.tableCenterX = halfWidthPixels;
        this.tableCenterY = (int) (heightPixels / 2);
        this.widthOfBoardCard = widthPixels / COUNT_OF_CARDS_TO_FIT_ACROSS_SCREEN;
        this.widthOfHandCard = widthOfBoardCard * 2;
        // Hand circle radius is 1.2 hand card widths: 154 × 1.2 = 184.8, truncated to 184.
        this.radiusOfHandCirle = (int) (widthOfHandCard * 1.2);

        this.tableHeightPixels = (int) (this.heightPixels * FACTOR_OF_SCREEN_FOR_TABLE_HEIGHT);
        // Other seats' circle radius is 80 % of the hand circle: 184 × 0.8 = 147.2 → 147.
        // createSeatBitmap makes bitmaps of twice this, and renderTable scales seats to this
        // width.
        this.radiusOfOtherHandsCircle = (int) (radiusOfHandCirle * .8);
        this.otherHandTargetWidth = radiusOfOtherHandsCircle;

        this.otherHandCardTargetWidth = otherHandTargetWidth / 4;
        // Card back scaled to a quarter of a seat width, 147 / 4 = 36 px at 1080.
        this.turnedOverCard = BitmapScaler.scaleToWidth(cardRenderer.createTurnedOverCard(), otherHandCardTargetWidth);


    }

    /**
     * Vertical start of the board as a fraction of the play area height, keyed by table size;
     * sizes 2–4 use 0.28 and 5–9 use 0.32. Only sizes 2 to 9 are present, and renderTable unboxes
     * this value directly.
     */
    private static final Map<Integer, Float> TABLESIZE_TO_START_Y_OF_BOARD_CARDS = new HashMap<>();

    /**
     * For each non-hero seat in rotated order, the side of that seat on which the villain's card
     * backs, action label or FOLD text are placed. A table of size n has n − 1 entries, with the
     * right-hand entries first.
     */
    private static final Map<Integer, List<Side>> TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP = new HashMap<>();

    /**
     * Positions of each table size in action order; renderTable rotates this list around the
     * hero's index. A size n list has exactly n positions, and the hero's position must be one of
     * them.
     */
    private static final Map<Integer, List<SeatPosition>> TABLESIZE_TO_SEAT_POSITION_LOOKUP = new HashMap<>();
    /**
     * Top-left seat coordinates of the n − 1 non-hero seats, in the rotated order. The hero is not
     * in these lists because the hero is always drawn at the bottom centre.
     */
    private static final Map<Integer, List<SeatLocationCoOrdinates>> TABLESIZE_TO_SEAT_LOCATION_LOOKUP = new HashMap<>();

    /**
     * Points where bet chips or the check marker are centred for each non-hero seat, parallel to
     * the seat lists. Some entries repeat, such as the 9-seat pairs at (44, 26) and (58, 26), so
     * neighbouring seats share a chip spot.
     */
    private static final Map<Integer, List<SeatLocationCoOrdinates>> TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP = new HashMap<>();

    static {
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(2, 0.28f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(3, 0.28f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(4, 0.28f);

        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(5, 0.32f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(6, 0.32f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(7, 0.32f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(8, 0.32f);
        TABLESIZE_TO_START_Y_OF_BOARD_CARDS.put(9, 0.32f);

        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(2, new ArrayList<>(Arrays.asList(RIGHT)));
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(3, new ArrayList<>(Arrays.asList(RIGHT, LEFT)));
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(4, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, LEFT)));
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(5, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, LEFT, LEFT)));
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(6, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, RIGHT, LEFT, LEFT)));//RRRLL
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(7, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, RIGHT, LEFT, LEFT, LEFT)));//RRRLLL
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(8, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, RIGHT, RIGHT, LEFT, LEFT, LEFT)));//RRRRLLL
        TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.put(9, new ArrayList<>(Arrays.asList(RIGHT, RIGHT, RIGHT, RIGHT, LEFT, LEFT, LEFT, LEFT)));//RRRRLLLL

        // With a 9 list the hero at index k leaves the other 8 seats to map onto the 8
        // coordinates; each list order defines who sits after whom clockwise from the hero.
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(9, new ArrayList<>(Arrays.asList(UTG, UTG1, MP1, MP2, MP3, CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(8, new ArrayList<>(Arrays.asList(UTG, UTG1, MP1, MP2, CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(7, new ArrayList<>(Arrays.asList(UTG, MP1, MP2, CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(6, new ArrayList<>(Arrays.asList(UTG, MP, CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(5, new ArrayList<>(Arrays.asList(UTG, CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(4, new ArrayList<>(Arrays.asList(CO, BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(3, new ArrayList<>(Arrays.asList(BTN, SB, BB)));
        TABLESIZE_TO_SEAT_POSITION_LOOKUP.put(2, new ArrayList<>(Arrays.asList(SB, BB)));

        /******** 9-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(9, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(9, 63),
                new SeatLocationCoOrdinates(1, 41),
                new SeatLocationCoOrdinates(7, 17),
                new SeatLocationCoOrdinates(28, 4),
                new SeatLocationCoOrdinates(60, 4),
                new SeatLocationCoOrdinates(79, 17),
                new SeatLocationCoOrdinates(85, 41),
                new SeatLocationCoOrdinates(77, 63))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(9, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(30, 58),
                new SeatLocationCoOrdinates(23, 35),
                new SeatLocationCoOrdinates(44, 26),
                new SeatLocationCoOrdinates(44, 26),
                new SeatLocationCoOrdinates(58, 26),
                new SeatLocationCoOrdinates(58, 26),
                new SeatLocationCoOrdinates(75, 35),
                new SeatLocationCoOrdinates(70, 58))));

        /******** 8-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(8, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(6, 68),
                new SeatLocationCoOrdinates(0, 42),
                new SeatLocationCoOrdinates(6, 14),
                new SeatLocationCoOrdinates(42, 1),
                new SeatLocationCoOrdinates(80, 14),
                new SeatLocationCoOrdinates(85, 42),
                new SeatLocationCoOrdinates(80, 68))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(8, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(29, 60),
                new SeatLocationCoOrdinates(22, 36),
                new SeatLocationCoOrdinates(38, 22),
                new SeatLocationCoOrdinates(51, 25),
                new SeatLocationCoOrdinates(60, 25),
                new SeatLocationCoOrdinates(76, 36),
                new SeatLocationCoOrdinates(67, 60))));

        /******** 7-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(7, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(1, 53),
                new SeatLocationCoOrdinates(3, 24),
                new SeatLocationCoOrdinates(23, 7),
                new SeatLocationCoOrdinates(65, 7),
                new SeatLocationCoOrdinates(82, 24),
                new SeatLocationCoOrdinates(85, 53))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(7, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(20, 45),
                new SeatLocationCoOrdinates(20, 45),
                new SeatLocationCoOrdinates(44, 28),
                new SeatLocationCoOrdinates(58, 28),
                new SeatLocationCoOrdinates(78, 45),
                new SeatLocationCoOrdinates(78, 45))));

        /******** 6-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(6, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(0, 53),
                new SeatLocationCoOrdinates(5, 20),
                new SeatLocationCoOrdinates(42, 1),
                new SeatLocationCoOrdinates(80, 20),
                new SeatLocationCoOrdinates(85, 53))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(6, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(20, 45),
                new SeatLocationCoOrdinates(36, 25),
                new SeatLocationCoOrdinates(52, 25),
                new SeatLocationCoOrdinates(63, 25),
                new SeatLocationCoOrdinates(78, 45))));

        /******** 5-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(5, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(1, 50),
                new SeatLocationCoOrdinates(15, 14),
                new SeatLocationCoOrdinates(70, 14),
                new SeatLocationCoOrdinates(85, 50))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(5, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(20, 42),
                new SeatLocationCoOrdinates(50, 28),
                new SeatLocationCoOrdinates(50, 28),
                new SeatLocationCoOrdinates(78, 42))));

        /******** 4-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(4, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(1, 50),
                new SeatLocationCoOrdinates(37, 4),
                new SeatLocationCoOrdinates(85, 50))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(4, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(20, 42),
                new SeatLocationCoOrdinates(56, 25),
                new SeatLocationCoOrdinates(78, 42))));

        /******** 3-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(3, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(10, 14),
                new SeatLocationCoOrdinates(77, 14))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(3, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(42, 24),
                new SeatLocationCoOrdinates(58, 24))));

        /******** 2-table size ********/

        TABLESIZE_TO_SEAT_LOCATION_LOOKUP.put(2, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(42, 1))));

        TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.put(2, new ArrayList<>(Arrays.asList(
                new SeatLocationCoOrdinates(51, 25))));

    }


    /**
     * Renders one frame and returns the bitmap plus the hit boxes of every seat, non-hero seats
     * first and the hero last. Preconditions: the table size is 2 to 9, the hero's position
     * appears in that size's seat list, and the board has at least one card. Only the seat
     * matching the villain's position gets stack text and actions; every other non-hero seat is
     * drawn in fold colours with no text.
     */
    public final TableLayout renderTable(SpotMetadata trainingContext, SpotState spotState, Amount pot, SeatPlayer hero, SeatPlayer villain, boolean isReplayMode, boolean showTxtOnVillain) {

        List<SeatHitBox> seatHitBoxList = new ArrayList<>();

        // The canvas always has the width passed to the constructor and 0.75 of that as height,
        // whatever the table size.
        Bitmap tableBitmap = Bitmap.createBitmap(this.widthPixels, this.heightPixels, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(tableBitmap);

        // Vertical gradient from the top colour at y = 0 to the bottom colour at the canvas
        // height; CLAMP holds the end colours outside that range.
        Shader shader = new LinearGradient(0, 0, 0, this.heightPixels, this.gameTableBackgroundTop, this.gameTableBackgroundBottom, Shader.TileMode.CLAMP);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setShader(shader);
        canvas.drawRect(new RectF(0, 0, this.widthPixels, this.heightPixels), backgroundPaint);

        SeatPosition heroPosition = trainingContext.getHero().getPosition();
        SeatPosition villainPosition = trainingContext.getVillain().getPosition();

        List<Card> boardCards = spotState.getBoardCards();


        // The card back is only used to fix the board card size: scaled to 77 px width at 1080,
        // its height becomes the height of every board card slot.
        Bitmap source = cardRenderer.createTurnedOverCard();
        source = this.bitmapUtil.scaleToWidth(source, widthOfBoardCard);

        // Gap between board cards is 5 % of a card width: 77 × 0.05 = 3.85 → 3 px.
        final int boardLineSpacing = (int) (widthOfBoardCard * 0.05);
        final int boardCardHeight = source.getHeight();
        final int boardCardWidth = source.getWidth();
        // The strip width is n cards plus n − 1 gaps: three cards give 231 + 6 = 237 px, five give
        // 385 + 12 = 397 px. With no board cards the width is negative, which Bitmap.createBitmap
        // rejects, so this method needs at least one card.
        Bitmap boardCardsBitmap = Bitmap.createBitmap((boardCardWidth * boardCards.size()) + ((boardCards.size() - 1) * boardLineSpacing), boardCardHeight, Bitmap.Config.ARGB_8888);
        Canvas cd = new Canvas(boardCardsBitmap);
        int startingX = 0;

        // Each face card is scaled to the card back's width and drawn left to right, advancing by
        // its scaled width plus the gap, so the strip stays tightly packed.
        for (Card card : boardCards) {
            Bitmap boardCardBitmap = cardRenderer.createCard(card);
            boardCardBitmap = this.bitmapUtil.scaleToWidth(boardCardBitmap, boardCardWidth);
            cd.drawBitmap(boardCardBitmap, startingX, 0, null);
            startingX += boardCardBitmap.getWidth() + boardLineSpacing;
        }

        final int tableSize = trainingContext.getTablesize();
        // Play area starts 7 % in from each side: 1080 × 0.07 = 75.6 → 75, so it spans 75..1005.
        final int playArea_Left = (int) (this.widthPixels * 0.07F);


        Paint tablePaint = new Paint();
        tablePaint.setStyle(Paint.Style.STROKE);
        tablePaint.setAntiAlias(true);
        tablePaint.setStrokeWidth(dimen_render_training_table_border_width);

        // Replay mode swaps the outline to a fixed grey; otherwise the resource border colour is
        // used.
        if (isReplayMode) {
            tablePaint.setColor(Color.parseColor("#525252"));
        } else {
            tablePaint.setColor(color_render_training_table_border_line);
        }

        final int playArea_Right = widthPixels - playArea_Left;
        // Play area is centred vertically and then raised by 5 % of its height. For 1080: 405 −
        // 234 − 23.45 = 147.55 → top 147, bottom 147 + 469 = 616.
        final int playAreaTop = (int) ((this.heightPixels / 2) - ((tableHeightPixels) / 2) - (tableHeightPixels * 0.05));
        final int playAreaBottom = playAreaTop + (tableHeightPixels);


        // All eight corner radii are set to the same value, width / 2.5 (432 px at 1080), to round
        // the corners of the outline rectangle.
        int radius = (int) (this.widthPixels / 2.5F);
        float[] radii = new float[8];
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;

        Path path = new Path();
        // The outline uses the constructor's inset bounds, not the play area computed above, so it
        // frames the whole scene, seats included.
        path.addRoundRect(new RectF(this.startXTable, this.startYTable, this.endXTable, this.endYTable), radii, Path.Direction.CW);
        canvas.drawPath(path, tablePaint);

        final int playAreaXCenterStart = playArea_Left;
        final int playAreaXCenterEnd = playArea_Right;

        int width = playAreaXCenterEnd - playAreaXCenterStart;
        int height = playAreaBottom - playAreaTop;
        // Play area centre is (465 + 75, 234 + 147) = (540, 381) at 1080; board, pot and watermark
        // are centred on centerX.
        int centerX = (width / 2) + playAreaXCenterStart;
        int centerY = (height / 2) + playAreaTop;

        if (isReplayMode) {
            Paint replayPaint = new Paint();
            replayPaint.setAntiAlias(true);
            replayPaint.setColor(Color.parseColor("#2C2C2C"));
            int replayTextSize = (int) (tableHeightPixels * 0.1F);
            replayPaint.setTextSize(replayTextSize);
            replayPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            float replayTextWidth = replayPaint.measureText("REPLAY MODE");
            // repeat the replay watermark down the play area
            for (int replayY = (int) (replayTextSize * 1.5 + playAreaTop); replayY < playAreaBottom; replayY = (int) (replayTextSize * 1.25 + replayY)) {
                canvas.drawText("REPLAY MODE", centerX - replayTextWidth / 2, replayY, replayPaint);
            }
        }

        // ---------- DRAW BOARD HERE -----------------------------------------------------------------
        Float percentage_of_table_for_board_cards_start_y_coord = TABLESIZE_TO_START_Y_OF_BOARD_CARDS.get(tableSize);
        // Board top is the play area top plus the table-size fraction of its height. For size 6:
        // 147 + 469 × 0.32 = 297.08 → 297.
        int currentY = boardCardsBitmap == null ? centerY : (int) ((height * percentage_of_table_for_board_cards_start_y_coord) + playAreaTop);

        // Pushes the board down by half the label height resource, and currentY then tracks the
        // next free row for the pot below.
        currentY = currentY + (int) (pot_odds_training_table_label_height * .5);

        if (boardCardsBitmap != null) {
            // Centres the strip on centerX and moves currentY to its bottom edge, so the pot is
            // laid out directly beneath it.
            canvas.drawBitmap(boardCardsBitmap, centerX - boardCardsBitmap.getWidth() / 2, currentY, null);
            currentY = currentY + boardCardsBitmap.getHeight();
        }


        //DRAW POT -----------------------------
        Bitmap potChipBitmap = BitmapFactory.decodeResource(context.getResources(), R.raw.chips_pot_orange);
        int POT_CHIP_WIDTH_FACTOR = 16;
        // Both operands are int, so this is integer division: 1080 / 16 = 67, then widened to
        // 67.0.
        float potBitmapWidth = widthPixels / POT_CHIP_WIDTH_FACTOR;
        potChipBitmap = this.bitmapUtil.scaleToWidth(potChipBitmap, (int) potBitmapWidth);

        // The pot chip starts a quarter of its width below the board: 67 × 0.25 = 16.75 px lower.
        int potChipStartY = (int) (currentY + (potChipBitmap.getWidth() * .25F));
        // The chip is placed so its right edge is at centerX, and the amount text starts at
        // centerX, so chip and amount together straddle the centre line.
        canvas.drawBitmap(potChipBitmap, centerX - (int) potBitmapWidth, potChipStartY, null);

        // The leading space separates the amount from the chip image drawn to its left.
        String potSize = " " + FormatUtil.formatBigBlindsAmount(pot);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(chipValueLabelColor);
        final float topytextSep = potChipBitmap.getWidth() * CHIP_BB_LABEL_HEIGHT_FACTOR;
        float textHeight = topytextSep / 2;
        paint.setTextSize(textHeight);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Baseline is the chip bottom minus 20 % of the text size, so the amount sits level with
        // the lower part of the chip (about 5.8 px above it for a 29.1 px size).
        canvas.drawText(potSize, centerX, (int) (potChipStartY + potChipBitmap.getHeight() - textHeight * 0.2), paint);


        RectF tableRect = new RectF(playArea_Left, playAreaTop, playArea_Right, playAreaBottom);

        List<SeatPosition> seatPositionsForTableSize = TABLESIZE_TO_SEAT_POSITION_LOOKUP.get(tableSize);

        // Rotation starts the seat order just after the hero and drops the hero. Six seats with
        // hero CO: pre = [UTG, MP], post = [CO, BTN, SB, BB] without CO = [BTN, SB, BB], giving
        // [BTN, SB, BB, UTG, MP]. If the hero's position is missing, indexOf returns −1 and
        // subList throws.
        int positionOfHeroSeat = seatPositionsForTableSize.indexOf(heroPosition);
        List<SeatPosition> preHeroSeatList = new ArrayList<>(seatPositionsForTableSize.subList(0, positionOfHeroSeat));
        List<SeatPosition> postHeroSeatList = new ArrayList<>(seatPositionsForTableSize.subList(positionOfHeroSeat, seatPositionsForTableSize.size()));
        // Removes the hero, the first element of the post list, so the rotated list has n − 1
        // seats, matching the lookup lists' lengths.
        postHeroSeatList.remove(heroPosition);

        List<SeatPosition> rotatedSeatPositions = new ArrayList<>();
        rotatedSeatPositions.addAll(postHeroSeatList);
        rotatedSeatPositions.addAll(preHeroSeatList);


        // The seat, chip and side lists are parallel to rotatedSeatPositions: index j in each
        // describes the same seat.
        List<SeatLocationCoOrdinates> percentPointsForSeat = TABLESIZE_TO_SEAT_LOCATION_LOOKUP.get(tableSize);
        List<SeatLocationCoOrdinates> chipPointsForSeat = TABLESIZE_TO_CHIP_ON_TABLE_LOOKUP.get(tableSize);

        List<Side> turnedOverCardPositions = TABLESIZE_TO_TURNED_OVER_CARD_POSITION_LOOKUP.get(trainingContext.getTablesize());
        for (int j = 0; j < rotatedSeatPositions.size(); j++) {
            // The side decides whether card backs and labels extend to the left or right of this
            // seat's circle.
            Side turnedOverCardPosition = turnedOverCardPositions.get(j);

            SeatPosition rotatedPosition = rotatedSeatPositions.get(j);
            SeatLocationCoOrdinates percentPointForSeat = percentPointsForSeat.get(j);

            Bitmap bitmap;
            boolean hasIncomingActionForPlayer = false;
            boolean hasTextForVillain = false;
            boolean hasShownCardForPlayer = false;

            // Positions are enum-like constants compared by identity; only the villain's seat can
            // show stack text, action card backs, a label or FOLD.
            if (rotatedPosition == villainPosition) {

                // A folded villain gets fold colours and no stack line, and is flagged for the
                // FOLD caption rather than the card backs.
                if (villain.isFolded()) {
                    bitmap = createSeatBitmap(rotatedPosition, trainingContext.getTablesize(), this.handCircleFoldColor, this.handCircleFillFoldColor, this.handCircleFoldColor, null);
                    hasShownCardForPlayer = true;
                } else {
                    // Stack value as plain decimal text with trailing zeros trimmed, shown under
                    // the position title inside the seat circle.
                    String villainHandValueTxt = FormatUtil.trimTrailingZeros(villain.getStacksize().getValue().toPlainString());
                    bitmap = createSeatBitmap(rotatedPosition, trainingContext.getTablesize(), this.training_nash_game_table_hand_border_color, this.handFillColor, this.handTextColor, villainHandValueTxt);

                    String actionToRender = villain.getLabel();
                    // The label is drawn only when it has non-whitespace text; the card backs are
                    // drawn either way.
                    hasTextForVillain = StringUtils.isNotBlank(actionToRender);
                    hasIncomingActionForPlayer = true;
                }

            } else {
                // Every non-villain seat uses the fold colours with no stack line, so it looks
                // like a folded villain but without a FOLD caption.
                bitmap = createSeatBitmap(rotatedPosition, trainingContext.getTablesize(), this.handCircleFoldColor, this.handCircleFillFoldColor, this.handCircleFoldColor, null);
            }

            //SCALE BITMAP -----------
            bitmap = this.bitmapUtil.scaleToWidth(bitmap, otherHandTargetWidth);

            final float positionHeightMultiplier = heightPixels;
            // Coordinate getter values are multiplied by the canvas height and width to get the
            // seat's top-left pixel.
            final int playerHandTopL = (int) (percentPointForSeat.getStartYPercent() * positionHeightMultiplier);
            final float positionWidthMultiplier = widthPixels;
            final int playerHandLeft = (int) (percentPointForSeat.getStartXPercent() * positionWidthMultiplier);
            canvas.drawBitmap(bitmap, playerHandLeft, playerHandTopL, null);
            // The hit box is the scaled seat bitmap's drawn rectangle, recorded in the same order
            // as rotatedSeatPositions.
            final SeatHitBox seatHitBox = new SeatHitBox(rotatedPosition, playerHandLeft, playerHandLeft + bitmap.getWidth(), playerHandTopL, playerHandTopL + bitmap.getHeight());
            seatHitBoxList.add(seatHitBox);

            // Card backs are 30 % of a seat width: 147 × 0.3 = 44.1 → 44 px, with 4.4 px between
            // them and 8.8 px from the seat.
            int chipWidth = (int) (otherHandTargetWidth * 0.3);
            double chipWidthFactorForOtherPlayer = chipWidth;
            double chipSpacing = chipWidthFactorForOtherPlayer * 0.1;
            double offsetForTextLabel = 2 * chipSpacing;

            Bitmap cardBackBitmap = cardRenderer.createTurnedOverCard();
            Bitmap betChipBitmap = this.bitmapUtil.scaleToWidth(cardBackBitmap, chipWidth);

            // Card backs are bottom-aligned near the seat's bottom edge: their top is the seat
            // bottom minus 1.1 card heights, leaving a 10 % gap.
            int chipCurrentY = (int) ((playerHandTopL + bitmap.getHeight()) - (betChipBitmap.getHeight() * 1.1));

            if (hasIncomingActionForPlayer) {
                Bitmap betChipBitmap2 = this.bitmapUtil.scaleToWidth(cardBackBitmap, chipWidth);

                int chipTopLeftX;
                int chipTopRightX;

                // On the left side the pair extends leftward from the seat. A seat left at 900
                // gives a right card at (int)(900 − 8.8 − 44) = 847 and a left card at (int)(847 −
                // 4.4 − 44) = 798.
                if (turnedOverCardPosition == LEFT) {
                    chipTopRightX = (int) (playerHandLeft - offsetForTextLabel - chipWidthFactorForOtherPlayer);
                    chipTopLeftX = (int) (chipTopRightX - chipSpacing - chipWidthFactorForOtherPlayer);
                } else {
                    // On the right side the pair starts after the seat. A seat left at 100 gives
                    // (int)(100 + 147 + 8.8) = 255 and (int)(255 + 44 + 4.4) = 303.
                    chipTopLeftX = (int) (playerHandLeft + bitmap.getWidth() + offsetForTextLabel);
                    chipTopRightX = (int) (chipTopLeftX + chipWidth + chipSpacing);
                }

                canvas.drawBitmap(betChipBitmap, chipTopLeftX, chipCurrentY, null);
                canvas.drawBitmap(betChipBitmap2, chipTopRightX, chipCurrentY, null);

                if (hasTextForVillain) {
                    String transactionNameTxt = villain.getLabel();

                    // Label size is 20 % of the seat radius (29.4 px at 1080), and its baseline
                    // sits 5.88 px above the card backs' top.
                    float textSize = radiusOfOtherHandsCircle * 0.2F;
                    float offset = textSize * VILLAIN_ACTION_TEXT_HEIGHT_FACTOR;

                    Paint labelPaint = new Paint();
                    labelPaint.setAntiAlias(true);
                    labelPaint.setColor(handTextColor);
                    labelPaint.setTextSize(textSize);
                    labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

                    if (turnedOverCardPosition == LEFT) {
                        // On the left the label is right-aligned so it ends 8.8 px before the
                        // seat, matching the gap used by the card backs.
                        float valueBoxLeft = (int) (playerHandLeft - offsetForTextLabel - labelPaint.measureText(transactionNameTxt));

                        canvas.drawText(transactionNameTxt, valueBoxLeft, chipCurrentY - offset, labelPaint);
                    } else {
                        // On the right the label is left-aligned with the first card back.
                        canvas.drawText(transactionNameTxt, chipTopLeftX, chipCurrentY - offset, labelPaint);
                    }
                }
            }//END: hasIncomingActionForPlayer

            if (hasShownCardForPlayer) {
                float textSize = radiusOfOtherHandsCircle * 0.2F;
                float offset = textSize * VILLAIN_ACTION_TEXT_HEIGHT_FACTOR;

                // FOLD sits 10 % of the radius (14.7 px at 1080) from the seat, closer than the
                // 8.8 px + card layout because no card backs are drawn.
                double foldLabelOffset = radiusOfOtherHandsCircle * 0.1;

                Paint labelPaint = new Paint();
                labelPaint.setAntiAlias(true);
                labelPaint.setColor(handTextColor);
                labelPaint.setTextSize(textSize);
                labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

                String text = "FOLD";

                int valueBoxLeft;
                if (turnedOverCardPosition == LEFT) {
                    valueBoxLeft = (int) (playerHandLeft - foldLabelOffset - labelPaint.measureText(text));
                } else {
                    valueBoxLeft = (int) (playerHandLeft + bitmap.getWidth() + foldLabelOffset);

                }
                // FOLD uses the same baseline rule as the action label, so both appear at the same
                // height beside the seat.
                canvas.drawText(text, valueBoxLeft, chipCurrentY - offset, labelPaint);
            }//END: hasShownCardForPlayer
        }
//------------- VIlLAIN FINISHED -------------------------------------------------------------

        for (int j = 0; j < rotatedSeatPositions.size(); j++) {

            SeatPosition rotatedPosition = rotatedSeatPositions.get(j);

            // This second pass runs after all seats are drawn, so chips and check markers paint
            // over the seat layer.
            SeatLocationCoOrdinates percentPointForSeat = chipPointsForSeat.get(j);

            //IS VILLAIN ----------
            if (rotatedPosition == villainPosition) {
                // CHECK takes priority over chips; otherwise chips appear whenever the villain has
                // a pip, even a zero one, because only null is tested here.
                if (villain.getAction() == ActionType.CHECK) {
                    drawCheckAction(canvas, percentPointForSeat);
                } else if (villain.getPip() != null) {
                    drawBetChips(canvas, percentPointForSeat, R.raw.chips_villain_bet, villain.getPip(), villain.getBetSizePercent(), showTxtOnVillain);
                }
            } //DISPLAY ACTION END
        }//END LOOP

        //----------------------- HERO ----------------------
        if (hero.getAction() != null && hero.getAction() == ActionType.CHECK) {
            drawCheckAction(canvas, HERO_CHIP_COORDINATE);
        } else if (hero.getPip() != null && !Amount.zero().equals(hero.getPip())) {
            drawBetChips(canvas, HERO_CHIP_COORDINATE, R.raw.chips_gto_hero_bet, hero.getPip(), hero.getBetSizePercent(), showTxtOnVillain);
        }

        // Hero stack text is formatted the same way as the villain's and is always passed, so the
        // hero's seat always has a second line unless it is blank.
        String heroHandValueTxt = FormatUtil.trimTrailingZeros(hero.getStacksize().getValue().toPlainString());
        Bitmap bitmap = createSeatBitmap(heroPosition, trainingContext.getTablesize(), this.handCircleHoleColor, this.heroHandFillColor, this.handTextColor, heroHandValueTxt);

        bitmap = this.bitmapUtil.scaleToWidth(bitmap, otherHandTargetWidth);

        // Gap between seat and cards is 5 % of the seat width (147 × 0.05 = 7 px), and card height
        // is 90 % of the seat width (132 px).
        int lineSpacing = (int) (bitmap.getWidth() * .05);
        int cardHeight = (int) (otherHandTargetWidth * .9);

        Bitmap left = cardRenderer.createCard(trainingContext.getHero().getCard1());
        Bitmap right = cardRenderer.createCard(trainingContext.getHero().getCard2());


        // Each card is resized to height 132 with its width set by its own aspect ratio, so cards
        // of different shapes keep their proportions.
        left = this.bitmapUtil.scaleToSize(left, (int) Math.round(((float) left.getWidth() / (float) left.getHeight()) * cardHeight), cardHeight);
        right = this.bitmapUtil.scaleToSize(right, (int) Math.round(((float) right.getWidth() / (float) right.getHeight()) * cardHeight), cardHeight);


        int cardsCenterXOffset = (bitmap.getWidth() / 2);

        // Shifting left by half a seat and one card width centres the seat plus both cards. With
        // 95 px cards: start 540 − 73 − 95 = 372, end 372 + 147 + 7 + 95 + 7 + 95 = 723, midpoint
        // 547.5, near the centre.
        final int centerXHand = halfWidthPixels - (int) (cardsCenterXOffset) - left.getWidth();
        // The hero seat's bottom edge touches the canvas bottom.
        final int currentYHand = heightPixels - bitmap.getHeight();

        int bottomRight = currentYHand + bitmap.getHeight();
        canvas.drawBitmap(bitmap, centerXHand, currentYHand, null);
        // Both cards are bottom-aligned with the seat, and the second one follows the first after
        // another gap.
        canvas.drawBitmap(left, centerXHand + bitmap.getWidth() + lineSpacing, currentYHand + bitmap.getHeight() - left.getHeight(), null);
        canvas.drawBitmap(right, centerXHand + bitmap.getWidth() + lineSpacing + lineSpacing + left.getWidth(), currentYHand + bitmap.getHeight() - left.getHeight(), null);


        // The hero's hit box covers only the seat circle, not the hole cards, and is added last.
        final SeatHitBox heroSeatHitBox = new SeatHitBox(heroPosition, centerXHand, centerXHand + bitmap.getWidth(), currentYHand, bottomRight);
        seatHitBoxList.add(heroSeatHitBox);


        return new TableLayout(tableBitmap, seatHitBoxList);
    }

    /**
     * Decodes the check image on each call, scales it to width / 25 (43 px at 1080) and centres it
     * on the given point, scaled the same way as the seat coordinates.
     */
    public final void drawCheckAction(Canvas canvas, SeatLocationCoOrdinates percentPointForSeat) {
        Bitmap actionBitmap = BitmapFactory.decodeResource(context.getResources(), R.raw.game_table_action_check);
        int actionWidth = (int) (widthPixels / CHECK_WIDTH_FACTOR);
        actionBitmap = this.bitmapUtil.scaleToWidth(actionBitmap, actionWidth);

        final float positionHeightMultiplier = heightPixels;
        final int playerHandTopL = (int) (percentPointForSeat.getStartYPercent() * positionHeightMultiplier);
        final float positionWidthMultiplier = widthPixels;

        final int playerHandLeft = (int) (percentPointForSeat.getStartXPercent() * positionWidthMultiplier);

        // Subtracting half the width and height centres the marker on the point rather than
        // anchoring its corner there.
        int chipLeftX = playerHandLeft - (actionWidth / 2);
        int chipLeftY = playerHandTopL - (actionBitmap.getHeight() / 2);
        canvas.drawBitmap(actionBitmap, chipLeftX, chipLeftY, null);
    }

    /**
     * Draws a chip image centred on the point with its amount label centred underneath. The label
     * gains a pot fraction only when showTxtOnVillain is true and betSizePercent is non-null.
     */
    public final void drawBetChips(final Canvas canvas, final SeatLocationCoOrdinates percentPointForSeat,
                                   final int resId, final Amount value, final Float betSizePercent, final boolean showTxtOnVillain) {
        Bitmap actionBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Chips are width / 16, truncated: 1080 / 16.0 = 67.5 → 67 px, the same size as the pot
        // chip.
        int width = (int) (widthPixels / 16.0F);
        actionBitmap = this.bitmapUtil.scaleToWidth(actionBitmap, width);

        final float positionHeightMultiplier = heightPixels;
        final int playerHandTopL = (int) (percentPointForSeat.getStartYPercent() * positionHeightMultiplier);
        final float positionWidthMultiplier = widthPixels;

        final int playerHandLeft = (int) (percentPointForSeat.getStartXPercent() * positionWidthMultiplier);

        int chipLeftX = playerHandLeft - (width / 2);
        int chipLeftY = playerHandTopL - (actionBitmap.getHeight() / 2);
        canvas.drawBitmap(actionBitmap, chipLeftX, chipLeftY, null);

        String pipText = value.getLabel();
        if (showTxtOnVillain && betSizePercent != null) {
            PotFraction percentageAmount = new PotFraction(betSizePercent);
            // Two spaces separate the amount from the parenthesised pot fraction.
            pipText = pipText + "  (" + percentageAmount.getLabel() + ")";
        }


        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(chipValueLabelColor);
        final float topytextSep = actionBitmap.getWidth() * CHIP_BB_LABEL_HEIGHT_FACTOR;
        float textHeight = topytextSep / 2;
        paint.setTextSize(textHeight);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Centres the label horizontally under the chip by subtracting half the measured text
        // width from the chip's centre x.
        final float xPos = chipLeftX + (width / 2) - (paint.measureText(pipText) / 2);

        // Baseline is one text size below the chip's bottom edge, so the text sits fully under the
        // chip.
        canvas.drawText(pipText, xPos, chipLeftY + actionBitmap.getHeight() + textHeight, paint);
    }

    /**
     * Builds an unscaled seat disc of side 2r with the translated position as title and optional
     * text below it. Callers scale the result to otherHandTargetWidth, so every size here is
     * relative to r (147 at 1080).
     */
    public final Bitmap createSeatBitmap(SeatPosition seatPosition, int tablesize, int actionColour, int fillColour, int textColour, String textBelowTitle) {
        float actionCircleBorderWidth = (float) (this.radiusOfOtherHandsCircle * 0.085);
        // The stroke is centred on circleRadius, so half the border lies outside it. Its outer edge
        // at r - border / 2 (147 - 6.25 for 1080) stays inside the bitmap.
        float circleRadius = radiusOfOtherHandsCircle - actionCircleBorderWidth;

        // Square bitmap of side 2r (294 × 294 at 1080), with the circle centred at (r, r).
        Bitmap bmp = Bitmap.createBitmap(this.radiusOfOtherHandsCircle * 2, this.radiusOfOtherHandsCircle * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(actionCircleBorderWidth);
        strokePaint.setColor(actionColour);

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColour);

        // Fill is drawn first, then the stroke on the same radius, so the border covers the edge
        // of the fill.
        canvas.drawCircle((float) this.radiusOfOtherHandsCircle, (float) this.radiusOfOtherHandsCircle, circleRadius, fillPaint);
        canvas.drawCircle((float) this.radiusOfOtherHandsCircle, (float) this.radiusOfOtherHandsCircle, circleRadius, strokePaint);


        // Title size is 55 % of r: 147 × 0.55 = 80.85 px.
        float textSize = this.radiusOfOtherHandsCircle * 0.55F;

        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColour);
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // The label depends on both the position and the table size, so the same position can show
        // different text at different table sizes.
        String positionAbbreviated = seatPositionLabelTypeService.translate(seatPosition, tablesize);

        float xPos = this.radiusOfOtherHandsCircle - ((labelPaint.measureText(positionAbbreviated) / 2));
        // The baseline sits 1.5 % of r below the centre (149.2 at r = 147), so the title's letters
        // stand in the upper half of the circle.
        float yPos = this.radiusOfOtherHandsCircle + (this.radiusOfOtherHandsCircle * (float) 0.015);
        canvas.drawText(positionAbbreviated, xPos, yPos, labelPaint);


        // Null, empty or whitespace text skips the second line, leaving only the title.
        if (StringUtils.isNotBlank(textBelowTitle)) {

            Paint subLabelPaint = new Paint();
            subLabelPaint.setAntiAlias(true);
            subLabelPaint.setColor(textColour);
            subLabelPaint.setTextSize(textSize * .75f);
            subLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            float xPosSubText = this.radiusOfOtherHandsCircle - (subLabelPaint.measureText(textBelowTitle) / 2);
            float paddingBetweenTitleAndBelow = textSize * 0.1f;

            // Second baseline for r = 147: 147 + 3.675 + 8.085 + 60.64 ≈ 219.4, inside the 294 px
            // bitmap.
            float yPosSubText = this.radiusOfOtherHandsCircle + (this.radiusOfOtherHandsCircle * (float) 0.025) + paddingBetweenTitleAndBelow + (textSize * .75f);
            canvas.drawText(textBelowTitle, xPosSubText, yPosSubText, subLabelPaint);
        }

        return bmp;
    }

    /**
     * Renders the same spot twice with fresh SeatPlayer objects built from only the stack sizes;
     * the calls differ only in showTxtOnVillain, false for the first image and true for the
     * second.
     */
    public final TableAssets renderTableImages(SpotMetadata trainingContext, SpotState spotState, boolean isReplayMode) {
        TableLayout tableNoBet = renderTable(trainingContext, spotState, spotState.getPot(), new SeatPlayer(spotState.getHero().getStacksize(), false, null), new SeatPlayer(spotState.getVillain().getStacksize(), false, null), isReplayMode, false);
        TableLayout tableWithBet = renderTable(trainingContext, spotState, spotState.getPot(), new SeatPlayer(spotState.getHero().getStacksize(), false, null), new SeatPlayer(spotState.getVillain().getStacksize(), false, null), isReplayMode, true);
        // Hit boxes come from the first render only; both renders place seats from the same
        // inputs, so their seat rectangles match.
        return new TableAssets(tableNoBet.getGameTableBitmap(), tableWithBet.getGameTableBitmap(), tableNoBet.getSeatCoOrdinates());
    }

}
