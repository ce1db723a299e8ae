package xyz.calretra.common.v2.gsonlite;

/**
 * A JSON tree: an object, array, primitive or null, held as a Gson tree.
 */
public class JsonElement {

    private final com.google.gson.JsonElement mTree;

    public JsonElement(com.google.gson.JsonElement tree) {
        mTree = tree;
    }

    public com.google.gson.JsonElement getTree() {
        return mTree;
    }

    @Override
    public String toString() {
        return mTree.toString();
    }
}
