/*
 * Probes at runtime whether the Android-side EventBus support class and the Android main looper
 * can be reached. Each probe swallows its failure and reports absence as null or false instead of
 * throwing, so callers can choose a fallback where Android classes are absent.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class AndroidComponentsFactory {
   public static LogConfig createAndroidComponents() {
      LogConfig components = null;

      try {
         // Reading the static field forces AndroidComponentsImpl to load before the reflective
         // constructor call. If loading or construction throws anything, the Throwable catch
         // leaves the result null.
         int probe = AndroidComponentsImpl.d;
         components = (LogConfig)AndroidComponentsImpl.class.getConstructor().newInstance();
      } catch (Throwable e) {
      }

      return components;
   }

   public static boolean hasAndroidComponents() {
      try {
         // keeps the ClassNotFoundException catch below legal
         if (false) {
            throw (ClassNotFoundException) null;
         }
         // Reading the field makes the class load, and the method returns true once that succeeds.
         int probe = AndroidComponentsImpl.d;
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }

   public static boolean isMainLooperAvailable() {
      boolean available = true;

      try {
         // Reflection keeps this class free of any compile-time dependency on android.os.Looper.
         Class looperClass = Class.forName("android.os.Looper");
         Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
         Object mainLooper = getMainLooper.invoke((Object)null);
         // A null main looper counts as unavailable, the same as any of the four reflective
         // exceptions below.
         if (mainLooper == null) {
            available = false;
         }
      } catch (ClassNotFoundException e) {
         available = false;
      } catch (NoSuchMethodException e) {
         available = false;
      } catch (IllegalAccessException e) {
         available = false;
      } catch (InvocationTargetException e) {
         available = false;
      }

      return available;
   }
}
