// Stand-in for FrescoUtil's (com.shuyu) FrescoHelper: shows a big image in a
// SubsamplingScaleImageView, with the placeholder until a remote image is downloaded to the cache.
package com.shuyu.frescoutil;

import android.content.Context;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FrescoHelper {

    public static void loadBigImage(Context context, final SubsamplingScaleImageView view, final String url, int placeholder) {
        if (!url.startsWith("http")) {
            view.setImage(ImageSource.uri(url));
            return;
        }
        view.setImage(ImageSource.resource(placeholder));
        final File file = new File(context.getCacheDir(), "big_" + url.hashCode());
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImage(ImageSource.uri(file.getPath()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
