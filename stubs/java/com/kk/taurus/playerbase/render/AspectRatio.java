// Stand-in for PlayerBase (com.kk.taurus.playerbase.render.AspectRatio): how a video is fitted into
// its view.
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    AspectRatio_FIT_PARENT, AspectRatio_FILL_PARENT, AspectRatio_FILL_WIDTH
}
