/*
 * Mutable holder for one reported event: request and slot IDs, event type, timestamp, duration and
 * extra text. Each field is set through its own setter without validation or defaults.
 */
package ads;

public final class ReportEventData extends AdBase {
    private String requestId;

    private String slotId;

    private String eventType;

    private long timestamp;

    private long duration;

    private String extraInfo;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
