package xyz.calretra.common.v2.tool.collection;

/**
 * Decides whether an item of a collection matches what is looked for.
 */
public interface ICollectionFetchCompare<ITEM, WHICH> {
    boolean fetch(ITEM item, WHICH which);
}
