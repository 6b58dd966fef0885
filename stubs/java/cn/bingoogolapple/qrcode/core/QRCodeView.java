// Stand-in for BGAQRCode's QRCodeView: the camera and its decoder are a device outside the app, so
// the view shows nothing and decodes nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void showScanRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }
}
