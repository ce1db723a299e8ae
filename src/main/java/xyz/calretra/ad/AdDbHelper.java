/*
 * Database helper for ad data: it hands two table models, ad records and strategy events, to the
 * shared base helper. It names the database after the current API key from AdUtils, so each API
 * key gets its own database.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

/**
 * 广告存储数据实现类
 */

public class AdDbHelper extends IBaseDbHelper {

    @Override
    protected List<Class<? extends IDatabaseModel>> acceptTable() {
        List<Class<? extends IDatabaseModel>> classList = new ArrayList<>();
        classList.add(AdvertisingDBModel.class);
        classList.add(StrategyEventDBModel.class);
        return classList;
    }

    public AdDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String createDBNameWithoutSuffix() {
        return AdUtils.getApiKey();
    }
}
