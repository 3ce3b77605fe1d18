/*
 * Signals that the signature was changed and holds only the flag that says whether a tip circle
 * should be shown.
 */
package com.bramelix.yingsi.core.events.user;

public class ModifyUserSignatureEvent {

    private final boolean isTipCircle;

    public ModifyUserSignatureEvent(boolean isTipCircle) {
        this.isTipCircle = isTipCircle;
    }

    public boolean isTipCircle() {
        return isTipCircle;
    }
}
