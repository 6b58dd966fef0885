package com.ellaro.card;

/**
 * Callbacks from CardScanner. onCardDetected runs on the detection thread.
 */
public interface DFCardScanListener<T>
{

    /**
     * 卡片识别回调
     * @param mCardModel
     */
    void onCardDetected (T mCardModel);

    /**
     * 初始化失败
     */
    void initFail();
}
