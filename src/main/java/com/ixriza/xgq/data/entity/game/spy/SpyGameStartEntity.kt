/*
 * Wraps a single game id, the same udrId field that the status snapshot carries.
 */
package com.ixriza.xgq.data.entity.game.spy

data class SpyGameStartEntity(val udrId: Long)
