/*
 * Timing record with an id fixed at construction: a start and an end time, -1 meaning unset, give
 * a duration, and deepCopy keeps the same id.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class SerialModel implements IDeepCopyModel {

    private final String serialId;
    private long startTime = -1;
    private long endTime = -1;
    private String tag;

    public SerialModel() {
        this.serialId = SerialUtil.generateStartSerialID();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Clears the end time so an end from an earlier run is never paired with the new start.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.endTime = -1;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public SerialModel deepCopy() {
        return new SerialModel(this);
    }


    public long getEndTime() {
        return endTime;
    }

    /**
     * Copies share serialId, so a copy stays tied to the same serial.
     */
    private SerialModel(SerialModel other) {
        this.serialId = other.serialId;
        this.startTime = other.getStartTime();
        this.endTime = other.getEndTime();
        this.tag = other.getTag();
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 0 unless both times are set; start 1000 and end 1600 give 600.
     */
    public long getDuration() {
        if(this.startTime == -1 || this.endTime == -1)
            return 0;

        return this.endTime - this.startTime;
    }

    public String getSerialId() {
        return serialId;
    }
}
