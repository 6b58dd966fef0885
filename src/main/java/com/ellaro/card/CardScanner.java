/*
 * Runs a camera preview for card scanning and feeds its frames to a recognizer that subclasses
 * supply. init starts a background handler thread, creates the camera proxy and builds the
 * recognizer, and it must run before resumeScanning, which opens the camera, queues a preview
 * buffer and starts the preview on the given surface. Frames that arrive after the first second
 * are posted to the background thread, where onRecognize crops, rotates and recognizes them and
 * passes results to the DFCardScanListener. Every frame's buffer goes back to the camera
 * afterwards, and that is what lets the next frame arrive. pauseScanning releases the camera, and
 * endScanning also destroys the recognizer and stops the thread.
 */
package com.ellaro.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.ellaro.jni.exposed.DFImageDetect;
import com.ellaro.utils.DFCameraProxy;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.utils.DFImageUtils;

/**
 * T is the result model that the recognizer produces and the listener receives.
 */
public abstract class CardScanner<T> implements Camera.PreviewCallback,
        SurfaceHolder.Callback
{

    private static final String TAG = CardScanner.class.getSimpleName();

    protected DFCardScanListener<T> mCardScanListener;

    /**
     * Number of preview buffers queued with the camera; with one buffer, at most one frame is out
     * for recognition at a time.
     */
    protected final int              mRecognizerNumber = 1;

    protected Context mContext;

    private DFImageDetect mImageDetect;

    /**
     * Null means onRecognize uses the whole preview frame.
     */
    private Rect mCardScanRect;

    /**
     * carmera
     */
    private DFCameraProxy mCameraProxy;

    protected CardRecognizer<T> mCardRecognizer;

    /**
     * Runs recognition tasks one at a time, in posting order, on mHandlerThread.
     */
    private Handler mDetectHandler;
    private HandlerThread mHandlerThread;

    /**
     * Set by each startPreview; isCanRecognize measures the one-second warm-up from it.
     */
    private long mCameraStartPreviewTime;

    //init
    protected CardScanner(Context context)
    {
        this.mContext = context;
        mImageDetect = new DFImageDetect();
    }


    /**
     * 初始化
     */
    public void init()
    {
        //创建子线程 Handler  
        mHandlerThread = new HandlerThread("df_ocr_bankcard");
        mHandlerThread.start();
        // The handler must exist before any frame arrives, because onPreviewFrame posts work to
        // it.
        mDetectHandler = new Handler(mHandlerThread.getLooper());

        // Set the listener before calling init, or a failure here is only printed and nobody
        // receives initFail.
        try
        {
            initCameraUtils();
            mCardRecognizer = createCardRecognizer(mContext);
            mCardRecognizer.init();
        }
        catch (RecognizerInitFailException e)
        {
            e.printStackTrace();
            if (mCardScanListener != null)
            {
                mCardScanListener.initFail();
            }
        }
    }

    /**
     * 创建识别
     *
     * @param context
     * @return
     */
    protected abstract CardRecognizer<T> createCardRecognizer(Context context);

    /**
     * 初始化摄像头
     */
    private void initCameraUtils()
    {
        mCameraProxy = new DFCameraProxy(mContext);
    }

    /**
     * 打开相机
     */
    void prepareScanner()
    {
        mCameraProxy.openCamera();
    }

    /**
     * 摄像机自动聚焦
     */
    protected void autoFocus()
    {
        if (mCameraProxy != null)
        {
            mCameraProxy.autoFocus();
        }
    }

    /**
     * 闪光灯控制
     */
    protected boolean switchFlashLight(boolean open)
    {
        if (mCameraProxy != null)
        {
            return mCameraProxy.switchFlashLight(open);
        }
        return false;
    }

    /**
     * 恢复扫描，没有相机权限时返回 false
     */
    boolean resumeScanning(SurfaceHolder surfaceHolder)
    {
        // Relies on init having created mCameraProxy.
        if (mCameraProxy.getCamera() == null)
        {
            prepareScanner();
        }

        // Returning false here skips the buffer, the callback and the preview, so no frames are
        // delivered.
        if (!mCameraProxy.hasCameraPermission(mCameraProxy.getCamera()))
        {
            return false;
        }

        // The buffer is queued before the buffered callback is installed, so the first frame has
        // somewhere to land.
        createPreviewBuffer();

        if (surfaceHolder != null)
        {
            surfaceHolder.addCallback(this);

            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            // With a buffered callback the camera fills only queued buffers, so every frame must
            // be handed back with addCallbackBuffer.
            mCameraProxy.setPreviewCallbackWithBuffer(this);

            startPreview(surfaceHolder);
        }
        return true;
    }

    /**
     * 暂停扫描，释放相机
     */
    public void pauseScanning()
    {
        mCameraProxy.releaseCamera();
    }

    /**
     * 释放资源
     */
    public void endScanning()
    {
        //释放相机
        pauseScanning();

        // Drops queued frames that have not been recognized yet.
        mDetectHandler.removeCallbacksAndMessages(null);

        // Destruction is posted to the same serial thread, so it runs after any recognition
        // already in progress and never overlaps recognizeCard.
        mDetectHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                CardRecognizer<T> cardRecognizer = getCardRecognizer();
                if (cardRecognizer != null) {
                    cardRecognizer.destroyRecognizer();
                }
                mHandlerThread.quit();
            }
        });
    }

    /**
     * 添加缓冲区
     */
    private void createPreviewBuffer()
    {
        Camera camera = mCameraProxy.getCamera();
        if (camera != null)
        {
            // NV21 数据长度
            int dataLength = ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8
                    * (mCameraProxy.getPreviewWidth() * mCameraProxy.getPreviewHeight()) * 3 / 2;

            // For a 12-bit format such as NV21, getBitsPerPixel/8 is 1 in integer math, so a
            // 1280x960 preview gives 1280*960*3/2 = 1843200 bytes per buffer.
            byte [][] buffers = new byte[mRecognizerNumber][dataLength];

            for (int i = 0; i < mRecognizerNumber; i++)
            {
                mCameraProxy.addCallbackBuffer(buffers[i]);
            }
        }
    }

    /**
     * 开始预览
     */
    private void startPreview(SurfaceHolder surfaceHolder)
    {
        if (null != surfaceHolder)
        {
            mCameraProxy.setPreviewDisplay(surfaceHolder);

            mCameraProxy.startPreview();

            // Restarting the preview from surfaceCreated or surfaceChanged also restarts the
            // warm-up window.
            mCameraStartPreviewTime =  System.currentTimeMillis();
        }
    }

    protected CardRecognizer<T> getCardRecognizer()
    {
        return mCardRecognizer;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera)
    {
        // The buffer is returned to the camera in both branches below; a frame that is never
        // returned stops further callbacks.
        if (null != data)
        {
            //识别，放在子线程中进行
            if (isCanRecognize() &&
                    (mDetectHandler != null))
            {
                // data is the camera's buffer itself, and it stays out of the queue until this
                // task hands it back.
                mDetectHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        long startTime = System.currentTimeMillis();
                        //识别卡片
                        onRecognize(mCardScanRect, data);
                        long endTime = System.currentTimeMillis();
                        DFCardDetectUtil.logI(TAG, "df_time", "检测一帧时间:", (endTime - startTime));

                        if (null != camera)
                        {
                            try
                            {
                                camera.addCallbackBuffer(data);
                            }
                            catch (RuntimeException e)
                            {
                                // The camera was released while this frame was being recognized.
                            }
                        }
                    }
                });
            } else
            {
                if (null != camera)
                {
                    // A skipped frame's buffer is returned at once so the camera can fill it
                    // again.
                    camera.addCallbackBuffer(data);
                }
            }
        }
    }

    /**
     * 是否能取图
     * @return
     */
    private boolean isCanRecognize()
    {
        boolean isCanRecognize = true;

        long time = System.currentTimeMillis() - mCameraStartPreviewTime;
        // Example: with the preview started at t, a frame at t+400 ms is skipped and one at t+1000
        // ms is recognized.
        if (time >= 1 * 1000)
        {
            DFCardDetectUtil.logI(TAG, "isCanRecognize", "开始取图");
            isCanRecognize = true;
        } else
        {
            DFCardDetectUtil.logI(TAG, "isCanRecognize", "放弃取图");
            isCanRecognize = false;
        }
        return isCanRecognize;
    }

    /**
     * 相识别处理
     *
     */
    protected void onRecognize(Rect scanRect, byte[] data)
    {
        CardRecognizer<T> cardRecognizer = getCardRecognizer();
        if (cardRecognizer != null)
        {
            //截取的的区域
            Rect clipRect = new Rect(0, 0, getPreviewWidth(), getPreviewHeight());
            // The scan rectangle is transposed: x and y swap. Example: left 100, top 200, right
            // 500, bottom 700 becomes left 200, top 100, right 700, bottom 500, giving a 500 x 400
            // crop.
            if (scanRect != null) {
                clipRect.left = scanRect.top;
                clipRect.top = scanRect.left;
                clipRect.right = scanRect.bottom;
                clipRect.bottom = scanRect.right;
            }

            //大区域：截取
            int clipWidth = clipRect.width();
            int clipHeight = clipRect.height();

            // The crop is cut from the full, unrotated frame, so the preview size gives the source
            // stride.
            byte[] clipData = mImageDetect.clipNv21Byte(data, clipRect, getPreviewWidth(), getPreviewHeight());

            //旋转 90度
            byte[] rotateData = getPreviewScanByte(90, clipData, clipWidth, clipHeight);

            // After the 90-degree turn the frame is clipHeight wide and clipWidth tall, so
            // recognizeCard gets the two swapped.
            DFCardDetectUtil.logI(TAG,"onRecognize","getPreviewWidth()",getPreviewWidth());
            DFCardDetectUtil.logI(TAG,"onRecognize","getPreviewHeight()",getPreviewHeight());
            DFCardDetectUtil.logI(TAG,"onRecognize","clipWidth",clipWidth);
            DFCardDetectUtil.logI(TAG,"onRecognize","clipHeight",clipHeight);



            //识别
            cardRecognizer.recognizeCard(rotateData, //旋转之后的数据
                    clipHeight,
                    clipWidth,
                    clipRect,
                    new CardRecognizer.ICardRecognizeCallback<T>()
                    {
                        // The scan bitmap passed to this callback is ignored.
                        @Override
                        public void callback(T data, Bitmap scanBitmap)
                        {
                            //识别回调
                            if (mCardScanListener != null)
                            {
                                // Runs on whatever thread the recognizer calls back on;
                                // DFDriverLicenseRecognizer calls back synchronously, so there it
                                // is the detect thread.
                                mCardScanListener.onCardDetected(data);
                            }
                        }
                    });
        }
    }

    /**
     * 按角度旋转，其他角度原样返回
     */
    private byte[] getPreviewScanByte(int orientationDegree2, byte[] dataBackup, int previewWidth, int previewHeight)
    {
        byte[] data = dataBackup;
        //旋转回正
        if (orientationDegree2 == 90)
        {
            data = DFImageUtils.rotateYUV420Degree90(dataBackup, previewWidth, previewHeight);
        } else if (orientationDegree2 == 180)
        {
            data = DFImageUtils.rotateYUV420Degree180(dataBackup, previewWidth, previewHeight);
        } else if (orientationDegree2 == 270)
        {
            data = DFImageUtils.rotateYUV420Degree270(dataBackup, previewWidth, previewHeight);
        }
        return data;
    }

    /**
     * 获取扫描图片
     */
    private Bitmap getScanBitmap(byte[] data, int clipWidth, int clipHeight)
    {
        Bitmap bitmap = DFCardDetectUtil.NV21ToRGBABitmap(data, clipWidth, clipHeight, mContext);
        return bitmap;
    }

    /**
     * 设置扫描监听器
     */
    public void setCardScanListener(DFCardScanListener<T> listener) {
        mCardScanListener = listener;
    }

    /**
     * 获得预览宽度 | 高度
     */
    public int getPreviewWidth() {
        // Before init creates the proxy, a fixed 1280x960 size is reported.
        if (mCameraProxy != null) {
            return mCameraProxy.getPreviewWidth();
        } else {
            return 1280;
        }
    }

    public int getPreviewHeight() {
        if (mCameraProxy != null) {
            return mCameraProxy.getPreviewHeight();
        } else {
            return 960;
        }
    }

    /**
     * 设置扫描的区域
     */
    public void setCardScanRect(Rect rect)
    {
        // The caller's Rect is copied, and each edge is then rounded down to an even number by
        // clearing bit 0 (101 to 100, -3 to -4), so the crop lines up with NV21's 2x2 chroma
        // blocks.
        mCardScanRect = new Rect(rect);

        // 奇数转偶数
        mCardScanRect.left = mCardScanRect.left & ~1;
        mCardScanRect.right = mCardScanRect.right & ~1;

        mCardScanRect.top = mCardScanRect.top & ~1;
        mCardScanRect.bottom = mCardScanRect.bottom & ~1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The preview restarts only when a camera is open, for example after resumeScanning
        // registered this callback.
        if (mCameraProxy.getCamera() != null)
        {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (mCameraProxy.getCamera() != null)
        {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (mCameraProxy != null)
        {
            // Stops the preview without releasing the camera; pauseScanning does the release.
            mCameraProxy.stopPreview();
        }
    }
}
