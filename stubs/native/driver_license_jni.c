/* Stand-in for libdf_ocr_driver_license_jni (DFDriverLicenseJniDeal's native side); see df_ocr.h. */
#include "df_ocr.h"

DF_CARD_COMMON(Java_com_ellaro_jni_dfnative_driver_DFDriverLicenseJniDeal)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_driver_DFDriverLicenseJniDeal, process)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_driver_DFDriverLicenseJniDeal, processDetect)
