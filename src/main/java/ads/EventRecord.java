/*
 * Holds a time value and a data string, both set by the constructor.
 */
package ads;

public class EventRecord extends AdBase {
    private long time;
    private String data;

    public EventRecord(long time, String data) {
        this.data = data;
        this.time = time;
    }

}
