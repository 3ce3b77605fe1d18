package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Takes a photo with the camera app into the given uri. The result is that uri when a photo was
 * taken and Uri.EMPTY otherwise.
 */
class TakePictureContract : ActivityResultContract<Uri, Uri>() {
    private var output: Uri = Uri.EMPTY

    override fun createIntent(context: Context, input: Uri): Intent {
        output = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri =
        if (resultCode == Activity.RESULT_OK) output else Uri.EMPTY
}
