package unnamed;

/**
 * A receiver registered in a PluginManager under its key.
 */
public abstract class BaseReceiver implements PlayerEventCallback {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
