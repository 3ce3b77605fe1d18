/*
 * Unchecked exception thrown when a response's signature check cannot be made.
 */
package com.bramelix.yingsi.core.http

class HttpResponseSignException @JvmOverloads constructor(
    message: String? = "",
    cause: Throwable? = null,
) : IllegalArgumentException(message, cause)
