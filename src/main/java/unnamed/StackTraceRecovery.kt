/*
 * Builds a marker stack frame named _COROUTINE.<methodName> that reuses the file and line of the
 * throwable's top frame.
 */
package unnamed

private val COROUTINE_SUFFIX = "_COROUTINE"

private fun Throwable.buildStackTraceElement(methodName: String): StackTraceElement {
    // This throws if the stack trace is empty.
    val element = stackTrace[0]
    return StackTraceElement(
        /* declaringClass = */ COROUTINE_SUFFIX + '.' + methodName,
        /* methodName = */ "_",
        /* fileName = */ element.fileName,
        /* lineNumber = */ element.lineNumber
    )
}

/**
 * 创建栈元素
 */
fun Throwable.createStackTraceElement(methodName:String): StackTraceElement {
    return buildStackTraceElement(methodName)
}
