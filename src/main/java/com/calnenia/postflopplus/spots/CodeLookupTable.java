/*
 * Process-wide singleton of four Character-to-String reverse lookup maps (card, Nash hand,
 * frequency and high-precision frequency), loaded lazily from a raw JSON resource. Every getter
 * first calls initializeIfRequired. That method parses the resource into a temporary instance and
 * copies its maps into synchronized HashMaps on this instance, then replaces any map still null
 * with an empty one. Setters assign fields directly and do not trigger loading. Frequency codes
 * are resolved against the high-precision map before the standard one.
 */
package com.calnenia.postflopplus.spots;

import android.content.Context;

import com.calnenia.postflopplus.ValvirexPlusApplication;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class CodeLookupTable implements Serializable {

    /**
     * The alias lets the JSON name each map either by a single letter or by the full field name.
     */
    @JsonAlias( {"c", "reverseCardCodeLookupTable"})
    private Map<Character, String> reverseCardCodeLookupTable;
    @JsonAlias( {"n", "reverseNashHandCodeLookupTable"})
    private Map<Character, String> reverseNashHandCodeLookupTable;
    @JsonAlias( {"f", "reverseFrequencyCodeLookupTable"})
    private Map<Character, String> reverseFrequencyCodeLookupTable;
    @JsonAlias( {"h", "reverseHighPrecisionFrequencyCodeLookupTable"})
    private Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable;

    /**
     * Created eagerly, but all four maps stay null until a getter or initializeIfRequired runs.
     */
    private static final CodeLookupTable INSTANCE = new CodeLookupTable();

    public static CodeLookupTable getInstance() {
        return INSTANCE;
    }

    /**
     * The high-precision map wins when it holds the code. Otherwise the standard frequency map is
     * consulted, and a code missing from both returns null.
     */
    public String getFrequencyStringForFrequencyCode(Character code) {
        String frequencyString = getReverseHighPrecisionFrequencyCodeLookupTable().get(code);
        if (frequencyString != null)
            return frequencyString;
        return getReverseFrequencyCodeLookupTable().get(code);
    }

    /**
     * Returns the live synchronized map, not a copy, so a caller's changes are seen by every later
     * lookup.
     */
    public Map<Character, String> getReverseHighPrecisionFrequencyCodeLookupTable() {
        initializeIfRequired();
        return reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public void setReverseHighPrecisionFrequencyCodeLookupTable(Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable) {
        this.reverseHighPrecisionFrequencyCodeLookupTable = reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseNashHandCodeLookupTable() {
        initializeIfRequired();
        return reverseNashHandCodeLookupTable;
    }

    public void setReverseNashHandCodeLookupTable(Map<Character, String> reverseNashHandCodeLookupTable) {
        this.reverseNashHandCodeLookupTable = reverseNashHandCodeLookupTable;
    }

    public Map<Character, String> getReverseCardCodeLookupTable() {
        initializeIfRequired();
        return reverseCardCodeLookupTable;
    }

    public void setReverseCardCodeLookupTable(Map<Character, String> reverseCardCodeLookupTable) {
        this.reverseCardCodeLookupTable = reverseCardCodeLookupTable;
    }

    public Map<Character, String> getReverseFrequencyCodeLookupTable() {
        initializeIfRequired();
        return reverseFrequencyCodeLookupTable;
    }

    public void setReverseFrequencyCodeLookupTable(Map<Character, String> reverseFrequencyCodeLookupTable) {
        this.reverseFrequencyCodeLookupTable = reverseFrequencyCodeLookupTable;
    }

    /**
     * Loads the resource only while all four maps are null. If a setter has already assigned any
     * map, the resource is never read and the other maps become empty. Being synchronized on the
     * singleton, concurrent first calls load once. An IOException while reading is rethrown as a
     * RuntimeException.
     */
    public synchronized void initializeIfRequired() {
        if (reverseNashHandCodeLookupTable == null &&
                reverseCardCodeLookupTable == null &&
                reverseFrequencyCodeLookupTable == null &&
                reverseHighPrecisionFrequencyCodeLookupTable == null) {
            long before = System.currentTimeMillis();
            Context context = ValvirexPlusApplication.getValvirexPlusContext();
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().openRawResource(R.raw.reverse_lookup_table);
                // The temporary instance's fields are read directly, so each of the four maps must
                // be present in the resource. A missing one leaves the field null, and the HashMap
                // copy constructor then throws NullPointerException.
                CodeLookupTable codeLookupTable = JsonHandler.fromJson(IOUtils.toString(inputStream), CodeLookupTable.class);
                // Each map is copied into a fresh HashMap wrapped by Collections.synchronizedMap,
                // making individual get and put calls synchronized.
                reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(codeLookupTable.reverseCardCodeLookupTable));
                reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(codeLookupTable.reverseNashHandCodeLookupTable));
                reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(codeLookupTable.reverseFrequencyCodeLookupTable));
                reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>(codeLookupTable.reverseHighPrecisionFrequencyCodeLookupTable));
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                // Runs on success and failure alike, and closeQuietly tolerates the null stream
                // left when openRawResource throws.
                IOUtils.closeQuietly(inputStream);
            }
            long after = System.currentTimeMillis();
            ValvirexPlusLogger.i("Initialized singleton code reverse lookup tables in [" + (after - before) + "]ms");
        }
        // Fallbacks ensure every getter returns a non-null map, even after a partial setter
        // assignment skipped loading.
        if (reverseNashHandCodeLookupTable == null)
            reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        if (reverseCardCodeLookupTable == null)
            reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        if (reverseFrequencyCodeLookupTable == null)
            reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
        if (reverseHighPrecisionFrequencyCodeLookupTable == null)
            reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<Character, String>());
    }
}
