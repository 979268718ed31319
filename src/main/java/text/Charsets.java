package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Collects the six standard {@link Charset Charsets} by name in a case-insensitive sorted map.
 */
public abstract class Charsets {

    static {
        // Keys compare ignoring case, so "utf-8" and "UTF-8" address the same entry.
        TreeMap<String, Charset> known = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Charset cs_1 = StandardCharsets.ISO_8859_1;
        // Each charset is keyed by its canonical name, such as "UTF-8" or "ISO-8859-1".
        known.put(cs_1.name(), cs_1);
        Charset cs_2 = StandardCharsets.US_ASCII;
        known.put(cs_2.name(), cs_2);
        Charset cs_3 = StandardCharsets.UTF_16;
        known.put(cs_3.name(), cs_3);
        Charset cs_4 = StandardCharsets.UTF_16BE;
        known.put(cs_4.name(), cs_4);
        Charset cs_5 = StandardCharsets.UTF_16LE;
        known.put(cs_5.name(), cs_5);
        Charset cs_6 = StandardCharsets.UTF_8;
        known.put(cs_6.name(), cs_6);
        byName = Collections.unmodifiableSortedMap(known);
    }

    /** The six charsets by name, for lookups after class initialization. */
    public static final SortedMap<String, Charset> byName;

    public static final int NONE = 0;
}
