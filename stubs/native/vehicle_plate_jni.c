/* Stand-in for libdf_ocr_vehicle_plate_jni (DFVehiclePlateJniDeal's native side); see df_ocr.h. */
#include "df_ocr.h"

DF_CARD_COMMON(Java_com_ellaro_jni_dfnative_plate_DFVehiclePlateJniDeal)
DF_CARD_PROCESS(Java_com_ellaro_jni_dfnative_plate_DFVehiclePlateJniDeal, process)
