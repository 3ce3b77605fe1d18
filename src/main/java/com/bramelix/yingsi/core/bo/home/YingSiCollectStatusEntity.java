/*
 * Carries the collect, like and notice flags for one content id.
 */
package com.bramelix.yingsi.core.bo.home;

public class YingSiCollectStatusEntity {

    public int isCollect;
    public int isLike;
    public int isUpdateNoNotice;
    public long cId;

}
