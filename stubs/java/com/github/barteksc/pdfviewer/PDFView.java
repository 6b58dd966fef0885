// Stand-in for AndroidPdfViewer (barteksc): renders every page of a PDF file with the framework's
// PdfRenderer (Android 5.0 and later) into a vertical scroll, and reports the page at the top.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private OnPageChangeListener pageChangeListener;
    private int page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int count = pages.getChildCount(), top = 0;
        while (top < count - 1 && pages.getChildAt(top + 1).getTop() <= t) {
            top++;
        }
        if (top != page && pageChangeListener != null) {
            page = top;
            pageChangeListener.onPageChanged(top, count);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public void load() {
            int count;
            try {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                pages.removeAllViews();
                count = renderer.getPageCount();
                for (int i = 0; i < count; i++) {
                    PdfRenderer.Page pdfPage = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(width, width * pdfPage.getHeight() / pdfPage.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pdfPage.close();
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
                renderer.close();
            } catch (IOException | RuntimeException | LinkageError e) {
                // LinkageError: a runtime without the platform's renderer (the JVM under Robolectric)
                onErrorListener.onError(e);
                return;
            }
            page = defaultPage;
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, pages.getChildAt(defaultPage).getTop());
                }
            });
            onLoadCompleteListener.loadComplete(count);
        }
    }
}
