// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served): see GenAuthnHelper.
package com.cmic.gen.sdk.view;

public interface GenCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
