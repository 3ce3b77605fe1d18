/*
 * Builds each requested ViewModel by passing its Java class to ViewModelCreator.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object DefaultViewModelFactory :ViewModelProvider.Factory{
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        // The extras are not passed on, so arguments in CreationExtras never reach
        // ViewModelCreator.
        return ViewModelCreator.create(modelClass.java)
    }

}
