package com.bramelix.yingsi.core.bo;

import java.util.Map;

/**
 * The Alipay SDK's pay result map; resultStatus is "9000" on success and "6001" when cancelled.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
