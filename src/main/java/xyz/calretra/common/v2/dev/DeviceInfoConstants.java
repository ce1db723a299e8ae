package xyz.calretra.common.v2.dev;

public final class DeviceInfoConstants {

    private DeviceInfoConstants() {
    }

    public enum CountryType {
        COUNTRY_OVERSEA_TYPE(0),
        COUNTRY_CHINA_TYPE(1);

        private final int mCode;

        CountryType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
