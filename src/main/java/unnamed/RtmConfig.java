package unnamed;

/**
 * One RTM login as the server hands it out (self/rtm/info): app id, token (channelKey), channel,
 * the user's id as a string and whether this side is switched on.
 */
public class RtmConfig {
    private String appId;
    private String channelKey;
    private String channelName;
    private String uidStr;
    private boolean enabled;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getUidStr() {
        return uidStr;
    }

    public void setUidStr(String uidStr) {
        this.uidStr = uidStr;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Switched on, with an app id, a token and a user to log in as. */
    public boolean isUsable() {
        return enabled && !isEmpty(appId) && !isEmpty(channelKey) && !isEmpty(uidStr);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
