/*
 * Runs background work on a shared thread pool and posts work to the main thread. executeWithTag
 * adds de-duplication: a tag stays registered from submission until its runnable finishes, and any
 * submission whose tag is already registered is dropped.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmStatic

object ThreadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingTags: MutableMap<String, Any> = ConcurrentHashMap()

    //<editor-fold defaultstate="collapsed" desc="executor">
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * Numbers threads from 1 upward: ThreadUtils-1, ThreadUtils-2, and so on.
     */
    private val threadCount = AtomicInteger(1)

    private fun newThread(r: Runnable): Thread {
        return Thread(r, "ThreadUtils-" + threadCount.getAndIncrement())
    }

    /**
     * The pool has no core threads and no upper bound, and its SynchronousQueue holds nothing, so
     * each task goes to an idle thread or to a new one; idle threads end after 60 seconds.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0,
        Int.MAX_VALUE,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue(),
        { r: Runnable -> newThread(r) }
    )


    //</editor-fold>

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun executeWithTag(tag: String, runnable: Runnable) {
        // putIfAbsent registers the tag atomically, so when two calls with the same tag race, only
        // one of them runs.
        if (pendingTags.putIfAbsent(tag, runnable) != null) return
        executor.execute { runAndRemove(runnable, tag) }
    }

    /**
     * The tag is removed when run returns, whether normally or by throwing.
     */
    private fun runAndRemove(runnable: Runnable, tag: String) {
        try {
            runnable.run()
        } finally {
            pendingTags.remove(tag)
        }
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // The runnable always runs later on the main looper, even when this is called from the
        // main thread.
        mainHandler.post(runnable)
    }
}
