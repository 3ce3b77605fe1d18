// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Neither the Alipay app nor its server
// can be reached here, so no order is ever paid: every payment ends with result status 6002
// (network error) and nothing is charged.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "Alipay cannot be reached");
        return result;
    }

    public void dismissLoading() {
    }
}
