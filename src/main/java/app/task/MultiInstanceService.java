/*
 * Defines the Binder interface for Room's multi-instance invalidation service. Stub is the
 * receiving side: it decodes transaction codes 1 to 3 into a callback registration, an inline
 * unregistration, or a table-change notice, and hands them to the Room service binder. Proxy is
 * the calling side: it writes each call into a parcel in the same order the stub reads it. Both
 * sides must use the same descriptor, and each call's order of writes must match the stub's order
 * of reads.
 */
package app.task;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationService$a;

import ng.g_2;

public interface MultiInstanceService extends IInterface {
    int registerCallback(MultiInstanceCallback multiInstanceCallback, String name) throws RemoteException;

    void notifyTablesChanged(int id, String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceService {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in the stub, so
         * a mismatch rejects the call.
         */
        private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MultiInstanceCallback multiInstanceCallback = null;
            // Codes 1 to 16777215 are the user transaction range, so only those codes have their
            // token checked; system codes skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This value is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor
            // alone.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            MultiInstanceService multiInstanceService = this;
            if (code == 1) {
                // A null binder leaves the callback null. A local object that already implements
                // the callback interface is used directly, and any other binder is wrapped in a
                // Proxy.
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceCallback)) {
                        multiInstanceCallback = new MultiInstanceCallback.Stub.Proxy(readStrongBinder);
                    } else {
                        multiInstanceCallback = (MultiInstanceCallback) queryLocalInterface;
                    }
                }
                // The stub casts itself to the Room service binder class, so a subclass of any
                // other type fails here with ClassCastException.
                int registerCallback = ((MultiInstanceInvalidationService$a) multiInstanceService).registerCallback(multiInstanceCallback, data.readString());
                reply.writeNoException();
                reply.writeInt(registerCallback);
            } else if (code == 2) {
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof MultiInstanceCallback)) {
                        multiInstanceCallback = new MultiInstanceCallback.Stub.Proxy(readStrongBinder2);
                    } else {
                        multiInstanceCallback = (MultiInstanceCallback) queryLocalInterface2;
                    }
                }
                // The id must be read after the binder because the caller writes them in that
                // order.
                int id = data.readInt();
                MultiInstanceInvalidationService$a binderImpl = (MultiInstanceInvalidationService$a) multiInstanceService;
                g_2.e(multiInstanceCallback, "callback");
                MultiInstanceInvalidationService service = binderImpl.this$0;
                // drop the callback and the client name registered under this id
                synchronized (service.e) {
                    service.e.unregister(multiInstanceCallback);
                    service.d.remove(Integer.valueOf(id));
                }
                reply.writeNoException();
            } else if (code != 3) {
                return super.onTransact(code, data, reply, flags);
            } else {
                ((MultiInstanceInvalidationService$a) multiInstanceService).notifyTablesChanged(data.readInt(), data.createStringArray());
            }
            return true;
        }

        /**
         * Calling side. Each method writes the interface token first, then its arguments in the
         * order the stub reads them.
         */
        public static final class Proxy implements MultiInstanceService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int registerCallback(MultiInstanceCallback multiInstanceCallback, String name) throws RemoteException {
                // Both parcels are taken from the pool and recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongInterface(multiInstanceCallback);
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result int is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void notifyTablesChanged(int id, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeStringArray(tables);
                    // Flag 1 is FLAG_ONEWAY: the call returns without waiting, so no reply parcel
                    // is needed and remote failures are not reported back.
                    this.remote.transact(3, data, (Parcel) null, 1);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
