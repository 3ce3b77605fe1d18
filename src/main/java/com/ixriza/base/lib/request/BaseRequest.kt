package com.ixriza.base.lib.request

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.OnCompleteCallback
import unnamed.RequestScopes
import unnamed.ResultCallback3
import unnamed.StartListener

open class BaseRequest<T> {

    private var dispatcher: CoroutineScope = RequestScopes.DEFAULT
    /**
     * Set through load; if it is missing, the access fails inside the flow and reaches onError.
     */
    private lateinit var loader:suspend ()->T

    private var onStartListener: StartListener? = null
    private var onCompletionListener: OnCompleteCallback? = null
    private var onResultListener: ResultCallback3<T>? = null

    private var requestContext: CoroutineContext = EmptyCoroutineContext

    private var context: CoroutineContext = EmptyCoroutineContext

    fun load(block: suspend () -> T) {
        loader = block
    }

    fun onCompletion(onCompletion: OnCompleteCallback?) {
        onCompletionListener = onCompletion
    }

    fun onResult(onResult: ResultCallback3<T>?) {
        onResultListener = onResult
    }

    fun onStart(onStart: StartListener?) {
        onStartListener = onStart
    }

    open fun complete() {
        onCompletionListener?.onComplete()
    }

    open fun onError(e: Throwable) {

    }


    open fun dispatchResult(it: T) {
        onResultListener?.onResult(it)
    }




    open fun start() {
        onStartListener?.onStart()
    }

    /**
     * Empty by default, so the callbacks run in the launching scope's own context.
     */
    open fun getContext(): CoroutineContext {
        return context
    }

    // Must be overridden; the base implementation throws.
    open fun getFlowContext(): CoroutineContext {
        throw NullPointerException()
    }

    // Must be overridden; the base implementation throws.
    open fun getDispatcher(): CoroutineScope {
        throw NullPointerException()
    }

    open fun  request(): Job {
        // The loader runs in getFlowContext(). start, dispatchResult, onError and complete run in
        // getContext(), because each flowOn covers only the operators above it.
        val requestFlow = flow {
            emit(loader())
        }.flowOn(getFlowContext()).onStart { start() }.onEach {
            dispatchResult(it)
        }.catch {
            onError(it)
        }.onCompletion {
            complete()
        }.flowOn(getContext())
        return getDispatcher().launch {
            requestFlow.collect()
        }
    }
}
