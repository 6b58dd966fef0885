package com.dalribex.ycx.utils;

public interface NetEvent {

    /**
     * @param netMobile -1 no network, 0 mobile data, 1 wifi
     */
    void onNetChange(int netMobile);
}
