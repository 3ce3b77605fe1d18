/*
 * Start and stop bounds of one daily window, passed to DateUtils.isInTodayRange.
 */
package com.bramelix.yingsi.core.bo.ad;

public class SplashAdDayTimeEntity {
    public int start;
    public int stop;

    public SplashAdDayTimeEntity() {
    }
}
