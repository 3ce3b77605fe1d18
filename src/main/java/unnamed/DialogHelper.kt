package unnamed

import android.app.Activity
import android.content.Context
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity
import com.bramelix.yingsi.ui.dialogs.SignInDialog

/**
 * The sign-in dialogs of the mine page.
 */
object DialogHelper {
    @JvmStatic
    fun showSignInResult(context: Context, result: SignInResultDataEntity?) {
        SignInDialog.showSignInResult(context, result)
    }

    @JvmStatic
    fun createSignInDialog(activity: Activity): SignInDialog = SignInDialog(activity).apply { setActivity(activity) }
}
