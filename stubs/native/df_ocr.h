/* Stand-in for the Ellaro OCR native core (libdf_ocr), shared by the *_jni stand-ins. */
#include <jni.h>

/* DFErrorCode values */
#define DF_LICENSE_INVALID 4
#define DF_LICENSE_FILE_NOT_EXSIT 5

int df_ocr_create_instance(JNIEnv *env, jstring license_path);

/* Methods every card library has. Creation is always refused (df_ocr.c), so there is never an
   instance: nothing to destroy or configure, and every process* call finds nothing (null). */
#define DF_CARD_COMMON(P) \
JNIEXPORT jint JNICALL P##_createInstance(JNIEnv *env, jobject obj, jstring modelPath, jstring licensePath) \
{ return df_ocr_create_instance(env, licensePath); } \
JNIEXPORT void JNICALL P##_destroyInstance(JNIEnv *env, jobject obj) {} \
JNIEXPORT void JNICALL P##_setConfig(JNIEnv *env, jobject obj, jstring name, jfloat value) {} \
JNIEXPORT jobject JNICALL P##_processBitmap(JNIEnv *env, jobject obj, jobject src, jint width, jint height) \
{ return NULL; }

#define DF_CARD_PROCESS(P, NAME) \
JNIEXPORT jobject JNICALL P##_##NAME(JNIEnv *env, jobject obj, jbyteArray src, jint width, jint height, \
        jobject rect, jint orientation) \
{ return NULL; }
