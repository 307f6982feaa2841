// Stand-in for a measurement upload batch: its service, upload handle and the step after a status update.
package measurement;

public abstract class UploadBatch {
    public Object service;
    public UploadHandle uploadHandle;

    public abstract void afterStatusUpdate();
}
