// Stand-in for BGAQRCode's QRCodeView: the camera and its decoder are a device outside the app, so
// the view shows nothing; a decoded text handed to onPostParseData() reaches the delegate while
// spotting is on, and spotting then stops until startSpot().
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    private Delegate delegate;
    private boolean spotting;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }

    public void onPostParseData(String result) {
        if (spotting) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
