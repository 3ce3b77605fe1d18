package unnamed

/**
 * Capture settings. A zero width or height keeps the engine's default size; cameraFacing 1 is the
 * front camera.
 */
data class CameraParams(
    val width: Int = 0,
    val height: Int = 0,
    val frameRate: Int = 15,
    val bitrate: Int = 0,
    val cameraFacing: Int = 1
)
