package app.consent;

/**
 * Mutable holder. numberValue may be null, and intValue defaults to 0.
 */
public final class StorageEntry {

    public String key;
    public Integer numberValue;
    public int intValue;


}
