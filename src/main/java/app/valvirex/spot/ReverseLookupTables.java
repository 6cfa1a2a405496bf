/*
 * Keeps one shared set of four character-to-string tables that decode compressed range data: card
 * codes, frequency codes, high-precision frequency codes and a Nash hand code table. The tables
 * are read from a bundled raw JSON resource the first time any getter runs, since each getter
 * calls ensureLoaded. lookupFrequency layers the two frequency tables. HandRange reaches the
 * tables through getInstance.
 */
package app.valvirex.spot;

import android.content.Context;

import com.calnenia.postflopplus.ValvirexPlusApplication;
import com.calnenia.postflopplus.R;
import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ReverseLookupTables implements Serializable {

    /**
     * Created at class load with every table null; no data is read until a getter or ensureLoaded
     * is called.
     */
    private static final ReverseLookupTables INSTANCE = new ReverseLookupTables();

    public static ReverseLookupTables getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the high-precision table first and falls back to the plain frequency table, returning
     * null when the code is in neither. Both getters load the tables if needed.
     */
    public final String lookupFrequency(Character code) {
        String value = getReverseHighPrecisionFrequencyCodeLookupTable().get(code);
        if (value != null) {
            return value;
        }
        return getReverseFrequencyCodeLookupTable().get(code);
    }

    /**
     * The aliases let the JSON resource name each table either by one letter or by its full name.
     */
    @JsonAlias({"n", "reverseNashHandCodeLookupTable"})
    private Map<Character, String> reverseNashHandCodeLookupTable;

    @JsonAlias({"c", "reverseCardCodeLookupTable"})
    private Map<Character, String> reverseCardCodeLookupTable;

    @JsonAlias({"f", "reverseFrequencyCodeLookupTable"})
    private Map<Character, String> reverseFrequencyCodeLookupTable;

    @JsonAlias({"h","reverseHighPrecisionFrequencyCodeLookupTable"})
    private Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable;

    public ReverseLookupTables() {
    }

    /**
     * Synchronized so that concurrent first callers read the resource only once. Every getter
     * takes this lock on each call, so a decoding loop locks once per character.
     */
    public final synchronized void ensureLoaded() {
        // Loading happens only while all four tables are null, so once a setter has supplied any
        // table, the resource is not read.
        if (this.reverseNashHandCodeLookupTable == null && reverseCardCodeLookupTable == null && reverseFrequencyCodeLookupTable == null && reverseHighPrecisionFrequencyCodeLookupTable == null) {
            long startTime = System.currentTimeMillis();
            Context context = ValvirexPlusApplication.getValvirexPlusContext();
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().openRawResource(R.raw.reverse_lookup_table);
                String lookupTableJson = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
                // Parses into a separate instance, then copies each table into a new synchronized
                // HashMap, so the maps kept here are not the parser's own.
                ReverseLookupTables reverseLookupTables = JsonHandler.parse(ReverseLookupTables.class, lookupTableJson);
                this.reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(reverseLookupTables.reverseCardCodeLookupTable));
                this.reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(reverseLookupTables.reverseNashHandCodeLookupTable));
                this.reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(reverseLookupTables.reverseFrequencyCodeLookupTable));
                this.reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(reverseLookupTables.reverseHighPrecisionFrequencyCodeLookupTable));
            } catch (IOException e) {
                // An IOException becomes an unchecked exception and the empty-table defaults below
                // are skipped, so a later call tries the load again while all tables are still
                // null.
                throw new RuntimeException(e);
            } finally {
                // Runs whether or not reading succeeded; closeQuietly accepts null, so it is
                // harmless when openRawResource failed before assigning the stream.
                IOUtils.closeQuietly(inputStream);
            }
            long totalTime = System.currentTimeMillis() - startTime;
            ValvirexPlusLogger.info("Initialized singleton code reverse lookup tables in [" + totalTime + "]ms");
        }
        // Any table still null at this point becomes an empty synchronized map, so after
        // ensureLoaded returns normally each table is non-null.
        if (this.reverseNashHandCodeLookupTable == null) {
            this.reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        }
        if (this.reverseCardCodeLookupTable == null) {
            this.reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        }
        if (this.reverseFrequencyCodeLookupTable == null) {
            this.reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        }
        if (this.reverseHighPrecisionFrequencyCodeLookupTable == null) {
            this.reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        }
    }

    public Map<Character, String> getReverseCardCodeLookupTable() {
        this.ensureLoaded();
        return reverseCardCodeLookupTable;
    }

    public Map<Character, String> getReverseFrequencyCodeLookupTable() {
        this.ensureLoaded();
        return reverseFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseHighPrecisionFrequencyCodeLookupTable() {
        this.ensureLoaded();
        return reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseNashHandCodeLookupTable() {
        this.ensureLoaded();
        return reverseNashHandCodeLookupTable;
    }

    /**
     * Replaces the table as given, without the synchronized wrapper that loading applies. A
     * non-null table set before the first getter call stops the resource from loading.
     */
    public void setReverseCardCodeLookupTable(Map<Character, String> reverseCardCodeLookupTable) {
        this.reverseCardCodeLookupTable = reverseCardCodeLookupTable;
    }

    public void setReverseFrequencyCodeLookupTable(Map<Character, String> reverseFrequencyCodeLookupTable) {
        this.reverseFrequencyCodeLookupTable = reverseFrequencyCodeLookupTable;
    }

    public void setReverseHighPrecisionFrequencyCodeLookupTable(Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable) {
        this.reverseHighPrecisionFrequencyCodeLookupTable = reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public void setReverseNashHandCodeLookupTable(Map<Character, String> reverseNashHandCodeLookupTable) {
        this.reverseNashHandCodeLookupTable = reverseNashHandCodeLookupTable;
    }
}
