/*
 * Forwards to LibBaseInitializer.getContext(), so it fails the same way before that initializer's
 * create has run.
 */
package com.ixriza.base.lib

import android.content.Context

object LibContextAccessor {
fun getContext(): Context{
    return LibBaseInitializer.getContext()
}
}
