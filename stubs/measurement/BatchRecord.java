// Stand-in for measurement's uploaded-batch record.
package measurement;

public final class BatchRecord {
}
