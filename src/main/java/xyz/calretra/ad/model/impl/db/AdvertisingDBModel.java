package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.IDatabaseModel;

public class AdvertisingDBModel implements IDatabaseModel {
}
