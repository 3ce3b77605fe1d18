/*
 * Immutable holder of three nullable strings: words, undercoverWord and populaceWord.
 */
package com.ixriza.xgq.data.entity.game.spy

data class SpyGameWordEntity(
    val words: String?,
    val undercoverWord: String?,
    val populaceWord: String?
)
