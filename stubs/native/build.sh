#!/usr/bin/env bash
# Builds the stand-ins for the Ellaro OCR native libraries (libdf_ocr and the *_jni libraries the
# com.ellaro.jni.dfnative classes load) into target/native with the machine's gcc.
set -euo pipefail
src="$(cd "$(dirname "$0")" && pwd)"
out="$src/../../target/native"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
cc="gcc -shared -fPIC -O2 -I$java_home/include -I$java_home/include/linux"
mkdir -p "$out"
$cc -Wl,-soname,libdf_ocr.so -o "$out/libdf_ocr.so" "$src/df_ocr.c"
$cc -o "$out/libdf_ocr_image_deal_jni.so" "$src/image_deal_jni.c"
for lib in bankcard driver_license idcard vehicle vehicle_plate; do
  $cc -o "$out/libdf_ocr_${lib}_jni.so" "$src/${lib}_jni.c" -L"$out" -ldf_ocr -Wl,-rpath,'$ORIGIN'
done
