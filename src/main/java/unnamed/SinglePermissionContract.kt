/*
 * Handles a single permission string. a passes it as a one-element array to h6.a_4.a to build the
 * intent. b returns b6.a(true) when ContextCompat reports the permission granted, and null
 * otherwise. c turns the returned intent into a Boolean.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class SinglePermissionContract : b6<String, Boolean>() {

    override fun a(context: Context, input: String): Intent {
        return h6.a_4.a(arrayOf(input))
    }

    override fun b(context: Context, input: String): b6.a<Boolean>? {
        return if (ContextCompat.checkSelfPermission(context, input) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            b6.a(true)
        } else {
            null
        }
    }

    override fun c(resultCode: Int, intent: Intent?): Boolean {
        // Any result code other than RESULT_OK, or no intent, gives false.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false
        }

        return intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?.any { it == PackageManager.PERMISSION_GRANTED } ?: false

    }
}
