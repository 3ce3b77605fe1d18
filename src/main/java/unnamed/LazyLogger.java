/*
 * Stands in for a named logger until a real one is supplied. Each logging call goes through
 * getDelegate, which picks the delegate once one is set. Before that, output is dropped when
 * suppressed, or captured by a single recording logger that feeds the shared event queue. logEvent
 * hands a LogEvent to the delegate's log(LogEvent) method, which it finds by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.helpers.NOPLogger;

public class LazyLogger implements BaseLogger {

   public final String name;
   /**
    * Volatile so a delegate set on one thread is seen by logging calls on other threads.
    */
   public volatile BaseLogger delegate;
   public Boolean delegateMethodAvailable;
   public final boolean suppressed;
   public Queue<QueuedLogEvent> eventQueue;
   public RecordingLogger eventLogger;
   public Method logMethod;

   public LazyLogger(String name, Queue<QueuedLogEvent> eventQueue, boolean suppressed) {
      this.name = name;
      this.eventQueue = eventQueue;
      this.suppressed = suppressed;
   }

   @Override
   public void info(String format, Object arg) {
      this.getDelegate().info(format, arg);
   }

   @Override
   public void info(String message) {
      this.getDelegate().info(message);
   }

   @Override
   public void info(String format, Object arg1, Object arg2) {
      this.getDelegate().info(format, arg1, arg2);
   }

   @Override
   public void warn(String message) {
      this.getDelegate().warn(message);
   }

   @Override
   public void debug(String message) {
      this.getDelegate().debug(message);
   }

   @Override
   public void trace(String message) {
      this.getDelegate().trace(message);
   }

   /**
    * Two loggers are equal when they are the same class and share a name, which matches hashCode,
    * since it uses the name alone.
    */
   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         LazyLogger other = (LazyLogger)o;
         return this.name.equals(other.name);
      } else {
         return false;
      }
   }

   @Override
   public void error(String message, Throwable throwable) {
      this.getDelegate().error(message, throwable);
   }

   // Until a real delegate is set, events go to a recording logger (or nowhere when suppressed).
   public BaseLogger getDelegate() {
      return (BaseLogger)(this.delegate != null?this.delegate:(this.suppressed?NOPLogger.NOP_LOGGER:this.getEventLogger()));
   }

   /**
    * Created on first need and reused, so all pre-delegate events from this logger go to one
    * recording logger bound to this instance and the queue.
    */
   public final BaseLogger getEventLogger() {
      if(this.eventLogger == null) {
         this.eventLogger = new RecordingLogger(this, this.eventQueue);
      }

      return this.eventLogger;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   /**
    * Reads the delegate's class on the first call, so a delegate must be set by then. After that
    * the stored answer is returned without looking again.
    */
   public boolean isDelegateMethodAvailable() {
      if(this.delegateMethodAvailable != null) {
         return this.delegateMethodAvailable.booleanValue();
      } else {
         try {
            this.logMethod = this.delegate.getClass().getMethod("log", new Class[]{LogEvent.class});
            this.delegateMethodAvailable = Boolean.TRUE;
         } catch (NoSuchMethodException ignored) {
            this.delegateMethodAvailable = Boolean.FALSE;
         }

         return this.delegateMethodAvailable.booleanValue();
      }
   }

   public boolean isDelegateNop() {
      return this.delegate instanceof NOPLogger;
   }

   public boolean isDelegateNull() {
      return this.delegate == null;
   }

   /**
    * Does nothing when the delegate lacks log(LogEvent). Access, argument and invocation failures
    * from the call are swallowed, so a failing delegate leaves no trace here.
    */
   public void logEvent(LogEvent event) {
      if(this.isDelegateMethodAvailable()) {

         try {
            this.logMethod.invoke(this.delegate, new Object[]{event});
         } catch (IllegalAccessException ignored) {
            ;
         } catch (IllegalArgumentException ignored) {
            ;
         } catch (InvocationTargetException ignored) {
            ;
         }
      }

   }

   public void setDelegate(final BaseLogger delegate) {
      this.delegate = delegate;
   }
}
