package com.ixvatra.miaobiai.bean;

import java.util.Map;

/**
 * Alipay payment result, read from the map PayTask.payV2 returns: resultStatus ("9000" paid,
 * "8000" being confirmed, "6001" cancelled, others failed), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null, so compare as
     * "9000".equals(getResultStatus()).
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
