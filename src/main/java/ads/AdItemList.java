/*
 * Model that stores a caller-supplied list, replaced whole on each set.
 */
package ads;

import java.util.List;

public class AdItemList extends BaseModel {
    private List items;

    public void setItems(List list) {
        items = list;
    }
}
