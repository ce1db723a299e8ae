package xyz.calretra.ad;

/**
 * Base of the request models: written as JSON from their JsonParseNode fields.
 */
public class BaseDeviceInfo extends BaseJsonModel {
}
