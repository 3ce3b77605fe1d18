/*
 * Wraps an activity result launcher: register must run first, because launch uses a lateinit
 * launcher. The callback receives the returned intent, possibly null, only when the result code is
 * RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

class ActivityResultHelper {

    private val contract = IntentResultContract()

    private lateinit var launcher: ActivityResultLauncher<Intent>

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

    fun register(activity: ComponentActivity, onResult: (Intent?) -> Unit) {
        launcher = activity.registerForActivityResult(contract) {
            if (it.resultCode == Activity.RESULT_OK) {
                onResult.invoke(it.data)
            }
        }
    }
}
