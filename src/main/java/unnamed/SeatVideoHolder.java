package unnamed;

/**
 * The state a seat view keeps for its seat: seat number and position, the room it belongs to, the
 * tap listener, the display config, and whether the seat number, speaking and video are shown.
 */
public class SeatVideoHolder {
    public int seatNum;
    public int itemPos;
    public RoomController view;
    public RoomItemListener listener;
    public RoomUserItemViewConfig callback;
    public boolean showSeatNum;
    private boolean speaking;
    private boolean videoShow;

    public boolean isShowSeatNum() {
        return showSeatNum;
    }

    public void setShowSeatNum(boolean showSeatNum) {
        this.showSeatNum = showSeatNum;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public boolean isVideoShow() {
        return videoShow;
    }

    public void setVideoShow(boolean videoShow) {
        this.videoShow = videoShow;
    }

    /** The seat's video is gone. */
    public void removeUserVideo() {
        videoShow = false;
    }
}
