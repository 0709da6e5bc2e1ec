package unnamed;

/*
 * Flags an item keeps in its data map, under the flag's key.
 * CANCEL_EVENT: a stored false lets a click on the item go through (default: cancelled).
 * IS_DUMMY: marks the item as a dummy.
 */
public enum ItemTag {
    CANCEL_EVENT,
    IS_DUMMY;

    public String getKey() {
        return name();
    }
}
