/*
 * Binder IPC contract for a remote karaoke audio feature. asInterface returns the in-process
 * implementation when the binder belongs to this process, and otherwise wraps the binder in Proxy.
 * Proxy marshals each call into a Parcel headed by the interface token, sends it with a fixed
 * transaction code and reads the result from the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHwAudioKaraokeFeature extends IInterface {
   int o(boolean enabled) throws RemoteException;

   boolean j() throws RemoteException;

   int u(String name, int value) throws RemoteException;

   void h(String value) throws RemoteException;

   public abstract static class Stub extends Binder implements IHwAudioKaraokeFeature {
      /**
       * A null binder yields null rather than a Proxy.
       */
      public static IHwAudioKaraokeFeature asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         }

         IInterface localInterface = binder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
         return localInterface != null && localInterface instanceof IHwAudioKaraokeFeature ? (IHwAudioKaraokeFeature)localInterface : new Proxy(binder);
      }

      public static class Proxy implements IHwAudioKaraokeFeature {
         /**
          * The remote binder that every Proxy call goes through.
          */
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public int o(boolean enabled) throws RemoteException
         {
            // Both Parcels come from the shared pool and are recycled in the finally block, even
            // when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
               // The boolean travels as an int: 1 for true, 0 for false.
               data.writeInt(enabled ? 1 : 0);
               // The transaction codes are fixed per method: j uses 1, o uses 2, u uses 4 and h
               // uses 5. Flag 0 makes this a two-way call that blocks until the reply arrives. The
               // remote side must use the same codes and argument order.
               remote.transact(2, data, reply, 0);
               // Rethrows any exception the remote side wrote into the reply, before the result is
               // read.
               reply.readException();
               int result = reply.readInt();
               return result;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean j() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
               remote.transact(1, data, reply, 0);
               reply.readException();
               // Any nonzero int is read as true.
               boolean result = reply.readInt() != 0;
               return result;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int u(String name, int value) throws RemoteException
         {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
               // The string is written before the int, and the receiver must read them in that
               // same order.
               data.writeString(name);
               data.writeInt(value);
               remote.transact(4, data, reply, 0);
               reply.readException();
               int result = reply.readInt();
               return result;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void h(String value) throws RemoteException
         {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
               data.writeString(value);
               remote.transact(5, data, reply, 0);
               // h returns nothing, but it still reads the reply so that remote exceptions reach
               // the caller.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
