/*
 * Pools message objects that pair a target with a handler, so instances can be reused instead of
 * reallocated. obtain reuses the most recently recycled instance when the pool has one and
 * allocates otherwise. recycle clears all three fields before returning the object to the pool,
 * and keeps at most 10000 pooled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Message2 {
    public Message2(Object target, MessageHandler handler) {
        this.target = target;
        this.handler = handler;
    }

    public Object target;
    public MessageHandler handler;
    public static final List<Message2> pool = new ArrayList<>();
    public Message2 next;

    public static Message2 obtain(
        MessageHandler handler,
        Object target
    ) {
        synchronized (pool) {
            final int size = pool.size();
            if (size > 0) {
                final Message2 message = pool.remove(size - 1);
                message.target = target;
                message.handler = handler;
                message.next = null;
                return message;
            }
        }
        return new Message2(
            target,
            handler
        );
    }

    public static void recycle(Message2 message) {
        message.target = null;
        message.handler = null;
        message.next = null;
        synchronized (pool) {
            // Beyond 10000 pooled messages, the cleared object is simply dropped for garbage
            // collection.
            if (pool.size() < 10000) {
                pool.add(message);
            }
        }
    }
}
