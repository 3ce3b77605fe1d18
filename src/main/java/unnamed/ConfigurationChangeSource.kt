package unnamed

import android.content.res.Configuration

/**
 * Remove a listener with the same instance that was added.
 */
interface ConfigurationChangeSource {
    fun addOnConfigurationChangedListener(listener: ValueConsumer<Configuration>)

    fun removeOnConfigurationChangedListener(listener: ValueConsumer<Configuration>)
}
