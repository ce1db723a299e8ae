// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the init result.
package com.ja.adx.qiming.listener;

import com.ja.adx.qiming.ad.error.Error;

public interface InitListener {
    void onInitFinished();

    void onInitFailed(Error error);
}
