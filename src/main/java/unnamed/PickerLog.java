/*
 * Static debug, error and verbose logging to Android's Log, silent unless enabled is set. Each
 * message gets a tag built from TAG and an optional sub-tag. It also gets a short trace of
 * call-site frames, found by scanning the current stack for the first frame outside this class.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class PickerLog {
   public static String TAG = "AndroidPicker";
   public static boolean enabled = false;
   public static String simpleClassName(String className) {
      return className.substring(className.lastIndexOf(".") + 1);
   }
   /**
    * Scans from frame 3 and returns the index just before the first frame whose class is not this
    * one, or -1 if every frame from 3 on is in this class.
    */
   public static int findCallerIndex(StackTraceElement[] stack) {
      for (int i = 3; i < stack.length; i++) {
         String name = stack[i].getClassName();
         if (!name.equals(PickerLog.class.getName()))
            return i - 1;
      }
      return -1;
   }
   public static void debug(String message) {
      PickerLog.debug("", message);
   }
   public static void debug(String subTag, String message) {
      if (enabled) {
         // A non-blank sub-tag is joined with a dash; for example, "wheel" gives
         // "AndroidPicker-wheel", while an empty one leaves TAG alone.
         String tag = TAG + ((subTag == null || subTag.trim().length() == 0) ? "" : ("-")) + subTag;
         Log.d(tag, message + getCallerTrace());
      }
   }
   public static void error(String message) {
      PickerLog.error("", message);
   }
   public static void error(String subTag, String message) {
      if (enabled) {
         String tag = TAG + ((subTag == null || subTag.trim().length() == 0) ? "" : ("-")) + subTag;
         Log.e(tag, message + getCallerTrace());
      }
   }
   public static void error(Throwable ex) {
      PickerLog.error(stackTraceToString(ex));
   }
   public static String getCallerTrace() {
      try {
         StackTraceElement[] stack = Thread.currentThread().getStackTrace();
         int stackIndex = findCallerIndex(stack);
         // Prints at most two frames, from stackIndex+2 down to stackIndex+1, each indented four
         // more spaces. With stackIndex 4 that is stack[6] and then stack[5], the first frame
         // outside this class. Near the end of the stack the count shrinks so no offset runs past
         // it.
         int traceSize = 2;
         if (stackIndex + traceSize > stack.length)
            traceSize = stack.length - stackIndex - 1;
         StringBuilder trace = new StringBuilder();
         String str = "    ";
         for (int i = traceSize; i > 0; --i) {
            int offset = i + stackIndex;
            if (offset < stack.length) {
               trace.append("\n");
               trace.append(str);
               String fileName = stack[offset].getClassName();
               trace.append(simpleClassName(fileName));
               trace.append(".");
               trace.append(stack[offset].getMethodName());
               trace.append(" ");
               trace.append("(");
               trace.append(stack[offset].getFileName());
               trace.append(":");
               trace.append(stack[offset].getLineNumber());
               trace.append(")");
               str += "    ";
            }
         }
         return trace.toString();
      } catch (Exception e) {
         Log.w(TAG, e);
         return "";
      }
   }
   public static String stackTraceToString(Throwable exception) {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      exception.printStackTrace(printWriter);
      String stackTrace = stringWriter.toString();
      // The marker is 24 characters long, so a trimmed trace is 131047 + 24 = 131071 characters,
      // exactly the limit.
      if (stackTrace.length() > 131071)
         stackTrace = stackTrace.substring(0, 131047) + " [stack trace too large]";
      printWriter.close();
      return stackTrace;
   }
   /**
    * Uses the runtime simple class name of obj as the sub-tag.
    */
   public static void verbose(Object obj, String message) {
      PickerLog.verbose(obj.getClass().getSimpleName(), message);
   }
   public static void verbose(String message) {
      PickerLog.verbose("", message);
   }
   public static void verbose(String subTag, String message) {
      if (enabled) {
         String tag = TAG + ((subTag == null || subTag.trim().length() == 0) ? "" : ("-")) + subTag;
         Log.v(tag, message + getCallerTrace());
      }
   }
}
