package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop

/**
 * The crop screen's intent for a picked or taken photo, writing the cropped image to output.
 */
object CropIntents {
    @JvmStatic
    fun createIntent(context: Context, source: Uri, output: Uri): Intent =
        UCrop.of(source, output).getIntent(context)
}
