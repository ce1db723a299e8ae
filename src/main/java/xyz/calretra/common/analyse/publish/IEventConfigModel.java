package xyz.calretra.common.analyse.publish;

import java.util.List;

/**
 * How the events of a config are uploaded.
 */
public interface IEventConfigModel {
    String getUploadURL();

    List<String> getCodes();

    String getMacros();

    String getAcceptEncrypt();

    int getCount();

    String getTime();
}
