package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.reflect.KClass

object ViewModelCreator {

    fun <VM : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: CreationExtras
    ): VM {
        // Fall back to the older create overloads for factories that don't implement the newer ones.
        return try {
            // AbstractMethodError is thrown on the JVM when the factory was compiled against an
            // interface lacking this method.
            factory.create(modelClass, extras)
        } catch (error: AbstractMethodError) {
            try {
                // Second attempt: Java class with extras.
                factory.create(modelClass.java, extras)
            } catch (error: AbstractMethodError) {
                // Last resort: the extras are dropped.
                factory.create(modelClass.java)
            }
        }
    }
}
