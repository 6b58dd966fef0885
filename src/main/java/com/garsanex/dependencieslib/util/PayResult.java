package com.garsanex.dependencieslib.util;

import java.util.Map;

/**
 * The map the Alipay SDK returns from payV2: "9000" in resultStatus means paid.
 */
public class PayResult {

    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultInfo() {
        return result;
    }
}
