/*
 * Binder interface that hands a DataBuffer to a push service together with a callback; calls may
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface IPushService extends IInterface {
    void dispatchData(DataBuffer dataBuffer, PushDataCallback cb) throws RemoteException;
}
