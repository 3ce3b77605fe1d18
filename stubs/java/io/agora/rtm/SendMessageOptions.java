// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): per-message send options.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
