// Stand-in for measurement's remote upload-status interface.
package measurement;

import android.os.RemoteException;

public interface UploadHandle {
    void updateUploadStatus(BatchRecord record, BatchCallback callback) throws RemoteException;
}
