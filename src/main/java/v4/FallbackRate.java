/*
 * Fixed table of local currency units per US dollar, keyed by lower-case country code and read
 * through getRate.
 */
package v4;

import java.util.HashMap;
import java.util.Map;

/**
 * Local currency units per US dollar by country code, used when the rate server gives none.
 */
public class FallbackRate {
    public static final Map<String, Double> RATES = new HashMap<>();

    static {
        RATES.put("us", 1.0);
        RATES.put("gb", 0.79);
        RATES.put("de", 0.92);
        RATES.put("fr", 0.92);
        RATES.put("it", 0.92);
        RATES.put("es", 0.92);
        RATES.put("ca", 1.36);
        RATES.put("au", 1.52);
        RATES.put("jp", 150.0);
        RATES.put("kr", 1330.0);
        RATES.put("in", 83.0);
        RATES.put("br", 5.0);
        RATES.put("mx", 17.0);
    }

    // -1 for a country not in the table.
    public static double getRate(String countryCode) {
        // HashMap lookups are case-sensitive, so "JP" misses while "jp" gives 150.0; any miss,
        // including null, returns -1.
        Double rate = RATES.get(countryCode);
        return rate == null ? -1 : rate;
    }
}
