/*
 * Wraps the given content in a MaterialTheme built on the Material dark palette, using AppPrimary
 * for both primary and primary-variant colors.
 */
package com.ixriza.xgq.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

import unnamed.AppPrimary

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Colors not named here keep the darkColors defaults.
    val colors = darkColors(
        primary = AppPrimary,
        primaryVariant = AppPrimary
    )

    MaterialTheme(
        colors = colors,
        content = content,
    )
}
