/*
 * Turns a SeatPosition into the text shown for a seat. translate reads the label style from a
 * private SharedPreferences file on every call and defaults to MODERN. In MODERN mode it picks a
 * per-table-size map from a static lookup and returns the mapped label; otherwise it returns the
 * constant's name. The maps are filled once in static blocks and only read afterwards.
 */
package com.calnenia.postflopplus.player;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import static com.calnenia.postflopplus.player.SeatPosition.*;
import static com.calnenia.postflopplus.player.SeatPositionLabelType.MODERN;

public class SeatPositionTranslator {

	private Context context;

	public SeatPositionTranslator(Context context) {
		this.context = context;
	}

	/**
	 * The preference file and key under which the chosen SeatPositionLabelType name is stored.
	 */
	private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SeatPositionLabelTypeService";
	private static final String SEAT_POSITION_LABEL_TYPE = "SEAT_POSITION_LABEL_TYPE";

	/**
	 * translated
	 */

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_9 = new HashMap<>();

	static {
		// Nine-handed: MP1, MP2 and MP3 become MP, LJ and HJ. MP itself is absent, so it falls
		// back to its name.
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(UTG, "UTG");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(UTG1, "UTG1");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(MP1, "MP");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(MP2, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(MP3, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_8 = new HashMap<>();

	static {
		// Eight-handed shifts the labels: MP1 is LJ and MP2 is HJ, while MP and MP3 are not
		// mapped.
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(UTG, "UTG");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(UTG1, "UTG1");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(MP1, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(MP2, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_8.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_7 = new HashMap<>();

	static {
		// Seven-handed has no UTG1 entry, so a UTG1 seat at this size shows as UTG1 through the
		// name fallback.
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(UTG, "UTG");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(MP1, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(MP2, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_7.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_6 = new HashMap<>();

	static {
		// Six-handed relabels the two earliest seats: UTG shows as LJ and MP shows as HJ.
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(UTG, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(MP, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_5 = new HashMap<>();

	static {
		// Five-handed keeps only UTG among the seats before the cutoff.
		TRANSLATED_TO_MODERN_TABLESIZE_5.put(UTG, "UTG");
		TRANSLATED_TO_MODERN_TABLESIZE_5.put(CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_5.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_5.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_5.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_3 = new HashMap<>();

	static {
		// Three-handed maps the button and the blinds; the two-handed map below covers only the
		// blinds.
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(BB, "BB");
	}

	private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_2 = new HashMap<>();

	static {
		TRANSLATED_TO_MODERN_TABLESIZE_2.put(SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_2.put(BB, "BB");
	}

	/**
	 * registry
	 */

	private static final Map<Integer, Map<SeatPosition, String>> SEAT_POSITION_TRANSLATION_LOOKUP = new HashMap<>();

	static {
		// The registered sizes are 9, 8, 7, 6, 5, 3 and 2; any other size, such as 4 or 10, finds
		// no map.
		SEAT_POSITION_TRANSLATION_LOOKUP.put(9, TRANSLATED_TO_MODERN_TABLESIZE_9);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(8, TRANSLATED_TO_MODERN_TABLESIZE_8);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(7, TRANSLATED_TO_MODERN_TABLESIZE_7);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(6, TRANSLATED_TO_MODERN_TABLESIZE_6);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(5, TRANSLATED_TO_MODERN_TABLESIZE_5);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(3, TRANSLATED_TO_MODERN_TABLESIZE_3);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(2, TRANSLATED_TO_MODERN_TABLESIZE_2);
	}

	/**
	 * Returns a label for the seat at the given table size. Example in MODERN mode: tablesize 6
	 * with UTG gives LJ, while tablesize 4 with UTG gives UTG.
	 */
	public final String translate(SeatPosition seatPosition, int tablesize) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// A stored string that names no SeatPositionLabelType constant makes valueOf throw
		// IllegalArgumentException.
		SeatPositionLabelType seatPositionLabelType = SeatPositionLabelType.valueOf(preferences.getString(SEAT_POSITION_LABEL_TYPE, MODERN.name()));

		switch (seatPositionLabelType) {

			case MODERN:
				Map<SeatPosition, String> translationForTableSize = SEAT_POSITION_TRANSLATION_LOOKUP.get(tablesize);

				// For an unregistered table size, the enum name is shown.
				if (translationForTableSize == null) {
					return seatPosition.name();
				}

				String translatedSeatPosition = translationForTableSize.get(seatPosition);
				// A seat that is not mapped at this size also shows its enum name, for example MP
				// at size 9.
				if (translatedSeatPosition == null) {
					return seatPosition.name();
				}

				return translatedSeatPosition;

			// CLASSIC lands here and always shows the constant's name.
			default:
				return seatPosition.name();
		}
	}

}
