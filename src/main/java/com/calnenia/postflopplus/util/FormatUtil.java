/*
 * Static helpers that turn numbers, amounts, dates and durations into display strings. The date,
 * time, currency and grouped-number formatters are held in ThreadLocal holders because
 * SimpleDateFormat and DecimalFormat are not thread-safe, so each thread lazily gets its own
 * instance. Several outputs pass through trimTrailingZeros, and formatDuration builds on
 * DurationParts.
 */
package com.calnenia.postflopplus.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class FormatUtil {
	
	private static final int ONE_THOUSAND = 1000;
	private static final int ONE_MILLION = 1000000;
	
	private static final int SCALE = 1;
	private static final int ROUNDING = BigDecimal.ROUND_HALF_UP;
	
	public static final int ZERO_VALUE = 0;
	
	
	/**
	 * Suffix table ordered from the largest threshold down to k for thousands. The largest entries
	 * exceed the range of long, so they are written as double literals.
	 */
	private static final List<ThresholdLabel> SHORTENED_VALUE_TRANSLATIONS = new ArrayList<>(Arrays.asList(
			new ThresholdLabel(1000000000000000000000000.0, "Y"),
			new ThresholdLabel(1000000000000000000000.0, "Z"),
			new ThresholdLabel(1000000000000000000.0, "E"),
			new ThresholdLabel(1000000000000000.0, "P"),
			new ThresholdLabel(1000000000000.0, "T"),
			new ThresholdLabel(1000000000.0, "B"),
			new ThresholdLabel(ONE_MILLION, "M"),
			new ThresholdLabel(ONE_THOUSAND, "k")));
	
	public static String toOrdinal(long number) {
		int intNumber = (int) number;
        String suffixes[] = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // 11, 12 and 13 are caught before the last-digit lookup because they take th: 112 gives
        // 112th, while 122 gives 122nd.
        switch (intNumber % 100) {
            case 11:
            case 12:
            case 13:
                return intNumber + "th";
            default:
                return intNumber + suffixes[intNumber % 10];
        }
    }
	
	public static String formatBigBlinds(float value) {
		Amount amount = new Amount(value);
		return trimTrailingZeros(amount.getValue().toPlainString()) + " BB";
	}
	
	public static String formatBigBlindsAmount(Amount value) {
		return trimTrailingZeros(value.getValue().toPlainString()) + " BB";
	}
	
	private static ThreadLocal<SimpleDateFormat> DATE_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("d MMM yyyy");
        }
    };
    
    private static ThreadLocal<SimpleDateFormat> TIME_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("h:mm a");
        }
    };
    
    private static ThreadLocal<NumberFormat> CURRENCY_FORMATTER = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return NumberFormat.getCurrencyInstance();
        }
    };
    
    private static ThreadLocal<NumberFormat> NUMBER_FORMATTER = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return new DecimalFormat("#,###.##");
        }
    };
	
	public static String formatCurrency(BigDecimal value) {
		// longValue truncates, so 12.349 becomes 1234 cents and prints as 12.34, not 12.35. The
		// symbol and separators follow the default locale.
		long cents = value.multiply(new BigDecimal(100)).longValue();
		BigDecimal formatValue = new BigDecimal(cents).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
		return trimTrailingZeros(CURRENCY_FORMATTER.get().format(formatValue));
	}
	
	public static String formatDate(Date date) {
		final SimpleDateFormat sdf = DATE_FORMATTER.get();
        return sdf.format(date);
	}
	
	public static String formatTime(Date date) {
		final SimpleDateFormat sdf = TIME_FORMATTER.get();
	    return sdf.format(date);
	}
	
	public static String formatDuration(long durationInMilliseconds) {
		// Negative input is clamped to 0, so the result is 00:00.
		if(durationInMilliseconds < 0) {
			ValvirexPlusLogger.warn("Milliseconds ["+durationInMilliseconds+"]ms is less than 0 ... normalizing to 0");
			durationInMilliseconds = 0;
		}
		
		DurationParts durationParts = new DurationParts(durationInMilliseconds);
		
		long seconds = durationParts.getSeconds();
		long minutes = durationParts.getMinutes();
		long hours = durationParts.getHours();
		
		NumberFormat format = new DecimalFormat("00");
		
		// Hours appear only when nonzero, and they are not padded: 3,725,000 ms gives 1:02:05,
		// while 65,000 ms gives 01:05.
		if(hours > 0) {
			return hours+":"+format.format(minutes)+":"+format.format(seconds);
		}
		
		return format.format(minutes)+":"+format.format(seconds);
	}
	
	/**
	 * The checks run in order: 5.00 gives 5, 5.0 gives 5 and 1.230 gives 1.23. The regex removes
	 * only one zero, so 1.2300 gives 1.230. The regex must also match the whole string, so $12.50
	 * is left unchanged.
	 */
	public static String trimTrailingZeros(String input) {
		if(input.endsWith(".00")) {
			return input.substring(0, input.length()-3);
		} else if(input.endsWith(".0")) {
			return input.substring(0, input.length()-2);
		} else if(input.matches("[0-9]+\\.[0-9]+0")) {
			return input.substring(0, input.length()-1);
		}
		return input;
	}
}
