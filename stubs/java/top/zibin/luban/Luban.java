// Stand-in for Luban 1.0.x (RxJava 1 variant): compresses an image file to a JPEG in the cache
// directory with Bitmap, delivered through an Observable.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class Luban {
    private final Context context;
    private File file;
    private int gear;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Luban's start for a compress listener: the callers set none and take the result from asObservable(). */
    public Luban launch() {
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress();
            }
        });
    }

    /** Third gear (3) scales the longer side down to at most 1280 px; every gear saves at JPEG quality 60. */
    private File compress() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        int max = gear == 3 ? 1280 : Integer.MAX_VALUE;
        options.inSampleSize = 1;
        while (side / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        stream.close();
        bitmap.recycle();
        return out;
    }
}
