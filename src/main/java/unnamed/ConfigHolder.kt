package unnamed

object ConfigHolder {

    /**
     * Evaluated once, on first access to ConfigHolder; getDefault() is not called again.
     */
    val instance: AppConfig = AppConfig.getDefault()
}
