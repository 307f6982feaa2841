// Stand-in for androidx.browser's ICustomTabsService AIDL interface: new sessions and posted messages, with a binder proxy.
package aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TabsService extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** True when the service accepts the session. */
    boolean newSession(TabsCallback callback) throws RemoteException;

    /** Returns the service's result code for the message. */
    int postMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException;

    /**
     * Unlike the generated AIDL Stub, this one has no onTransact, so transactions sent to it never
     * reach newSession or postMessage.
     */
    abstract class Stub extends Binder implements TabsService {
        /** First transaction code; each method takes the next one in declaration order. */
        public static final int code = IBinder.FIRST_CALL_TRANSACTION;

        /** Registers the service as its own local interface, so a binder from this process needs no proxy. */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Marshals calls to a service living in another process. */
        public static class Proxy implements TabsService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean newSession(TabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // newSession goes out as the first call code, but the real ICustomTabsService
                    // declares warmup first, so its newSession code is higher.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int postMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(message);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code + 1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
