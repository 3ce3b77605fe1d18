/*
 * Wraps a single text string in a data class with value equality.
 */
package com.ixriza.xgq.data.entity.common

data class LogOffInfoEntity(
    val text: String
)
