/*
 * Loads exception handler elements through ServiceLoader once, when the file's top-level values
 * initialize, and passes uncaught exceptions to the current thread's uncaught-exception handler.
 */
package unnamed

import java.util.ServiceLoader

/**
 * 用于内置异常处理程序的内部服务加载程序。
 */
val extensions: Collection<ExceptionHandlerElement> =
    ServiceLoader.load(ExceptionHandlerElement::class.java, ExceptionHandlerElement::class.java.classLoader)
        .iterator().asSequence().toList()

fun reportUncaught(exception: Throwable) {
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}
