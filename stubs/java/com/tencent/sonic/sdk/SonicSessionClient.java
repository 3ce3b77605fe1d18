// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionClient): joins a session to the web
// view that shows it; the subclass does the loading.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** The web view is ready: the session has it load the page. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
