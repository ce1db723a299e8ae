// Stand-in for zxing-android-embedded's BarcodeResult: e() is the decoded text.
package com.journeyapps.barcodescanner;

import com.google.zxing.Result;

public class BarcodeResult {
    private final Result result;

    public BarcodeResult(Result result) {
        this.result = result;
    }

    public String e() {
        return result.getText();
    }
}
