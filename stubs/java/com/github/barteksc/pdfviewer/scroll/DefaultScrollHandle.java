// Stand-in for AndroidPdfViewer's (barteksc) scroll handle: the PDFView stand-in scrolls with its
// own scroll bar, so the handle carries nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
