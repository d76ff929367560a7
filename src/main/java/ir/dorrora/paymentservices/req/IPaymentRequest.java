/*
 * Declares the Binder contract for starting a payment and implements both of its ends. Stub
 * unpacks an incoming transaction and calls the service's startPaymentProcess, while Proxy packs a
 * caller's call into a Parcel and transacts it. asInterface chooses between them: it returns the
 * local object when caller and service share a process, and a Proxy otherwise. Both ends must keep
 * the same wire order of interface token, Bundle presence flag, Bundle and handler binder.
 */
package ir.dorrora.paymentservices.req;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ir.dorrora.paymentservices.res.IPaymentResponseHandler;

/**
 * What the payment service offers a bound caller: start a payment, whose result goes to the
 * handler. A Binder interface, as AIDL would make it.
 */
public interface IPaymentRequest extends IInterface {

    void startPaymentProcess(Bundle data, IPaymentResponseHandler handler) throws RemoteException;

    abstract class Stub extends Binder implements IPaymentRequest {

        private static final String DESCRIPTOR = "ir.dorrora.paymentservices.req.IPaymentRequest";
        /**
         * The only transaction code; any other code falls through to Binder's default handling.
         */
        static final int TRANSACTION_startPaymentProcess = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it within
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaymentRequest asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the call goes straight to the object with no parceling.
            return local instanceof IPaymentRequest ? (IPaymentRequest) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_startPaymentProcess)
                return super.onTransact(code, data, reply, flags);
            // Throws SecurityException when the caller's token names another interface.
            data.enforceInterface(DESCRIPTOR);
            // A leading 0 means the caller passed null, matching Proxy's write, and the service
            // then receives a null Bundle.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            // The handler arrives as a raw binder and is wrapped, so the results can travel back
            // across processes.
            startPaymentProcess(bundle, IPaymentResponseHandler.Stub.asInterface(data.readStrongBinder()));
            // Written as soon as startPaymentProcess returns; that method only starts the async
            // send, so the reply goes back before the gateway answers.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPaymentRequest {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startPaymentProcess(Bundle bundle, IPaymentResponseHandler handler) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(bundle != null ? 1 : 0);
                    if (bundle != null)
                        bundle.writeToParcel(data, 0);
                    data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    // Flag 0 makes the call synchronous, so it blocks until the stub has written
                    // its reply.
                    remote.transact(TRANSACTION_startPaymentProcess, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
