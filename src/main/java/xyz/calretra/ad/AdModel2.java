package xyz.calretra.ad;

/**
 * The events of an ad request.
 */
public enum AdModel2 implements AdEvent {
    EVENT_REPORT_LOAD_CODE(100),
    EVENT_REPORT_REQUEST_CODE(101),
    EVENT_REPORT_REQUEST_SUCCESS_CODE(102),
    EVENT_REPORT_REQUEST_FAIL_CODE(103);

    private final int eventCode;

    AdModel2(int eventCode) {
        this.eventCode = eventCode;
    }

    @Override
    public int getEventCode() {
        return eventCode;
    }
}
