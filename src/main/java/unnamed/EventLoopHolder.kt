/*
 * Keeps one event loop per thread in a thread-local. getOrCreateEventLoop creates and stores one
 * lazily, while clearEventLoop and setEventLoop overwrite the slot directly.
 */
package unnamed

internal object EventLoopHolder {

    /**
     * 每个线程各自的事件循环。
     */
    private val threadLocalEventLoop: ThreadLocal<EventLoop?> = newThreadLocal(Symbol("ThreadLocalEventLoop"))

    val currentEventLoop: EventLoop?
        get() = threadLocalEventLoop.get()

    fun getOrCreateEventLoop(): EventLoop {
        var eventLoop = threadLocalEventLoop.get()
        // Creation happens only on a thread's first call or after clearEventLoop; later calls
        // reuse the stored loop.
        if (eventLoop == null) {
            // 如果事件循环 == null，那么我们需要创建一个新的。
            eventLoop = createEventLoop()
            threadLocalEventLoop.set(eventLoop)
        }
        return eventLoop
    }

    fun clearEventLoop() = threadLocalEventLoop.set(null)

    fun setEventLoop(eventLoop: EventLoop) = threadLocalEventLoop.set(eventLoop)
}
