package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ui.MatisseActivity

/**
 * A Matisse pick. forResult opens the picker screen; its result carries the picked uris
 * (Matisse.obtainUriResult). The picker screen used here is the system one, which takes none of
 * the grid settings (types, count, size, scale, theme, capture, original image).
 */
class SelectionBuilder(
    private val matisse: Matisse,
    private val mimeTypes: Set<MimeType>,
    private val mediaTypeExclusive: Boolean
) {
    fun maxSelectable(maxSelectable: Int): SelectionBuilder = this

    fun countable(countable: Boolean): SelectionBuilder = this

    fun capture(enable: Boolean): SelectionBuilder = this

    fun captureStrategy(option: Option): SelectionBuilder = this

    fun gridExpectedSize(size: Int): SelectionBuilder = this

    fun restrictOrientation(orientation: Int): SelectionBuilder = this

    fun thumbnailScale(scale: Float): SelectionBuilder = this

    fun theme(themeId: Int): SelectionBuilder = this

    fun imageEngine(engine: ImageLoader2): SelectionBuilder = this

    fun originalEnable(enable: Boolean): SelectionBuilder = this

    fun maxOriginalSize(size: Int): SelectionBuilder = this

    fun autoHideToolbarOnSingleTap(enable: Boolean): SelectionBuilder = this

    /** Opens the picker screen for a result under requestCode (onActivityResult). */
    fun forResult(requestCode: Int) {
        val activity = matisse.activity ?: return
        activity.startActivityForResult(Intent(activity, MatisseActivity::class.java), requestCode)
    }

    fun forResult(launcher: ActivityResultLauncher<Intent>) {
        val activity = matisse.activity ?: return
        launcher.launch(Intent(activity, MatisseActivity::class.java))
    }
}
