/* Stand-in for libdf_ocr_bankcard_jni (DFBankCardJniDeal's native side); see df_ocr.h. */
#include "df_ocr.h"

DF_CARD_COMMON(Java_com_ellaro_jni_dfnative_bankcard_DFBankCardJniDeal)

JNIEXPORT jobject JNICALL Java_com_ellaro_jni_dfnative_bankcard_DFBankCardJniDeal_process
  (JNIEnv *env, jobject obj, jbyteArray src, jint width, jint height, jobject rect, jint orientation,
   jboolean takePhoto, jint landmark)
{
    return NULL;
}
