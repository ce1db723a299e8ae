package app.net;

/**
 * Holds a shared ConfigNode and replaces it with a private copy on the first mutable access.
 */
public final class CopyOnWriteHolder {
    public ConfigNode current;
    public boolean shared;
    
    public CopyOnWriteHolder() {
        this.current = ConfigNode.EMPTY;
        this.shared = true;
    }
    
    /**
     * Copies at most once, and later calls return the same private node. Before the first call,
     * current is the shared EMPTY.
     */
    public final ConfigNode getMutable() {
        if (this.shared) {
            this.current = new ConfigNode(this.current);
            this.shared = false;
        }
        return this.current;
    }
}
