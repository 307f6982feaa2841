// Stand-in for measurement's batch upload status (rowId of the batch).
package measurement;

public final class BatchCallback {
    public long rowId;
}
