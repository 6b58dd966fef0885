package com.ellaro.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;

/**
 * Scan rect of a card (ID-1 format, 85.6 x 54 mm) centred in the preview, and the vibration on a
 * recognized card.
 */
public class DFCardPresenter {
    private static final float CARD_RATIO = 85.6f / 54f;

    public Rect getCardScanRect(int previewWidth, int previewHeight, int screenWidth) {
        return getCardScanRect(false, previewWidth, previewHeight, screenWidth);
    }

    public Rect getCardScanRect(boolean isVertical, int previewWidth, int previewHeight, int screenWidth) {
        int width = previewWidth - screenWidth / 5;
        int height = (int) (isVertical ? width * CARD_RATIO : width / CARD_RATIO);
        int left = (previewWidth - width) / 2;
        int top = (previewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public void playVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }
}
