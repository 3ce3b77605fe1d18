/*
 * Carries a gold balance as a single integer.
 */
package com.ixriza.xgq.data.entity.self

data class SelfVirtualAccount(
    val gold: Int
)
