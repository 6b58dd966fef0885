/*
 * Plays frames one at a time by chaining loads, with at most one load in flight, and shows each
 * frame at a scheduled time. Each step calls the model's a(), sets a due time of now plus the
 * model's b(), and loads the next bitmap into a delay target a. When the bitmap arrives, a posts
 * message 1 for that due time. Handler callback c passes it back to a(a), which makes it the
 * current frame, reports its index, sends the replaced frame off as message 2 and starts the next
 * load. Flags d (running), e (load in flight) and h (cleared) control this: a() starts playback,
 * b() stops scheduling and c() also drops the current frame.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.security.MessageDigest;
import java.util.UUID;

class f {
    /**
     * Current frame target, whose bitmap d() returns; null before the first frame and after c().
     */
    private a g;
    private final b a_4;
    private final Handler c;
    private boolean h;
    /**
     * Running flag: e() starts a load only while it is true.
     */
    private boolean d = false;
    private final com.bumptech.glide.b.a b;
    private c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> f_3;
    /**
     * True from the start of a load until a(a) accepts its result, so e() never starts a second
     * load in parallel.
     */
    private boolean e = false;

    f(b callback, com.bumptech.glide.b.a gifModel, Handler handler,
            c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> requestBuilder) {
        // A default handler runs on the main looper and routes messages 1 and 2 to callback c; a
        // supplied handler must deliver them itself.
        Handler actualHandler = handler == null ? new Handler(Looper.getMainLooper(), new c()) : handler;
        this.a_4 = callback;
        this.b = gifModel;
        this.c = actualHandler;
        this.f_3 = requestBuilder;
    }

    public f(Context context, b callback, com.bumptech.glide.b.a gifModel, int width, int height) {
        this(callback, gifModel, null, a(context, gifModel, width, height, e_2.a(context).a()));
    }

    public void a(com.bumptech.glide.load.f<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            // Only loads started after this call use the transformation, so an in-flight frame
            // keeps the old one.
            this.f_3 = this.f_3.c(new com.bumptech.glide.load.f[]{transformation});
        }
    }

    public void a() {
        // Repeated calls while running do nothing; resetting h lets frames be accepted again after
        // an earlier c().
        if (!this.d) {
            this.d = true;
            this.h = false;
            this.e();
        }
    }

    public void b() {
        // A load already in flight still finishes and becomes the current frame; only the next e()
        // call then returns without loading.
        this.d = false;
    }

    public void c() {
        this.b();
        if (this.g != null) {
            e_2.a(this.g);
            this.g = null;
        }

        this.h = true;
    }

    public Bitmap d() {
        return this.g != null ? this.g.a() : null;
    }

    /**
     * Both guards must hold: playback running and no load pending.
     */
    private void e() {
        if (this.d) {
            if (!this.e) {
                this.e = true;
                this.b.a();
                // For example, uptime 5000 ms and b() of 80 give a due time of 5080, so the frame
                // cannot be shown before then however fast it loads.
                long targetTime = SystemClock.uptimeMillis() + this.b.b();
                a target = new a(this.c, this.b.d(), targetTime);
                // Each load gets a new d, and d instances are equal only when their random UUIDs
                // match, so no two frame requests share this signature.
                this.f_3.b(new d()).a(target);
            }
        }
    }

    void a(a delayTarget) {
        // After c(), a late frame is not shown but is passed straight on as message 2.
        if (this.h) {
            this.c.obtainMessage(2, delayTarget).sendToTarget();
        } else {
            a previous = this.g;
            this.g = delayTarget;
            this.a_4.b(delayTarget.b);
            if (previous != null) {
                this.c.obtainMessage(2, previous).sendToTarget();
            }

            // e must be reset before e(), or e() would see a pending load and never start the next
            // frame.
            this.e = false;
            this.e();
        }

    }

    private static c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> a(Context context,
            com.bumptech.glide.b.a gifModel, int width, int height, com.bumptech.glide.load.engine.a.c bitmapPool) {
        h encoder = new h(bitmapPool);
        g frameLoader = new g();
        a_2 transcoder = com.bumptech.glide.load.resource.a_2.b();
        // Builds the frame request: disk caching off and sized to width by height.
        return e_2.b(context).a(frameLoader, com.bumptech.glide.b.a.class).a(gifModel).a(Bitmap.class).b(transcoder).b(encoder).b(true).b(DiskCacheStrategy.NONE).b(width, height);
    }

    /**
     * Holds one loaded frame with its index and its due time in uptime milliseconds.
     */
    static class a extends com.bumptech.glide.request.b.g<Bitmap> {
        private final Handler a;
        private final int b;
        private Bitmap d;
        private final long c;

        public a(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return this.d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.request.a.c<? super Bitmap> transition) {
            this.d = resource;
            Message msg = this.a.obtainMessage(1, this);
            // If the due time has already passed, the looper delivers the message as soon as it
            // can, so slow loads show at once instead of waiting.
            this.a.sendMessageAtTime(msg, this.c);
        }
    }

    static class d implements b_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d ? ((d) o).a.equals(this.a) : false;
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }

        @Override
        public void a(MessageDigest messageDigest) {
            // Throws UnsupportedOperationException.
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    private class c implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            boolean handled = false;
            // Message 1 means a frame is due; message 2 carries a frame that is no longer shown.
            if (message.what == 1) {
                a target = (a) message.obj;
                f.this.a(target);
                handled = true;
            } else if (message.what == 2) {
                a target = (a) message.obj;
                e_2.a(target);
            }

            // Returns true only for message 1.
            return handled;
        }
    }

    public interface b {
        /**
         * Called with the index of each frame as it becomes current.
         */
        void b(int index);
    }
}
