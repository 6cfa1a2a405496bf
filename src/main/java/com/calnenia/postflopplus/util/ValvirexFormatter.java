/*
 * Turns dates, money, stack sizes, ordinals and durations into display text, and parses decimal
 * input. Money usually arrives in cents, is converted to dollars through ValvirexConverter, and is
 * formatted by a per-thread locale currency formatter. It is then optionally trimmed by
 * removeExtraneousZeroDecimals. Abbreviated output walks SHORTENED_VALUE_TRANSLATIONS from the
 * largest minimum to the smallest and adds the first matching label. Timer text goes through
 * HourlyDuration after negative durations are clamped to zero.
 */
package com.calnenia.postflopplus.util;

import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.Days;
import org.joda.time.Duration;

public class ValvirexFormatter {

    private static final int ONE_THOUSAND = 1000;
    private static final int ONE_MILLION = 1000000;

    /**
     * The order matters: entries descend and the loops stop at the first minimum reached, so a
     * smaller entry placed earlier would win over larger ones. For example, 2,500,000 first
     * reaches 1E6 and becomes 2.5 with label M.
     */
    private static final List<ShortenedDollarValueTranslation> SHORTENED_VALUE_TRANSLATIONS = new ArrayList<ShortenedDollarValueTranslation>(Arrays.asList(
       new ShortenedDollarValueTranslation(1E24, "Y"),
       new ShortenedDollarValueTranslation(1E21, "Z"),
       new ShortenedDollarValueTranslation(1E18, "E"),
       new ShortenedDollarValueTranslation(1E15, "P"),
       new ShortenedDollarValueTranslation(1E12, "T"),
       new ShortenedDollarValueTranslation(1E9,  "B"),
       new ShortenedDollarValueTranslation(1E6,  "M"),
       new ShortenedDollarValueTranslation(1E3,  "k")
    ));

    /**
     * Number of decimal places kept when formatForShortenedCurrencyInDollars scales an amount
     * down.
     */
    private static final int SCALE = 1;
    private static final int ROUNDING = BigDecimal.ROUND_HALF_UP;

    // ---------------------------------------------------------------------------------------
    // SimpleDateFormat is not thread safe so we have to create each object per thread
    // ---------------------------------------------------------------------------------------
    private static ThreadLocal<SimpleDateFormat> DATE_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Day without padding, abbreviated month name and four-digit year, using the default
            // locale at the time a thread first calls get.
            return new SimpleDateFormat("d MMM yyyy");
        }
    };

    private static ThreadLocal<SimpleDateFormat> TIME_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // 12-hour clock with an AM/PM marker.
            return new SimpleDateFormat("h:mm a");
        }
    };

    private static ThreadLocal<NumberFormat> CURRENCY_FORMATTER = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            // The currency symbol and decimal separator follow the default locale at each thread's
            // first get. removeExtraneousZeroDecimals only looks for a '.' separator, so locales
            // that use a comma keep their trailing zeros.
            return NumberFormat.getCurrencyInstance();
        }
    };

    private static ThreadLocal<NumberFormat> NUMBER_FORMATTER = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            // Adds grouping separators and shows at most two decimals, without padding zeros.
            return new DecimalFormat("#,###.##");
        }
    };

    public static String formatForTime(Date date) {
        SimpleDateFormat simpleDateFormat = TIME_FORMATTER.get();
        String result = simpleDateFormat.format(date);
        return result;
    }

    public static String formatForDate(Date date) {
        SimpleDateFormat simpleDateFormat = DATE_FORMATTER.get();
        String result = simpleDateFormat.format(date);
        return result;
    }

    private static long normalizeMilliseconds(long milliseconds) {
        long result;
        // A negative duration is logged as a warning and replaced by 0, so formatHoursTimer then
        // shows 00:00.
        if (milliseconds < 0) {
            ValvirexPlusLogger.w("Milliseconds [" + milliseconds + "]ms is less than 0 ... normalizing to 0");
            result = 0;
        } else {
            result = milliseconds;
        }
        return result;
    }

    public static String formatForCurrencyInDollars(BigDecimal dollars, boolean removeExtraneousZeros) {
        // longValue drops any fraction of a cent: 1.239 dollars becomes 123.9, then 123 cents,
        // then $1.23.
        BigDecimal cents = dollars.multiply(new BigDecimal(100));
        return formatForCurrency(cents.longValue(), removeExtraneousZeros);
    }


    public static String formatForShortenedCurrencyInDollars(BigDecimal dollars) {
        String formattedValue;
        String multiplierKey;

        // The thresholds compare only the whole-dollar part from intValue. In a US locale,
        // 1,250,000 rounds to 1.3 and is shown as "$1.30M", because the currency string starts
        // with a symbol and so keeps its trailing zero. 2,000,000 becomes 2.0, then "$2.00", then
        // "$2M". The K here is uppercase, unlike the k in the table.
        if (dollars.intValue() >= ONE_MILLION) {
            formattedValue = dollars.divide(new BigDecimal(ONE_MILLION), SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
            multiplierKey ="M";
        } else if (dollars.intValue() >= ONE_THOUSAND) {
            formattedValue = dollars.divide(new BigDecimal(ONE_THOUSAND), SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
            multiplierKey ="K";
        } else {
            formattedValue = dollars.setScale(SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
            multiplierKey ="";
        }

        // The scaled value goes back into BigDecimal from its plain string, and
        // formatForCurrencyInDollars then converts it to cents with trailing-zero removal turned
        // on.
        return formatForCurrencyInDollars(new BigDecimal(formattedValue), true) + multiplierKey;
    }

    public static String formatForCurrency(long spendInCents) {
        return formatForCurrency(spendInCents, false);
    }

    public static String formatForCurrency(long spendInCents, boolean removeExtraneousZeros) {
        // Cents are rounded to two-decimal dollars before locale formatting.
        BigDecimal bigDecimal = ValvirexConverter.convertCentsToDollars(new BigDecimal(spendInCents));
        String result = CURRENCY_FORMATTER.get().format(bigDecimal);
        if (removeExtraneousZeros) {
            result = removeExtraneousZeroDecimals(result);
        }
        return result;
    }

    public static String formatAbbreviatedCurrency(long spendInCents) {
        BigDecimal spendInDollars = ValvirexConverter.convertCentsToDollars(new BigDecimal(spendInCents));
        // The absolute whole-dollar amount decides the suffix, so negatives get the same label as
        // positives and the fractional part plays no part in the choice.
        long absoluteDollarAmount = Math.abs(spendInDollars.longValue());

        String result = null;
        for (ShortenedDollarValueTranslation translation : SHORTENED_VALUE_TRANSLATIONS) {
            double minimumDollarAmount = translation.getMinimumValue();
            if (absoluteDollarAmount >= minimumDollarAmount) {
                // Dividing without a scale gives the exact quotient. For example, 1234500.00 / 1E6
                // is 1.2345, which the currency formatter reduces to its own digits, giving
                // "$1.23M".
                BigDecimal valueToFormat = spendInDollars.divide(new BigDecimal(minimumDollarAmount));
                result  = removeExtraneousZeroDecimals(CURRENCY_FORMATTER.get().format(valueToFormat))
                        + translation.getLabel();
                break; // we are done
            }
        }

        // Amounts under 1,000 dollars match no entry and are shown in full currency form.
        if (result == null) {
            result = removeExtraneousZeroDecimals(CURRENCY_FORMATTER.get().format(spendInDollars));
        }
        return result;
    }

    public static String formatAbbreviatedValue(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, so 0.1 carries trailing
        // binary digits; the two-decimal formatter hides them.
        BigDecimal fullValue = new BigDecimal(value);
        long absoluteDollarAmount = Math.abs(fullValue.longValue());

        String result = null;
        for (ShortenedDollarValueTranslation translation : SHORTENED_VALUE_TRANSLATIONS) {
            double minimumDollarAmount = translation.getMinimumValue();
            if (absoluteDollarAmount >= minimumDollarAmount) {
                BigDecimal valueToFormat = fullValue.divide(new BigDecimal(minimumDollarAmount));
                // This formatter adds no currency symbol. For example, 2500 divided by 1E3 gives
                // 1500... rather, 2.5, shown as "2.5k", and 1,500,000 becomes "1.5M".
                result  = removeExtraneousZeroDecimals(NUMBER_FORMATTER.get().format(valueToFormat))
                        + translation.getLabel();
                break; // we are done
            }
        }

        if (result == null) {
            result = removeExtraneousZeroDecimals(NUMBER_FORMATTER.get().format(fullValue));
        }

        return result;
    }

    /**
     * Follows the same steps as formatForCurrency(long, boolean).
     */
    public static String formatCentsForInputFormTextField(long spendInCents, boolean removeExtraneousZeros) {
        BigDecimal bigDecimal = ValvirexConverter.convertCentsToDollars(new BigDecimal(spendInCents));
        String result = CURRENCY_FORMATTER.get().format(bigDecimal);
        if (removeExtraneousZeros) {
            result = removeExtraneousZeroDecimals(result);
        }
        return result;
    }

    public static String formatCentsForInputFormTextField(BigDecimal cents, boolean removeExtraneousZeros) {
        // Fractional cents survive until convertCentsToDollars rounds them half-up to two
        // decimals.
        BigDecimal bigDecimal = ValvirexConverter.convertCentsToDollars(cents);
        String result = CURRENCY_FORMATTER.get().format(bigDecimal);
        if (removeExtraneousZeros) {
            result = removeExtraneousZeroDecimals(result);
        }
        return result;
    }

    public static String formatDollarsForInputFormTextField(BigDecimal dollars) {
        String result = CURRENCY_FORMATTER.get().format(dollars);
        return result;
    }

    public static String formatBigBlinds(BigDecimal stacksize) {
        // toPlainString avoids exponent forms such as 1E+2 in stack sizes.
        String formattedStacksizeString = stacksize.toPlainString();
        formattedStacksizeString = removeExtraneousZeroDecimals(formattedStacksizeString);
        return formattedStacksizeString + " BB";
    }

    public static String formatBigBlindsNoUnits(Stacksize stacksize) {
        String formattedStacksizeString = stacksize.getValue().toPlainString();
        formattedStacksizeString = removeExtraneousZeroDecimals(formattedStacksizeString);
        return formattedStacksizeString;
    }

    public static String formatBigBlinds(float bigBlinds) {
        Stacksize stacksize = new Stacksize(bigBlinds);
        return formatBigBlinds(stacksize.getValue());
    }

    public static String formatBigBlinds(Stacksize stacksize) {
        return formatBigBlinds(stacksize.getValue());
    }

    public static String formatBigBlinds(int bigBlinds) {
        return bigBlinds + " BB";
    }

    /**
     * The checks run in order: ".00" drops three characters, ".0" drops two, and a bare
     * digits-dot-digits string ending in 0 drops one zero. So "$12.00" becomes "$12", "12.50"
     * becomes "12.5" and "1.500" becomes "1.50". "$12.50" stays as it is, because the pattern must
     * match the whole string.
     */
    private static String removeExtraneousZeroDecimals(String value) {
        if (value.endsWith(".00")) {
            value = value.substring(0, value.length() -3);
        } else if (value.endsWith(".0")) {
            value = value.substring(0, value.length() -2);
        } else if (value.matches("[0-9]+\\.[0-9]+0")) {
            value = value.substring(0, value.length() -1);
        }
        return value;
    }

    /**
     * Appends the ordinal suffix (st, nd, rd, th) to the number
     */
    public static String convertToOrdinal(int i) {
        // Indexed by the last digit: 1, 2 and 3 take st, nd and rd, and every other digit takes
        // th.
        String[] suffixes = new String[] { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" };
        // Remainders 11 to 13 override the last-digit rule, so 112 gives 112th while 22 gives 22nd
        // and 101 gives 101st.
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + suffixes[i % 10];
        }
    }

    public static String convertToOrdinal(long longValue) {
        // The cast keeps only the low 32 bits of the long.
        int i = (int) longValue;
        return convertToOrdinal(i);
    }

    /**
     * Whole days
     */
    public static long convertToDays(long durationInMilliseconds) {
        // Whole days are truncated, so 36 hours gives 1.
        return new Duration(durationInMilliseconds).getStandardDays();
    }

    public static long convertToHoursInDay(long durationInMilliseconds) {
        Duration duration = new Duration(durationInMilliseconds);
        Days days = duration.toStandardDays();
        // Whole days are removed before counting hours, so 50 hours gives 2 days and returns 2.
        Duration durationWithoutDays = duration.minus(Duration.standardDays(days.getDays()));
        return durationWithoutDays.getStandardHours();
    }

    /**
     * Returns null if the string is blank or not a proper number format
     */
    public static BigDecimal parseNumberDecimalInput(String input) {
        // Null, empty and whitespace-only input all return null, as does any text that BigDecimal
        // rejects.
        if (StringUtils.isBlank(input)) {
            return null;
        } else {
            try {
                // BigDecimal(String) accepts forms such as "1E3" but rejects grouping commas and
                // currency symbols, so "1,000" returns null.
                return new BigDecimal(input);
            } catch(NumberFormatException e) {
                return null;
            }
        }
    }

    public static String formatHoursTimer(long durationInMilliseconds) {
        durationInMilliseconds = normalizeMilliseconds(durationInMilliseconds);
        // allow for hours, minutes, seconds
        HourlyDuration duration = new HourlyDuration(durationInMilliseconds);
        // Calling getSeconds first also fills the cached hours and minutes inside HourlyDuration.
        long seconds = duration.getSeconds();
        long minutes = duration.getMinutes();
        long hours = duration.getHours();

        String result;

        // Minutes and seconds are padded to two digits while hours are not, so 3,725,000 ms gives
        // 1:02:05 and 65,000 ms gives 01:05.
        DecimalFormat formatter = new DecimalFormat("00");
        if (hours > 0) {
            result = hours + ":" + formatter.format(minutes);
            result = result + ":" + formatter.format(seconds);
        } else {
            result = formatter.format(minutes);
            result = result + ":" + formatter.format(seconds);
        }
        return result;
    }
}
