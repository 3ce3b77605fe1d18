/*
 * API 28 typeface factory that builds a Typeface from a single font family object through
 * reflection. createFamily looks up the declared static createFromFamiliesWithDefault on Typeface,
 * whose parameters are an array of the family class, a String and two ints. createFromFamilies
 * wraps one family object in a one-element array of that class and invokes the stored method.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RequiresApi(28)
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class TypefaceApi28Compat extends TypefaceCompatBase {
    @Override
    public Method createFamily(Class<?> cls) throws NoSuchMethodException {
        // Array.newInstance(cls, 1).getClass() yields the array class of cls. getDeclaredMethod
        // matches exact parameter types, so the element class alone would not be found.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    @Override
    public Typeface createFromFamilies(Object obj) {
        try {
            Object newInstance = Array.newInstance(this.familyClass, 1);
            Array.set(newInstance, 0, obj);
            // The receiver is null because the method is static. sans-serif is passed as the
            // String argument and -1 as both int arguments.
            return (Typeface) this.method.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers get a RuntimeException rather
            // than a null Typeface.
            throw new RuntimeException(e);
        }
    }
}
