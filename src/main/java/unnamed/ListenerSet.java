/*
 * Delivers events to listeners in two stages. Queued event actions run at once on each listener,
 * while each listener's holder gathers event flags into a state object; the invoker later receives
 * that state through a handler message. queueEvent captures the listeners at queue time, and
 * flushEvents runs the queued actions in order and schedules one MSG_NOTIFY_LISTENER message. On
 * that message, handleMessage passes each holder's gathered state to the invoker. copy builds a
 * second set over the same listener collection, with its own looper and invoker.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

public final class ListenerSet<T, E extends EventFlags> {

    private static final int MSG_NOTIFY_LISTENER = 0;
    private static final int MSG_SEND_EVENT = 1;

    public final TimeSource clock;
    public final InstanceSupplier<E> stateSupplier;
    public final EventCallback<T, E> invoker;
    public final MessageHandler handler;
    public final ArrayDeque<Runnable> flushingQueue;
    public final ArrayDeque<Runnable> queuedEvents;
    /**
     * Holders compare equal by listener, so adding an equal listener twice keeps a single holder.
     */
    public final CopyOnWriteArraySet<ListenerHolder<T, E>> listeners;
    /**
     * Once this is set, add ignores new listeners.
     */
    public boolean released;

    public ListenerSet(Looper looper, TimeSource clock, InstanceSupplier<E> stateSupplier, EventCallback<T, E> invoker) {
        this(new CopyOnWriteArraySet<>(), looper, clock, stateSupplier, invoker);
    }

    public ListenerSet(CopyOnWriteArraySet<ListenerHolder<T, E>> listeners, Looper looper, TimeSource clock, InstanceSupplier<E> stateSupplier, EventCallback<T, E> invoker) {
        this.clock = clock;
        this.listeners = listeners;
        this.stateSupplier = stateSupplier;
        this.invoker = invoker;
        flushingQueue = new ArrayDeque<>();
        queuedEvents = new ArrayDeque<>();
        handler = clock.createHandler(looper, message -> handleMessage(message));
    }

    public void add(T listener) {
        if (released) {
            return;
        }
        Checks.checkNotNull(listener);
        listeners.add(new ListenerHolder<>(listener, stateSupplier));
    }

    @CheckResult
    public ListenerSet<T, E> copy(Looper looper, EventCallback<T, E> invoker) {
        // Shares the same listeners collection object, so add and remove on either set affect
        // both.
        return new ListenerSet<>(listeners, looper, clock, stateSupplier, invoker);
    }

    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        // Only one notify message is kept pending; further flushes before it runs fold into that
        // single delivery.
        if (!handler.hasMessages(MSG_NOTIFY_LISTENER)) {
            MessageHandler handler = this.handler;
            Message message = handler.obtainMessage(MSG_NOTIFY_LISTENER);
            message.sendToTarget();
        }
        // A non-empty flushingQueue means an event action is already running further up this call
        // stack.
        boolean recursionDetected = !flushingQueue.isEmpty();
        flushingQueue.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursionDetected) {
            // Already flushing further up the stack; that loop runs the newly added events in order.
            return;
        }
        while (!flushingQueue.isEmpty()) {
            // The running event stays at the head until it returns. This keeps flushingQueue
            // non-empty during nested flushEvents calls, which is what the recursion check depends
            // on.
            flushingQueue.peekFirst().run();
            flushingQueue.removeFirst();
        }
    }

    public void sendEvent(int eventId, EventAction<T> action) {
        handler.obtainMessageWithArgs(MSG_SEND_EVENT, eventId, 0, action).sendToTarget();
    }

    public void queueEvent(int eventId, EventAction<T> action) {
        // Because of the snapshot, listeners added after queuing miss this event. Listeners
        // removed later stay in the snapshot, but their released holders skip the call.
        CopyOnWriteArraySet<ListenerHolder<T, E>> listenerSetCopy = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> invokeListeners(listenerSetCopy, eventId, action));
    }

    public void queueAndFlush(int eventId, EventAction<T> action) {
        queueEvent(eventId, action);
        flushEvents();
    }

    public void remove(T listener) {
        // The set's iterator reads a snapshot, so removing inside the loop doesn't disturb the
        // traversal. The holder is released first so that its pending state still reaches the
        // invoker.
        for (ListenerHolder<T, E> listenerHolder : listeners) {
            if (listenerHolder.listener.equals(listener)) {
                listenerHolder.release(invoker);
                listeners.remove(listenerHolder);
            }
        }
    }

    public void release() {
        for (ListenerHolder<T, E> holder : listeners) {
            holder.release(invoker);
        }
        listeners.clear();
        released = true;
    }

    public final boolean handleMessage(Message message) {
        if (message.what == MSG_NOTIFY_LISTENER) {
            for (ListenerHolder<T, E> listenerHolder : listeners) {
                listenerHolder.updateState(stateSupplier, invoker);
                // Stops as soon as a newer notify message is pending, for example after a callback
                // queued and flushed more events; that message then handles the remaining holders.
                if (handler.hasMessages(MSG_NOTIFY_LISTENER)) {
                    break;
                }
            }
        } else if (message.what == MSG_SEND_EVENT) {
            int eventFlag = message.arg1;
            EventAction<T> action = (EventAction<T>) message.obj;
            queueAndFlush(eventFlag, action);
            release();
        }
        return true;
    }

    public static <T, E extends EventFlags> void invokeListeners(CopyOnWriteArraySet<ListenerHolder<T, E>> listeners, int eventFlag, EventAction<T> action) {
        for (ListenerHolder<T, E> holder : listeners) {
            holder.invoke(eventFlag, action);
        }
    }

    public interface EventCallback<T, E extends EventFlags> {
        void onEvent(T listener, E eventState);
    }

    public interface EventAction<T> {
        void invoke(T listener);
    }

    public static final class ListenerHolder<T, E extends EventFlags> {

        @Nonnull
        public final T listener;

        public E state;
        public boolean hasPendingEvent;
        public boolean released;

        public ListenerHolder(@Nonnull T listener, InstanceSupplier<E> supplier) {
            this.listener = listener;
            state = supplier.get();
        }

        public void invoke(int eventFlag, EventAction<T> action) {
            if (!released) {
                // An eventFlag of -1 runs the action without recording a flag in state.
                if (eventFlag != -1) {
                    state.add(eventFlag);
                }
                hasPendingEvent = true;
                action.invoke(listener);
            }
        }

        public void updateState(InstanceSupplier<E> supplier, EventCallback<T, E> callback) {
            if (released || !hasPendingEvent) {
                return;
            }

            // Hand the collected state to the callback and start a fresh one.
            E newState = supplier.get();
            E oldState = state;
            state = newState;
            hasPendingEvent = false;
            callback.onEvent(listener, oldState);
        }

        /**
         * Any pending state is delivered one last time here; after this, invoke and updateState do
         * nothing.
         */
        public void release(EventCallback<T, E> callback) {
            released = true;
            if (hasPendingEvent) {
                callback.onEvent(listener, state);
            }
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            return other != null && getClass() == other.getClass() && listener.equals(((ListenerHolder<?, ?>) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

}
