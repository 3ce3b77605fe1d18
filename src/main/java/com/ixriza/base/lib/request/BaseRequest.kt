/*
 * Wraps one suspend loader as a flow that emits a single value. request() calls start(), runs the
 * loader, passes the value to dispatchResult, sends any failure to onError and ends with
 * complete(), all inside a Job launched in scope. The setters only store callbacks, and the open
 * hooks read them when they run.
 */
package com.ixriza.base.lib.request

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

    /** The scope the request is launched in. */
    open var scope: CoroutineScope = RequestScopes.DEFAULT

    /** The context the loader runs in. */
    open var dispatcher: CoroutineContext = Dispatchers.Default

    /**
     * Has no default, so call load before request(). If it was never called, reading it throws
     * inside the flow body, and catch passes that exception to onError.
     */
    lateinit var loader:suspend ()->T

    var onStart: StartListener? = null
    var onCompletion: OnCompleteCallback? = null
    var onResult: ResultCallback3<T>? = null

    private var requestContext: CoroutineContext = EmptyCoroutineContext

    /**
     * Never assigned here. Unless getContext() is overridden, the outer flowOn adds nothing and
     * the hooks run in scope's own context.
     */
    private var context: CoroutineContext = EmptyCoroutineContext

    fun load(block: suspend () -> T) {
        loader = block
    }

    fun onCompletion(onCompletion: OnCompleteCallback?) {
        this.onCompletion = onCompletion
    }

    fun onResult(onResult: ResultCallback3<T>?) {
        this.onResult = onResult
    }

    fun onStart(onStart: StartListener?) {
        this.onStart = onStart
    }

    open fun complete() {
        onCompletion?.onComplete()
    }

    open fun onError(e: Throwable) {

    }


    open fun dispatchResult(it: T) {
        onResult?.onResult(it)
    }




    open fun start() {
        onStart?.onStart()
    }

    open fun getContext(): CoroutineContext {
        return context
    }

    open fun  request(): Job {
        // The loader runs in dispatcher. start, dispatchResult, onError and complete run in
        // getContext(), because each flowOn covers only the operators above it.
        val requestFlow = flow {
            emit(loader())
        }.flowOn(dispatcher).onStart { start() }.onEach {
            dispatchResult(it)
        }.catch {
            onError(it)
        }.onCompletion {
            complete()
        }.flowOn(getContext())
        // collect() with no action only drives the flow. Cancelling the returned Job also cancels
        // the loader.
        return scope.launch {
            requestFlow.collect()
        }
    }
}
