// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine): the view a stream is drawn into.
package com.ss.bytertc.engine;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View renderView;
    public int renderMode;
    public String roomId;
    public String uid;
    public boolean isScreen;

    public VideoCanvas(View renderView, int renderMode, String roomId, String uid, boolean isScreen) {
        this.renderView = renderView;
        this.renderMode = renderMode;
        this.roomId = roomId;
        this.uid = uid;
        this.isScreen = isScreen;
    }
}
