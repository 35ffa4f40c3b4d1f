// Stand-in for the exchange-rate server: knows no rates unless a test's own call puts some in rates
package v4;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

public class RemoteData {

    public static RemoteData instance;
    // Test-only: the rate the server reports for a country code.
    public static final Map<String, RateResponse.Item> rates = new HashMap<>();

    public static synchronized RemoteData getInstance() {
        if (instance == null) {
            instance = new RemoteData();
        }
        return instance;
    }

    public Single<RateResponse> fetchRates(String countryCode) {
        return Single.fromCallable(() -> {
            RateResponse response = new RateResponse();
            RateResponse.Item item = rates.get(countryCode);
            if (item != null) response.items.add(item);
            return response;
        });
    }
}
