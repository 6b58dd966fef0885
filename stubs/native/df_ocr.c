/* Stand-in for the Ellaro OCR native core (libdf_ocr): the licence check behind every createInstance.
   No licence is made and the vendor key that verifies one is not here, so creation is always refused:
   DF_LICENSE_FILE_NOT_EXSIT without a licence file, DF_LICENSE_INVALID with one. */
#include <stdio.h>
#include "df_ocr.h"

int df_ocr_create_instance(JNIEnv *env, jstring license_path)
{
    int ret = DF_LICENSE_FILE_NOT_EXSIT;
    const char *path = (*env)->GetStringUTFChars(env, license_path, NULL);
    FILE *file = fopen(path, "rb");
    if (file != NULL) {
        if (fgetc(file) != EOF) {
            ret = DF_LICENSE_INVALID;
        }
        fclose(file);
    }
    (*env)->ReleaseStringUTFChars(env, license_path, path);
    return ret;
}
