/*
 * Builds a photo-picker request limited to the given visual media type, for PickVisualMedia
 * launchers.
 */
package unnamed

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

fun newRequestBody(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType): PickVisualMediaRequest {
    return PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
}
