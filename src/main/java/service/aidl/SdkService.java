/*
 * Defines a one-method Binder interface that passes a Bundle across processes. The Proxy writes
 * the interface token, a 1 or 0 presence flag and the Bundle into a Parcel and sends them as
 * TRANSACTION_dispatch. SdkServiceStub.onTransact reads them back in the same order and calls the
 * implementation's dispatchBundle. asInterface returns the local object when one is registered on
 * the binder, and a Proxy otherwise.
 */
package service.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SdkService extends IInterface {
    void dispatchBundle(Bundle bundle) throws RemoteException;

    /**
     * Ignores every bundle and has no binder; it suits being handed to setDefaultImpl as a
     * fallback.
     */
    class DefaultSdkService implements SdkService {
        @Override
        public void dispatchBundle(Bundle bundle) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class SdkServiceStub extends Binder implements SdkService {
        public SdkServiceStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface returns it and
            // asInterface skips the Proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SdkService)) {
                return new Proxy(binder);
            }
            return (SdkService) queryLocalInterface;
        }

        /**
         * The fallback can be set only once: a later call, or a null impl, returns false and keeps
         * the existing one.
         */
        public static boolean setDefaultImpl(SdkService impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface checks the caller's token against DESCRIPTOR before any data is
            // read; the int flag then says whether a Bundle follows, with 0 meaning null.
            // writeNoException lets the Proxy's readException return normally.
            if (i == TRANSACTION_dispatch) {
                data.enforceInterface(DESCRIPTOR);
                dispatchBundle(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (i != INTERFACE_TRANSACTION) {
                return super.onTransact(i, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements SdkService {
            public static SdkService sDefaultImpl;

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return SdkServiceStub.DESCRIPTOR;
            }

            @Override
            public void dispatchBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(SdkServiceStub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // When transact returns false and a default implementation is set, the bundle
                    // goes to that implementation locally instead; otherwise any exception the
                    // remote wrote is rethrown.
                    if (mRemote.transact(SdkServiceStub.TRANSACTION_dispatch, data, reply, 0)
                            || SdkServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SdkServiceStub.getDefaultImpl().dispatchBundle(bundle);
                    }

                } finally {
                    // Both Parcels are returned to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static SdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A different code falls through to Binder's default handling, and a different DESCRIPTOR
         * makes enforceInterface throw a SecurityException.
         */
        public static final int TRANSACTION_dispatch = FIRST_CALL_TRANSACTION;
        public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
    }

}
