/*
 * Marker annotation with no members, kept only in source and absent at runtime.
 */
package com.ixriza.base.lib

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class BooleanInt
