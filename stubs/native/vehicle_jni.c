/* Stand-in for libdf_ocr_vehicle_jni (DFVehicleLicenseJniDeal's native side); see df_ocr.h. */
#include "df_ocr.h"

DF_CARD_COMMON(Java_com_ellaro_jni_dfnative_vehicle_DFVehicleLicenseJniDeal)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_vehicle_DFVehicleLicenseJniDeal, process)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_vehicle_DFVehicleLicenseJniDeal, processDetect)
