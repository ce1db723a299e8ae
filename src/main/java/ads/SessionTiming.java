/*
 * Times one interval under a fixed serial id: start and end are set separately, -1 marks an unset
 * value, and the duration is derived from both.
 */
package ads;

import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class SessionTiming implements IDeepCopyModel {
    private final String serialId;
    private long startTime;
    private long endTime;
    private String tag;

    public SessionTiming() {
        startTime = -1;
        endTime = -1;
        serialId = SerialUtil.generateStartSerialID();
    }

    private SessionTiming(SessionTiming other) {
        // The copy keeps the same serial id, so original and copy identify the same session.
        serialId = other.serialId;
        startTime = other.getStartTime();
        endTime = other.getEndTime();
        tag = other.getTag();
    }

    @Override
    public SessionTiming deepCopy() {
        return new SessionTiming(this);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getEndTime() {
        return endTime;
    }

    // Starting a new interval clears the previous end time.
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        endTime = -1;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTag() {
        return tag;
    }

    public long getDuration() {
        // Both ends must be set, else the result is 0; start 2000 and end 2750 give 750.
        if (startTime != -1 && endTime != -1) {
            return endTime - startTime;
        } else {
            return 0;
        }
    }

    public String getSerialId() {
        return serialId;
    }
}
