/*
 * Holds the rate server's code-and-rate pairs in a mutable list; getItems hands out that same
 * list, so callers who add to it change this response.
 */
package v4;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange-rate server's answer: local currency units per US dollar.
 */
public class RateResponse {
    public final List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        public String code;
        public double rate;

        public Item(String code, double rate) {
            this.code = code;
            this.rate = rate;
        }

        public String getCode() {
            return code;
        }

        public double getRate() {
            return rate;
        }
    }
}
