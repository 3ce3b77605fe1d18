/*
 * Describes one subscriber class for event-bus lookup by recording the class, an optional parent
 * descriptor class and a flag, and resolves subscriber methods by reflection. getParent builds a
 * fresh parent descriptor on each call, so a chain of descriptors can be walked upward until it
 * returns null. findSubscriberMethod looks up a method taking exactly the event type and wraps it
 * with the given dispatch settings.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractSubscriberInfo implements NavNode {
    public final Class<? extends NavNode> superSubscriberInfoClass;
    public final Class subscriberClass;
    public final boolean shouldCheckSuperclass;

    public AbstractSubscriberInfo(Class subscriberClass, Class<? extends NavNode> superSubscriberInfoClass, boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public NavNode getParent() {
        Class<? extends NavNode> superSubscriberInfoClass = this.superSubscriberInfoClass;
        if (superSubscriberInfoClass == null) {
            return null;
        }
        try {
            // Each call creates a new instance, so the parent class needs an accessible
            // no-argument constructor; if it lacks one, the checked exception is rethrown
            // unchecked.
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Class getTargetClass() {
        return subscriberClass;
    }

    public SubscriberMethod findSubscriberMethod(
            String methodName,
            Class<?> eventType,
            ThreadMode threadMode,
            int priority,
            boolean sticky) {
        try {
            // getDeclaredMethod searches only this class's own methods, not inherited ones, and
            // needs a single parameter of exactly eventType; a miss becomes an EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
