// Stand-in for AndroidPdfViewer's (barteksc) page listener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
