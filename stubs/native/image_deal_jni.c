/* Stand-in for libdf_ocr_image_deal_jni (DFImageOperate's native side): crops an NV21 frame. */
#include <string.h>
#include <jni.h>

static jint rect_field(JNIEnv *env, jobject rect, const char *name)
{
    jclass cls = (*env)->GetObjectClass(env, rect);
    return (*env)->GetIntField(env, rect, (*env)->GetFieldID(env, cls, name, "I")) & ~1;
}

JNIEXPORT jbyteArray JNICALL Java_com_ellaro_jni_dfnative_DFImageOperate_clipNv21Byte
  (JNIEnv *env, jobject obj, jbyteArray nv21, jobject rect, jint width, jint height)
{
    jint left = rect_field(env, rect, "left"), top = rect_field(env, rect, "top");
    jint w = rect_field(env, rect, "right") - left, h = rect_field(env, rect, "bottom") - top;
    jbyteArray out = (*env)->NewByteArray(env, w * h * 3 / 2);
    jbyte *src = (*env)->GetByteArrayElements(env, nv21, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    jint y;
    for (y = 0; y < h; y++) {
        memcpy(dst + y * w, src + (top + y) * width + left, w);
    }
    for (y = 0; y < h / 2; y++) {
        memcpy(dst + w * h + y * w, src + width * height + (top / 2 + y) * width + left, w);
    }
    (*env)->ReleaseByteArrayElements(env, nv21, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return out;
}
