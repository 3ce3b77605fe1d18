/*
 * Binder client for a remote identifier request: asInterface reuses a same-process implementation
 * when one is registered under the interface descriptor, otherwise wraps the binder in Proxy2,
 * which sends three strings and reads one string back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

  public abstract static class Stub extends Binder implements OpenIdInterface {
    public static OpenIdInterface asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
        return (OpenIdInterface)(iin != null && iin instanceof OpenIdInterface ? (OpenIdInterface)iin : new OpenIdInterface.Stub.Proxy2(obj));
      }
    }

    public static class Proxy2 implements OpenIdInterface {
      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      public String requestIdentifier(String packageName, String key, String secret) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("com.heytap.openid.IOpenID");
          data.writeString(packageName);
          data.writeString(key);
          data.writeString(secret);
          // Code 1 selects the remote method; flag 0 makes the call wait for the reply.
          this.remote.transact(1, data, reply, 0);
          // Rethrows an exception written by the remote side before the result is read.
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }
}
