/*
 * Wraps one pack record in a field named pack.
 */
package com.bramelix.yingsi.core.bo.home;

public class YingSiPackDataEntity {

    /***
     * 微图封面红包
     */
    public YingSiPackEntity pack;
}
