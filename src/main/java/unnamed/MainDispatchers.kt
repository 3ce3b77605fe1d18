/*
 * Helpers for resolving the Main dispatcher. A failed creation ends in a thrown exception instead
 * of a returned MissingMainDispatcher, and isMissingDispatcher checks whether the immediate
 * dispatcher is a MissingMainDispatcher.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Rethrows cause when one is given. Otherwise it throws through missingMainDispatcher, so the
 * function never returns normally.
 */
public fun createMissingDispatcher(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    if (cause != null) throw cause
    missingMainDispatcher()
}

@InternalCoroutinesApi
public fun MainDispatcher.isMissingDispatcher(): Boolean =
    immediate is MissingMainDispatcher

public fun missingMainDispatcher(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
            "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}

@InternalCoroutinesApi
public fun ServiceProvider.createDispatcherOrMissing(factories: List<ServiceProvider>): MainDispatcher =
    try {
        createService(factories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, getServiceName())
    }
