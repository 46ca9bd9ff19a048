// Stand-in for the app's managed-policy store (ZMPolicyDataHelper): boolean policy values by id.
package com.belrozo.videobox.util;

import java.util.HashMap;
import java.util.Map;

public class ZMPolicyDataHelper {
    private static final ZMPolicyDataHelper INSTANCE = new ZMPolicyDataHelper();

    public final Map<Integer, Boolean> values = new HashMap<>();

    public static ZMPolicyDataHelper getInstance() { return INSTANCE; }

    public BooleanQueryResult queryBooleanPolicy(int id) {
        Boolean value = values.get(id);
        return new BooleanQueryResult(value != null, value != null && value);
    }

    public boolean setBooleanValue(int id, boolean value) {
        values.put(id, value);
        return true;
    }

    public static class BooleanQueryResult {
        private final boolean success, result;

        public BooleanQueryResult(boolean success, boolean result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() { return success; }
        public boolean getResult() { return result; }
    }
}
