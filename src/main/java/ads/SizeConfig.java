/*
 * Holds an x offset, a y offset and a size key, each set through its own setter.
 */
package ads;

public final class SizeConfig extends AdBase {
    private int offsetX;
    private int offsetY;
    private int sizeKey;

    public void setSizeKey(int sizeKey) {
        this.sizeKey = sizeKey;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

}
