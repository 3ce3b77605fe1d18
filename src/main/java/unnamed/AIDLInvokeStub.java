/*
 * Turns an IBinder into an IPushService. A null binder gives null, and a local object registered
 * under the descriptor that implements IPushService is returned as is. Any other binder is wrapped
 * in a new AIDLInvokeProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AIDLInvokeStub extends Binder implements IPushService {
    public static IPushService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface("cn.asus.push.IAIDLInvoke");
        if (iIn == null || !(iIn instanceof IPushService)) {
            return new AIDLInvokeProxy(obj);
        }
        return (IPushService) iIn;
    }

    public static IPushService getDefaultImpl() {
        return AIDLInvokeProxy.defaultImpl;
    }
}
