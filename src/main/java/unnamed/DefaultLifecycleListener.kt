package unnamed

/**
 * Interface for `LifecycleObservers`.
 */
public interface DefaultLifecycleListener : BaseLifecycleObserver {
    /**
     * @param owner the component, whose state was changed
     */
    
    public fun onCreate(owner: LifecycleProvider) {}

    /**
     * @param owner the component, whose state was changed
     */
    
    public fun onStart(owner: LifecycleProvider) {}

    /**
     * @param owner the component, whose state was changed
     */
    
    public fun onResume(owner: LifecycleProvider) {}

    /**
     * @param owner the component, whose state was changed
     */
    
    public fun onPause(owner: LifecycleProvider) {}

    /**
     * @param owner the component, whose state was changed
     */
    
    public fun onStop(owner: LifecycleProvider) {}

    /**
     * @param owner the component, whose state was changed
     */
    public fun onDestroy(owner: LifecycleProvider) {}
}
