/*
 * Mutable state for one gift animation: whether it is playing, its position and the time of the
 * last click. All three start at false or 0 and change only through the setters.
 */
package com.bramelix.yingsi.core.bo.mine;

public class GiveGiftPlayAnimIndexEntity {
    private boolean isPlaying;

    private int position;

    private long lastTimeClick ;

    public long getLastTimeClick() {
        return lastTimeClick;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setLastTimeClick(long lastTimeClick) {
        this.lastTimeClick = lastTimeClick;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
