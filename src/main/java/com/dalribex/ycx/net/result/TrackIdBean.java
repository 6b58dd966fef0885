package com.dalribex.ycx.net.result;

public class TrackIdBean {
    private int trackId;

    public int getTrackId() {
        return trackId;
    }
}
