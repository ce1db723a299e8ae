package ads;

import java.util.List;

/**
 * Holds a raw item list and keeps the reference it is given.
 */
public final class AdItemHolder extends  AdBase{



    private List items;

    public AdItemHolder() {

    }


    public void setItems(List items) {
        this.items = items;
    }
}
