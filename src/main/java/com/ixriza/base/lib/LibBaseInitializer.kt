/*
 * Stores the Context that androidx.startup passes to create in a companion field and hands it back
 * through getContext(). It declares no dependencies.
 */
package com.ixriza.base.lib

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer

class LibBaseInitializer : Initializer<Context> {

    override fun create(context: Context): Context {
        libContext = context
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    companion object LibBaseInitializerCompanion {
        @SuppressLint("StaticFieldLeak")
        private lateinit var libContext: Context

        /**
         * Throws UninitializedPropertyAccessException if called before create has run.
         */
        fun getContext():Context{
            return libContext
        }
    }
}
