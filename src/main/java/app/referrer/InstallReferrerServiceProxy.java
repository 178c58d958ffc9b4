/*
 * Binder proxy that asks a remote service for install referrer data. getInstallReferrer writes the
 * interface token and the request Bundle, sends transaction 1 through remote and reads back an
 * optional Bundle.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements IInterface {
    /**
     * This must be set before use; asBinder returns it as is.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // The 1 flags that a non-null Bundle follows.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service reported before the result is read.
            reply.readException();
            // A zero flag means the service sent no Bundle, so null is returned.
            if (reply.readInt() != 0) {
                return (Bundle) Bundle.CREATOR.createFromParcel(reply);
            }
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
