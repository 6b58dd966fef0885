package com.dalribex.ycx.utils.camera;

public interface CameraResult {

    /**
     * @param result path of the cropped picture
     */
    void onSuccess(String result);

    void onFail(String errMsg);
}
