/*
 * Holds a title, a body and two SelfTipsDataTextEntity values named cancel and success, all
 * returned as stored and null until set.
 */
package com.bramelix.yingsi.core.bo.mine;

public class SelfTipsDataEntity {
    private String body;
    /**
     * Both values share the SelfTipsDataTextEntity type, so a setter call with the two swapped
     * still compiles.
     */
    private SelfTipsDataTextEntity cancel;
    private SelfTipsDataTextEntity success;
    private String title;

    public String getBody() {
        return this.body;
    }

    public SelfTipsDataTextEntity getCancel() {
        return this.cancel;
    }

    public SelfTipsDataTextEntity getSuccess() {
        return this.success;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCancel(SelfTipsDataTextEntity selfTipsDataTextEntity) {
        this.cancel = selfTipsDataTextEntity;
    }

    public void setSuccess(SelfTipsDataTextEntity selfTipsDataTextEntity) {
        this.success = selfTipsDataTextEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
