/*
 * Obtains sun.misc.Unsafe once, at class load, by reading its theUnsafe field through reflection,
 * and turns field names into memory offsets.
 */
package unnamed;

import java.lang.reflect.Field;

import rx.internal.util.SuppressAnimalSniffer;

import sun.misc.Unsafe;

@SuppressAnimalSniffer
public final class UnsafeAccess {

    public static final Unsafe UNSAFE;

    /**
     * Setting the rx.unsafe-disable system property to any value turns availability off; the
     * property is read once.
     */
    public static final boolean unsafeDisabled = System.getProperty("rx.unsafe-disable") != null;

    static {
        Unsafe u = null;
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            u = (Unsafe)unsafeField.get(null);
        } catch (Throwable ex) {
            // Unsafe is not available on this platform
        }
        // Any failure leaves UNSAFE null instead of failing class loading.
        UNSAFE = u;
    }

    public static boolean isUnsafeAvailable() {
        return UNSAFE != null && !unsafeDisabled;
    }

    /**
     * Requires UNSAFE to be non-null; a missing field becomes an InternalError whose cause is the
     * NoSuchFieldException.
     */
    public static long fieldOffset(Class<?> clazz, String fieldName) {
        try {
            return UNSAFE.objectFieldOffset(clazz.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            InternalError ie = new InternalError();
            ie.initCause(e);
            throw ie;
        }
    }
}
