/*
 * Immutable vote message holding the page code and the ids cId and cjrId.
 */
package com.bramelix.yingsi.core.events.ys;

public class VoteEvent {

    public final int page;

    public final long cId;

    public final long cjrId;

    public VoteEvent(int page, long cId, long cjrId) {
        this.page = page;
        this.cId = cId;
        this.cjrId = cjrId;
    }
}
