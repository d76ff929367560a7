/*
 * Declares the callback that carries a payment result back to the caller and implements both ends
 * of its Binder transport. The caller's Stub receives the Bundle, and the Proxy held by the
 * payment service writes it into a Parcel. asInterface returns the local object in the same
 * process and a Proxy otherwise. The wire order is interface token, presence flag, then Bundle.
 */
package ir.dorrora.paymentservices.res;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's side of a payment: it receives the result Bundle. A Binder interface, as AIDL
 * would make it, so the payment service may live in another process.
 */
public interface IPaymentResponseHandler extends IInterface {

    void onResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IPaymentResponseHandler {

        private static final String DESCRIPTOR = "ir.dorrora.paymentservices.res.IPaymentResponseHandler";
        /**
         * The sole transaction code; any other code is left to Binder's default handling.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaymentResponseHandler asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // Finds the caller's own Stub when it lives in the same process, so the result is then
            // delivered without parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaymentResponseHandler ? (IPaymentResponseHandler) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResult)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // A flag of 0 delivers a null result, which mirrors the Proxy's write.
            onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            // Written only after onResult returns, so the sender stays blocked for the length of
            // the caller's handler.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPaymentResponseHandler {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result != null ? 1 : 0);
                    if (result != null)
                        result.writeToParcel(data, 0);
                    // Synchronous: the service's thread waits here until the caller's onResult has
                    // finished, and a dead caller surfaces as the RemoteException that sendResult
                    // catches.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so that a failed transact does not leak the parcels.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
