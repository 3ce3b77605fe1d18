package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system photo picker for several items, with a limit that can change between launches (the
 * library contract fixes it when created).
 */
class PickLimit(private var maxItems: Int) : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {

    fun updateMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        ActivityResultContracts.PickMultipleVisualMedia(maxItems.coerceAtLeast(2)).createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
        ActivityResultContracts.PickMultipleVisualMedia().parseResult(resultCode, intent)
}
