package unnamed

class CallerLocator {

    /**
     * Every call builds a new Exception, so the stack is captured each time.
     */
    fun getCallerLocation(): StackTraceElement {
        // A fresh exception captures the current call stack.
        return createStackTraceElement(
            Exception(),
            TraceSource::class.java.simpleName
        )
    }
}
