// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSession). Nothing is preloaded or cached here:
// once the web view is ready the session has it load the page itself, and it answers no resource
// request, so every request goes to the network as usual.
package com.tencent.sonic.sdk;

public class SonicSession {
    public final String srcUrl;
    public final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String srcUrl, SonicSessionConfig config) {
        this.srcUrl = srcUrl;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || destroyed) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(srcUrl, null);
        return true;
    }

    Object onClientRequestResource(String url) {
        return null;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
