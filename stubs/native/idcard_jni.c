/* Stand-in for libdf_ocr_idcard_jni (DFIDCardJniDeal's native side); see df_ocr.h. */
#include "df_ocr.h"

DF_CARD_COMMON(Java_com_ellaro_jni_dfnative_idcard_DFIDCardJniDeal)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_idcard_DFIDCardJniDeal, process)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_idcard_DFIDCardJniDeal, processDetect)
