/*
 * Binder interface for an unused-app restrictions callback, with a Stub that turns an IBinder into
 * this interface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RestrictTo;

@RestrictTo({ RestrictTo.Scope.LIBRARY })
public interface IUnusedAppRestrictionsCallback extends IInterface {
    // Each $ becomes a dot when the class loads, and asInterface looks up a local implementation
    // under this descriptor.
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements IUnusedAppRestrictionsCallback
    {
        /**
         * Null gives null. A binder whose local interface in this process implements this type is
         * returned as is, and any other, such as a remote one, is wrapped in Proxy2.
         */
        public static IUnusedAppRestrictionsCallback asInterface(IBinder paramIBinder)
        {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface(IUnusedAppRestrictionsCallback.DESCRIPTOR);
            if ((localIInterface != null) && ((localIInterface instanceof IUnusedAppRestrictionsCallback))) {
                return (IUnusedAppRestrictionsCallback)localIInterface;
            }
            return new Proxy2(paramIBinder);
        }

        /**
         * Proxy2 only holds the binder and hands it back from asBinder.
         */
        public static class Proxy2 implements IUnusedAppRestrictionsCallback {
            public IBinder binder;

            public Proxy2(IBinder paramIBinder) {
                this.binder = paramIBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
