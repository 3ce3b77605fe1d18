/*
 * Drives paged list loading on top of BaseListViewModel2. loadData refuses to load past the end or
 * over a running request, then requestHttpList starts httpRequest with list-specific callbacks.
 * httpRequest builds a RequestBuilder on viewModelScope with the compute dispatcher, and the
 * config flags decide whether the start, completion and failure callbacks are wrapped so the base
 * posts progress and error events first. isEnd, isLoading, lastError and loadJob are shared
 * between these steps.
 */
package com.ixriza.xgq.base

import androidx.lifecycle.viewModelScope
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import kotlinx.coroutines.Job
import unnamed.BaseListViewModel2
import unnamed.CoroutineDispatchers
import unnamed.HttpErrorCallback
import unnamed.OnCompleteCallback
import unnamed.OnSuccessCallback
import unnamed.OnSuccessHttpCallback
import unnamed.RequestBuilder
import unnamed.RequestConfig2
import unnamed.StartListener

abstract class BaseListViewModel<T> : BaseListViewModel2<T>() {
	private fun startLoading(requestConfig: RequestConfig2, onStart: StartListener?) {
		postStart(requestConfig)
		onStart?.onStart()
	}

	private fun finishLoading(requestConfig: RequestConfig2, onCompletion: OnCompleteCallback?) {
		postFinish(requestConfig)
		onCompletion?.onComplete()
	}

	private fun failLoading(onFail: HttpErrorCallback?, it: HttpRequestException) {
		postError(it)
		onFail?.onHttpError(it)
	}

	private fun reloadCurrent() {
		postRefreshing(isLoading)
	}

	private fun handleError(it: HttpRequestException) {
		postLoadError(it)
	}

	private fun notifyLoaded() {
		postEnd(isEnd)
	}

	private fun handleListResult(data: ListEntity<T>) {
		lastError = data.next
		// Stores data.next in lastError and treats a null or empty next as the end of the list; a
		// null list is posted as an empty list.
		isEnd = data.next.isNullOrEmpty()
		postList(data.list ?: emptyList())
	}

	override fun <T> httpRequest(
		loader: suspend () -> HttpResult<T>,
		config: RequestConfig2,
		onStart: StartListener?,
		onFail: HttpErrorCallback?,
		onCompletion: OnCompleteCallback?,
		onSuccessHttpResult: OnSuccessHttpCallback<T>?,
		onSuccess: OnSuccessCallback<T>?
	): Job {
		val job = RequestBuilder<T>().apply {
			scope = viewModelScope
			dispatcher = CoroutineDispatchers.computeDispatcher
			this.loader = loader
			// When showProgress is set, the base progress post runs before the caller's onStart,
			// and the same order applies for completion.
			if (config.showProgress) {
				this.onStart = StartListener { startLoading(config, onStart) }
				this.onCompletion = OnCompleteCallback { finishLoading(config, onCompletion) }
			} else {
				this.onStart = onStart
				this.onCompletion = onCompletion
			}
			if (config.showErrorToast) {
				this.onFail = HttpErrorCallback { failLoading(onFail, it) }
			} else {
				this.onFail = onFail
			}
			this.onSuccessHttpResult = onSuccessHttpResult
			this.onSuccess = onSuccess
		}.request()
		return job
	}

	override fun loadData(isRefresh: Boolean, isForceRefresh: Boolean) {
		if (!isRefresh && isEnd) return
		if (isForceRefresh) {
			loadJob?.cancel()
		}
		// Without force, a still-active job means a request is already running, so this call is
		// dropped; with force, the old job was cancelled above.
		if (!isForceRefresh && loadJob != null && loadJob?.isActive == true) {
			return
		}
		isLoading = isRefresh
		requestHttpList()
	}

	open fun requestHttpList() {
		loadJob = httpRequest(
			loader = { loadDataFromNetwork() },
			onStart = { reloadCurrent() },
			onFail = { handleError(it) },
			onCompletion = { notifyLoaded() },
			onSuccess = { handleListResult(it) }
		)
	}
}
