// Stand-in for the remote config service: no remote values unless a test's own call puts some in values
package com.example.recycle15.tool;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigHelper {

    public static RemoteConfigHelper instance;
    // Test-only: the remote values ("ad_config", "iso_config", "skip_setup").
    public static final Map<String, String> values = new HashMap<>();

    public static synchronized RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;
    }

    public void fetch() {
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean shouldSkipSetup() {
        return Boolean.parseBoolean(getString("skip_setup"));
    }
}
