// Stand-in for Play services' RemoteCall: the body of one API call, answering through the task source.
package apicall;

import com.google.android.gms.common.api.b_2;

import tasks.TaskSource;

public interface RemoteCall {
    void accept(b_2 client, TaskSource source);
}
