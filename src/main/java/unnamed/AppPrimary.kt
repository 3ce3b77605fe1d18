package unnamed

import androidx.compose.ui.graphics.Color

/** The app's primary colour (colorPrimary in res/values/colors.xml) for Compose themes. */
val AppPrimary = Color(0xFF6A5ACD)
