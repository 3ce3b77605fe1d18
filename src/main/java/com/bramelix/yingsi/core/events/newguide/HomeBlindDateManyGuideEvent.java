/*
 * Event carrying a guide type; position and targetView are public and set by callers after create.
 */
package com.bramelix.yingsi.core.events.newguide;

import android.view.View;

public class HomeBlindDateManyGuideEvent {
    public int type;
    public int position;
    public View targetView;

    public static HomeBlindDateManyGuideEvent create(int type) {
        HomeBlindDateManyGuideEvent event = new HomeBlindDateManyGuideEvent();
        event.type = type;
        return event;
    }
}
