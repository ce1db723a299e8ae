/*
 * Linear search helpers over arrays and lists that test each element with a caller-supplied
 * ICollectionFetchCompare and a "which" key. The fetchFirst methods return the first matching
 * element or null, the match methods turn that into a boolean, and the fetchAll methods gather
 * every match in source order. Null elements are skipped and never passed to fetch, and
 * fetchCompare must be non-null whenever a non-null element is present.
 */
package xyz.calretra.common.v2.tool.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionFetch {

    private CollectionFetch() {
    }

    public static <ITEM, WHICH> boolean matchFromArray(ITEM[] data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        ITEM temp = fetchFirstFromArray(data, which, fetchCompare);
        // Because null elements are skipped, a null result can only mean no element matched.
        return temp != null;
    }

    public static <ITEM, WHICH> boolean matchFromList(List<ITEM> data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        ITEM temp = fetchFirstFromList(data, which, fetchCompare);
        return temp != null;
    }

    public static <ITEM, WHICH> ITEM fetchFirstFromArray(ITEM[] data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        if(data != null){
            for(ITEM temp : data){
                if(temp == null){
                    continue;
                }
                if(fetchCompare.fetch(temp, which)){
                    return temp;
                }
            }
        }
        return null;
    }

    public static <ITEM, WHICH> ITEM fetchFirstFromList(List<ITEM> data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        // Elements are read with get(i), which costs time linear in the index on a LinkedList.
        if(data != null && !data.isEmpty()){
            for(int i = 0; i < data.size(); i++){
                ITEM temp = data.get(i);
                if(temp == null){
                    continue;
                }
                if(fetchCompare.fetch(temp, which)){
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * A null or empty array gives null, while a non-empty array with no match gives a zero-length
     * array; for example [a, null, b] with a predicate true for a and b gives [a, b].
     */
    public static <ITEM, WHICH> ITEM[] fetchAllFromArray(ITEM[] data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        if(data != null && data.length > 0){
            List<ITEM> temp = new ArrayList<>();
            for(ITEM item : data){
                if(item == null){
                    continue;
                }
                if(fetchCompare.fetch(item, which)){
                    temp.add(item);
                }
            }
            // keep the runtime component type of the source array
            return temp.toArray(Arrays.copyOf(data, 0));
        }
        return null;
    }

    /**
     * A null or empty list gives null; otherwise a new ArrayList is returned, empty when no
     * element matches, and the source list is left unchanged.
     */
    public static <ITEM, WHICH> List<ITEM> fetchAllFromList(List<ITEM> data, WHICH which, ICollectionFetchCompare<ITEM, WHICH> fetchCompare){
        if(data != null && !data.isEmpty()){
            List<ITEM> temp = new ArrayList<>();
            for(int i = 0; i < data.size(); i++){
                ITEM item = data.get(i);
                if(item == null){
                    continue;
                }
                if(fetchCompare.fetch(item, which)){
                    temp.add(item);
                }
            }
            return temp;
        }
        return null;
    }
}
